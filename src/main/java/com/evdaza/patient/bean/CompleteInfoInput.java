/*
 * Describes the POST request that stores a user's profile: real name, sex, birthday, province and
 * city. Input sends all five under the same names and, unlike the other requests in this package,
 * sets __needCache to true. Its constructor is public, so it can be built directly as well as
 * through buildInput.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CompleteInfoInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/intention/store_user";
        private String realName;
        /**
         * sex is an int here, while CaseDetailInput keeps patientSex as text.
         */
        private int sex;
        private String birthday;//日期
        private String province;
        private String city;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("realName", realName);
            params.put("sex", sex);
            params.put("birthday", birthday);
            params.put("province", province);
            params.put("city", city);
            return params;
        }

        /**
         * Public, so new Input(...) and buildInput(...) give the same result.
         */
        public Input(String realName, int sex, String birthday, String province, String city) {
            this.__aClass = CompleteInfoInput.class;
            this.__url = URL;
            // The only Input in this package that turns on __needCache; what that does is decided
            // by InputBase and its users.
            this.__needCache = true;
            this.__method = Request.Method.POST;
            this.realName = realName;
            this.sex = sex;
            this.birthday = birthday;
            this.province = province;
            this.city = city;
        }

        @Override
        public String toString() {
            return Config.getHost() + URL + "?" + "realName=" + realName + "&sex=" + sex + "&birthday=" + birthday + "&province=" + province + "&city=" + city;
        }

        public static Input buildInput(String realName, int sex, String birthday, String province, String city) {
            return new Input(realName, sex, birthday, province, city);
        }
    }
}

/*
 * Describes a POST to the user update path that carries nine profile values, including
 * update_field. The order of the factory's arguments differs from both the field order and the
 * getParams order: brief_introduction comes before sex, and real_name comes last. Each value is
 * therefore matched by its position in the constructor call, not by where its field is declared.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ModifyProfileInput implements Serializable {
    public static class Input extends InputBase {
        private String head_image;
        private String nick_name;
        private String real_name;
        private String brief_introduction;
        private int sex;
        private String province;
        private String city;
        private String birthday;
        private String update_field;

        /**
         * This parameter order is the one buildInput passes through. Swapping two String arguments
         * would still compile but would put the values under the wrong keys.
         */
        private Input(String head_image, String nick_name, String brief_introduction, int sex, String province, String city, String birthday, String update_field, String real_name) {
            __aClass = ModifyProfileInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.head_image = head_image;
            this.nick_name = nick_name;
            this.brief_introduction = brief_introduction;
            this.sex = sex;
            this.province = province;
            this.city = city;
            this.birthday = birthday;
            this.update_field = update_field;
            this.real_name = real_name;
        }

        /**
         * sex is boxed to Integer, so 0 is still present in the map. The eight String values may
         * be null and still take a key.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("head_image", head_image);
            params.put("real_name", real_name);
            params.put("nick_name", nick_name);
            params.put("brief_introduction", brief_introduction);
            params.put("sex", sex);
            params.put("province", province);
            params.put("city", city);
            params.put("birthday", birthday);
            params.put("update_field", update_field);
            return params;
        }

        public String toString() {
            // Lists the values in yet another order than getParams, and the order has no effect on
            // the map. Concatenation does no encoding, so null fields print as "null".
            return Config.getHost() + URL + "?head_image=" + this.head_image + "&nick_name=" + this.nick_name + "&real_name=" + this.real_name + "&brief_introduction=" + this.brief_introduction + "&sex=" + this.sex + "&province=" + this.province + "&city=" + this.city + "&birthday=" + this.birthday + "&update_field=" + this.update_field;
        }

        public static final String URL = "/v1/user/update";

        public static Input buildInput(String head_image, String nick_name, String brief_introduction, int sex, String province, String city, String birthday, String update_field, String real_name) {
            return new Input(head_image, nick_name, brief_introduction, sex, province, city, birthday, update_field, real_name);
        }
    }

    /**
     * Each static string holds its own name as its value. None is final, so code elsewhere could
     * reassign them.
     */
    public static String head_image = "head_image";
    public static String real_name = "real_name";
    public static String nick_name = "nick_name";
    public static String brief_introduction = "brief_introduction";
    public static String sex = "sex";
    public static String region = "region";
    public static String birthday = "birthday";
}

/*
 * Describes the POST request to the addFriend path and the tid value in its response. Input keeps
 * seven values; getParams puts five of them into the request map under camelCase keys, while
 * toString renders all seven after the IMHost host.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddFriendInput implements Serializable {
    /**
     * Defaults to an empty string so it is not null before a value is assigned.
     */
    public String tid="";

    public static class Input extends InputBase {

        public static final String URL = "/v1/patient/addFriend";
        private int user_id;
        private int spaceId;
        private String realName;
        private int optionType;
        private String projectIds;
        private int reportStep;
        private int reportType;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            // The user_id field goes out under the key userId, so renaming the field does not
            // change the request.
            params.put("userId", user_id);
            params.put("spaceId", spaceId);
            params.put("realName", realName);
            params.put("optionType", optionType);
            params.put("projectIds", projectIds);
            return params;
        }

        /**
         * Private; callers go through buildInput, which keeps this same argument order with
         * reportStep before reportType.
         */
        private Input(int userId, int spaceId, String realName, int optionType, String projectIds, int reportStep, int reportType) {
            this.__aClass = AddFriendInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.user_id = userId;
            this.spaceId = spaceId;
            this.realName = realName;
            this.optionType = optionType;
            this.projectIds = projectIds;
            this.reportStep = reportStep;
            this.reportType = reportType;
        }

        @Override
        public String toString() {
            // The query text lists reportType before reportStep, the reverse of the constructor's
            // order.
            return IMHost.getHost() + URL + "?" + "userId=" + user_id + "&spaceId=" + spaceId + "&realName=" + realName + "&optionType=" + optionType + "&projectIds=" + projectIds+ "&reportType=" + reportType+ "&reportStep=" + reportStep;
        }

        public static Input buildInput(int userId, int spaceId, String realName, int optionType, String projectIds, int reportStep, int reportType) {
            return new Input(userId, spaceId, realName, optionType, projectIds, reportStep, reportType);
        }
    }
}

/*
 * Requests the projects offered under one doctor space and receives them as a list of Project
 * entries, each with a numeric id and a name. The nested Input POSTs the space id under the key
 * space_id.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetProjectShopInput implements Serializable {

    public List<Project> list = new ArrayList<>();

    public static class Project {
        public int project_id;  //项目id
        /**
         * Defaults to an empty string, so a name the reply leaves out reads as "" rather than
         * null.
         */
        public String project_name = "";  //项目名称
    }

    public static class Input  extends InputBase<GetProjectShopInput> {
        public static final String URL = "/v1/ware/getProjects";

        private int spaceId;  //平台医生空间id


        private Input(int spaceId) {
            __aClass = GetProjectShopInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.spaceId = spaceId;
        }

        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?"
                    +  "&space_id=" + spaceId;
        }

        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // The key is space_id with an underscore, while several other requests in this package
            // send spaceId; changing it changes what the server receives.
            params.put("space_id", spaceId);
            return params;
        }

        public static Input buildInput(int spaceId) {
            return new Input(spaceId);
        }
    }
}

/*
 * Fetches the cached submission stored for one doctor space. The reply holds a video with its
 * duration and poster, the chosen project ids, an appeal text and three image fields. The nested
 * Input sends the space id as its only parameter. Its two factory methods build identical objects,
 * so choosing one over the other does not change the request.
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

public class GetPatientCacheInput implements Serializable {

    public String videoUrl;
    public String duration;
    public String posterUrl;
    /**
     * Begins as an empty list, so it can be iterated before any reply has filled it.
     */
    public List<String> projectIds = new ArrayList<>();
    public String appealDesc;

    public String profileImg;
    public String halfProfileImg;
    public String frontImg;

    public static class Input  extends InputBase<GetPatientCacheInput> {
        public static final String URL = "/v1/intention/getCacheShow";

        private int spaceId;  //平台医生空间id


        private Input(int spaceId) {
            __aClass = GetPatientCacheInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.spaceId = spaceId;
        }

        /**
         * Returns the host, path and space id joined into one address string; getParams carries
         * the same id separately as a map entry.
         */
        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?"
                    +  "&spaceId=" + spaceId;
        }

        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("spaceId", spaceId);
            return params;
        }

        public static Input buildInput(int spaceId) {
            return new Input(spaceId);
        }

        /**
         * Has the same body as buildInput and returns a new Input holding the given space id.
         */
        public static Input buildWebSocketInput(int spaceId) {
            return new Input(spaceId);
        }
    }
}

/*
 * Builds small JSON route objects, each with a fixed action string under the key action plus one
 * or two integer ids. The methods share no state: getInstance hands out one lazily created
 * instance, and every call builds and returns a new JSONObject.
 */
package com.evdaza.im.business.patient;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterJsonUtils {

    /**
     * Created at most once, inside the class lock in getInstance.
     */
    static RouterJsonUtils mRouterJsonUtils;

    private RouterJsonUtils() {

    }

    public static RouterJsonUtils getInstance() {
        // The null check and the creation both run under the class lock, so concurrent first calls
        // still produce a single instance; every call takes the lock.
        synchronized (RouterJsonUtils.class) {
            if (mRouterJsonUtils == null) {
                mRouterJsonUtils = new RouterJsonUtils();
            }
        }
        return mRouterJsonUtils;
    }

    /**
     * 请求项目路由
     *
     * @param spaceId 复诊id
     * @return
     */
    public JSONObject gotoRequestProjectJson(int spaceId) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "gorequestproject");
            json.put("spaceId", spaceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 预约视频诊疗路由
     *
     * @param businessId 商户id
     * @return
     */
    public JSONObject gotoAppointVideoJson(int businessId) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "goappointvideodiagnose");
            // Keyed by businessId, unlike the other routes, which carry spaceId.
            json.put("businessId", businessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 预约线下复诊路由
     *
     * @param spaceId   复诊id
     * @param proposalId 方案id
     * @return
     */
    public JSONObject gotoAppointOfflineDiagnoseJson(int spaceId, int proposalId) {
        JSONObject json = new JSONObject();
        try {
            // The only route with two ids: arguments (12, 5) give an object with the action plus
            // spaceId 12 and proposalId 5.
            json.put("action", "goappointofflinedianose");
            json.put("spaceId", spaceId);
            json.put("proposalId", proposalId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 投诉
     *
     * @param spaceId   复诊id
     * @return
     */
    public JSONObject gotoComplaintJson(int spaceId) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "gocomplaint");
            json.put("spaceId", spaceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 评价在线服务
     *
     * @param spaceId   复诊id
     * @return
     */
    public JSONObject gotoOnlineService(int spaceId) {
        // Each single-id builder differs from the others only in its action string; the JSON key
        // stays spaceId.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "goevaluateonlineservice");
            json.put("spaceId", spaceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 治疗效果
     *
     * @param spaceId   复诊id
     * @return
     */
    public JSONObject gotoTreatEffectService(int spaceId) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "gotreateffect");
            json.put("spaceId", spaceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 医生详情
     *
     * @param spaceId   复诊id
     * @return
     */
    public JSONObject gotoDocDetail(int spaceId) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "gotodocdetail");
            json.put("spaceId", spaceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same shape as the other single-id routes: the action string and spaceId, with no extra keys.
     */
    public JSONObject gotoAccurateAppoint(int spaceId) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "gotoaccurateappoint");
            json.put("spaceId", spaceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

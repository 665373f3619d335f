/*
 * Describes the POST request that stores an offline consultation for a doctor space and schedule
 * slot, with the diagnose_id that comes back. Input copies its three integers into the parameter
 * map under the same names and renders them after the IMHost host in toString.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AppointOfflineDiagnoseInput implements Serializable {
    /**
     * An int with no initializer, so it reads 0 until a value is assigned.
     */
    public int diagnose_id;

    public static class Input extends InputBase {

        public static final String URL = "/v1/diagnose/store";
        private int spaceId;
        private int proposalId;//为0，空
        private int scheduleId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("spaceId", spaceId);
            params.put("proposalId", proposalId);
            // The schedule id sent here is presumably the diagnose_schedule_id picked from a
            // ScheduleTime, but nothing in this file sets it.
            params.put("scheduleId", scheduleId);
            return params;
        }

        /**
         * Private; buildInput passes spaceId, proposalId and scheduleId through in this order.
         */
        private Input(int spaceId, int proposalId,int scheduleId){
            this.__aClass = AppointOfflineDiagnoseInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.spaceId = spaceId;
            this.proposalId = proposalId;
            this.scheduleId = scheduleId;
        }

        @Override
        public String toString() {
            return IMHost.getHost()+URL+"?"+"spaceId="+spaceId+"&proposalId="+proposalId+"&scheduleId="+scheduleId;
        }

        public static Input buildInput(int spaceId, int proposalId,int scheduleId) {
            return new Input(spaceId, proposalId, scheduleId);
        }
    }

}

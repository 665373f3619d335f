/*
 * Describes the POST request to the netcall store path that saves audio and video consultation
 * details; the outer class declares no response fields. Input takes a time slot, a team id, a
 * problem text and an image string, and getParams sends each under its own snake_case field name.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述 :音视频问诊信息保存
 */
public class AppointVideoDiagnoseInput implements Serializable {


    public static class Input extends InputBase {

        public static final String URL = "/v1/netcall/store";
        private int time_slot;
        private int team_base_id;
        private String problem_tendency;
        private String part_image;

        /**
         * Keys match the field names exactly, so the server sees time_slot, team_base_id,
         * problem_tendency and part_image.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("time_slot", time_slot);
            params.put("team_base_id", team_base_id);
            params.put("problem_tendency", problem_tendency);
            params.put("part_image", part_image);
            return params;
        }

        /**
         * Private; buildInput keeps this argument order, with time_slot first and part_image last.
         */
        private Input(int time_slot, int team_base_id, String problem_tendency, String part_image) {
            this.__aClass = AppointVideoDiagnoseInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.time_slot = time_slot;
            this.team_base_id = team_base_id;
            this.problem_tendency = problem_tendency;
            this.part_image = part_image;
        }

        @Override
        public String toString() {
            // The text puts problem_tendency before team_base_id; this order affects only the
            // string, not the parameter map.
            return IMHost.getHost() + URL + "?" + "time_slot=" + time_slot + "&problem_tendency=" + problem_tendency + "&team_base_id=" + team_base_id + "&part_image=" + part_image;
        }

        public static Input buildInput(int time_slot, int team_base_id, String problem_tendency, String part_image) {
            return new Input(time_slot, team_base_id, problem_tendency, part_image);
        }
    }

}

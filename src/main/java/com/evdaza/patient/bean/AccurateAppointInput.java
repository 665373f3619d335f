/*
 * Holds a doctor's profile, hospitals, bookable schedule and notices, and turns one row of the
 * schedule into flat grid cells for display. The nested Input builds the POST request for the
 * doctor schedule, carries the spaceId and names this outer class as its __aClass. The translate
 * method is static and reads only its argument. It emits a four-cell header and then four cells
 * per day, so a four-column layout lines each slot up under its header.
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

public class AccurateAppointInput implements Serializable {

    public Doctor doctor = new Doctor();//医生数据
    public List<Hospital> hospitals = new ArrayList<>();//医生所在医院列表

    /**
     * Each inner list is a run of days in the shape translate expects, so one inner list can be
     * passed straight to translate.
     */
    public List<List<Schedule>> schedule_table=new ArrayList<>();//可预约时间排期
    public List<AppointSchedule> schedule_select=new ArrayList<>();//选择预约的日期
    public int schedule_count;//当前日期最多可选的时间个数
    public List<String> stop_notices=new ArrayList<>();//接诊须知文案列表


    /**
     * Produces 4 + 4*n cells for n days: for example 2 days give 12 cells, a header of blank,
     * morning, afternoon and evening, then day 1 and its three slots, then day 2 and its three
     * slots. An empty list yields only the header, and a null list throws on size().
     */
    public static List<AppointDay> translate(List<Schedule> schedules){
        List<AppointDay> appointDays=new ArrayList<>();
        // 表头首格为空，其后依次为上午、下午、晚上
        AppointDay time=new AppointDay();
        appointDays.add(time);
        time=new AppointDay();
        time.title="上午";
        appointDays.add(time);
        time=new AppointDay();
        time.title="下午";
        appointDays.add(time);
        time=new AppointDay();
        time.title="晚上";
        appointDays.add(time);
        // Within each day the order is fixed as date cell, morning, afternoon, evening; changing
        // it would shift slots into the wrong header column.
        for(int i=0;i<schedules.size();i++){
            AppointDay day=new AppointDay();
            day.date=schedules.get(i).date.date;
            day.week_name=schedules.get(i).date.week_name;
            appointDays.add(day);

            // Slot cells also copy the day's date, so a tapped slot can be traced to its day
            // without looking up its row.
            time=new AppointDay();
            time.date=schedules.get(i).date.date;
            time.disabled=schedules.get(i).morrning.disabled;
            time.disabled_text=schedules.get(i).morrning.disabled_text;
            time.color=schedules.get(i).morrning.color;
            appointDays.add(time);

            time=new AppointDay();
            time.date=schedules.get(i).date.date;
            time.disabled=schedules.get(i).afternoon.disabled;
            time.disabled_text=schedules.get(i).afternoon.disabled_text;
            time.color=schedules.get(i).afternoon.color;
            appointDays.add(time);

            time=new AppointDay();
            time.date=schedules.get(i).date.date;
            time.disabled=schedules.get(i).evening.disabled;
            time.disabled_text=schedules.get(i).evening.disabled_text;
            time.color=schedules.get(i).evening.color;
            appointDays.add(time);
        }
        return appointDays;
    }

    /**
     * One grid cell; which fields are filled depends on its role: header cells set only title,
     * date cells set date and week_name, and slot cells set date, disabled, disabled_text and
     * color.
     */
    public static class AppointDay{
        public String date="";
        public String week_name="";
        public int disabled;
        public String disabled_text="";
        public String title="";
        public String color="";
    }

    public static class AppointSchedule{
        public ScheduleDate date = new ScheduleDate();
        public List<ScheduleTime> times = new ArrayList<>();
        /**
         * Starts false, so nothing is selected until UI code sets it.
         */
        public boolean isChecked;
    }

    public static class ScheduleTime{
        public String time="";
        public int disabled;
        public String disabled_text="";
        public boolean isChecked;
        public int diagnose_schedule_id;
    }

    public static class Schedule {
        public ScheduleDate date = new ScheduleDate();
        public Morning morrning = new Morning();
        public Afternoon afternoon = new Afternoon();
        public Evening evening = new Evening();
    }

    public static class ScheduleDate {
        public String date="";//预约日期
        public String week_name="";//日期星期几
    }

    /**
     * Morning, Afternoon and Evening have the same three fields, and translate copies each of them
     * into a slot cell in the same way.
     */
    public static class Morning {
        public int disabled;//该时间段是否不可选（0可选，1不可选）
        public String disabled_text="";//不可选理由
        public String color="";// 背景样式class
    }

    public static class Afternoon {
        public int disabled;
        public String disabled_text="";
        public String color="";
    }

    public static class Evening {
        public int disabled;
        public String disabled_text="";
        public String color="";
    }

    public static class Doctor{
        public Basic basic=new Basic();//基本数据
        public List<Label> labels=new ArrayList<>();//医生标签列表
    }

    public static class Basic{
        public int space_id;
        public String name="";//昵称
        public String head_image="";//头像
        public String title="";//头衔
        public String teach_title="";//医生职称
        public String teach_job="";//医生职务
        public String diagnose_price="";//问诊价格
    }

    public static class Hospital {
        public int work_unit_id;
        public String work_unit_name="";
        public String address="";//拓展字段
        public String color="";//拓展字段
    }
    public static class Label {
        public String category_name="";
    }

    public static class Input extends InputBase {

        public static final String URL = "/v1/diagnoseSchedule/doctorSchedule";
        private int spaceId;//医生对话id

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("spaceId", spaceId);
            return params;
        }

        /**
         * Private, so code outside this class builds requests through buildInput.
         */
        private Input(int spaceId){
            this.__aClass = AccurateAppointInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.spaceId = spaceId;
        }

        @Override
        public String toString() {
            // Renders the host from IMHost, the path and the spaceId as readable text; the request
            // parameters themselves come from getParams.
            return IMHost.getHost()+URL+"?"+"&spaceId="+spaceId;
        }

        public static Input buildInput(int spaceId) {
            return new Input(spaceId);
        }
    }

}

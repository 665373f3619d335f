/*
 * Wraps one ProjectGetDetailInput item as a POST request to /v1/doctorProject/storeOrUpdate.
 * buildInput and buildWebSocketInput both keep a reference to the given item rather than copying
 * its values. getParams and toString read the item's fields each time they run, so a change made
 * to the item after building is what gets sent. The seventeen keys match the item's snake_case
 * field names one to one.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SaveProjectInput implements Serializable{

    public static class Input extends InputBase {

        public static final String URL = "/v1/doctorProject/storeOrUpdate";
        /**
         * This field is not checked for null: a null item builds without error, but getParams and
         * toString then throw NullPointerException.
         */
        private ProjectGetDetailInput projectItem;

        @Override
        public Map<String, Object> getParams() {
            // Each value is read out of projectItem at call time. A new key added here needs a
            // matching part in toString to keep the two in step.
            Map<String, Object> map = new HashMap<>();
            map.put("item_id", projectItem.item_id);
            map.put("project_name", projectItem.project_name);
            map.put("item_name", projectItem.item_name);
            map.put("item_type", projectItem.item_type);
            map.put("category_id", projectItem.category_id);
            map.put("category_name", projectItem.category_name);
            map.put("unit_price", projectItem.unit_price);
            map.put("number", projectItem.number);
            map.put("original_price", projectItem.original_price);
            map.put("sale_price", projectItem.sale_price);
            map.put("discount", projectItem.discount);
            map.put("amount_coupon", projectItem.amount_coupon);
            map.put("operation_mode", projectItem.operation_mode);
            map.put("notes", projectItem.notes);
            map.put("is_hospitalized", projectItem.is_hospitalized);
            map.put("recovery_time", projectItem.recovery_time);
            map.put("instruments", projectItem.instruments);
            return map;
        }
        /**
         * Only the reference is stored; the item is neither validated nor copied here.
         */
        private Input( ProjectGetDetailInput paramDetailInput){
            __aClass = SaveProjectInput.class;
            __url = URL;
            __method = Request.Method.POST;
            projectItem = paramDetailInput;

        }

        @Override
        public String toString() {
            // Lists the same seventeen fields in the same order as getParams, joined without URL
            // encoding.
            return IMHost.getHost() + URL + "?"
                    + "item_id=" + projectItem.item_id
                    + "&project_name=" + projectItem.project_name
                    + "&item_name=" + projectItem.item_name
                    + "&item_type=" + projectItem.item_type
                    + "&category_id=" + projectItem.category_id
                    + "&category_name=" + projectItem.category_name
                    + "&unit_price=" + projectItem.unit_price
                    + "&number=" + projectItem.number
                    + "&original_price=" + projectItem.original_price
                    + "&sale_price=" + projectItem.sale_price
                    + "&discount=" + projectItem.discount
                    + "&amount_coupon=" + projectItem.amount_coupon
                    + "&operation_mode=" + projectItem.operation_mode
                    + "&notes=" + projectItem.notes
                    + "&is_hospitalized=" + projectItem.is_hospitalized
                    + "&recovery_time=" + projectItem.recovery_time
                    + "&instruments=" + projectItem.instruments;
        }

        public static Input buildInput(ProjectGetDetailInput paramDetailInput) {
            return new Input( paramDetailInput);
        }


        public static Input buildWebSocketInput(ProjectGetDetailInput paramDetailInput) {
            return new Input(paramDetailInput);
        }

    }



}

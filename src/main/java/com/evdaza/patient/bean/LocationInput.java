/*
 * Fetches the province and city tree with coordinates, sending no parameters. Each Province holds
 * its City children. Each City carries its latitude and longitude as strings and an integer
 * selected flag.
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

public class LocationInput  implements Serializable{


    public List<Province> list = new ArrayList<>();

    public static class Province {

        public String text = "";

        /**
         * An int flag from the reply that reads 0 until it is set.
         */
        public int selected;

        public List<City> children = new ArrayList<>();

    }

    public static class City {
        public String text = "";
        /**
         * Kept as strings that default to "", the same type that HomeCaseListInput.buildInput
         * takes for lat and lng.
         */
        public String lng = "";
        public String lat = "";
        public int selected;
    }

    public static class Input  extends InputBase<LocationInput> {
        public static final String URL = "/v1/area/getCoordinates";


        private Input() {
            __aClass = LocationInput.class;
            __url = URL;
            __method = Request.Method.POST;
        }

        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?";
        }

        /**
         * Always an empty map, because this request carries no parameters.
         */
        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        public static Input buildInput() {
            return new Input();
        }
    }
}

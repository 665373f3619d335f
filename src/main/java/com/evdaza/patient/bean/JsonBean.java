/*
 * Holds a province name and its cities as read from JSON, and uses the name as the picker text.
 */
package com.evdaza.patient.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of assets/province.json: {"name": ..., "city": [{"name": ...}, ...]}. The picker
 * shows the province name.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        // Never null: a province without a city array gets a new empty list, so anything added to
        // that list is not kept.
        return city == null ? new ArrayList<CityBean>() : city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}

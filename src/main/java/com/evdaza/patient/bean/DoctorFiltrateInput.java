/*
 * Holds the filter options for search lists: areas, categories and sort choices, plus a raw
 * categorysBase tree that convertData reshapes into the same Area and AreaChild form that areas
 * uses. Input posts an optionType to /v1/searchOption/index with __needCache set. The constructor
 * creates every list, so convertData can run on a new instance.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorFiltrateInput  implements Serializable{

    public List<Area> areas; //区域的
    /**
     * convertData appends to categorys, turning the categorysBase tree into Area entries.
     */
    public List<Area> categorys; //品类 科室
    public List<Sort> sorts; //排序 品类 区域都用到
    public List<CatrgoryBase> categorysBase;//品类的基础

    public DoctorFiltrateInput() {
        areas = new ArrayList<>();
        categorys = new ArrayList<>();
        sorts = new ArrayList<>();
        categorysBase = new ArrayList<>();
    }

    /**
     * These constants are plain String values, and nothing in this class reads them.
     */
    public static final String smallCase = "smallCase"; // 小红书
    public static final String doctor = "doctor"; // 医生
    public static final String ware = "ware"; // 商品
    public static final String wiki = "wiki"; // 百科
    public static final String knowledge = "knowledge"; // 资讯
    public static final String beautyCase = "beautyCase"; // 案例
    public static final String flow = "flow"; // 好文

    /**
     * 区域
     */
    public static class Area {
        public String text;
        public List<AreaChild> children;
        public int category_id;
        public int selected; //0未选 1选中
        public Area(){
            text = "";
            children = new ArrayList<>();
        }
    }

    public static class AreaChild{
        public String id;
        public String text;
        public int category_id;
        public int selected; //0未选 1选中
        public AreaChild(){
            id = "";
            text = "";
        }

    }

    /**
     * 品类
     */
    public static class CatrgoryBase{
        public String categoryName;
        public List<CatrgoryBaseChild> children;
        public CatrgoryBase(){
            categoryName = "";
            children = new ArrayList<>();
        }
    }

    public static class CatrgoryBaseChild{
        public String categoryName;
        public int categoryId;
        public CatrgoryBaseChild(){
            categoryName = "";
        }
    }

    /**
     * 排序
     */
    public static class Sort{
        public String text;
        public String sortType;
        public int selected; //0未选 1选中
        public Sort(){
            text = "";
            sortType = "";
        }
    }


    /**
     * Copies each categorysBase entry into a new Area whose text is the categoryName, and each
     * child into an AreaChild whose id is the int categoryId as a String, so categoryId 12 becomes
     * "12". A null categoryName becomes the text null because of the + "" concatenation.
     * Area.category_id and every selected flag are left at 0. It appends without clearing
     * categorys, so a second call lists each category twice.
     */
    public void convertData(){
        for (int i = 0;i<categorysBase.size();i++){
            Area area = new Area();
            area.text = categorysBase.get(i).categoryName;
            for (int j = 0;j<categorysBase.get(i).children.size();j++){
                AreaChild child = new AreaChild();
                child.id = categorysBase.get(i).children.get(j).categoryId+"";
                child.text = categorysBase.get(i).children.get(j).categoryName+"";
                area.children.add(child);
            }
            categorys.add(area);
        }
    }

    public static class Input extends InputBase{
        public static final String URL = "/v1/searchOption/index";
        /**
         * optionType defaults to an empty string, but the only constructor always overwrites it,
         * so a null argument is sent as null.
         */
        private String optionType = "";

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("optionType", optionType);
            return params;
        }

        public Input(String optionType) {
            __aClass = DoctorFiltrateInput.class;
            __url = URL;
            this.__needCache = true;
            this.__method = Request.Method.POST;
            this.optionType = optionType;
        }

        @Override
        public String toString() {
            return Config.getHost() + URL + "?optionType=" + optionType;
        }

        public static Input buildInput(String optionType) {
            return new Input(optionType);
        }

        /**
         * Returns the same Input as buildInput for the same optionType.
         */
        public static Input buildWebSocketInput(String optionType) {
            return new Input(optionType);
        }
    }

}

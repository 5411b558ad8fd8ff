/*
 * Holds one province: its name, which getPickerViewText returns, plus its cities in two shapes, a
 * list of CityListBean and a plain string list.
 */
package com.vise.bledemo.bean;

import java.util.List;

/**
 * 省份及其城市：由 assets 下的 city.json 解析，name 显示在地区选择器的第一列
 */
public class CityBean {

    private String name;
    private List<CityListBean> city;
    private List<String> city_list;

    public String getPickerViewText() {
        return name;
    }

    public List<CityListBean> getCity() {
        return city;
    }

    public List<String> getCity_list() {
        return city_list;
    }

    public static class CityListBean {
        private String city_list;

        public String getCity_list() {
            return city_list;
        }
    }
}

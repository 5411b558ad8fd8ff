/*
 * Wraps the reply's data in a nested holder reached through getData, which exposes a people count
 * and a list of user entries; neither class has setters.
 */
package com.vise.bledemo.bean.detection;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * /afacer/getTodayAccompanyDetectionNum: how many people tested today and some of them.
 */
public class TodayAccompanyDetectionNumBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int peopleNum;
        /**
         * getWaterArmyList returns this list itself, not a copy.
         */
        private List<WaterArmyListBean> waterArmyList;

        public int getPeopleNum() {
            return peopleNum;
        }

        public List<WaterArmyListBean> getWaterArmyList() {
            return waterArmyList;
        }
    }
}

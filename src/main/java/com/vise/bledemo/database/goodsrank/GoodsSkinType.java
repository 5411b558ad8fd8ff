/*
 * Groups a skin entry's name, type and update-date text with two nested lists: category entries
 * and further skin name/type pairs. The setters store the list references they are given and the
 * getters return them unchanged, so callers share the same list objects. A list that is never set
 * stays null rather than empty.
 */
package com.vise.bledemo.database.goodsrank;

import java.util.List;

/**
 * 肌肤类型
 */
public class GoodsSkinType {

    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String listUpdateDate;
    private String skinName;
    private String skinType;
    private List<GoodsCategoryList> goodsCategoryList;
    private List<SkinNameList> skinNameList;

    /**
     * Each list is concatenated through its own toString, and a list that was never set prints as
     * null.
     */
    @Override
    public String toString() {
        return "GoodsSkinType{" +
                "goodsCategoryList=" + goodsCategoryList +
                ", listUpdateDate='" + listUpdateDate + '\'' +
                ", skinName='" + skinName + '\'' +
                ", skinNameList=" + skinNameList +
                ", skinType='" + skinType + '\'' +
                '}';
    }

    public void setGoodsCategoryList(List<GoodsCategoryList> goodsCategoryList){
        this.goodsCategoryList = goodsCategoryList;
    }
    public List<GoodsCategoryList> getGoodsCategoryList(){
        return this.goodsCategoryList;
    }
    public void setListUpdateDate(String listUpdateDate){
        this.listUpdateDate = listUpdateDate;
    }
    public String getListUpdateDate(){
        return this.listUpdateDate;
    }
    public void setSkinName(String skinName){
        this.skinName = skinName;
    }
    public String getSkinName(){
        return this.skinName;
    }
    public void setSkinNameList(List<SkinNameList> skinNameList){
        this.skinNameList = skinNameList;
    }
    public List<SkinNameList> getSkinNameList(){
        return this.skinNameList;
    }
    public void setSkinType(String  skinType){
        this.skinType = skinType;
    }
    public String getSkinType(){
        return this.skinType;
    }
}

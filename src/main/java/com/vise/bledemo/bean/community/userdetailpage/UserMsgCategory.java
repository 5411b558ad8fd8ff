/*
 * Names one section of user content with an int type and holds that section's list of
 * SortCategoryList entries; the list is stored as given and stays null until setSortCategoryList
 * runs.
 */
package com.vise.bledemo.bean.community.userdetailpage;

import java.util.List;

public class UserMsgCategory {
    private String name;
    private List<SortCategoryList> sortCategoryList;
    private int type;

    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setSortCategoryList(List<SortCategoryList> sortCategoryList){
        this.sortCategoryList = sortCategoryList;
    }
    public List<SortCategoryList> getSortCategoryList(){
        return this.sortCategoryList;
    }
    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return this.type;
    }
}

/*
 * Bundles a list of SearchTipsObjectList entries, a list of keyword strings and one long time
 * value. Each has a plain setter and getter that store and return the reference directly, with no
 * copying.
 */
package com.vise.bledemo.database.homeTips;

import java.util.List;

public class HomeTipsBean {

    private List<SearchTipsObjectList> searchTipsObjectList;
    /**
     * A long rather than text, unlike the String time fields in the other beans; it is 0 when
     * never set.
     */
    private long newestDynamicTime;
    private List<String> searchKeyWord;

    public List<SearchTipsObjectList> getSearchTipsObjectList() {
        return searchTipsObjectList;
    }

    public void setSearchTipsObjectList(List<SearchTipsObjectList> searchTipsObjectList) {
        this.searchTipsObjectList = searchTipsObjectList;
    }

    public void setNewestDynamicTime(long newestDynamicTime){
        this.newestDynamicTime = newestDynamicTime;
    }
    public long getNewestDynamicTime(){
        return this.newestDynamicTime;
    }
    public void setSearchKeyWord(List<String> searchKeyWord){
        this.searchKeyWord = searchKeyWord;
    }
    public List<String> getSearchKeyWord(){
        return this.searchKeyWord;
    }
}

/*
 * Event carrying a task name together with either a search string or a list of search tip objects,
 * depending on which constructor built it; the other payload stays null until its setter runs.
 */
package com.vise.bledemo.event;

import android.util.Log;

import com.vise.bledemo.database.homeTips.SearchTipsObjectList;

import java.util.List;

public class SearchContentEvent {

    private String searchContent;
    private String taskName;
    private List<SearchTipsObjectList> searchContentList;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public SearchContentEvent(String searchContent, String taskName) {
        this.searchContent = searchContent;
        this.taskName = taskName;
    }

    /**
     * Logs the list under the SearchContentEvent tag; the concatenation calls the list's toString,
     * and a null list prints as null.
     */
    public SearchContentEvent(List<SearchTipsObjectList> searchContentList, String taskName) {
        this.searchContentList = searchContentList;
        this.taskName = taskName;
        Log.d("SearchContentEvent", "SearchContentEvent contruct: "+searchContentList);
    }

    public List<SearchTipsObjectList> getSearchContentList() {
        // Logs on every read as well, so each consumer call adds a debug line.
        Log.d("SearchContentEvent", "getSearchContentList: "+searchContentList);
        return searchContentList;
    }

    public void setSearchContentList(List<SearchTipsObjectList> searchContentList) {
        this.searchContentList = searchContentList;
    }
}

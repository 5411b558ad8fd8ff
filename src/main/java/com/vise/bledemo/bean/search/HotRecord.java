/*
 * Holds one hot search entry with the same three properties as HistoryRecord, each stored and
 * returned unchanged.
 */
package com.vise.bledemo.bean.search;

public class HotRecord {
    /**
     * Defaults to 0, and searchMessage to null, until the setters run.
     */
    private int isHighlight;
    private int searchId;
    private String searchMessage;

    public void setIsHighlight(int isHighlight) {
        this.isHighlight = isHighlight;
    }

    public int getIsHighlight() {
        return isHighlight;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchMessage(String searchMessage) {
        this.searchMessage = searchMessage;
    }

    public String getSearchMessage() {
        return searchMessage;
    }
}

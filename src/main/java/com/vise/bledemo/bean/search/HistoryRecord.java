/*
 * Holds one history search entry as three plain properties with no checks; the getters return
 * exactly what the setters stored.
 */
package com.vise.bledemo.bean.search;

public class HistoryRecord {
    /**
     * An int rather than a boolean, so no value is rejected; it stays 0 until set.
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

/*
 * Groups history and hot search records into one bean; both lists start null, and each setter
 * keeps the caller's list reference rather than a copy.
 */
package com.vise.bledemo.bean.search;

import java.util.List;

public class Data {
    private List<HistoryRecord> historyRecord;
    private List<HotRecord> hotRecord;

    public void setHistoryRecord(List<HistoryRecord> historyRecord) {
        this.historyRecord = historyRecord;
    }

    public List<HistoryRecord> getHistoryRecord() {
        return historyRecord;
    }

    public void setHotRecord(List<HotRecord> hotRecord) {
        this.hotRecord = hotRecord;
    }

    public List<HotRecord> getHotRecord() {
        return hotRecord;
    }
}

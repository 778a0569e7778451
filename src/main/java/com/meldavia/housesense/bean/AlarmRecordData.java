package com.meldavia.housesense.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a room's alarm records: the day as "yyyy-MM-dd" and its alarm entries. select is
 * whether the day is expanded in the list.
 */
public class AlarmRecordData {
    private String dateTime;
    private List<HistoryLastInfo> historyLastInfos = new ArrayList<>();
    private boolean select;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<HistoryLastInfo> getHistoryLastInfos() {
        return historyLastInfos;
    }

    public void setHistoryLastInfos(List<HistoryLastInfo> historyLastInfos) {
        this.historyLastInfos = historyLastInfos;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

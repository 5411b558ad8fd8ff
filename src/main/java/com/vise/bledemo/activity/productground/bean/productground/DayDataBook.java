package com.vise.bledemo.activity.productground.bean.productground;

import java.util.List;

/**
 * The date shown on the daily card and the day's articles; only the first article is shown.
 */
public class DayDataBook {
    private String day;
    private String month;
    private List<EverydayDataBook> everydayDataBook;

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

    public void setEverydayDataBook(List<EverydayDataBook> everydayDataBook) {
        this.everydayDataBook = everydayDataBook;
    }

    public List<EverydayDataBook> getEverydayDataBook() {
        return everydayDataBook;
    }

}

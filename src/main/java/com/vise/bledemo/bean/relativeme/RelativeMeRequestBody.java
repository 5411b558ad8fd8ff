/*
 * Carries the paging values and a user id for a list request; the constructor sets all three at
 * once, and the setters let a caller change the page and send the same object again.
 */
package com.vise.bledemo.bean.relativeme;

/**
 * 与我相关列表 /getRelateToMeList 的请求体：页码（从 1 开始）、每页条数和用户 id。
 */
public class RelativeMeRequestBody {
    private int pageNum;
    private int pageSize;
    private String userId;

    /**
     * Takes values as given, with no check for a page below 1 or a size of 0 or less.
     */
    public RelativeMeRequestBody(int pageNum, int pageSize, String userId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.userId = userId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

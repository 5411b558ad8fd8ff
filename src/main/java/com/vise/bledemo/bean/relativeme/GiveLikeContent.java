/*
 * Joins an integer type, a GiveLikeContentContent, a User reference and a time string; the time
 * stays a raw String, so no parsing or format check happens here.
 */
package com.vise.bledemo.bean.relativeme;

public class GiveLikeContent {

    /**
     * Not kept in step with GiveLikeContentContent's composeType; each object holds its own value.
     */
    private int composeType;
    private GiveLikeContentContent giveLikeContentContent;
    private String insertTime;
    private User user;

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public void setGiveLikeContentContent(GiveLikeContentContent giveLikeContentContent) {
        this.giveLikeContentContent = giveLikeContentContent;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getComposeType() {
        return composeType;
    }

    public GiveLikeContentContent getGiveLikeContentContent() {
        return giveLikeContentContent;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public User getUser() {
        return user;
    }
}

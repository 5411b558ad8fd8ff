/*
 * Bundles a CollectionContent, a User reference, an integer type and a time string into one
 * mutable holder; each setter stores the given reference as-is, so callers share the same objects
 * rather than copies.
 */
package com.vise.bledemo.bean.relativeme;

public class Collection {

    private CollectionContent collectionContent;
    /**
     * Separate from CollectionContent's own composeType; nothing here keeps the two in step.
     */
    private int composeType;
    private String insertTime;
    private User user;

    public void setCollectionContent(CollectionContent collectionContent) {
        this.collectionContent = collectionContent;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public CollectionContent getCollectionContent() {
        return collectionContent;
    }

    public int getComposeType() {
        return composeType;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public User getUser() {
        return user;
    }
}

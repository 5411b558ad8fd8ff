/*
 * Holds one knowledge entry's id, name, background image link, comment count and an int follow
 * flag, set and read only through plain accessors; GetRelatedMeInfoV4MyBean keeps one in its
 * knowledgeResult field.
 */
package com.vise.bledemo.bean.relativemebeanv4;

public class KnowledgeResult {
    private int isFollow;
    private String knowledgeBackImg;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getKnowledgeBackImg() {
        return knowledgeBackImg;
    }

    public void setKnowledgeBackImg(String knowledgeBackImg) {
        this.knowledgeBackImg = knowledgeBackImg;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    /**
     * Declared after the accessors that use them; like isFollow, these int fields read 0 until
     * set.
     */
    private int commentNum;
    private int knowledgeId;
    private String knowledgeName;
}

/*
 * Immutable event that carries a type code and whether a like was added or removed.
 */
package com.vise.bledemo.activity.community.bean;

/**
 * 知识点文章的点赞消息：文章详情点赞或取消后发出，知识点文章列表收到后更新点赞数
 */
public class KnowledgeMessageEvent {

    /**
     * The one type code declared here; receivers compare getType() with it.
     */
    public static final int ADDGIVELIKE = 1;//点赞

    private int type;
    private boolean isGiveLike;//true 点赞 false 取消点赞

    public KnowledgeMessageEvent(int type, boolean isGiveLike) {
        this.type = type;
        this.isGiveLike = isGiveLike;
    }

    public int getType() {
        return type;
    }

    public boolean isGiveLike() {
        return isGiveLike;
    }
}

/*
 * Describes one article for the skin test news and skin sprite lists as a Serializable record of
 * ids, paths, counters, flags, author details and times. Each accessor reads or writes one field
 * directly, except getTitle, which turns a null title into an empty string. Every field is a
 * primitive, String or Date, so an instance can go through Java serialization as a whole.
 */
package com.vise.bledemo.bean.article;

import java.io.Serializable;
import java.util.Date;

/**
 * 测肤资讯，皮肤精灵 实体类
 */
public class ArticleBeanV2 implements Serializable {
    //文章Id
    private int articleId;
    //html文章路径
    private String articlePath;
    //文章样式
    private String articleStyle;
    //文章类型  1：皮肤精灵  3：测肤资讯
    private int articleType;
    //作者Id
    private String authorId;
    //文章收藏时间、收藏的文章的收藏时间，不收藏不需要 必需传入值
    private Date collectionTime;
    //文章评论数量
    private int commentNum;
    //描述 （一级分类）、皮肤精灵搜索类型
    private String describe;
    //扩展字段1
    private String functionParam1;
    //扩展字段2
    private String functionParam2;
    //扩展字段3
    private String functionParam3;
    //扩展字段4
    private String functionParam4;
    //扩展字段5
    private String functionParam5;
    //文章点赞数量
    private int giveLikeNum;
    //文章缩略图标  author_icon
    private String iconUrl;
    //文章收藏数量
    private int collectionNum;
    //文章浏览数量
    private int viewNum;
    //是否收藏
    private int isCollection;
    //是否评论  查询该文章是否有当前用户的评论，若有则需返回需本人评论
    private int isMineComment;
    //是否点赞   查询该文章是否有当前用户的点赞，若有则需返回仍本人点赞
    private int isMineGiveLike;
    //是否官方文章
    private int isOfficial;
    //文章是否置顶  交由后端判断
    private int isTop;
    //作者昵称  author_name
    private String nickName;
    //文章权限  0：管理员自己可见  ：个人自己可见 ，使用个人可见时，需传入该权限 1：仅关注用户可见  需传入该权限且是用户关注了时能查询到 2：全员可见  是 与否
    private int permission;
    //文章列表图 picture_url
    private String picUrl;
    //不可变动
    private String thumbnailPath;
    //文章标题
    private String title;
    //文章最近更新时间  首次创建时是插入时间 insertTime
    private Date updateTime;
    //文章整理好的可见标识  查询 0000  传入赞，评论，收藏，个人 的否
    private String visibleMark;
    //文章插入时间
    private String insertTime;


    /**
     * insertTime is kept as raw text, while collectionTime and updateTime are Date. This value is
     * returned exactly as stored, and any parsing into a date is up to the caller.
     */
    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * viewNum and collectionNum start at 0 and are stored as given, with no lower bound, so a
     * caller adjusting them locally must keep them from going negative itself.
     */
    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    /**
     * Setters in this class store their argument unchanged. Nothing here validates values or
     * notifies anyone of a change.
     */
    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticlePath(String articlePath) {
        this.articlePath = articlePath;
    }

    public String getArticlePath() {
        return articlePath;
    }

    public void setArticleStyle(String articleStyle) {
        this.articleStyle = articleStyle;
    }

    public String getArticleStyle() {
        return articleStyle;
    }

    /**
     * articleType, like permission, accepts any int. The values listed in the field comments are
     * not enforced here.
     */
    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getArticleType() {
        return articleType;
    }

    /**
     * authorId is a String, unlike the int articleId, so comparing two author ids must use equals
     * rather than ==.
     */
    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorId() {
        return authorId;
    }

    /**
     * collectionTime stays null unless set. When it is set, toString prints it through
     * Date.toString in the default time zone.
     */
    public void setCollectionTime(Date collectionTime) {
        this.collectionTime = collectionTime;
    }

    public Date getCollectionTime() {
        return collectionTime;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public void setFunctionParam1(String functionParam1) {
        this.functionParam1 = functionParam1;
    }

    public String getFunctionParam1() {
        return functionParam1;
    }

    public void setFunctionParam2(String functionParam2) {
        this.functionParam2 = functionParam2;
    }

    public String getFunctionParam2() {
        return functionParam2;
    }

    public void setFunctionParam3(String functionParam3) {
        this.functionParam3 = functionParam3;
    }

    public String getFunctionParam3() {
        return functionParam3;
    }

    public void setFunctionParam4(String functionParam4) {
        this.functionParam4 = functionParam4;
    }

    public String getFunctionParam4() {
        return functionParam4;
    }

    public void setFunctionParam5(String functionParam5) {
        this.functionParam5 = functionParam5;
    }

    public String getFunctionParam5() {
        return functionParam5;
    }

    public void setGiveLikeNum(int giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }

    public int getGiveLikeNum() {
        return giveLikeNum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * isCollection, isMineComment, isMineGiveLike, isOfficial and isTop are int rather than
     * boolean, so a caller tests them against a number such as 1. Nothing here restricts the
     * stored value.
     */
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsMineComment(int isMineComment) {
        this.isMineComment = isMineComment;
    }

    public int getIsMineComment() {
        return isMineComment;
    }

    public void setIsMineGiveLike(int isMineGiveLike) {
        this.isMineGiveLike = isMineGiveLike;
    }

    public int getIsMineGiveLike() {
        return isMineGiveLike;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns "" for a null title so callers can use string methods without a null check. toString
     * reads the field directly and still prints null.
     */
    public String getTitle() {
        return title==null?"":title;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * visibleMark is stored as given, with no check of its length or characters.
     */
    public void setVisibleMark(String visibleMark) {
        this.visibleMark = visibleMark;
    }

    public String getVisibleMark() {
        return visibleMark;
    }

    @Override
    public String toString() {
        // Joins the fields into one line, with String values wrapped in single quotes; null
        // strings print as null. collectionNum, viewNum and insertTime do not appear in the
        // output.
        return "ArticleBeanV2{" +
                "articleId=" + articleId +
                ", articlePath='" + articlePath + '\'' +
                ", articleStyle='" + articleStyle + '\'' +
                ", articleType=" + articleType +
                ", authorId='" + authorId + '\'' +
                ", collectionTime=" + collectionTime +
                ", commentNum=" + commentNum +
                ", describe='" + describe + '\'' +
                ", functionParam1='" + functionParam1 + '\'' +
                ", functionParam2='" + functionParam2 + '\'' +
                ", functionParam3='" + functionParam3 + '\'' +
                ", functionParam4='" + functionParam4 + '\'' +
                ", functionParam5='" + functionParam5 + '\'' +
                ", giveLikeNum=" + giveLikeNum +
                ", iconUrl='" + iconUrl + '\'' +
                ", isCollection=" + isCollection +
                ", isMineComment=" + isMineComment +
                ", isMineGiveLike=" + isMineGiveLike +
                ", isOfficial=" + isOfficial +
                ", isTop=" + isTop +
                ", nickName='" + nickName + '\'' +
                ", permission=" + permission +
                ", picUrl='" + picUrl + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", title='" + title + '\'' +
                ", updateTime=" + updateTime +
                ", visibleMark='" + visibleMark + '\'' +
                '}';
    }
}

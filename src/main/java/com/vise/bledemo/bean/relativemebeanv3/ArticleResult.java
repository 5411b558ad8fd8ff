/*
 * Holds one article record as flat mutable fields: ids and type codes, author display data,
 * engagement counts, int flags, five generic string parameters, image references, visibility text
 * and two timestamps. Setters store arguments as given and getters return them unchanged. There
 * are no checks and no derived fields. Defaults are Java's own: 0 for ints and null for
 * references. toString writes every field in declaration order for logging.
 */
package com.vise.bledemo.bean.relativemebeanv3;

import java.util.Date;

/**
 * CommentGiveLikeList and CommentRespondList each hold one instance of this class in their
 * articleResultList field.
 */
public class ArticleResult {
    private int articleId;
    private String articlePath;
    private String articleStyle;
    /**
     * articleType and articleTypeId are separate ints, and neither is derived from the other. When
     * building an instance by hand, set both or the unset one stays 0.
     */
    private int articleType;
    private int articleTypeId;
    private String authorId;
    private int collectionNum;
    /**
     * collectionTime and updateTime each keep the Date reference passed to their setter. Mutating
     * that Date afterwards also alters this object.
     */
    private Date collectionTime;
    private int commentNum;
    /**
     * The accessors are getDescribe and setDescribe, so JavaBeans-style property lookup sees a
     * property named describe.
     */
    private String describe;
    /**
     * functionParam1 through functionParam5 are five independent strings that this class gives no
     * meaning. Any of them may be null on its own, and toString prints all five.
     */
    private String functionParam1;
    private String functionParam2;
    private String functionParam3;
    private String functionParam4;
    private String functionParam5;
    private int giveLikeNum;
    private String iconUrl;
    /**
     * isCollection, isMineComment, isMineGiveLike, isOfficial and isTop are int flags, not
     * booleans. An unset flag reads as 0, and no range is enforced on any of them.
     */
    private int isCollection;
    private int isMineComment;
    private int isMineGiveLike;
    private int isOfficial;
    private int isTop;
    private String nickName;
    /**
     * permission is stored as given, with no bounds. Negative or large values pass through
     * unchanged.
     */
    private int permission;
    /**
     * picUrl and thumbnailPath are separate image references. Neither one falls back to the other
     * when it is null.
     */
    private String picUrl;
    private String thumbnailPath;
    private String title;
    private Date updateTime;
    /**
     * visibleMark is a String, unlike the int is-prefixed flags, and nothing here limits its
     * contents.
     */
    private String visibleMark;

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

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleTypeId(int articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public int getArticleTypeId() {
        return articleTypeId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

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

    public String getTitle() {
        return title;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setVisibleMark(String visibleMark) {
        this.visibleMark = visibleMark;
    }

    public String getVisibleMark() {
        return visibleMark;
    }

    /**
     * The output is labelled ArticleResultList. Null strings and Dates print as null. Non-null
     * Dates use Date.toString, so their text depends on the JVM default time zone.
     */
    @Override
    public String toString() {
        return "ArticleResultList{" +
                "articleId=" + articleId +
                ", articlePath='" + articlePath + '\'' +
                ", articleStyle='" + articleStyle + '\'' +
                ", articleType=" + articleType +
                ", articleTypeId=" + articleTypeId +
                ", authorId='" + authorId + '\'' +
                ", collectionNum=" + collectionNum +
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

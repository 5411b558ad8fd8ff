/*
 * Holds one article record as mutable state in private fields, each exposed by a public getter and
 * setter that store and return the value unchanged. With no declared constructor, int fields start
 * at 0 and String and Date fields start at null. There is no toString override, so printing an
 * instance, or a list of them inside the holder classes of this package, shows Object's default
 * class name and hash form rather than field values.
 */
package com.vise.bledemo.bean.relativemev2;

import java.util.Date;

public class ArticleResultList {
    private int articleId;
    private String articlePath;
    private String articleStyle;
    /**
     * articleType and articleTypeId are separate ints that this class does not keep in step;
     * setting one leaves the other as it was.
     */
    private int articleType;
    private int articleTypeId;
    private String authorId;
    //收藏时间
    private Date collectionTime;
    /**
     * commentNum and giveLikeNum are stored counts, not computed from any list, and accept any
     * int, including negatives.
     */
    private int commentNum;
    private String describe;
    /**
     * The five functionParam slots are independent Strings with no order or content check, each
     * null until set; this class gives them no meaning beyond storage.
     */
    private String functionParam1;
    private String functionParam2;
    private String functionParam3;
    private String functionParam4;
    private String functionParam5;
    private int giveLikeNum;
    private String iconUrl;
    //是否收藏
    private int isCollection;
    //是否评论
    private int isMineComment;
    //是否点赞
    private int isMineGiveLike;
    //是否官方
    private int isOfficial;
    //是否置顶
    private int isTop;
    private String nickName;
    /**
     * permission is a bare int with no range check; whatever the setter receives is stored.
     */
    private int permission;
    private String picUrl;
    private String thumbnailPath;
    private String title;
    private Date updateTime;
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

    /**
     * collectionTime and updateTime are java.util.Date, which is mutable; setters keep the
     * caller's object and getters hand back that same object, so changing either Date afterwards
     * changes this record.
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

    /**
     * thumbnailPath, picUrl and articlePath are separate Strings; nothing here fills one from
     * another, so each must be set on its own.
     */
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

    /**
     * Like every setter here, it stores null as given, so getVisibleMark returns null on a record
     * where it was never set or was set to null.
     */
    public void setVisibleMark(String visibleMark) {
        this.visibleMark = visibleMark;
    }

    public String getVisibleMark() {
        return visibleMark;
    }
}

/*
 * Carries one post summary as mutable fields: counters, text, release time, an ImageObject and the
 * author's UserObject. Nothing is computed. Each setter stores its argument by reference and each
 * getter returns it, so a caller that changes a returned ImageObject or UserObject also changes
 * this instance.
 */
package com.vise.bledemo.bean.community.monmentfollow;

import com.vise.bledemo.bean.community.userdetailpage.UserObject;

public class MonmentBrief {
    /**
     * browses and releaseTime are long while the other counters are int, so narrowing them to int
     * would need a cast and can truncate large values.
     */
    private long browses;
    private int comments;
    private String content;
    private ImageObject imageObject;
    /**
     * A plain int flag set by callers; nothing here limits it to particular values.
     */
    private int isLike;
    private int lifeSquareId;
    private int likes;
    private long releaseTime;
    private String title;
    private UserObject userObject;

    public void setBrowses(long browses){
        this.browses = browses;
    }
    public long getBrowses(){
        return this.browses;
    }
    public void setComments(int comments){
        this.comments = comments;
    }
    public int getComments(){
        return this.comments;
    }
    public void setContent(String content){
        this.content = content;
    }
    public String getContent(){
        return this.content;
    }
    public void setImageObject(ImageObject imageObject){
        this.imageObject = imageObject;
    }
    public ImageObject getImageObject(){
        return this.imageObject;
    }
    public void setIsLike(int isLike){
        this.isLike = isLike;
    }
    public int getIsLike(){
        return this.isLike;
    }
    public void setLikes(int likes){
        this.likes = likes;
    }
    public int getLikes(){
        return this.likes;
    }
    public void setReleaseTime(long releaseTime){
        this.releaseTime = releaseTime;
    }
    public long getReleaseTime(){
        return this.releaseTime;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }
    public void setUserObject(UserObject userObject){
        this.userObject = userObject;
    }
    public UserObject getUserObject(){
        return this.userObject;
    }

    /**
     * lifeSquareId's accessors sit apart from the rest but behave the same way: a plain store and
     * return, reading 0 if never set.
     */
    public int getLifeSquareId() {
        return lifeSquareId;
    }

    public void setLifeSquareId(int lifeSquareId) {
        this.lifeSquareId = lifeSquareId;
    }
}

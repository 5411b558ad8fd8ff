/*
 * Groups a user's profile page data: fan, follow and like counts, a follow flag, a list of
 * UserMsgCategory sections, and the UserObject with identity fields. Each accessor only stores or
 * returns its field, and objects and lists are shared by reference, not copied.
 */
package com.vise.bledemo.bean.community.userdetailpage;

import java.util.List;

public class UserDetail {
    /**
     * Counts are int and default to 0 when never set, so an unset count looks the same as a real
     * zero.
     */
    private int fansNumber;
    private int followNumber;
    private int isFollow;
    private int likeNumber;
    private List<UserMsgCategory> userMsgCategory;
    private UserObject userObject;

    public void setFansNumber(int fansNumber){
        this.fansNumber = fansNumber;
    }
    public int getFansNumber(){
        return this.fansNumber;
    }
    public void setFollowNumber(int followNumber){
        this.followNumber = followNumber;
    }
    public int getFollowNumber(){
        return this.followNumber;
    }
    public void setIsFollow(int isFollow){
        this.isFollow = isFollow;
    }
    public int getIsFollow(){
        return this.isFollow;
    }
    public void setLikeNumber(int likeNumber){
        this.likeNumber = likeNumber;
    }
    public int getLikeNumber(){
        return this.likeNumber;
    }
    public void setUserMsgCategory(List<UserMsgCategory> userMsgCategory){
        this.userMsgCategory = userMsgCategory;
    }
    public List<UserMsgCategory> getUserMsgCategory(){
        return this.userMsgCategory;
    }
    public void setUserObject(UserObject userObject){
        this.userObject = userObject;
    }
    public UserObject getUserObject(){
        return this.userObject;
    }
}

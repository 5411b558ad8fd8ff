/*
 * Converts between three numbering schemes the app uses for content kinds: one for likes, one for
 * comments and one for collections, selected by LikeType, CommentType and CollectType. The same
 * number names different kinds in each scheme. For example, 1 is a comment in the like scheme, a
 * moment in the collect scheme and an answer in the comment scheme, so every id must travel with
 * its scheme. getTypenameByTypeIdAndType turns a scheme and an id into a display name,
 * transferTypeId re-expresses an id in another scheme, and goComposeActivity opens the detail
 * screen for a display name. The display names are the shared link: the strings returned by the
 * first method are the case labels of the third.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vise.bledemo.activity.community.ArticleV2Activity;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.activity.community.QaAnswerDetailContainerActivity;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeActivity;
import com.vise.bledemo.activity.curriculum.CourseDetailsActivity;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment.GoodsMonmentCommentActivity;

public class GetApiTypeOrNameUtil {
    /**
     * These strings also serve as switch labels in goComposeActivity, so changing their text
     * changes which names navigate.
     */
    public static final String NAME_ARTICLE = "文章"; //like 0  collect 0
    public static final String NAME_ANSWER = "回答"; // like 2，collect 2
    public static final String NAME_MONMENT = "动态"; // like 3 ，collect 1
    public static final String NAME_PRODUCT_MONMENT = "点评"; // like 3 ，collect 1
    public static final String NAME_ACTIVITY = "活动"; // like 4， collect 3
    public static final String NAME_VIDEO = "视频";
    public static final String NAME_PLAYVIDEO = "课程";
    public static final String NAME_PRODUCT = "产品";//  not have like
    public static final String NAME_KNOWBASEPOINT = "知识点";//  not have like
    public static final String NAME_COMMENT = "评论";

    /**
     * These are scheme selectors passed as getType and setType. They are unrelated to the
     * per-scheme id values below.
     */
    public static final int LikeType = 0;
    public static final int CommentType = 1;
    public static final int CollectType = 2;

    /**
     * Like-scheme ids. Products and knowledge points have no like id here.
     */
    public static class LikeTypeClass{
        public static final int ARTICLE = 0; //文章点赞
        public static final int COMMENT = 1;     //评论点赞
        public static final int ANSWER = 2;      //回答点赞
        public static final int MONMENT = 3;     //帖子点赞
        public static final int ACTIVITY = 4;    //活动点赞
        public static final int VIDEO = 5;       //视频点赞
        public static final int PLAYVIDEO = 6;    //课程点赞
    }
    /**
     * Comment-scheme ids. Moments and product reviews share MONMENT and are told apart only by
     * paperId.
     */
    public static class CommentTypeClass{
        public static final int ARTICLE = 0; //文章评论
        public static final int ANSWER = 1;      //回答评论
        public static final int MONMENT = 2;     //帖子及点评评论
        public static final int ACTIVITY = 3;    //活动评论
        public static final int VIDEO = 4;       //视频评论
        public static final int PLAYVIDEO = 5;    //课程评论
        public static final int KNOWBASEPOINT = 6;    //知识点评论
    }
    /**
     * Collect-scheme ids. Channel and GoodList get no display name below, and PRODUCT, Channel and
     * GoodList get no transfer mapping, so they yield an empty string and -1 respectively.
     */
    public static class CollectTypeClass{
        public static final int ARTICLE = 0; //文章收藏
        public static final int MONMENT = 1;     //帖子收藏
        public static final int ANSWER = 2;      //回答收藏
        public static final int ACTIVITY = 3;    //活动收藏
        public static final int VIDEO = 4;       //视频收藏
        public static final int PLAYVIDEO = 5;    //课程收藏
        public static final int PRODUCT = 6;    //产品收藏
        public static final int Channel = 7;
        public static final int GoodList = 8;
    }

    /**
     * Returns the display name for typeId read in the scheme given by getType, or an empty string
     * when the scheme or id is not covered. paperId only matters for the moment id. For example,
     * (CollectType, 1, 1) gives NAME_PRODUCT_MONMENT, while (CollectType, 1, 0) gives
     * NAME_MONMENT.
     */
    public static String getTypenameByTypeIdAndType(int getType,int typeId,int paperId){
        String typenameByTypeId="";
        if (getType == CollectType){
            switch (typeId){
                case CollectTypeClass.ARTICLE:
                    typenameByTypeId = NAME_ARTICLE;
                    break;
                case CollectTypeClass.MONMENT:
                    if (paperId==1){ //是否是帖子，0不是点评，是帖子；1相反
                        typenameByTypeId = NAME_PRODUCT_MONMENT;
                    }else{
                        typenameByTypeId = NAME_MONMENT;
                    }
                    break;
                case CollectTypeClass.ANSWER:
                    typenameByTypeId = NAME_ANSWER;
                    break;
                case CollectTypeClass.ACTIVITY:
                    typenameByTypeId = NAME_ACTIVITY;
                    break;
                case CollectTypeClass.VIDEO:
                    typenameByTypeId = NAME_VIDEO;
                    break;
                case CollectTypeClass.PLAYVIDEO:
                    typenameByTypeId = NAME_PLAYVIDEO;
                    break;
                case CollectTypeClass.PRODUCT:
                    typenameByTypeId = NAME_PRODUCT;
                    break;

            }
        }else if (getType == LikeType){
            switch (typeId){
                case LikeTypeClass.ARTICLE:
                    typenameByTypeId = NAME_ARTICLE;
                    break;
                // This method returns NAME_COMMENT only from this like-scheme case.
                case LikeTypeClass.COMMENT:
                    typenameByTypeId = NAME_COMMENT;
                    break;
                case LikeTypeClass.MONMENT:
                    // Only a paperId of exactly 1 selects the product review name. Values 0, 2 or
                    // negative all give NAME_MONMENT.
                    if (paperId==1){
                        typenameByTypeId = NAME_PRODUCT_MONMENT;
                    }else {
                        typenameByTypeId = NAME_MONMENT;
                    }

                    break;
                case LikeTypeClass.ANSWER:
                    typenameByTypeId = NAME_ANSWER;
                    break;
                case LikeTypeClass.ACTIVITY:
                    typenameByTypeId = NAME_ACTIVITY;
                    break;
                case LikeTypeClass.VIDEO:
                    typenameByTypeId = NAME_VIDEO;
                    break;
                case LikeTypeClass.PLAYVIDEO:
                    typenameByTypeId = NAME_PLAYVIDEO;
                    break;
            }
        }else if (getType == CommentType){
            switch (typeId){
                case CommentTypeClass.ARTICLE:
                    typenameByTypeId = NAME_ARTICLE;
                    break;
                case CommentTypeClass.MONMENT:
                    // This branch tests paperId > 0 rather than == 1. So paperId 2 gives
                    // NAME_PRODUCT_MONMENT here but NAME_MONMENT in the like and collect branches.
                    if (paperId>0){
                        typenameByTypeId = NAME_PRODUCT_MONMENT;
                    }else {
                        typenameByTypeId = NAME_MONMENT;
                    }
                    break;
                case CommentTypeClass.ANSWER:
                    typenameByTypeId = NAME_ANSWER;
                    break;
                case CommentTypeClass.ACTIVITY:
                    typenameByTypeId = NAME_ACTIVITY;
                    break;
                case CommentTypeClass.VIDEO:
                    typenameByTypeId = NAME_VIDEO;
                    break;
                case CommentTypeClass.PLAYVIDEO:
                    typenameByTypeId = NAME_PLAYVIDEO;
                    break;
                // Knowledge points get a display name only in the comment scheme.
                case CommentTypeClass.KNOWBASEPOINT:
                    typenameByTypeId = NAME_KNOWBASEPOINT;
                    break;


            }
        }
        return typenameByTypeId;
    }

    /**
     * Maps typeId from the getType scheme to the id for the same kind in the setType scheme,
     * returning -1 when no mapping exists. When both schemes are equal, typeId comes back
     * unchanged without any check. Example: (CollectType, LikeType, 1) reads 1 as a collected
     * moment and returns 3, the like id for moments, and (LikeType, CollectType, 3) returns 1.
     */
    public static int transferTypeId(int getType,int setType,int typeId){
        if(getType == setType){
            return typeId;
        }
        // The -1 remains whenever the pair of schemes has no branch. Comment to Collect is not
        // handled, so that pair always gives -1.
        int transferType = -1;
        if (getType == CollectType){
            if (setType == LikeType){
                // Collected products (6), channels and good lists have no like id and stay -1.
                switch (typeId){
                    case CollectTypeClass.ARTICLE:
                        transferType = LikeTypeClass.ARTICLE;
                        break;
                    case CollectTypeClass.MONMENT:
                        transferType = LikeTypeClass.MONMENT;
                        break;
                    case CollectTypeClass.ANSWER:
                        transferType = LikeTypeClass.ANSWER;
                        break;
                    case CollectTypeClass.ACTIVITY:
                        transferType = LikeTypeClass.ACTIVITY;
                        break;
                    case CollectTypeClass.VIDEO:
                        transferType = LikeTypeClass.VIDEO;
                        break;
                    case CollectTypeClass.PLAYVIDEO:
                        transferType = LikeTypeClass.PLAYVIDEO;
                        break;

                }
            }else if (setType == CommentType){
                switch (typeId){
                    case CollectTypeClass.ARTICLE:
                        transferType = CommentTypeClass.ARTICLE;
                        break;
                    case CollectTypeClass.MONMENT:
                        transferType = CommentTypeClass.MONMENT;
                        break;
                    case CollectTypeClass.ANSWER:
                        transferType = CommentTypeClass.ANSWER;
                        break;
                    case CollectTypeClass.ACTIVITY:
                        transferType = CommentTypeClass.ACTIVITY;
                        break;
                    case CollectTypeClass.VIDEO:
                        transferType = CommentTypeClass.VIDEO;
                        break;
                    case CollectTypeClass.PLAYVIDEO:
                        transferType = CommentTypeClass.PLAYVIDEO;
                        break;
                }
            }
        }else if (getType == LikeType){
            if (setType == CollectType){
                // A liked comment (1) has no counterpart in either target scheme and stays -1.
                switch (typeId){
                    case LikeTypeClass.ARTICLE:
                        transferType = CollectTypeClass.ARTICLE;
                        break;
                    case LikeTypeClass.MONMENT:
                        transferType = CollectTypeClass.MONMENT;
                        break;
                    case LikeTypeClass.ANSWER:
                        transferType = CollectTypeClass.ANSWER;
                        break;
                    case LikeTypeClass.ACTIVITY:
                        transferType = CollectTypeClass.ACTIVITY;
                        break;
                    case LikeTypeClass.VIDEO:
                        transferType = CollectTypeClass.VIDEO;
                        break;
                    case LikeTypeClass.PLAYVIDEO:
                        transferType = CollectTypeClass.PLAYVIDEO;
                        break;
                }

            }else if (setType == CommentType){
                switch (typeId){
                    case LikeTypeClass.ARTICLE:
                        transferType = CommentTypeClass.ARTICLE;
                        break;
                    case LikeTypeClass.ANSWER:
                        transferType = CommentTypeClass.ANSWER;
                        break;
                    case LikeTypeClass.MONMENT:
                        transferType = CommentTypeClass.MONMENT;
                        break;
                    case LikeTypeClass.ACTIVITY:
                        transferType = CommentTypeClass.ACTIVITY;
                        break;
                    case LikeTypeClass.VIDEO:
                        transferType = CommentTypeClass.VIDEO;
                        break;
                    case LikeTypeClass.PLAYVIDEO:
                        transferType = CommentTypeClass.PLAYVIDEO;
                        break;
                }
            }
        }else if (getType == CommentType){
            if (setType == LikeType){
                // The comment scheme's knowledge point id (6) has no like id and returns -1.
                // MONMENT maps to the like moment id whether it stood for a post or a product
                // review.
                switch (typeId){
                    case CommentTypeClass.ARTICLE:
                        transferType = LikeTypeClass.ARTICLE;
                        break;
                    case CommentTypeClass.ANSWER:
                        transferType = LikeTypeClass.ANSWER;
                        break;
                    case CommentTypeClass.MONMENT:
                        transferType = LikeTypeClass.MONMENT;
                        break;
                    case CommentTypeClass.ACTIVITY:
                        transferType = LikeTypeClass.ACTIVITY;
                        break;
                    case CommentTypeClass.VIDEO:
                        transferType = LikeTypeClass.VIDEO;
                        break;
                    case CommentTypeClass.PLAYVIDEO:
                        transferType = LikeTypeClass.PLAYVIDEO;
                        break;
                }
            }
        }
        return transferType;
    }

    /**
     * Opens the detail screen for a display name, passing id under a per-screen extra key:
     * article_id, LifeSquareId, videoId, knowledgeId, courseId or id. name must not be null,
     * because a switch on a null String throws NullPointerException. NAME_ACTIVITY, NAME_PRODUCT,
     * NAME_COMMENT, the empty string and any other text open nothing.
     */
    public static void goComposeActivity(Context context,String name, int id){
        switch (name){
            case NAME_ARTICLE:

                Intent articletent = new Intent(context, ArticleV2Activity.class);
                articletent.putExtra("article_id", id);
                context.startActivity(articletent);
                break;
            case NAME_MONMENT:
                Log.d("TAG", "goComposeActivity: NAME_MONMENT");
                Intent momenttent = new Intent(context, MonmentDetailActivity2.class);
                momenttent.putExtra("LifeSquareId", id);
                context.startActivity(momenttent);
                break;
            // Moments and product reviews both pass LifeSquareId but open different screens, so
            // the paperId check made when the name was chosen decides the destination.
            case NAME_PRODUCT_MONMENT:
                Log.d("TAG", "goComposeActivity: NAME_PRODUCT_MONMENT");
                Intent comtent = new Intent(context, GoodsMonmentCommentActivity.class);
                comtent.putExtra("LifeSquareId", id);
                context.startActivity(comtent);
                break;
            case NAME_VIDEO:
                Intent videoent = new Intent(context, VideoDetailsActivity.class);
                videoent.putExtra("videoId", id);
                context.startActivity(videoent);
                break;
            case NAME_KNOWBASEPOINT:
                Intent knowtent = new Intent(context, KnowLedgeActivity.class);
                knowtent.putExtra("knowledgeId", id);
                context.startActivity(knowtent);

                break;
            case NAME_PLAYVIDEO:
                Intent coutent = new Intent(context, CourseDetailsActivity.class);
                coutent.putExtra("courseId", id);
                context.startActivity(coutent);
                break;
            case NAME_ANSWER:
                Log.d("TAG", "goComposeActivity: param"+id);
                Intent ansent = new Intent(context, QaAnswerDetailContainerActivity.class);
                ansent.putExtra("id", id);
                context.startActivity(ansent);
                break;
            case NAME_ACTIVITY:
                break;

            default:
                break;

        }
    }
}

/*
 * Pairs one comment (content, ids, sender details, delete flag, insert time) with the item it
 * refers to through the be-prefixed fields, and adds a date used for ordering and eight optional
 * payload objects: AnswerResult, ArticleResult, LifeSquareResult, CourseResultBean,
 * VideoResultBean, KnowledgeResult, QuestionBeAnswerBean and TopicBeParticipationBean. Callers
 * fill it with setters and read it with getters; nothing here derives one field from another.
 * Lists of these beans can be sorted with Collections.sort because compareTo orders by date,
 * newest first. Every comparison reads date, so date must be set on each bean before sorting.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import android.util.Log;

import java.util.Date;

/**
 * Natural ordering, as used by Collections.sort or a TreeSet, follows date alone; two beans with
 * the same date compare as 0, which a TreeSet treats as duplicates and keeps only one of.
 */
public class GetRelatedMeInfoV4MyBean implements Comparable<GetRelatedMeInfoV4MyBean>{
    private String nickName;
    private int type;
    private String userId;
    private String iconUrl;
    private String commentContent;
    private int commentId;
    private int fromCommentId;
    /**
     * commentParentId, dataType, dataType_classtype and TAG have no access modifier, so other
     * classes in this package can read and write them directly, bypassing the accessors.
     */
    int  commentParentId;
    private int composeType;
    private String beCommentContent;
    private int beDeleteFlag;
    private String beFromIconUrl;
    private String beFromNickName;
    private String beFromUserId;
    /**
     * beInsertTime, insertTime and date are separate Date fields; only date takes part in
     * compareTo, so setting insertTime alone leaves the sort key null.
     */
    private Date beInsertTime;
    private String beToIconUrl;
    private String beToNickName;
    private String beToUserId;
    private int deleteFlag;
    private Date insertTime;
    private int toCommentId;
    private int beCommentId;
    private int beCommentType;
    /**
     * The sort key: compareTo calls getTime on it for both beans, so a null here throws
     * NullPointerException during sorting.
     */
    private Date date;
    /**
     * Both start at 0; this class reads them only in toString and their accessors, so their values
     * are whatever the caller sets.
     */
    int dataType=0;
    int dataType_classtype=0;
    /**
     * Each of these three fields holds a single object, not a collection, and their accessors keep
     * the m prefix, as in getmAnswerResultList.
     */
    private AnswerResult mAnswerResultList;
    private ArticleResult mArticleResultList;
    private LifeSquareResult mLifeSquareResultList;

    private CourseResultBean courseResult;// 课程对象
    private VideoResultBean videoResult;// 视频对象
    private KnowledgeResult knowledgeResult;// 知识库对象

    public int getFromCommentId() {
        return fromCommentId;
    }

    public void setFromCommentId(int fromCommentId) {
        this.fromCommentId = fromCommentId;
    }


    public int getCommentParentId() {
        return commentParentId;
    }

    public void setCommentParentId(int commentParentId) {
        this.commentParentId = commentParentId;
    }

    /**
     * courseResult, videoResult and knowledgeResult are separate from the three m-prefixed
     * payloads and stay null unless set; nothing here requires any particular payload to be
     * present.
     */
    public CourseResultBean getCourseResult() {
        return courseResult;
    }

    public void setCourseResult(CourseResultBean courseResult) {
        this.courseResult = courseResult;
    }

    public VideoResultBean getVideoResult() {
        return videoResult;
    }

    public void setVideoResult(VideoResultBean videoResult) {
        this.videoResult = videoResult;
    }

    public KnowledgeResult getKnowledgeResult() {
        return knowledgeResult;
    }

    public void setKnowledgeResult(KnowledgeResult knowledgeResult) {
        this.knowledgeResult = knowledgeResult;
    }

    public QuestionBeAnswerBean getQuestionBeAnswerBean() {
        return questionBeAnswerBean;
    }

    public void setQuestionBeAnswerBean(QuestionBeAnswerBean questionBeAnswerBean) {
        this.questionBeAnswerBean = questionBeAnswerBean;
    }
    /**
     * Declared below its accessors, which Java field order doesn't affect; it starts null like the
     * other payload objects.
     */
    private QuestionBeAnswerBean questionBeAnswerBean;

    public TopicBeParticipationBean getTopicBeParticipationBean() {
        return topicBeParticipationBean;
    }

    public void setTopicBeParticipationBean(TopicBeParticipationBean topicBeParticipationBean) {
        this.topicBeParticipationBean = topicBeParticipationBean;
    }

    private TopicBeParticipationBean topicBeParticipationBean;

    /**
     * Builds one line of text from the comment fields, the dataType values and the three
     * m-prefixed payloads, which print through their own toString, or as null when unset.
     * fromCommentId, commentParentId, courseResult, videoResult, knowledgeResult and the question
     * and topic beans are not part of it.
     */
    @Override
    public String toString() {
        return "GetRelatedMeInfoV3MyBean{" +
                "nickName='" + nickName + '\'' +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", commentId=" + commentId +
                ", composeType=" + composeType +
                ", beCommentContent='" + beCommentContent + '\'' +
                ", beDeleteFlag=" + beDeleteFlag +
                ", beFromIconUrl='" + beFromIconUrl + '\'' +
                ", beFromNickName='" + beFromNickName + '\'' +
                ", beFromUserId='" + beFromUserId + '\'' +
                ", beInsertTime=" + beInsertTime +
                ", beToIconUrl='" + beToIconUrl + '\'' +
                ", beToNickName='" + beToNickName + '\'' +
                ", beToUserId='" + beToUserId + '\'' +
                ", deleteFlag=" + deleteFlag +
                ", insertTime=" + insertTime +
                ", toCommentId=" + toCommentId +
                ", beCommentId=" + beCommentId +
                ", beCommentType=" + beCommentType +
                ", date=" + date +
                ", dataType=" + dataType +
                ", dataType_classtype=" + dataType_classtype +
                ", mAnswerResultList=" + mAnswerResultList +
                ", mArticleResultList=" + mArticleResultList +
                ", mLifeSquareResultList=" + mLifeSquareResultList +
                '}';
    }

    public String getBeCommentContent() {
        return beCommentContent;
    }

    public void setBeCommentContent(String beCommentContent) {
        this.beCommentContent = beCommentContent;
    }

    public int getBeCommentId() {
        return beCommentId;
    }

    public void setBeCommentId(int beCommentId) {
        this.beCommentId = beCommentId;
    }

    public int getBeCommentType() {
        return beCommentType;
    }

    public void setBeCommentType(int beCommentType) {
        this.beCommentType = beCommentType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    /**
     * Used only as the Log.d tag in compareTo; each instance carries its own reference to it.
     */
    String TAG="GetRelatedMeInfoV4MyBean";

    /**
     * Returns 1 when the other bean's date is later than this one, -1 when it is earlier and 0
     * when they are equal, so an ascending sort puts the latest date first. Example: this.date at
     * 1000 ms and the other at 2000 ms gives var = 1000 and a result of 1, so this bean goes after
     * the other.
     */
    @Override
    public int compareTo(GetRelatedMeInfoV4MyBean ChatContentBean) {
        // Testing the sign of the long difference instead of casting it to int keeps millisecond
        // gaps beyond the int range from wrapping into the wrong sign.
        long var=ChatContentBean.date.getTime()-this.date.getTime();
        // Each comparison writes two debug log lines, so the log volume grows with the number of
        // comparisons the sort makes.
        Log.d(TAG,"compareTo: "+this.date.getTime()+"->"+this.date.getTime());
        Log.d(TAG,"var: "+var);
        if(var>0){
            return 1;
        }else if(var<0){
            return -1;
        }else{
            return 0;
        }
    }

    public AnswerResult getmAnswerResultList() {
        return mAnswerResultList;
    }

    public void setmAnswerResultList(AnswerResult mAnswerResultList) {
        this.mAnswerResultList = mAnswerResultList;
    }

    public ArticleResult getmArticleResultList() {
        return mArticleResultList;
    }

    public void setmArticleResultList(ArticleResult mArticleResultList) {
        this.mArticleResultList = mArticleResultList;
    }

    public LifeSquareResult getmLifeSquareResultList() {
        return mLifeSquareResultList;
    }

    public void setmLifeSquareResultList(LifeSquareResult mLifeSquareResultList) {
        this.mLifeSquareResultList = mLifeSquareResultList;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Stores the caller's Date object itself; changing that Date afterwards also changes where
     * this bean lands in any later sort.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType_classtype() {
        return dataType_classtype;
    }

    public void setDataType_classtype(int dataType_classtype) {
        this.dataType_classtype = dataType_classtype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public int getBeDeleteFlag() {
        return beDeleteFlag;
    }

    public void setBeDeleteFlag(int beDeleteFlag) {
        this.beDeleteFlag = beDeleteFlag;
    }

    public String getBeFromIconUrl() {
        return beFromIconUrl;
    }

    public void setBeFromIconUrl(String beFromIconUrl) {
        this.beFromIconUrl = beFromIconUrl;
    }

    public String getBeFromNickName() {
        return beFromNickName;
    }

    public void setBeFromNickName(String beFromNickName) {
        this.beFromNickName = beFromNickName;
    }

    public String getBeFromUserId() {
        return beFromUserId;
    }

    public void setBeFromUserId(String beFromUserId) {
        this.beFromUserId = beFromUserId;
    }

    public Date getBeInsertTime() {
        return beInsertTime;
    }

    public void setBeInsertTime(Date beInsertTime) {
        this.beInsertTime = beInsertTime;
    }

    public String getBeToIconUrl() {
        return beToIconUrl;
    }

    public void setBeToIconUrl(String beToIconUrl) {
        this.beToIconUrl = beToIconUrl;
    }

    public String getBeToNickName() {
        return beToNickName;
    }

    public void setBeToNickName(String beToNickName) {
        this.beToNickName = beToNickName;
    }

    public String getBeToUserId() {
        return beToUserId;
    }

    public void setBeToUserId(String beToUserId) {
        this.beToUserId = beToUserId;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }

    public int getToCommentId() {
        return toCommentId;
    }

    public void setToCommentId(int toCommentId) {
        this.toCommentId = toCommentId;
    }
}

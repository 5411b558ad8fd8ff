/*
 * Carries one comment-reply entry: four int comment ids, the fields of the comment itself, a
 * parallel set of be-prefixed fields, and seven nested result references. Every accessor just
 * stores or returns its field, so values pass through untouched and unset ones read 0 or null. Its
 * toString prints all twenty-six fields and calls the nested beans' own toString for their parts.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import java.util.Date;

public class CommentRespondList {

	private int commentId; //评论ID
	private int commentParentId; //直接评论
	/**
	 * The four ids are independent ints; nothing here checks that toCommentId or fromCommentId
	 * match commentId or commentParentId, and an unset id reads 0.
	 */
	private int toCommentId; //被回复评论
	private int fromCommentId; //回复评论
	private CourseResultBean courseResult;
	private VideoResultBean videoResult;
	private KnowledgeResult knowledgeResult;
	private AnswerResult answerResult;
	private ArticleResult articleResult;
	private String beCommentContent;
	/**
	 * beDeleteFlag and deleteFlag are separate ints, so the two delete states are kept apart and
	 * each reads 0 until set.
	 */
	private int beDeleteFlag;
	private String beFromIconUrl;
	private String beFromNickName;
	private String beFromUserId;
	private Date beInsertTime;//Date类型
	private String beToIconUrl;
	private String beToNickName;
	private String beToUserId;
	private String commentContent;
	/**
	 * composeType is an unchecked int; any value is stored and printed as given.
	 */
	private int composeType;
	private int deleteFlag;
	private String iconUrl;
	private Date insertTime;//Date类型
	private LifeSquareResult lifeSquareResult;
	private String nickName;
	private String userId;

	@Override
	public String toString() {
		// Output order differs from declaration order: after nickName come commentId, toCommentId,
		// commentParentId and fromCommentId, then userId, and knowledgeResult, courseResult and
		// videoResult last. Nested answerResult and articleResult print through their full
		// toString, so one line can get long, and a null nested bean prints as null. Example: with
		// only commentId 5 set the text begins "CommentRespondList{answerResult=null,
		// articleResult=null, beCommentContent='null'" and later holds ", commentId=5,
		// toCommentId=0, commentParentId=0, fromCommentId=0".
		return "CommentRespondList{" +
				"answerResult=" + answerResult +
				", articleResult=" + articleResult +
				", beCommentContent='" + beCommentContent + '\'' +
				", beDeleteFlag=" + beDeleteFlag +
				", beFromIconUrl='" + beFromIconUrl + '\'' +
				", beFromNickName='" + beFromNickName + '\'' +
				", beFromUserId='" + beFromUserId + '\'' +
				", beInsertTime=" + beInsertTime +
				", beToIconUrl='" + beToIconUrl + '\'' +
				", beToNickName='" + beToNickName + '\'' +
				", beToUserId='" + beToUserId + '\'' +
				", commentContent='" + commentContent + '\'' +
				", composeType=" + composeType +
				", deleteFlag=" + deleteFlag +
				", iconUrl='" + iconUrl + '\'' +
				", insertTime=" + insertTime +
				", lifeSquareResult=" + lifeSquareResult +
				", nickName='" + nickName + '\'' +
				", commentId=" + commentId +
				", toCommentId=" + toCommentId +
				", commentParentId=" + commentParentId +
				", fromCommentId=" + fromCommentId +
				", userId='" + userId + '\'' +
				", knowledgeResult=" + knowledgeResult +
				", courseResult=" + courseResult +
				", videoResult=" + videoResult +
				'}';
	}

	public int getCommentId() {
		return commentId;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public int getCommentParentId() {
		return commentParentId;
	}

	public void setCommentParentId(int commentParentId) {
		this.commentParentId = commentParentId;
	}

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

	public void setAnswerResult(AnswerResult answerResult) {
		this.answerResult = answerResult;
	}

	public AnswerResult getAnswerResult() {
		return answerResult;
	}

	public void setArticleResult(ArticleResult articleResult) {
		this.articleResult = articleResult;
	}

	public ArticleResult getArticleResult() {
		return articleResult;
	}

	public void setBeCommentContent(String beCommentContent) {
		this.beCommentContent = beCommentContent;
	}

	public String getBeCommentContent() {
		return beCommentContent;
	}

	public void setBeDeleteFlag(int beDeleteFlag) {
		this.beDeleteFlag = beDeleteFlag;
	}

	public int getBeDeleteFlag() {
		return beDeleteFlag;
	}

	public void setBeFromIconUrl(String beFromIconUrl) {
		this.beFromIconUrl = beFromIconUrl;
	}

	public String getBeFromIconUrl() {
		return beFromIconUrl;
	}

	public void setBeFromNickName(String beFromNickName) {
		this.beFromNickName = beFromNickName;
	}

	public String getBeFromNickName() {
		return beFromNickName;
	}

	public void setBeFromUserId(String beFromUserId) {
		this.beFromUserId = beFromUserId;
	}

	public String getBeFromUserId() {
		return beFromUserId;
	}

	/**
	 * beInsertTime, like insertTime, is stored and returned by reference, so the caller's Date and
	 * the field remain one object.
	 */
	public void setBeInsertTime(Date beInsertTime) {
		this.beInsertTime = beInsertTime;
	}

	public Date getBeInsertTime() {
		return beInsertTime;
	}

	public void setBeToIconUrl(String beToIconUrl) {
		this.beToIconUrl = beToIconUrl;
	}

	public String getBeToIconUrl() {
		return beToIconUrl;
	}

	public void setBeToNickName(String beToNickName) {
		this.beToNickName = beToNickName;
	}

	public String getBeToNickName() {
		return beToNickName;
	}

	public void setBeToUserId(String beToUserId) {
		this.beToUserId = beToUserId;
	}

	public String getBeToUserId() {
		return beToUserId;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setComposeType(int composeType) {
		this.composeType = composeType;
	}

	public int getComposeType() {
		return composeType;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setInsertTime(Date insertTime) {
		this.insertTime = insertTime;
	}

	public Date getInsertTime() {
		return insertTime;
	}

	public void setLifeSquareResult(LifeSquareResult lifeSquareResult) {
		this.lifeSquareResult = lifeSquareResult;
	}

	public LifeSquareResult getLifeSquareResult() {
		return lifeSquareResult;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setToCommentId(int toCommentId) {
		this.toCommentId = toCommentId;
	}

	public int getToCommentId() {
		return toCommentId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public int getFromCommentId() {
		return fromCommentId;
	}

	public void setFromCommentId(int fromCommentId) {
		this.fromCommentId = fromCommentId;
	}
}

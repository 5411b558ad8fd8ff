/*
 * Holds one like entry for a comment: the acting user's userId, nickName, iconUrl and insertTime,
 * the beComment fields, and seven nested result references, each of which stays null until its
 * setter is called. Setters and getters pass values through unchanged. With no toString override,
 * printing an instance gives Object's class-name-and-hash form rather than its fields.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import java.util.Date;

public class CommentGiveLikeList {

	private AnswerResult answerResult;
	private ArticleResult articleResult;
	private String beCommentContent;
	private int beCommentId;
	/**
	 * beCommentType is a plain int that reads 0 until set; nothing in this class links its value
	 * to which nested result field is filled.
	 */
	private int beCommentType;
	private String iconUrl;
	private Date insertTime; //Date类型
	private LifeSquareResult lifeSquareResult;
	private String nickName;
	private String userId;
	private KnowledgeResult knowledgeResult;
	private CourseResultBean courseResult;
	private VideoResultBean videoResult;

	/**
	 * Getters for the nested beans return the stored object itself, so changes made through a
	 * returned result show up in this entry as well.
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

	public void setBeCommentId(int beCommentId) {
		this.beCommentId = beCommentId;
	}

	public int getBeCommentId() {
		return beCommentId;
	}

	public void setBeCommentType(int beCommentType) {
		this.beCommentType = beCommentType;
	}

	public int getBeCommentType() {
		return beCommentType;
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

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

}

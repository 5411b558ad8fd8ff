/*
 * Holds one comment entry on content: comment text and id, composeType, the commenter's userId,
 * nickName, iconUrl and insertTime, plus answer, article and life-square result references.
 * Accessors only pass values through. Without a toString override, an instance prints as its class
 * name and hash.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import java.util.Date;

public class ContentCommentList {

	private AnswerResult answerResult;
	private ArticleResult articleResult;
	private String commentContent; //评论内容
	private int commentId; //评论ID
	/**
	 * composeType is an unchecked int that reads 0 until set.
	 */
	private int composeType;
	private String iconUrl;
	private Date insertTime;//Date类型
	private LifeSquareResult lifeSquareResult;
	private String nickName;
	private String userId;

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

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public int getCommentId() {
		return commentId;
	}

	public void setComposeType(int composeType) {
		this.composeType = composeType;
	}

	public int getComposeType() {
		return composeType;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * insertTime is stored and returned by reference, so the caller's Date and this field stay the
	 * same object.
	 */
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

/*
 * Holds one like entry on content: the user's userId, nickName, iconUrl and insertTime, an int
 * type, and answer, article and life-square result references. Setters and getters pass values
 * through unchanged, and there is no toString override.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import java.util.Date;

public class ContentGiveLikeList {

	private AnswerResult answerResult;
	private ArticleResult articleResult;
	private String iconUrl;
	private Date insertTime;//Date类型
	private LifeSquareResult lifeSquareResult;
	private String nickName;
	/**
	 * type is an int with no range check, and nothing in this class ties it to which of the three
	 * result fields is non-null.
	 */
	private int type;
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

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

}

/*
 * Holds one answer record as a mutable bean: twenty private fields, each with a public setter that
 * stores its argument unchanged and a getter that returns it, plus a toString that prints every
 * field. Nothing checks ranges, nulls or whether fields agree with one another. An unset int reads
 * 0 and an unset String or Date reads null. Instances are held by the comment and like list beans
 * in this package, and CommentRespondList's toString prints this one nested.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import java.util.Date;

public class AnswerResult {

	private int answerId;
	/**
	 * The count fields answerNum, collectionNum, commentNum and giveLikeNum are plain ints with no
	 * lower bound, so a negative or wrapped value is stored and printed as given.
	 */
	private int answerNum;
	private int collectionNum;
	private int commentNum;
	private String content;
	private int giveLikeNum;
	private String iconUrl;
	/**
	 * isFollow, isMineCollection and isMineGiveLike are ints rather than booleans, so any int
	 * value, not just two, survives a set and get round trip.
	 */
	private int isFollow;
	private int isMineCollection;
	private int isMineGiveLike;
	private String nickName;
	private int questionId;
	private String questionTitle;
	private String respondContent;
	private String responderId;
	private String thumbnailContent;
	/**
	 * The three thumbnail paths are independent fields with no array behind them; each is set and
	 * read on its own, and any of them may stay null while the others are filled.
	 */
	private String thumbnailPath_1;
	private String thumbnailPath_2;
	private String thumbnailPath_3;
	private Date updateTime; //Date类型

	@Override
	public String toString() {
		// Builds the text by concatenation, with String fields in single quotes and ints and the
		// Date bare; a null String shows as 'null' and a set Date prints through Date.toString.
		// Example: answerId 7 with content unset gives "AnswerResult{answerId=7, answerNum=0, ...,
		// content='null', ...}".
		return "AnswerResult{" +
				"answerId=" + answerId +
				", answerNum=" + answerNum +
				", collectionNum=" + collectionNum +
				", commentNum=" + commentNum +
				", content='" + content + '\'' +
				", giveLikeNum=" + giveLikeNum +
				", iconUrl='" + iconUrl + '\'' +
				", isFollow=" + isFollow +
				", isMineCollection=" + isMineCollection +
				", isMineGiveLike=" + isMineGiveLike +
				", nickName='" + nickName + '\'' +
				", questionId=" + questionId +
				", questionTitle='" + questionTitle + '\'' +
				", respondContent='" + respondContent + '\'' +
				", responderId='" + responderId + '\'' +
				", thumbnailContent='" + thumbnailContent + '\'' +
				", thumbnailPath_1='" + thumbnailPath_1 + '\'' +
				", thumbnailPath_2='" + thumbnailPath_2 + '\'' +
				", thumbnailPath_3='" + thumbnailPath_3 + '\'' +
				", updateTime=" + updateTime +
				'}';
	}

	public void setAnswerId(int answerId) {
		this.answerId = answerId;
	}

	public int getAnswerId() {
		return answerId;
	}

	public void setAnswerNum(int answerNum) {
		this.answerNum = answerNum;
	}

	public int getAnswerNum() {
		return answerNum;
	}

	public void setCollectionNum(int collectionNum) {
		this.collectionNum = collectionNum;
	}

	public int getCollectionNum() {
		return collectionNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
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

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsMineCollection(int isMineCollection) {
		this.isMineCollection = isMineCollection;
	}

	public int getIsMineCollection() {
		return isMineCollection;
	}

	public void setIsMineGiveLike(int isMineGiveLike) {
		this.isMineGiveLike = isMineGiveLike;
	}

	public int getIsMineGiveLike() {
		return isMineGiveLike;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public void setRespondContent(String respondContent) {
		this.respondContent = respondContent;
	}

	public String getRespondContent() {
		return respondContent;
	}

	public void setResponderId(String responderId) {
		this.responderId = responderId;
	}

	public String getResponderId() {
		return responderId;
	}

	public void setThumbnailContent(String thumbnailContent) {
		this.thumbnailContent = thumbnailContent;
	}

	public String getThumbnailContent() {
		return thumbnailContent;
	}

	public void setThumbnailPath_1(String thumbnailPath_1) {
		this.thumbnailPath_1 = thumbnailPath_1;
	}

	public String getThumbnailPath_1() {
		return thumbnailPath_1;
	}

	public void setThumbnailPath_2(String thumbnailPath_2) {
		this.thumbnailPath_2 = thumbnailPath_2;
	}

	public String getThumbnailPath_2() {
		return thumbnailPath_2;
	}

	public void setThumbnailPath_3(String thumbnailPath_3) {
		this.thumbnailPath_3 = thumbnailPath_3;
	}

	public String getThumbnailPath_3() {
		return thumbnailPath_3;
	}

	/**
	 * The setter keeps the caller's Date reference and the getter below returns that same
	 * reference, so changing the Date object later also changes this bean's updateTime.
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

}

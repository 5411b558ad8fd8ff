/*
 * Holds one record of twelve fields as plain mutable state, with a getter and setter per field.
 * The fields cover question data (a title and a deletion value), answer data (an id, like and
 * comment counts, and a deletion value) and user fields (nickName, iconUrl, userId). No setter
 * checks or converts its input. The class declares no constructor, equals or toString, so the
 * default no-argument constructor and identity equality apply, and two instances holding the same
 * values are not equal.
 */
package com.vise.bledemo.bean.getrelatedmeInfo;

import java.util.Date;

public class GiveLikeMyAnswerList
{
	/**
	 * The int fields, answerDelete among them, read 0 until they are set, and no range is enforced
	 * on any of them.
	 */
	private int answerDelete;
	private int answerId;
	private int commentNum;
	/**
	 * This field is held as a String here, whereas the other item classes in this package hold
	 * commentParentId as an int, so a value cannot be copied between them without conversion.
	 */
	private String commentParentId;
	private int composeParentId;
	private int giveLikeNum;
	private String iconUrl;
	/**
	 * The setter keeps the caller's Date object itself, so later changes to that Date show through
	 * getInsertTime.
	 */
	private Date insertTime;
	private String nickName;
	private int questionDelete;
	private String questionTitle;
	private String userId;

	public void setAnswerDelete(int answerDelete)
	{
		this.answerDelete = answerDelete;
	}

	public int getAnswerDelete()
	{
		return answerDelete;
	}

	public void setAnswerId(int answerId)
	{
		this.answerId = answerId;
	}

	public int getAnswerId()
	{
		return answerId;
	}

	public void setCommentNum(int commentNum)
	{
		this.commentNum = commentNum;
	}

	public int getCommentNum()
	{
		return commentNum;
	}

	public void setCommentParentId(String commentParentId)
	{
		this.commentParentId = commentParentId;
	}

	public String getCommentParentId()
	{
		return commentParentId;
	}

	public void setComposeParentId(int composeParentId)
	{
		this.composeParentId = composeParentId;
	}

	public int getComposeParentId()
	{
		return composeParentId;
	}

	public void setGiveLikeNum(int giveLikeNum)
	{
		this.giveLikeNum = giveLikeNum;
	}

	public int getGiveLikeNum()
	{
		return giveLikeNum;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public void setInsertTime(Date insertTime)
	{
		this.insertTime = insertTime;
	}

	public Date getInsertTime()
	{
		return insertTime;
	}

	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public String getNickName()
	{
		return nickName;
	}

	public void setQuestionDelete(int questionDelete)
	{
		this.questionDelete = questionDelete;
	}

	public int getQuestionDelete()
	{
		return questionDelete;
	}

	public void setQuestionTitle(String questionTitle)
	{
		this.questionTitle = questionTitle;
	}

	public String getQuestionTitle()
	{
		return questionTitle;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getUserId()
	{
		return userId;
	}
}

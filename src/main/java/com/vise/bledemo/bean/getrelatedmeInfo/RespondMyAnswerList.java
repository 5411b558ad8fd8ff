/*
 * Holds one record of fifteen fields that combines several kinds of data: an answer (an id, like
 * and comment counts, and a deletion value), a question (a title and a deletion value), a comment
 * (an id, parent ids, content, and a respondDelete value), and the fromUserId, nickName and
 * iconUrl of a user. Each field has a plain getter and setter with no checks. No constructor,
 * equals or toString is declared, so the default no-argument constructor, identity equality and
 * Object's toString apply.
 */
package com.vise.bledemo.bean.getrelatedmeInfo;

import java.util.Date;

public class RespondMyAnswerList
{
	/**
	 * The three deletion values answerDelete, questionDelete and respondDelete are independent
	 * ints. Nothing here ties one to another, and each reads 0 until it is set.
	 */
	private int answerDelete;
	private int answerId;
	private int commentId;
	private int commentNum;
	/**
	 * This field is an int here, unlike the String commentParentId in GiveLikeMyAnswerList.
	 */
	private int commentParentId;
	private int composeParentId;
	private String content;
	/**
	 * The only user id in this class is fromUserId; unlike the two GiveLike classes, it has no
	 * userId field.
	 */
	private String fromUserId;
	private int giveLikeNum;
	private String iconUrl;
	private Date insertTime;
	private String nickName;
	private int questionDelete;
	private String questionTitle;
	private int respondDelete;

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

	public void setCommentId(int commentId)
	{
		this.commentId = commentId;
	}

	public int getCommentId()
	{
		return commentId;
	}

	public void setCommentNum(int commentNum)
	{
		this.commentNum = commentNum;
	}

	public int getCommentNum()
	{
		return commentNum;
	}

	public void setCommentParentId(int commentParentId)
	{
		this.commentParentId = commentParentId;
	}

	public int getCommentParentId()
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

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getContent()
	{
		return content;
	}

	public void setFromUserId(String fromUserId)
	{
		this.fromUserId = fromUserId;
	}

	public String getFromUserId()
	{
		return fromUserId;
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

	public void setRespondDelete(int respondDelete)
	{
		this.respondDelete = respondDelete;
	}

	public int getRespondDelete()
	{
		return respondDelete;
	}

}

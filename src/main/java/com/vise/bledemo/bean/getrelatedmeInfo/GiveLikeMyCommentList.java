/*
 * Holds one record of ten fields as plain state, with a getter and setter for each field and no
 * validation or derived values. The fields are comment and compose ids, a composeType code, the
 * content text, the insert time, and the nickName, iconUrl and userId of a user.
 */
package com.vise.bledemo.bean.getrelatedmeInfo;

import java.util.Date;

public class GiveLikeMyCommentList
{
	/**
	 * All five id and type fields are ints, so an instance that was never filled in reads 0 for
	 * each of them rather than signalling that the value is absent.
	 */
	private int commentId;
	private int commentParentId;
	private int composeId;
	private int composeParentId;
	private int composeType;
	private String content;
	private String iconUrl;
	/**
	 * The Date is stored by reference, so mutating the passed Date afterwards alters this record's
	 * time.
	 */
	private Date insertTime;
	private String nickName;
	private String userId;

	public void setCommentId(int commentId)
	{
		this.commentId = commentId;
	}

	public int getCommentId()
	{
		return commentId;
	}

	public void setCommentParentId(int commentParentId)
	{
		this.commentParentId = commentParentId;
	}

	public int getCommentParentId()
	{
		return commentParentId;
	}

	public void setComposeId(int composeId)
	{
		this.composeId = composeId;
	}

	public int getComposeId()
	{
		return composeId;
	}

	public void setComposeParentId(int composeParentId)
	{
		this.composeParentId = composeParentId;
	}

	public int getComposeParentId()
	{
		return composeParentId;
	}

	public void setComposeType(int composeType)
	{
		this.composeType = composeType;
	}

	public int getComposeType()
	{
		return composeType;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getContent()
	{
		return content;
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

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getUserId()
	{
		return userId;
	}

}

/*
 * Holds one record of twenty-one fields in two groups, as plain state with a getter and setter for
 * each field. One group is prefixed with be and carries content, a deletion value, an insert time,
 * and the from and to users' ids, nicknames and icons. The unprefixed group carries comment,
 * parent, compose and target ids, a composeType, content, a deletion value, a sender id, a
 * nickname, an icon and an insert time. No setter validates or converts its input, and toString is
 * the only method that reads more than one field.
 */
package com.vise.bledemo.bean.getrelatedmeInfo;

import java.util.Date;

public class RespondMyCommentList
{
	/**
	 * The be fields are independent of the unprefixed ones: setting beInsertTime does not touch
	 * insertTime, and nothing keeps commentId, toCommentId and the parent ids consistent with each
	 * other.
	 */
	private String beCommentContent;
	private int beCommentDelete;
	private String beFromIconUrl;
	private String beFromNickName;
	private String beFromUserId;
	/**
	 * Both Date fields keep the caller's object, so a later mutation of it changes what the getter
	 * and toString report.
	 */
	private Date beInsertTime;
	private String beToIconUrl;
	private String beToNickName;
	private String beToUserId;
	/**
	 * commentDelete and beCommentDelete read 0 until they are set, and no range is checked on
	 * either.
	 */
	private int commentDelete;
	private int commentId;
	private int commentParentId;
	private int composeId;
	private int composeParentId;
	private int composeType;
	private String content;
	private String fromUserId;
	private String iconUrl;
	private Date insertTime;
	private String nickName;
	private int toCommentId;

	public void setBeCommentContent(String beCommentContent)
	{
		this.beCommentContent = beCommentContent;
	}

	public String getBeCommentContent()
	{
		return beCommentContent;
	}

	public void setBeCommentDelete(int beCommentDelete)
	{
		this.beCommentDelete = beCommentDelete;
	}

	public int getBeCommentDelete()
	{
		return beCommentDelete;
	}

	public void setBeFromIconUrl(String beFromIconUrl)
	{
		this.beFromIconUrl = beFromIconUrl;
	}

	public String getBeFromIconUrl()
	{
		return beFromIconUrl;
	}

	public void setBeFromNickName(String beFromNickName)
	{
		this.beFromNickName = beFromNickName;
	}

	public String getBeFromNickName()
	{
		return beFromNickName;
	}

	public void setBeFromUserId(String beFromUserId)
	{
		this.beFromUserId = beFromUserId;
	}

	public String getBeFromUserId()
	{
		return beFromUserId;
	}

	public void setBeInsertTime(Date beInsertTime)
	{
		this.beInsertTime = beInsertTime;
	}

	public Date getBeInsertTime()
	{
		return beInsertTime;
	}

	public void setBeToIconUrl(String beToIconUrl)
	{
		this.beToIconUrl = beToIconUrl;
	}

	public String getBeToIconUrl()
	{
		return beToIconUrl;
	}

	public void setBeToNickName(String beToNickName)
	{
		this.beToNickName = beToNickName;
	}

	public String getBeToNickName()
	{
		return beToNickName;
	}

	public void setBeToUserId(String beToUserId)
	{
		this.beToUserId = beToUserId;
	}

	public String getBeToUserId()
	{
		return beToUserId;
	}

	public void setCommentDelete(int commentDelete)
	{
		this.commentDelete = commentDelete;
	}

	public int getCommentDelete()
	{
		return commentDelete;
	}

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

	public void setFromUserId(String fromUserId)
	{
		this.fromUserId = fromUserId;
	}

	public String getFromUserId()
	{
		return fromUserId;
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

	public void setToCommentId(int toCommentId)
	{
		this.toCommentId = toCommentId;
	}

	public int getToCommentId()
	{
		return toCommentId;
	}


	/**
	 * Writes every field in declaration order as name=value, comma-separated inside
	 * RespondMyCommentList{...}. String fields are wrapped in single quotes, and Date fields are
	 * rendered through Date.toString. A null String therefore prints as 'null' with quotes, while
	 * a null Date prints as a bare null. For example, with beCommentContent set to "ok",
	 * beCommentDelete set to 1 and everything else unset, the output begins
	 * RespondMyCommentList{beCommentContent='ok', beCommentDelete=1, beFromIconUrl='null', and
	 * later shows commentId=0.
	 */
	@Override
	public String toString() {
		// String concatenation with + does not throw on null fields, so this works on a freshly
		// constructed instance with nothing set.
		return "RespondMyCommentList{" +
				"beCommentContent='" + beCommentContent + '\'' +
				", beCommentDelete=" + beCommentDelete +
				", beFromIconUrl='" + beFromIconUrl + '\'' +
				", beFromNickName='" + beFromNickName + '\'' +
				", beFromUserId='" + beFromUserId + '\'' +
				", beInsertTime=" + beInsertTime +
				", beToIconUrl='" + beToIconUrl + '\'' +
				", beToNickName='" + beToNickName + '\'' +
				", beToUserId='" + beToUserId + '\'' +
				", commentDelete=" + commentDelete +
				", commentId=" + commentId +
				", commentParentId=" + commentParentId +
				", composeId=" + composeId +
				", composeParentId=" + composeParentId +
				", composeType=" + composeType +
				", content='" + content + '\'' +
				", fromUserId='" + fromUserId + '\'' +
				", iconUrl='" + iconUrl + '\'' +
				", insertTime=" + insertTime +
				", nickName='" + nickName + '\'' +
				", toCommentId=" + toCommentId +
				'}';
	}
}

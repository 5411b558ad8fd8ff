/*
 * Groups four lists of records, one per item class in this package, into a single holder with no
 * logic of its own. Each setter stores the given list reference and each getter hands that same
 * reference back, so there is no copying and no null check, and a list never set reads as null.
 */
package com.vise.bledemo.bean.getrelatedmeInfo;

import java.util.List;

public class GetRelatedMeInfo
{
	/**
	 * Holds the caller's list object itself, so adding to a list returned by a getter changes what
	 * every later call to that getter returns.
	 */
	private List<GiveLikeMyAnswerList> giveLikeMyAnswerList;
	private List<GiveLikeMyCommentList> giveLikeMyCommentList;
	private List<RespondMyAnswerList> respondMyAnswerList;
	private List<RespondMyCommentList> respondMyCommentList;

	public void setGiveLikeMyAnswerList(List<GiveLikeMyAnswerList> giveLikeMyAnswerList)
	{
		this.giveLikeMyAnswerList = giveLikeMyAnswerList;
	}

	public List<GiveLikeMyAnswerList> getGiveLikeMyAnswerList()
	{
		return giveLikeMyAnswerList;
	}

	public void setGiveLikeMyCommentList(List<GiveLikeMyCommentList> giveLikeMyCommentList)
	{
		this.giveLikeMyCommentList = giveLikeMyCommentList;
	}

	public List<GiveLikeMyCommentList> getGiveLikeMyCommentList()
	{
		return giveLikeMyCommentList;
	}

	public void setRespondMyAnswerList(List<RespondMyAnswerList> respondMyAnswerList)
	{
		this.respondMyAnswerList = respondMyAnswerList;
	}

	public List<RespondMyAnswerList> getRespondMyAnswerList()
	{
		return respondMyAnswerList;
	}

	public void setRespondMyCommentList(List<RespondMyCommentList> respondMyCommentList)
	{
		this.respondMyCommentList = respondMyCommentList;
	}

	public List<RespondMyCommentList> getRespondMyCommentList()
	{
		return respondMyCommentList;
	}

}

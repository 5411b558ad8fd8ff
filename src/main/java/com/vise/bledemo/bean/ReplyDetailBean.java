package com.vise.bledemo.bean;

/**
 * One reply under a comment of the legacy article comments (CommentExpandAdapter keeps a list of
 * them; the replies it shows are CommentContentBean rows).
 */
public class ReplyDetailBean {
}

/*
 * Carries one comment entry: ids of the comment, the composition it belongs to and its parent,
 * sender and recipient ids with their nicknames and icon URLs, the content, a timestamp string and
 * the paging values curPage and pageSize. An instance can be built empty and filled through
 * setters, or filled at once by the 16-argument constructor. toString prints every field. Nothing
 * here checks the values or relates one to another.
 */
package com.vise.bledemo.bean;

public class GetCommentBean  {
 /**
  * The ten String fields from type to id start as "", so after the no-argument constructor their
  * getters return "" rather than null.
  */
 String type="";
    String comment_id="";
    String compose_id="";
    String compose_type="";
    String content="";
    String from_userid="";
    String to_userid="";
  /**
   * timestamp is held as a String, not a number, so ordering or arithmetic on it needs parsing by
   * the caller.
   */
  String timestamp="";
    String parent_id="";
    String id="";


    /**
     * curPage and pageSize start at 0 and are never validated, so a page size of 0 or a negative
     * page is stored as given.
     */
    int  curPage=0;
    int pageSize=0;
    /**
     * Leaves every field at its initialiser. The ten Strings above are "", the three ints are 0,
     * and the four nickname and icon fields are null because they have no initialiser.
     */
    public GetCommentBean() {
    }

    public int getParent_position() {
        return parent_position;
    }

    public void setParent_position(int parent_position) {
        this.parent_position = parent_position;
    }

    /**
     * Declared after its accessors and left out of the full constructor, so it stays 0 unless
     * setParent_position is called.
     */
    int parent_position=0;
    /**
     * Unlike the Strings above, these four fields have no initialiser, so they are null until set.
     */
    String nickname_from;
    String icon_url_from;
    String nickname_to;
    String icon_url_to;

    /**
     * Copies all 16 arguments into the fields of the same name; only parent_position is left at 0.
     * Most parameters are consecutive Strings, so swapped arguments still compile and land in the
     * wrong fields.
     */
    public GetCommentBean(String type, String comment_id, String compose_id, String compose_type, String content, String from_userid, String to_userid, String timestamp, String parent_id, String id, int curPage, int pageSize, String nickname_from, String icon_url_from, String nickname_to, String icon_url_to) {
        this.type = type;
        this.comment_id = comment_id;
        this.compose_id = compose_id;
        this.compose_type = compose_type;
        this.content = content;
        this.from_userid = from_userid;
        this.to_userid = to_userid;
        this.timestamp = timestamp;
        this.parent_id = parent_id;
        this.id = id;
        this.curPage = curPage;
        this.pageSize = pageSize;
        this.nickname_from = nickname_from;
        this.icon_url_from = icon_url_from;
        this.nickname_to = nickname_to;
        this.icon_url_to = icon_url_to;
    }

    @Override
    public String toString() {
        // Wraps each String field in single quotes and prints the ints bare. A null field prints
        // as 'null', e.g. nickname_from='null' after the no-argument constructor, while an empty
        // one prints as ''.
        return "GetCommentBean{" +
                "type='" + type + '\'' +
                ", comment_id='" + comment_id + '\'' +
                ", compose_id='" + compose_id + '\'' +
                ", compose_type='" + compose_type + '\'' +
                ", content='" + content + '\'' +
                ", from_userid='" + from_userid + '\'' +
                ", to_userid='" + to_userid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", id='" + id + '\'' +
                ", curPage=" + curPage +
                ", pageSize=" + pageSize +
                ", parent_position=" + parent_position +
                ", nickname_from='" + nickname_from + '\'' +
                ", icon_url_from='" + icon_url_from + '\'' +
                ", nickname_to='" + nickname_to + '\'' +
                ", icon_url_to='" + icon_url_to + '\'' +
                '}';
    }

    public String getNickname_from() {
        return nickname_from;
    }

    public void setNickname_from(String nickname_from) {
        this.nickname_from = nickname_from;
    }

    public String getIcon_url_from() {
        return icon_url_from;
    }

    public void setIcon_url_from(String icon_url_from) {
        this.icon_url_from = icon_url_from;
    }

    public String getNickname_to() {
        return nickname_to;
    }

    public void setNickname_to(String nickname_to) {
        this.nickname_to = nickname_to;
    }

    public String getIcon_url_to() {
        return icon_url_to;
    }

    public void setIcon_url_to(String icon_url_to) {
        this.icon_url_to = icon_url_to;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getCompose_id() {
        return compose_id;
    }

    public void setCompose_id(String compose_id) {
        this.compose_id = compose_id;
    }

    public String getCompose_type() {
        return compose_type;
    }

    public void setCompose_type(String compose_type) {
        this.compose_type = compose_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom_userid() {
        return from_userid;
    }

    public void setFrom_userid(String from_userid) {
        this.from_userid = from_userid;
    }

    public String getTo_userid() {
        return to_userid;
    }

    public void setTo_userid(String to_userid) {
        this.to_userid = to_userid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

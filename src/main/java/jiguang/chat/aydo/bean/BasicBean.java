/*
 * An immutable pair of title and content, set once in the constructor and read through getters.
 */
package jiguang.chat.aydo.bean;

/**
 * 用户信息页的一行：标题和内容
 */
public class BasicBean {

    private String title;
    private String content;

    public BasicBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

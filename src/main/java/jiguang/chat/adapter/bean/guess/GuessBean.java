/*
 * Holds an int id together with a routing path, a title and an emoji string, each set and read
 * unchanged through its accessor pair.
 */
package jiguang.chat.adapter.bean.guess;

public class GuessBean {
    /**
     * Reads 0 until setId is called.
     */
    private int id;
    private String routingPath;
    private String title;
    /**
     * Plain string, with no check on what characters it holds.
     */
    private String emoji;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }

    public String getRoutingPath() {
        return routingPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }
}

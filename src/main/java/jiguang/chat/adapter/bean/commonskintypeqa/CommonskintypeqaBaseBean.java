/*
 * Holds a title and a routing path as two strings, each set and read through a plain setter and
 * getter.
 */
package jiguang.chat.adapter.bean.commonskintypeqa;

public class CommonskintypeqaBaseBean {
    private String routingPath;
    private String title;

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
}

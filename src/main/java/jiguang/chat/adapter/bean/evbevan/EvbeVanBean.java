/*
 * Holds a title, an icon URL and a routing path, plus a checked flag that starts false.
 */
package jiguang.chat.adapter.bean.evbevan;

public class EvbeVanBean {
    /**
     * Changes only through setChecked and is independent of the title, icon and routing data.
     */
    boolean checked = false;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private String routingPath;
    private String title;
    private String iconUrl;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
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
}

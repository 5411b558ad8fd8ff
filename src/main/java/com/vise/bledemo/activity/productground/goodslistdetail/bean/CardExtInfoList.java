/*
 * Holds one card's comment with plain getters and setters; BaseOverlayPageAdapter reads all four
 * fields to fill a page.
 */
package com.vise.bledemo.activity.productground.goodslistdetail.bean;

/**
 * One user's comment on a card: name, profile line, avatar and the comment (HTML).
 */
public class CardExtInfoList {
    private String name;
    private String profile;
    private String avatarUrl;
    /**
     * Passed to Html.fromHtml when shown, so markup in it is rendered rather than printed.
     */
    private String content;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getProfile() {
        return profile;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

}

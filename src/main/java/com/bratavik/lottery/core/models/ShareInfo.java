package com.bratavik.lottery.core.models;

/**
 * What a share sends: title, brief, link, an image URL, the app's icon and the text.
 */
public class ShareInfo {

    private String title;
    private String brief;
    private String link;
    private String image;
    private Integer icon;
    private String text;

    public ShareInfo(String title, String brief, String link, String image, Integer icon, String text) {
        this.title = title;
        this.brief = brief;
        this.link = link;
        this.image = image;
        this.icon = icon;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}

package com.bratavik.lottery.core.models;

/**
 * What a share shows and sends: title, brief and the text (which holds the link); the share sheet
 * takes no separate link, image URL or icon.
 */
public class ShareInfo {

    private String title;
    private String brief;
    private String text;

    public ShareInfo(String title, String brief, String link, String image, Integer icon, String text) {
        this.title = title;
        this.brief = brief;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getText() {
        return text;
    }
}

package com.baidu.tbadk.data;

/**
 * A small icon shown by a user's name: its picture and the URL it leads to.
 */
public class IconData {
    private String icon;
    private String url;

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.renvivia.base.model;

/**
 * A promotion banner: its picture and the page it opens.
 */
public class BannerModel {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}

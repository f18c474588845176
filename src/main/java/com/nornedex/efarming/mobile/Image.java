package com.nornedex.efarming.mobile;

/**
 * An image shown in ImageAdapter's grid, by its URL.
 */
public class Image {

    private String url;

    /**
     * The URL is fixed here; there is no setter.
     */
    public Image(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

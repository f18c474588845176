package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one news item (JSON keys newsTitle, newsImages, newsDescription; newsImages is
 * the image URL).
 */
public class News {
    /**
     * Gson leaves a field null when its key is missing from the JSON, so any of these getters can
     * return null.
     */
    @Expose
    @SerializedName("newsTitle")
    private String newsTitle;

    @Expose
    @SerializedName("newsImages")
    private String newsImages;

    @Expose
    @SerializedName("newsDescription")
    private String newsDescription;

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsImages() {
        return newsImages;
    }

    public String getNewsDescription() {
        return newsDescription;
    }
}

package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one area of the areas list (JSON keys areaId, areaName).
 */
public class AreaUsers {
    /**
     * Gson sets these fields by reflection; with no setters they stay as parsed.
     */
    @Expose
    @SerializedName("areaId")
    private String areaId;

    @Expose
    @SerializedName("areaName")
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}

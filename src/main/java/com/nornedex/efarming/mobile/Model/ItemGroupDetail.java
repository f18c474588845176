/*
 * Describes one activity row that Gson maps from JSON: its id and name, its group name and
 * holding, and its warna, sawah and tegal values. It also carries its itemProgresId and
 * tipeActivityId. The class declares no constructor, so Java's default one exists, and Gson can
 * call it. Every field stays null until the JSON or a setter fills it. All values are strings, so
 * callers parse any number themselves; Gson stores a JSON number in a String field as its text.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemGroupDetail {
    @Expose
    @SerializedName("activityId")
    private String activityId;
    @Expose
    @SerializedName("activityName")
    private String activityName;
    @Expose
    @SerializedName("activityGroupName")
    private String activityGroupName;
    @Expose
    @SerializedName("warna")
    private String warna;
    @Expose
    @SerializedName("activityGroupHolding")
    private String activityGroupHolding;
    @Expose
    @SerializedName("sawah")
    private String sawah;
    @Expose
    @SerializedName("tegal")
    private String tegal;
    /**
     * Uses the same one-s key spelling as ItemGroup, so both classes read the JSON key
     * itemProgresId.
     */
    @Expose
    @SerializedName("itemProgresId")
    private String itemProgresId;
    @Expose
    @SerializedName("tipeActivityId")
    private String tipeActivityId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityGroupName() {
        return activityGroupName;
    }

    public void setActivityGroupName(String activityGroupName) {
        this.activityGroupName = activityGroupName;
    }

    public String getWarna() {
        return warna;
    }

    public void setWarna(String warna) {
        this.warna = warna;
    }

    public String getActivityGroupHolding() {
        return activityGroupHolding;
    }

    public void setActivityGroupHolding(String activityGroupHolding) {
        this.activityGroupHolding = activityGroupHolding;
    }

    public String getSawah() {
        return sawah;
    }

    public void setSawah(String sawah) {
        this.sawah = sawah;
    }

    public String getTegal() {
        return tegal;
    }

    public void setTegal(String tegal) {
        this.tegal = tegal;
    }

    public String getItemProgresId() {
        return itemProgresId;
    }

    public void setItemProgresId(String itemProgresId) {
        this.itemProgresId = itemProgresId;
    }

    public String getTipeActivityId() {
        return tipeActivityId;
    }

    public void setTipeActivityId(String tipeActivityId) {
        this.tipeActivityId = tipeActivityId;
    }

}

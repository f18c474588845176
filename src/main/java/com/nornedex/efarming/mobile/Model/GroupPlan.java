/*
 * Carries one plan group that Gson maps from the JSON keys named in the annotations, and that
 * Android can parcel between components. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order: five strings, then the ActivityPlan list. action is mapped by
 * Gson but is not written to the parcel, so a copy rebuilt from a parcel has action null.
 */
package com.nornedex.efarming.mobile.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GroupPlan implements Parcelable {

    @Expose
    @SerializedName("itemProgressId")
    private String itemProgressId;
    @Expose
    @SerializedName("itemProgressName")
    private String itemProgressName;
    @Expose
    @SerializedName("planDate")
    private String planDate;
    @Expose
    @SerializedName("postingDate")
    private String postingDate;
    @SerializedName("activitys")
    private List<ActivityPlan> activitys = new ArrayList<>();
    @Expose
    @SerializedName("warna")
    private String warna;
    @Expose
    @SerializedName("action")
    private String action;

    public String getItemProgressId() {
        return itemProgressId;
    }

    public void setItemProgressId(String itemProgressId) {
        this.itemProgressId = itemProgressId;
    }

    public String getItemProgressName() {
        return itemProgressName;
    }

    public void setItemProgressName(String itemProgressName) {
        this.itemProgressName = itemProgressName;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }

    public String getWarna() {
        return warna;
    }

    public void setWarna(String warna) {
        this.warna = warna;
    }

    public List<ActivityPlan> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<ActivityPlan> activitys) {
        this.activitys = activitys;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.itemProgressId);
        parcel.writeString(this.itemProgressName);
        parcel.writeString(this.planDate);
        parcel.writeString(this.postingDate);
        parcel.writeString(this.warna);
        // The list goes last, after all five strings, and the constructor reads it last to match.
        parcel.writeTypedList(activitys);
    }

    /**
     * This is the only constructor, so Gson, finding no no-argument one, can build instances
     * without running field initializers; activitys is then null when the JSON has no activitys
     * key.
     */
    public GroupPlan(Parcel parcel) {
        this.itemProgressId = parcel.readString();
        this.itemProgressName = parcel.readString();
        this.planDate = parcel.readString();
        this.postingDate = parcel.readString();
        this.warna = parcel.readString();
        // The field initializer has already created activitys before this body runs, so
        // readTypedList fills that list; reading it before the strings would shift every string
        // into the wrong field.
        parcel.readTypedList(activitys, ActivityPlan.CREATOR);
    }

    /**
     * Android looks up this public static field by name to rebuild GroupPlan objects and arrays;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<GroupPlan> CREATOR = new Creator<GroupPlan>() {
        @Override
        public GroupPlan createFromParcel(Parcel parcel) {
            return new GroupPlan(parcel);
        }

        @Override
        public GroupPlan[] newArray(int size) {
            return new GroupPlan[size];
        }
    };

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}

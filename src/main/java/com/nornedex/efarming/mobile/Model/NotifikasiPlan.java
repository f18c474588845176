/*
 * Holds one notification record decoded by Gson, with each field a String read from the JSON key
 * of the same name. The getters and setters copy values in and out with no checks or conversion.
 * sendDate and read therefore stay as the raw text the JSON carried; nothing here parses them into
 * a date or a boolean, so callers compare them as strings.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifikasiPlan {
    public String getNotifId() {
        return notifId;
    }

    public void setNotifId(String notifId) {
        this.notifId = notifId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getPetugasId() {
        return petugasId;
    }

    public void setPetugasId(String petugasId) {
        this.petugasId = petugasId;
    }

    public String getCreatedWho() {
        return createdWho;
    }

    public void setCreatedWho(String createdWho) {
        this.createdWho = createdWho;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getItemProgresId() {
        return itemProgresId;
    }

    public void setItemProgresId(String itemProgresId) {
        this.itemProgresId = itemProgresId;
    }

    @Expose
    @SerializedName("notifId")
    private String notifId;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("sendDate")
    private String sendDate;

    @Expose
    @SerializedName("unitId")
    private String unitId;

    @Expose
    @SerializedName("petugasId")
    private String petugasId;

    @Expose
    @SerializedName("createdWho")
    private String createdWho;

    /**
     * Kept as a String rather than a boolean, so checks against it must compare text, and a null
     * means the key was missing from the JSON.
     */
    @Expose
    @SerializedName("read")
    private String read;

    @Expose
    @SerializedName("itemProgresId")
    private String itemProgresId;
}

package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one status message of the messagestatus list, shaped like NotifikasiPlan: the id
 * for PUT messagestatus/{id}, the text, the send date ("yyyy-MM-dd HH:mm:ss.SSS") and the read flag
 * as the raw string from the JSON, and the progress record the message is about.
 */
public class RecentUpdates {
    @Expose
    @SerializedName("notifId")
    private String notifId;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("sendDate")
    private String sendDate;

    /**
     * A String, not a boolean: the JSON value is kept as text.
     */
    @Expose
    @SerializedName("read")
    private String read;

    @Expose
    @SerializedName("progresId")
    private String progresId;

    public String getNotifId() {
        return notifId;
    }

    public String getMessage() {
        return message;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getRead() {
        return read;
    }

    public String getProgresId() {
        return progresId;
    }

    /**
     * The only setter, so the read flag is the one field that can change after parsing.
     */
    public void setRead(String read) {
        this.read = read;
    }
}

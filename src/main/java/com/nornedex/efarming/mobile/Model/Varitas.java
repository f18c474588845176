/*
 * Holds one variety record as Gson reads it from JSON: the keys varitasId and varitasName fill the
 * two string fields, and the getters hand them to suggestion lists.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Varitas {
    @SerializedName("varitasId")
    @Expose
    private String varitasId;
    @SerializedName("varitasName")
    @Expose
    private String varitasName;

    public String getVaritasId() {
        return varitasId;
    }

    public void setVaritasId(String varitasId) {
        this.varitasId = varitasId;
    }

    public String getVaritasName() {
        return varitasName;
    }

    public void setVaritasName(String varitasName) {
        this.varitasName = varitasName;
    }

}

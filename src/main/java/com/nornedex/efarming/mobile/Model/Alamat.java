package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one village of the lokasikebun search (JSON keys desaId, desaName).
 */
public class Alamat {
    @Expose
    @SerializedName("desaId")
    private String desaId;

    @Expose
    @SerializedName("desaName")
    private String desaName;

    public String getDesaId() {
        return desaId;
    }

    public String getDesaName() {
        return desaName;
    }
}

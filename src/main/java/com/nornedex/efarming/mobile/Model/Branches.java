package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one branch of an area (JSON keys branchId, branchName).
 */
public class Branches {
    @Expose
    @SerializedName("branchId")
    private String branchId;

    @Expose
    @SerializedName("branchName")
    private String branchName;

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }
}

/*
 * Holds a branch name, a progress name and a plot area, each as the string Gson read from the key
 * of the same name. luasPetak stays text, so callers must parse it before summing areas.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RealisasiKemajuanDetail {
    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getProgresName() {
        return progresName;
    }

    public void setProgresName(String progresName) {
        this.progresName = progresName;
    }

    public String getLuasPetak() {
        return luasPetak;
    }

    public void setLuasPetak(String luasPetak) {
        this.luasPetak = luasPetak;
    }

    @Expose
    @SerializedName("branchName")
    private String branchName;

    @Expose
    @SerializedName("progresName")
    private String progresName;

    @Expose
    @SerializedName("luasPetak")
    private String luasPetak;
}

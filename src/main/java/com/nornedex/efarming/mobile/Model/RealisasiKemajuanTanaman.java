/*
 * Holds one progress stage's id and name together with three areas, luasPc, luasRt and luasTotal,
 * all decoded by Gson as strings. Values are kept as text with no totals computed, so parse them
 * before doing arithmetic.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RealisasiKemajuanTanaman {
    /**
     * The field is spelled progressId, but Gson reads it from the key "progresId" with one s. The
     * accessors follow the field's double-s spelling, so only the annotation string ties it to the
     * JSON.
     */
    @Expose
    @SerializedName("progresId")
    private String progressId;

    public String getProgressId() {
        return progressId;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }

    public String getProgresName() {
        return progresName;
    }

    public void setProgresName(String progresName) {
        this.progresName = progresName;
    }

    public String getLuasPc() {
        return luasPc;
    }

    public void setLuasPc(String luasPc) {
        this.luasPc = luasPc;
    }

    public String getLuasRt() {
        return luasRt;
    }

    public void setLuasRt(String luasRt) {
        this.luasRt = luasRt;
    }

    public String getLuasTotal() {
        return luasTotal;
    }

    public void setLuasTotal(String luasTotal) {
        this.luasTotal = luasTotal;
    }

    @Expose
    @SerializedName("progresName")
    private String progresName;

    @Expose
    @SerializedName("luasPc")
    private String luasPc;

    @Expose
    @SerializedName("luasRt")
    private String luasRt;

    @Expose
    @SerializedName("luasTotal")
    private String luasTotal;
}

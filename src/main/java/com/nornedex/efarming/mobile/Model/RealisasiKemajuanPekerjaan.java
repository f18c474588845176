/*
 * Holds one work-progress row that Gson can decode and that code can also build directly through
 * three constructors, one per report shape: a full area row, a short row with one area, and a
 * green and red count row. Each constructor fills only its own fields and leaves the rest null, so
 * a reader must know which shape it holds. itemProgresName is set only by Gson or its setter.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RealisasiKemajuanPekerjaan {
    /**
     * Full area row. The luas parameter goes into luasPetak, while luasSerahTanah gets its own
     * argument.
     */
    public RealisasiKemajuanPekerjaan(String branchName, String pabrikGula, String masaTanam, String rkap, String luas, String luasSerahTanah) {
        this.branchName = branchName;
        this.pabrikGula = pabrikGula;
        this.masaTanam = masaTanam;
        this.rkap = rkap;
        this.luasPetak = luas;
        this.luasSerahTanah = luasSerahTanah;
    }

    /**
     * The single luas argument goes into luasSerahTanah, not luasPetak, and masaTanam stays null.
     * For example, new RealisasiKemajuanPekerjaan("A","B","10","5") gives getLuasSerahTanah() "5"
     * and getLuasPetak() null.
     */
    public RealisasiKemajuanPekerjaan(String branchName, String pabrikGula, String rkap, String luas) {
        this.branchName = branchName;
        this.pabrikGula = pabrikGula;
        this.rkap = rkap;
        this.luasSerahTanah = luas;
    }

    /**
     * Count-only row. All three constructors take only Strings, so the number of arguments alone
     * decides which shape is built and which fields stay null.
     */
    public RealisasiKemajuanPekerjaan(String branchName, String jumlahGreen, String jumlahRed) {
        this.branchName = branchName;
        this.jumlahGreen = jumlahGreen;
        this.jumlahRed = jumlahRed;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getPabrikGula() {
        return pabrikGula;
    }

    public void setPabrikGula(String pabrikGula) {
        this.pabrikGula = pabrikGula;
    }

    public String getMasaTanam() {
        return masaTanam;
    }

    public void setMasaTanam(String masaTanam) {
        this.masaTanam = masaTanam;
    }

    public String getRkap() {
        return rkap;
    }

    public void setRkap(String rkap) {
        this.rkap = rkap;
    }

    public String getLuasPetak() {
        return luasPetak;
    }

    public void setLuasPetak(String luasPetak) {
        this.luasPetak = luasPetak;
    }

    public String getLuasSerahTanah() {
        return luasSerahTanah;
    }

    public void setLuasSerahTanah(String luasSerahTanah) {
        this.luasSerahTanah = luasSerahTanah;
    }

    public String getJumlahGreen() {
        return jumlahGreen;
    }

    public void setJumlahGreen(String jumlahGreen) {
        this.jumlahGreen = jumlahGreen;
    }

    public String getJumlahRed() {
        return jumlahRed;
    }

    public void setJumlahRed(String jumlahRed) {
        this.jumlahRed = jumlahRed;
    }

    public String getItemProgresName() {
        return itemProgresName;
    }

    public void setItemProgresName(String itemProgresName) {
        this.itemProgresName = itemProgresName;
    }

    @Expose
    @SerializedName("branchName")
	private String branchName;

    @Expose
    @SerializedName("pabrikGula")
    private String pabrikGula;

    @Expose
    @SerializedName("masaTanam")
    private String masaTanam;

    @Expose
    @SerializedName("rkap")
    private String rkap;

    @Expose
    @SerializedName("luasPetak")
    private String luasPetak;

    @Expose
    @SerializedName("luasSerahTanah")
    private String luasSerahTanah;

    @Expose
    @SerializedName("jumlahGreen")
    private String jumlahGreen;

    @Expose
    @SerializedName("jumlahRed")
    private String jumlahRed;

    @Expose
    @SerializedName("itemProgresName")
    private String itemProgresName;
}

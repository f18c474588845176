/*
 * Gson-mapped series of twelve monthly values plus a reportName, all as String. Each field has
 * @Expose, so it stays included when Gson is built to skip unannotated fields, and an
 * @SerializedName equal to its own name, which fixes the JSON key even if the Java field is
 * renamed. The month fields match Report's, so a trend row can be copied into a Report getter to
 * setter with no conversion.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendEfarming {

    /**
     * Values arrive as text, and a key missing from the JSON leaves its field null, so chart or
     * sum code must handle null and non-numeric text before calling Integer.parseInt.
     */
    @Expose
    @SerializedName(value = "jumlahJan") private String jumlahJan;
    @Expose
    @SerializedName(value = "jumlahFeb") private String jumlahFeb;
    @Expose
    @SerializedName(value = "jumlahMar") private String jumlahMar;
    @Expose
    @SerializedName(value = "jumlahApr") private String jumlahApr;
    @Expose
    @SerializedName(value = "jumlahMei") private String jumlahMei;
    @Expose
    @SerializedName(value = "jumlahJun") private String jumlahJun;
    @Expose
    @SerializedName(value = "jumlahJul") private String jumlahJul;
    @Expose
    @SerializedName(value = "jumlahAgs") private String jumlahAgs;
    @Expose
    @SerializedName(value = "jumlahSep") private String jumlahSep;
    @Expose
    @SerializedName(value = "jumlahOkt") private String jumlahOkt;
    @Expose
    @SerializedName(value = "jumlahNop") private String jumlahNop;
    /**
     * No field here records which year the twelve values belong to.
     */
    @Expose
    @SerializedName(value = "jumlahDes") private String jumlahDes;
    /**
     * reportName labels the series; it is mapped like the month fields and has no default.
     */
    @Expose
    @SerializedName(value = "reportName") private String reportName;

    public String getJumlahJan() {
        return jumlahJan;
    }

    public void setJumlahJan(String jumlahJan) {
        this.jumlahJan = jumlahJan;
    }

    public String getJumlahFeb() {
        return jumlahFeb;
    }

    public void setJumlahFeb(String jumlahFeb) {
        this.jumlahFeb = jumlahFeb;
    }

    public String getJumlahMar() {
        return jumlahMar;
    }

    public void setJumlahMar(String jumlahMar) {
        this.jumlahMar = jumlahMar;
    }

    public String getJumlahApr() {
        return jumlahApr;
    }

    public void setJumlahApr(String jumlahApr) {
        this.jumlahApr = jumlahApr;
    }

    public String getJumlahMei() {
        return jumlahMei;
    }

    public void setJumlahMei(String jumlahMei) {
        this.jumlahMei = jumlahMei;
    }

    public String getJumlahJun() {
        return jumlahJun;
    }

    public void setJumlahJun(String jumlahJun) {
        this.jumlahJun = jumlahJun;
    }

    public String getJumlahJul() {
        return jumlahJul;
    }

    public void setJumlahJul(String jumlahJul) {
        this.jumlahJul = jumlahJul;
    }

    public String getJumlahAgs() {
        return jumlahAgs;
    }

    public void setJumlahAgs(String jumlahAgs) {
        this.jumlahAgs = jumlahAgs;
    }

    public String getJumlahSep() {
        return jumlahSep;
    }

    public void setJumlahSep(String jumlahSep) {
        this.jumlahSep = jumlahSep;
    }

    public String getJumlahOkt() {
        return jumlahOkt;
    }

    public void setJumlahOkt(String jumlahOkt) {
        this.jumlahOkt = jumlahOkt;
    }

    public String getJumlahNop() {
        return jumlahNop;
    }

    public void setJumlahNop(String jumlahNop) {
        this.jumlahNop = jumlahNop;
    }

    public String getJumlahDes() {
        return jumlahDes;
    }

    public void setJumlahDes(String jumlahDes) {
        this.jumlahDes = jumlahDes;
    }

    public String getReportName() {
        return reportName;
    }

    /**
     * Setters do not validate, so "" or null can be stored; by default Gson writes "" as is and
     * omits a null field when serializing.
     */
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}

/*
 * Holds one row of report data as a plain mutable bean: an id, name and url, counts, period
 * labels, responThp* values, KPI tallies, twelve per-month tallies, pencapaianLuasan, a user name
 * and a notification count. Every field starts null and changes only through its setter, and no
 * method derives, checks or converts anything. Counts are kept as text except jumlahNotif, so a
 * caller doing arithmetic must parse them itself. The responThp* and unitName fields match
 * TargetEfarming and the month fields match TrendEfarming, all as String, so values can be copied
 * across getter to setter with no conversion.
 */
package com.nornedex.efarming.mobile.Model;

public class Report {

    /**
     * Identity fields of a report entry; nothing here ties reportUrl to reportId or checks the
     * url's form.
     */
    private String reportId;
    private String reportName;
    private String reportUrl;

    /**
     * Tallies and labels stored as String, so "12", "" and null are all possible values and
     * parsing is left to the reader; Integer.parseInt throws on "" or null.
     */
    private String jumlahPermohonan;
    private String jumlahSurvey;
    private String jumlahEvaluasi;
    private String jumlahKontrak;
    private String masaTanam;
    private String tahunTanam;
    private String responThpSasaran;
    private String responThpSk;
    private String responThpRkap;
    private String unitName;

    /**
     * Kept as independent strings: nothing enforces that jumlahSesuai plus jumlahTidakSesuai
     * equals jumlahKpi, so "10", "7" and "2" can coexist.
     */
    private String jumlahKpi;
    private String jumlahSesuai;
    private String jumlahTidakSesuai;

    /**
     * Twelve per-month tallies declared Jan through Des, each with its own getter and setter, so
     * code that walks the months must call all twelve accessors in turn rather than index an
     * array.
     */
    private String jumlahJan;
    private String jumlahFeb;
    private String jumlahMar;
    private String jumlahApr;
    private String jumlahMei;
    private String jumlahJun;
    private String jumlahJul;
    private String jumlahAgs;
    private String jumlahSep;
    private String jumlahOkt;
    private String jumlahNop;
    private String jumlahDes;

    /**
     * Single text value with no unit or format enforced here.
     */
    private String pencapaianLuasan;

    private String nameUser;
    /**
     * jumlahNotif is the only non-String field: as a boxed Integer it is null until set, so `int n
     * = report.getJumlahNotif()` throws NullPointerException on a fresh Report.
     */
    private Integer jumlahNotif;

    /**
     * Returns the stored Integer as is, null included.
     */
    public Integer getJumlahNotif() {
        return jumlahNotif;
    }

    /**
     * Accepts null, which puts the count back to its initial unset state.
     */
    public void setJumlahNotif(Integer jumlahNotif) {
        this.jumlahNotif = jumlahNotif;
    }

    public String getNameUser() {
        return nameUser;
    }

    public void setNameUser(String nameUser) {
        this.nameUser = nameUser;
    }

    public String getPencapaianLuasan() {
        return pencapaianLuasan;
    }

    public void setPencapaianLuasan(String pencapaianLuasan) {
        this.pencapaianLuasan = pencapaianLuasan;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getJumlahPermohonan() {
        return jumlahPermohonan;
    }

    public void setJumlahPermohonan(String jumlahPermohonan) {
        this.jumlahPermohonan = jumlahPermohonan;
    }

    public String getJumlahSurvey() {
        return jumlahSurvey;
    }

    public void setJumlahSurvey(String jumlahSurvey) {
        this.jumlahSurvey = jumlahSurvey;
    }

    public String getJumlahEvaluasi() {
        return jumlahEvaluasi;
    }

    public void setJumlahEvaluasi(String jumlahEvaluasi) {
        this.jumlahEvaluasi = jumlahEvaluasi;
    }

    public String getJumlahKontrak() {
        return jumlahKontrak;
    }

    public void setJumlahKontrak(String jumlahKontrak) {
        this.jumlahKontrak = jumlahKontrak;
    }

    public String getMasaTanam() {
        return masaTanam;
    }

    public void setMasaTanam(String masaTanam) {
        this.masaTanam = masaTanam;
    }

    public String getTahunTanam() {
        return tahunTanam;
    }

    public void setTahunTanam(String tahunTanam) {
        this.tahunTanam = tahunTanam;
    }

    public String getResponThpSasaran() {
        return responThpSasaran;
    }

    public void setResponThpSasaran(String responThpSasaran) {
        this.responThpSasaran = responThpSasaran;
    }

    public String getResponThpSk() {
        return responThpSk;
    }

    public void setResponThpSk(String responThpSk) {
        this.responThpSk = responThpSk;
    }

    public String getResponThpRkap() {
        return responThpRkap;
    }

    public void setResponThpRkap(String responThpRkap) {
        this.responThpRkap = responThpRkap;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getJumlahKpi() {
        return jumlahKpi;
    }

    public void setJumlahKpi(String jumlahKpi) {
        this.jumlahKpi = jumlahKpi;
    }

    public String getJumlahSesuai() {
        return jumlahSesuai;
    }

    public void setJumlahSesuai(String jumlahSesuai) {
        this.jumlahSesuai = jumlahSesuai;
    }

    public String getJumlahTidakSesuai() {
        return jumlahTidakSesuai;
    }

    public void setJumlahTidakSesuai(String jumlahTidakSesuai) {
        this.jumlahTidakSesuai = jumlahTidakSesuai;
    }

    /**
     * Month getters return exactly what the matching setter stored, with no fallback to "0" when
     * unset.
     */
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

    /**
     * Setting jumlahDes does not touch any other month, so a partly filled Report keeps null in
     * every month not set.
     */
    public void setJumlahDes(String jumlahDes) {
        this.jumlahDes = jumlahDes;
    }
}

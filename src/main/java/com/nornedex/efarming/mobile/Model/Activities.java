/*
 * Mutable holder for one activity record, with every value kept as a String behind a getter and
 * setter pair, and no validation or derived state.
 */
package com.nornedex.efarming.mobile.Model;

/**
 * Only the implicit no-arg constructor exists, so each field starts null and callers fill it
 * through setters. Nothing checks which fields are set before the getters are read.
 */
public class Activities {
    private String tanggal;
    private String noKontrak;
    private String noPetak;
    private String lokasi;
    private String activity;
    private String progressId;
    private String activityId;

    /**
     * masaTanam is declared apart from the rest but handled the same way: a plain String that
     * stays null until setMasaTanam is called.
     */
    private String masaTanam;

    public String getProgressId() {
        return progressId;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getMasaTanam() {
        return masaTanam;
    }

    public void setMasaTanam(String masaTanam) {
        this.masaTanam = masaTanam;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getNoKontrak() {
        return noKontrak;
    }

    public void setNoKontrak(String noKontrak) {
        this.noKontrak = noKontrak;
    }

    public String getNoPetak() {
        return noPetak;
    }

    public void setNoPetak(String noPetak) {
        this.noPetak = noPetak;
    }

    public String getLokasi() {
        return lokasi;
    }

    public void setLokasi(String lokasi) {
        this.lokasi = lokasi;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}

/*
 * Holds one unit's row of four counts plus the unit name, all decoded by Gson as strings. The
 * fields are named prosentase, but each is filled from a JSON key starting with jumlah; for
 * example, prosentasePermohonan comes from "jumlahPermohonan". The getters return those jumlah
 * values unchanged, and no percentage is computed here.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RealisasiEfarming {
    public String getProsentasePermohonan() {
        return prosentasePermohonan;
    }

    public void setProsentasePermohonan(String prosentasePermohonan) {
        this.prosentasePermohonan = prosentasePermohonan;
    }

    public String getProsentaseEvaluasi() {
        return prosentaseEvaluasi;
    }

    public void setProsentaseEvaluasi(String prosentaseEvaluasi) {
        this.prosentaseEvaluasi = prosentaseEvaluasi;
    }

    public String getProsentaseKontrak() {
        return prosentaseKontrak;
    }

    public void setProsentaseKontrak(String prosentaseKontrak) {
        this.prosentaseKontrak = prosentaseKontrak;
    }

    public String getProsentaseSurvey() {
        return prosentaseSurvey;
    }

    public void setProsentaseSurvey(String prosentaseSurvey) {
        this.prosentaseSurvey = prosentaseSurvey;
    }
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    @Expose
    @SerializedName("jumlahPermohonan")
    private String prosentasePermohonan;

    @Expose
    @SerializedName("jumlahEvaluasi")
    private String prosentaseEvaluasi;

    @Expose
    @SerializedName("jumlahKontrak")
    private String prosentaseKontrak;

    @Expose
    @SerializedName("jumlahSurvey")
    private String prosentaseSurvey;

    @Expose
    @SerializedName("unitName")
    private String unitName;
}

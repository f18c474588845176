/*
 * Gson-mapped bean for one contract suggestion: @SerializedName binds JSON key "noKontrak" to
 * nomorKontrak and "asmudId" to idAsmud, so Java names differ from wire names and renaming these
 * fields does not change their keys. @Expose keeps all three fields when Gson skips unannotated
 * ones.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuggestKontrakPlan {
    @Expose
    @SerializedName(value = "noKontrak")
    private String nomorKontrak;

    public String getNomorKontrak() {
        return nomorKontrak;
    }

    public void setNomorKontrak(String nomorKontrak) {
        this.nomorKontrak = nomorKontrak;
    }

    @Expose
    @SerializedName(value = "asmudId") private String idAsmud;

    public String getIdAsmud() {
        return idAsmud;
    }

    public void setIdAsmud(String idAsmud) {
        this.idAsmud = idAsmud;
    }

    @Expose
    @SerializedName(value = "namaAsmud") private String namaAsmud;

    public String getNamaAsmud() {
        return namaAsmud;
    }

    public void setNamaAsmud(String namaAsmud) {
        this.namaAsmud = namaAsmud;
    }
}

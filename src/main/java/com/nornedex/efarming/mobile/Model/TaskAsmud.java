/*
 * Read-only view of one survey task: every field is private and has only a getter, and no setter
 * or value-taking constructor exists, so outside this class the fields can be filled only by
 * reflection, as a JSON mapper does, and otherwise stay null. Every value, including dates, sizes
 * and ids, is kept as String, leaving parsing to the caller.
 */
package com.nornedex.efarming.mobile.Model;

public class TaskAsmud {

    private String surveyId;
    private String lahanId;
    private String lokasiLahanId;
    private String lokasiLahanDetail;
    private String permohonanId;
    /**
     * Date-like fields are plain text with no format enforced; comparing them as strings orders
     * them by time only if the source uses one fixed, zero-padded layout.
     */
    private String tanggalPermohonan;
    private String musimTanam;
    private String perkiraanLuas;
    private String status;
    private String statusName;
    private String waitingTime;
    private String eksTanamanId;
    private String tipologiId;
    private String varitasId;
    private String garminFileName;
    private String sketsaFileName;
    private String rencanaAwalTebangDate;
    private String rencanaAkhirTebangDate;
    private String ketuaPetaniId;
    private String ketuaPetaniName;
    private String ketuaPetaniNoHp;
    private String ketuaPetaniNoKk;
    private String petaniAnggotaId;
    private String petaniAnggotaName;

    public String getSurveyId() {
        return surveyId;
    }

    public String getLahanId() {
        return lahanId;
    }

    public String getLokasiLahanId() {
        return lokasiLahanId;
    }

    public String getLokasiLahanDetail() {
        return lokasiLahanDetail;
    }

    public String getPermohonanId() {
        return permohonanId;
    }

    public String getTanggalPermohonan() {
        return tanggalPermohonan;
    }

    public String getMusimTanam() {
        return musimTanam;
    }

    public String getPerkiraanLuas() {
        return perkiraanLuas;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public String getEksTanamanId() {
        return eksTanamanId;
    }

    public String getTipologiId() {
        return tipologiId;
    }

    public String getVaritasId() {
        return varitasId;
    }

    public String getGarminFileName() {
        return garminFileName;
    }

    public String getSketsaFileName() {
        return sketsaFileName;
    }

    public String getRencanaAwalTebangDate() {
        return rencanaAwalTebangDate;
    }

    public String getRencanaAkhirTebangDate() {
        return rencanaAkhirTebangDate;
    }

    public String getKetuaPetaniId() {
        return ketuaPetaniId;
    }

    public String getKetuaPetaniName() {
        return ketuaPetaniName;
    }

    public String getKetuaPetaniNoHp() {
        return ketuaPetaniNoHp;
    }

    public String getKetuaPetaniNoKk() {
        return ketuaPetaniNoKk;
    }

    public String getPetaniAnggotaId() {
        return petaniAnggotaId;
    }

    public String getPetaniAnggotaName() {
        return petaniAnggotaName;
    }

    /**
     * The asmud fields are declared after the getters but are ordinary instance fields like the
     * rest; their position has no effect on mapping.
     */
    private String asmudId;
    private String asmudName;
    private String asmudSurveyDate;

    public String getAsmudId() {
        return asmudId;
    }

    public String getAsmudName() {
        return asmudName;
    }

    public String getAsmudSurveyDate() {
        return asmudSurveyDate;
    }
}

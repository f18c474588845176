/*
 * Holds the same survey, lahan and petani fields as TaskAsmud, plus jenisTebu, petaniAnggotaNoHp,
 * petaniAnggotaNoKk and namaKebun, with opsGps fields where TaskAsmud has asmud ones, all as
 * private Strings. Only jenisTebu and namaKebun have setters; every other field has a getter alone
 * and, with no value-taking constructor, can be filled only by reflection, such as a JSON mapper,
 * and otherwise reads null.
 */
package com.nornedex.efarming.mobile.Model;

public class TaskOpGPS {

    private String surveyId;
    private String lahanId;
    private String lokasiLahanId;
    private String lokasiLahanDetail;
    private String permohonanId;
    private String tanggalPermohonan;
    private String musimTanam;
    private String jenisTebu;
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
    private String petaniAnggotaNoHp;
    private String petaniAnggotaNoKk;
    /**
     * opsGpsSurveyDate, like rencanaAwalTebangDate and rencanaAkhirTebangDate, is text; no parsing
     * or format check happens here.
     */
    private String opsGpsId;
    private String opsGpsName;
    private String opsGpsSurveyDate;

    private String namaKebun;

    /**
     * One of only two setters, so jenisTebu can be changed after the object is built while the
     * getter-only fields keep their mapped values.
     */
    public String getJenisTebu() {
        return jenisTebu;
    }

    public void setJenisTebu(String jenisTebu) {
        this.jenisTebu = jenisTebu;
    }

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

    public String getOpsGpsId() {
        return opsGpsId;
    }

    public String getOpsGpsName() {
        return opsGpsName;
    }

    public String getOpsGpsSurveyDate() {
        return opsGpsSurveyDate;
    }

    public String getPetaniAnggotaNoHp() {
        return petaniAnggotaNoHp;
    }

    public String getPetaniAnggotaNoKk() {
        return petaniAnggotaNoKk;
    }

    public String getNamaKebun() {
        return namaKebun;
    }

    /**
     * Accepts null or any text, and the getter returns it unchanged.
     */
    public void setNamaKebun(String namaKebun) {
        this.namaKebun = namaKebun;
    }
}

/*
 * Read-only notification record. It holds origin and destination unit and person ids and names,
 * lokasiDesa id and detail, the message and date, approval details and document numbers. It also
 * holds noLahan, noPetani, namaPetani, namaKebun, afdeling and areaId. The only constructor
 * assigns nothing and the class has no setters, so values enter only through reflection, for
 * example Gson matching JSON keys equal to the field names. Any field the source omits stays null.
 */
package com.nornedex.efarming.mobile.Model;

public class Notification {
    private String notifId;
    private String originUnitId;
    private String originUnitName;
    private String originPersonId;
    private String originPersonName;
    private String destUnitId;
    private String destUnitName;
    private String destPersonId;
    private String destPersonName;
    private String lokasiDesaId;
    private String lokasiDesaDetail;
    private String notifMessage;
    /**
     * notifDate and approvalDate are kept as raw text; nothing here parses or orders them.
     */
    private String notifDate;
    private String approvalPersonId;
    private String approvalPersonName;
    private String approvalPersonJabatan;
    private String approvalDate;
    /**
     * A String, not a boolean, so checks against it compare text, and a missing value reads as
     * null rather than false.
     */
    private String approvalFlag;
    private String noBeritaAcara;
    private String jabatan;
    private String noPermohonan;
    private String noLahan;
    private String noPetani;
    private String namaPetani;
    private String namaKebun;
    private String afdeling;
    private String areaId;

    /**
     * A reflection-based mapper can call this no-argument constructor; it leaves every field null.
     */
    public Notification() {
    }

    public String getNotifId() {
        return notifId;
    }

    public String getOriginUnitId() {
        return originUnitId;
    }

    public String getOriginUnitName() {
        return originUnitName;
    }

    public String getOriginPersonId() {
        return originPersonId;
    }

    public String getOriginPersonName() {
        return originPersonName;
    }

    public String getDestUnitId() {
        return destUnitId;
    }

    public String getDestUnitName() {
        return destUnitName;
    }

    public String getDestPersonId() {
        return destPersonId;
    }

    public String getDestPersonName() {
        return destPersonName;
    }

    public String getLokasiDesaId() {
        return lokasiDesaId;
    }

    public String getLokasiDesaDetail() {
        return lokasiDesaDetail;
    }

    public String getNotifMessage() {
        return notifMessage;
    }

    public String getNotifDate() {
        return notifDate;
    }

    public String getApprovalPersonId() {
        return approvalPersonId;
    }

    public String getApprovalPersonName() {
        return approvalPersonName;
    }

    public String getApprovalPersonJabatan() {
        return approvalPersonJabatan;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public String getApprovalFlag() {
        return approvalFlag;
    }

    public String getNoBeritaAcara() {
        return noBeritaAcara;
    }

    public String getJabatan() {
        return jabatan;
    }

    public String getNoPermohonan() {
        return noPermohonan;
    }

    public String getNoLahan() {
        return noLahan;
    }

    public String getNoPetani() {
        return noPetani;
    }

    public String getNamaPetani() {
        return namaPetani;
    }

    public String getNamaKebun() {
        return namaKebun;
    }

    public String getAfdeling() {
        return afdeling;
    }

    public String getAreaId() {
        return areaId;
    }
}

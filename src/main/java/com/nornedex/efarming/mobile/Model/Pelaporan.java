/*
 * Carries one report entry decoded by Gson as plain strings, with pass-through getters and
 * setters. Every JSON key matches its field name except tanggal, which Gson fills from the key
 * createdDate. getTanggal therefore returns the creation date exactly as the server sent it,
 * without parsing. The filename field carries only the name text and nothing here opens or loads a
 * file.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pelaporan {
    public String getPelaporanid() {
        return pelaporanid;
    }

    public void setPelaporanid(String pelaporanid) {
        this.pelaporanid = pelaporanid;
    }

    public String getMasatanam() {
        return masatanam;
    }

    public void setMasatanam(String masatanam) {
        this.masatanam = masatanam;
    }

    /**
     * Returns the raw createdDate text Gson stored, in whatever format the JSON used.
     */
    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getKodePetak() {
        return kodePetak;
    }

    public void setKodePetak(String kodePetak) {
        this.kodePetak = kodePetak;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    @Expose
    @SerializedName("pelaporanid")
    private String pelaporanid;

    @Expose
    @SerializedName("masatanam")
    private String masatanam;

    /**
     * The serialized name differs from the field name, so Gson reads and writes this field under
     * "createdDate". A JSON key literally named "tanggal" would be ignored, and renaming the Java
     * field has no effect on the mapping.
     */
    @Expose
    @SerializedName("createdDate")
    private String tanggal;

    @Expose
    @SerializedName("kodePetak")
    private String kodePetak;

    @Expose
    @SerializedName("keterangan")
    private String keterangan;

    @Expose
    @SerializedName("filename")
    private String filename;

    @Expose
    @SerializedName("fromName")
    private String fromName;

    @Expose
    @SerializedName("toName")
    private String toName;
}

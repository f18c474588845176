/*
 * Plain mutable holder for one contract's details, all kept as Strings with getters and setters.
 * There is no constructor beyond the default, so every field is null until set.
 */
package com.nornedex.efarming.mobile.Model;

public class Contract {
    private String noKontrak;
    private String noPk;
    private String masatanam;
    private String tanggal;
    /**
     * kredit and outStand are Strings, not numbers, so any arithmetic must parse them first and
     * handle null or non-numeric text.
     */
    private String kredit;
    private String outStand;
    /**
     * image is a String like every other field here, and nothing in this class loads or checks it.
     */
    private String image;
    private String status;

    public String getImage() {return image;}

    public void setImage(String image) {this.image = image;}

    public String getMasatanam() {return masatanam;}

    public void setMasatanam(String masatanam) {this.masatanam = masatanam;}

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

    public String getNoPk() {
        return noPk;
    }

    public void setNoPk(String noPk) {
        this.noPk = noPk;
    }

    public String getKredit() {
        return kredit;
    }

    public void setKredit(String kredit) {
        this.kredit = kredit;
    }

    public String getOutStand() {
        return outStand;
    }

    public void setOutStand(String outStand) {
        this.outStand = outStand;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

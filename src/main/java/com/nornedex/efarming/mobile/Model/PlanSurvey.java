/*
 * Plain holder for one survey plan row, carrying the contract number, plot code, farmer name, and
 * an address split into desa, kecamatan, kota and full address. Unlike the neighbouring models it
 * has no Gson annotations. If it is read with a Gson configured to exclude fields without @Expose,
 * none of its fields would be filled. Its accessors copy values in and out without checks.
 */
package com.nornedex.efarming.mobile.Model;

public class PlanSurvey {
    /**
     * Declared apart from the other fields but behaves the same way; declaration order does not
     * affect name-based mapping.
     */
    private String masatanam;

    public String getMasatanam() {
        return masatanam;
    }

    public void setMasatanam(String masatanam) {
        this.masatanam = masatanam;
    }

    public String getAlamatLengkap() {
        return alamatLengkap;
    }

    public void setAlamatLengkap(String alamatLengkap) {
        this.alamatLengkap = alamatLengkap;
    }

    public String getDesa() {
        return desa;
    }

    public void setDesa(String desa) {
        this.desa = desa;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getKodePetak() {
        return kodePetak;
    }

    public void setKodePetak(String kodePetak) {
        this.kodePetak = kodePetak;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getNamaPetani() {
        return namaPetani;
    }

    public void setNamaPetani(String namaPetani) {
        this.namaPetani = namaPetani;
    }

    public String getNomorKontrak() {
        return nomorKontrak;
    }

    public void setNomorKontrak(String nomorKontrak) {
        this.nomorKontrak = nomorKontrak;
    }

    public String getPg() {
        return pg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    private String alamatLengkap;
    private String desa;
    private String kecamatan;
    private String kodePetak;
    private String kota;
    private String namaPetani;
    private String nomorKontrak;
    private String pg;
}

/*
 * Holds one land record, built either by Gson from JSON or by the seven-argument constructor. The
 * constructor leaves jenisTebu, namaKebun and afdeling null, so those three come only from Gson or
 * from setters. The fields are package-private, so other classes in this package can read or
 * change them without using the accessors.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LahanPetani {
    @Expose
    @SerializedName("jenisTebu")
    String jenisTebu;
    @Expose
    @SerializedName("namaKebun")
    String namaKebun;
    @Expose
    @SerializedName("afdeling")
    String afdeling;

    @Expose
    @SerializedName("kodePetak")
    String kodePetak;
    @Expose
    @SerializedName("namaPetani")
    String namaPetani;
    @Expose
    @SerializedName("nomorKontrak")
    String nomorKontrak;
    /**
     * Boxed Double, so it may be null, and unboxing it to double then throws NullPointerException.
     */
    @Expose
    @SerializedName("luasLahan")
    Double luasLahan;
    @Expose
    @SerializedName("idPetani")
    String idPetani;
    /**
     * The JSON key varitasName is stored in varitasPetani and returned by getVaritasPetani; Gson
     * writes it back under varitasName.
     */
    @Expose
    @SerializedName("varitasName")
    String varitasPetani;
    @Expose
    @SerializedName("bulanTanam")
    String bulanTanam;


    /**
     * Gson does not call this constructor, because it takes arguments. Argument order matters,
     * because six of the seven parameters are Strings. For example, swapping namaPetani and
     * nomorKontrak still compiles, but each value lands in the other field.
     */
    public LahanPetani(String kodePetak, String namaPetani, String nomorKontrak, Double luasLahan, String idPetani, String varitasPetani, String bulanTanam) {
        this.kodePetak = kodePetak;
        this.namaPetani = namaPetani;
        this.nomorKontrak = nomorKontrak;
        this.luasLahan = luasLahan;
        this.idPetani = idPetani;
        this.varitasPetani = varitasPetani;
        this.bulanTanam = bulanTanam;
    }

    public String getJenisTebu() {
        return jenisTebu;
    }

    public void setJenisTebu(String jenisTebu) {
        this.jenisTebu = jenisTebu;
    }


    public String getKodePetak() {
        return kodePetak;
    }

    public void setKodePetak(String kodePetak) {
        this.kodePetak = kodePetak;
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

    public Double getLuasLahan() {
        return luasLahan;
    }

    public void setLuasLahan(Double luasLahan) {
        this.luasLahan = luasLahan;
    }

    public String getIdPetani() {
        return idPetani;
    }

    public void setIdPetani(String idPetani) {
        this.idPetani = idPetani;
    }

    public String getVaritasPetani() {
        return varitasPetani;
    }

    public void setVaritasPetani(String varitasPetani) {
        this.varitasPetani = varitasPetani;
    }

    public String getBulanTanam() {
        return bulanTanam;
    }

    public void setBulanTanam(String bulanTanam) {
        this.bulanTanam = bulanTanam;
    }

    public String getAfdeling() {
        return afdeling;
    }

    public void setAfdeling(String afdeling) {
        this.afdeling = afdeling;
    }

    public String getNamaKebun() {
        return namaKebun;
    }

    public void setNamaKebun(String namaKebun) {
        this.namaKebun = namaKebun;
    }
}

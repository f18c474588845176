/*
 * Holds one lahan suggestion of ten values, set together by the only constructor and each
 * replaceable through its own setter. Fields are package-private, so other classes in this package
 * can also read and write them directly, bypassing the accessors.
 */
package com.nornedex.efarming.mobile.Model;

public class SuggestLahanpetani {

    String kodePetak;
    String namaPetani;
    String nomorKontrak;
    /**
     * luasLahan is the only non-String field; as a boxed Double it may be null, and unboxing it in
     * arithmetic then throws NullPointerException.
     */
    Double luasLahan;
    String idPetani;
    String varitasName;
    String bulanTanam;
    String jenisTebu;
    String afdeling;
    String namaKebun;

    /**
     * The jenisTebu, varitasName and bulanTanam accessors sit above the constructor but behave
     * like the rest: plain reads and writes with no checks.
     */
    public String getJenisTebu() {
        return jenisTebu;
    }

    public void setJenisTebu(String jenisTebu) {
        this.jenisTebu = jenisTebu;
    }

    public String getVaritasName() {
        return varitasName;
    }

    public void setVaritasName(String varitasName) {
        this.varitasName = varitasName;
    }

    public String getBulanTanam() {
        return bulanTanam;
    }

    public void setBulanTanam(String bulanTanam) {
        this.bulanTanam = bulanTanam;
    }

    /**
     * Arguments are positional and nine of the ten are String, so swapping two of them, such as
     * namaPetani and kodePetak, still compiles and silently stores values in the wrong fields;
     * every call site must follow this exact order.
     */
    public SuggestLahanpetani(String kodePetak,
                              String namaPetani,
                              String nomorKontrak,
                              Double luasLahan,
                              String idPetani,
                              String varitasName,
                              String bulanTanam,
                              String jenisTebu,
                              String afdeling,
                              String namaKebun) {
        this.kodePetak = kodePetak;
        this.namaPetani = namaPetani;
        this.nomorKontrak = nomorKontrak;
        this.luasLahan = luasLahan;
        this.idPetani = idPetani;
        this.varitasName = varitasName;
        this.bulanTanam = bulanTanam;
        this.jenisTebu = jenisTebu;
        this.afdeling = afdeling;
        this.namaKebun = namaKebun;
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

/*
 * Holds one progress record that Gson maps from JSON. It covers the activity, contract and
 * kodePetak, the petani, several measurements, the kesesuaian and kondisi values, the old and new
 * varietas and bulan, location, and monitoring data. Numeric measures use boxed Double and
 * Integer, so a key missing from the JSON leaves null instead of zero. A caller that unboxes such
 * a value into double or int gets a NullPointerException. No constructor is declared, so Gson uses
 * the default one, and each field has a plain getter and setter.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class    KemajuanPekerjaan {
    @Expose
    @SerializedName("progresId")
    private String progresId;
    @Expose
    @SerializedName("activityId")
    private String activityId;
    @Expose
    @SerializedName("activityName")
    private String activityName;
    /**
     * A JSON value such as 1.25 is stored as is; a missing key leaves null.
     */
    @Expose
    @SerializedName("luasLahan")
    private Double luasLahan;
    @Expose
    @SerializedName("nomorKontrak")
    private String nomorKontrak;
    @Expose
    @SerializedName("masaTanam")
    private String masaTanam;
    @Expose
    @SerializedName("kodePetak")
    private String kodePetak;
    /**
     * Integer, so a JSON 75 or 75.0 maps to 75, but a fraction such as 75.5 makes Gson fail the
     * whole parse with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("prosentase")
    private Integer prosentase;
    @Expose
    @SerializedName("realisasi")
    private Double realisasi;
    @Expose
    @SerializedName("idPetani")
    private String idPetani;
    @Expose
    @SerializedName("namaPetani")
    private String namaPetani;
    @Expose
    @SerializedName("panjangLeng")
    private Double panjangLeng;
    /**
     * Follows the same Integer rule as prosentase: a whole value maps, and a fractional one aborts
     * the parse.
     */
    @Expose
    @SerializedName("jumlahBatang")
    private Integer jumlahBatang;
    @Expose
    @SerializedName("estimasiTinggi")
    private Double estimasiTinggi;
    @Expose
    @SerializedName("beratBatang")
    private Double beratBatang;
    /**
     * produktifitas and taksasi are only stored values. Nothing here derives them from
     * jumlahBatang, beratBatang or luasLahan, so changing those through setters leaves these two
     * as they were.
     */
    @Expose
    @SerializedName("produktifitas")
    private Double produktifitas;
    @Expose
    @SerializedName("taksasi")
    private Double taksasi;
    @Expose
    @SerializedName("kesesuaianKebun")
    private String kesesuaianKebun;
    @Expose
    @SerializedName("kesesuaianTanaman")
    private String kesesuaianTanaman;
    @Expose
    @SerializedName("kondisiKebun")
    private String kondisiKebun;
    @Expose
    @SerializedName("varietasLama")
    private String varietasLama;
    /**
     * The key varitasId is spelled differently from varietasLama and varietasBaru, and the JSON
     * must match each spelling exactly.
     */
    @Expose
    @SerializedName("varitasId")
    private String varitasId;
    @Expose
    @SerializedName("varietasBaru")
    private String varietasBaru;
    @Expose
    @SerializedName("bulanLama")
    private String bulanLama;
    /**
     * idBulanBaru and bulanBaru are separate keys, so setting one does not update the other.
     */
    @Expose
    @SerializedName("idBulanBaru")
    private String idBulanBaru;
    @Expose
    @SerializedName("bulanBaru")
    private String bulanBaru;
    /**
     * Coordinates are held as strings. Gson accepts either a JSON string or a number here, and
     * stores a number such as -7.25 as the text "-7.25". Callers must parse it before use.
     */
    @Expose
    @SerializedName("locLatitude")
    private String locLatitude;
    @Expose
    @SerializedName("locLongitude")
    private String locLongitude;
    /**
     * Kept as raw text; nothing here parses it, so whatever date format the JSON carries passes
     * through unchanged.
     */
    @Expose
    @SerializedName("lastUpdateMonitor")
    private String lastUpdateMonitor;
    /**
     * A String, while jumlahBatang is an Integer, so a JSON number here is kept as text such as
     * "3" and never fails the parse.
     */
    @Expose
    @SerializedName("jumlahMonitoring")
    private String jumlahMonitoring;
    @Expose
    @SerializedName("action")
    private String action;


    public String getProgresId() {
        return progresId;
    }

    public void setProgresId(String progresId) {
        this.progresId = progresId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Can return null when the JSON had no luasLahan key; assigning the result to a double then
     * throws NullPointerException.
     */
    public Double getLuasLahan() {
        return luasLahan;
    }

    public void setLuasLahan(Double luasLahan) {
        this.luasLahan = luasLahan;
    }

    public String getNomorKontrak() {
        return nomorKontrak;
    }

    public void setNomorKontrak(String nomorKontrak) {
        this.nomorKontrak = nomorKontrak;
    }

    public String getMasaTanam() {
        return masaTanam;
    }

    public void setMasaTanam(String masaTanam) {
        this.masaTanam = masaTanam;
    }

    public String getKodePetak() {
        return kodePetak;
    }

    public void setKodePetak(String kodePetak) {
        this.kodePetak = kodePetak;
    }

    /**
     * Can return null, so code such as int p = getProsentase() throws NullPointerException on
     * records without prosentase.
     */
    public Integer getProsentase() {
        return prosentase;
    }

    public void setProsentase(Integer prosentase) {
        this.prosentase = prosentase;
    }

    /**
     * Can return null like the other boxed measures; check it before arithmetic.
     */
    public Double getRealisasi() {
        return realisasi;
    }

    public void setRealisasi(Double realisasi) {
        this.realisasi = realisasi;
    }

    public String getIdPetani() {
        return idPetani;
    }

    public void setIdPetani(String idPetani) {
        this.idPetani = idPetani;
    }

    public String getNamaPetani() {
        return namaPetani;
    }

    public void setNamaPetani(String namaPetani) {
        this.namaPetani = namaPetani;
    }

    public Double getPanjangLeng() {
        return panjangLeng;
    }

    public void setPanjangLeng(Double panjangLeng) {
        this.panjangLeng = panjangLeng;
    }

    public Integer getJumlahBatang() {
        return jumlahBatang;
    }

    public void setJumlahBatang(Integer jumlahBatang) {
        this.jumlahBatang = jumlahBatang;
    }

    public Double getEstimasiTinggi() {
        return estimasiTinggi;
    }

    public void setEstimasiTinggi(Double estimasiTinggi) {
        this.estimasiTinggi = estimasiTinggi;
    }

    public Double getBeratBatang() {
        return beratBatang;
    }

    public void setBeratBatang(Double beratBatang) {
        this.beratBatang = beratBatang;
    }

    public Double getProduktifitas() {
        return produktifitas;
    }

    public void setProduktifitas(Double produktifitas) {
        this.produktifitas = produktifitas;
    }

    public Double getTaksasi() {
        return taksasi;
    }

    public void setTaksasi(Double taksasi) {
        this.taksasi = taksasi;
    }

    public String getKesesuaianKebun() {
        return kesesuaianKebun;
    }

    public void setKesesuaianKebun(String kesesuaianKebun) {
        this.kesesuaianKebun = kesesuaianKebun;
    }

    public String getKesesuaianTanaman() {
        return kesesuaianTanaman;
    }

    public void setKesesuaianTanaman(String kesesuaianTanaman) {
        this.kesesuaianTanaman = kesesuaianTanaman;
    }

    public String getKondisiKebun() {
        return kondisiKebun;
    }

    public void setKondisiKebun(String kondisiKebun) {
        this.kondisiKebun = kondisiKebun;
    }

    public String getVarietasLama() {
        return varietasLama;
    }

    public void setVarietasLama(String varietasLama) {
        this.varietasLama = varietasLama;
    }

    public String getVaritasId() {
        return varitasId;
    }

    public void setVaritasId(String varitasId) {
        this.varitasId = varitasId;
    }

    public String getVarietasBaru() {
        return varietasBaru;
    }

    public void setVarietasBaru(String varietasBaru) {
        this.varietasBaru = varietasBaru;
    }

    public String getBulanLama() {
        return bulanLama;
    }

    public void setBulanLama(String bulanLama) {
        this.bulanLama = bulanLama;
    }

    public String getIdBulanBaru() {
        return idBulanBaru;
    }

    public void setIdBulanBaru(String idBulanBaru) {
        this.idBulanBaru = idBulanBaru;
    }

    public String getBulanBaru() {
        return bulanBaru;
    }

    public void setBulanBaru(String bulanBaru) {
        this.bulanBaru = bulanBaru;
    }

    public String getLocLatitude() {
        return locLatitude;
    }

    public void setLocLatitude(String locLatitude) {
        this.locLatitude = locLatitude;
    }

    public String getLocLongitude() {
        return locLongitude;
    }

    public void setLocLongitude(String locLongitude) {
        this.locLongitude = locLongitude;
    }

    public String getLastUpdateMonitor() {
        return lastUpdateMonitor;
    }

    public void setLastUpdateMonitor(String lastUpdateMonitor) {
        this.lastUpdateMonitor = lastUpdateMonitor;
    }

    public String getJumlahMonitoring() {
        return jumlahMonitoring;
    }

    public void setJumlahMonitoring(String jumlahMonitoring) {
        this.jumlahMonitoring = jumlahMonitoring;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}

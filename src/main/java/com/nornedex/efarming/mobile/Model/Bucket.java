/*
 * Record of data collected for a contract, held in two groups of fields that the two filling
 * constructors keep apart. The short form is content, masaTanam, namaPetani and the other private
 * Strings. The long form is the public model* fields, coordinates, per-image lists and image
 * paths. A status code among UNSENT, SENT and IN_QUEUE comes with either form. Being Serializable,
 * a bucket can be written whole with Java serialization, which covers the lists held in the public
 * fields.
 */
package com.nornedex.efarming.mobile.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialization only works if every referenced list is itself serializable. ArrayList is, but the
 * List-typed fields accept any implementation, and a list type that isn't Serializable makes
 * writing the bucket throw NotSerializableException.
 */
public class Bucket implements Serializable{
    /**
     * Status codes are plain ints rather than an enum, so setStatus accepts any number; only 0, 1
     * and 2 carry names here.
     */
    public static final int UNSENT = 0;
    public static final int SENT = 1;
    public static final int IN_QUEUE = 2;

    /**
     * The short-form fields start as empty strings rather than null, so a bucket from the no-arg
     * or long constructor returns empty strings from these getters. The short constructor still
     * stores null if passed null.
     */
    private String masaTanam = "", namaPetani = "", nomorKontrak = "", luasLahan = "", idPetani = "", content = "", variety = "", bulanTanam = "";
    /**
     * Every new bucket begins UNSENT (0), whichever constructor builds it.
     */
    private int status = UNSENT;

    /**
     * The no-arg form keeps the empty-string defaults and leaves all model* fields, coordinates
     * and lists null.
     */
    public Bucket() {

    }

    /**
     * The short form sets only the eight private Strings and leaves every model* field null. Its
     * parameter order starts with content, unlike the field declaration order, so positional calls
     * must follow this signature.
     */
    public Bucket(String content, String masaTanam, String namaPetani, String nomorKontrak, String luasLahan,
                  String idPetani, String variety, String bulanTanam) {
        this.content = content;
        this.masaTanam = masaTanam;
        this.namaPetani = namaPetani;
        this.nomorKontrak = nomorKontrak;
        this.luasLahan = luasLahan;
        this.idPetani = idPetani;
        this.variety = variety;
        this.bulanTanam = bulanTanam;
    }

    /**
     * The long form fills the public fields and leaves the short-form Strings empty.
     * modelLuasLahan is a Double while luasLahan is a String, so the two groups never share a
     * value. Ten Strings come first, then seven Doubles, so swapping two neighbours of the same
     * type still compiles.
     */
    public Bucket(   String modelNomorkontrak,
     String modelMasatanam,
     String modelKodepetak,
     String modelActivity,
     String modelProsentase,
     String modelRealisasi,
     String modelPetaniId,
     String modelNamaPetani,
     String modelVaritasLama,
     String modelBulanTanamLama,
     Double modelLuasLahan,
     Double modelPanjangLeng,
     Double modelJumlahBatang,
     Double modelEstimasiTinggi,
     Double modelBeratBatang,
     Double modelProduktifitas,
     Double modelTaksasi,
     String modelKesesuaianTanaman,
     String modelKondisiKebun,
     String modelVarietasBaru,
     String modelBulanBaru,
     String modelMonitorOpt,
     String longitude,
     String latitude,
     List<Double> bodylatitude,
     List<Double> bodylongitude,List<String> bodytanggalofimage,
     ArrayList<String> compressedImagesPath){
        // The lists are stored by reference with no copy, so later changes the caller makes to
        // compressedImagesPath or the body lists show through this bucket.
        this.compressedImagesPath = compressedImagesPath;

        this.modelNomorkontrak = modelNomorkontrak;
        this.modelMasatanam = modelMasatanam;
        this.modelKodepetak = modelKodepetak;
        this.modelActivity = modelActivity;
        this.modelProsentase = modelProsentase;
        this.modelRealisasi = modelRealisasi;
        this.modelPetaniId = modelPetaniId;
        this.modelNamaPetani = modelNamaPetani;
        this.modelVaritasLama = modelVaritasLama;
        this.modelBulanTanamLama = modelBulanTanamLama;
        this.modelLuasLahan = modelLuasLahan;
        this.modelPanjangLeng = modelPanjangLeng;
        this.modelJumlahBatang = modelJumlahBatang;
        this.modelEstimasiTinggi = modelEstimasiTinggi;
        this.modelBeratBatang = modelBeratBatang;
        this.modelProduktifitas = modelProduktifitas;
        this.modelTaksasi = modelTaksasi;
        this.modelKesesuaianTanaman = modelKesesuaianTanaman;
        this.modelKondisiKebun = modelKondisiKebun;
        this.modelVarietasBaru = modelVarietasBaru;
        this.modelBulanBaru = modelBulanBaru;
        this.modelMonitorOpt = modelMonitorOpt;
        this.longitude = longitude;
        this.latitude = latitude;
        this.bodylatitude = bodylatitude;
        this.bodylongitude = bodylongitude;
        this.bodytanggalofimage = bodytanggalofimage;

    }

    /**
     * The long-form fields are public and also have getters and setters, so they can be changed
     * either way without checks. They stay null when the short or no-arg constructor built the
     * bucket.
     */
    public String modelNomorkontrak;
    public String modelMasatanam;
    public String modelKodepetak;
    public String modelActivity;
    public String modelProsentase;
    public String modelRealisasi;
    public String modelPetaniId;
    public String modelNamaPetani;
    public String modelVaritasLama;
    public String modelBulanTanamLama;
    /**
     * The seven measurement values are boxed Doubles, so each can be null, and unboxing one
     * without a check throws NullPointerException.
     */
    public Double modelLuasLahan;
    public Double modelPanjangLeng;
    public Double modelJumlahBatang;
    public Double modelEstimasiTinggi;
    public Double modelBeratBatang;
    public Double modelProduktifitas;
    public Double modelTaksasi;
    public String modelKesesuaianTanaman;
    public String modelKondisiKebun;
    public String modelVarietasBaru;
    public String modelBulanBaru;
    public String modelMonitorOpt;
    /**
     * longitude and latitude are Strings, kept apart from the per-image Double lists below. They
     * have no getter or setter and are read through the public field.
     */
    public String longitude;
    public String latitude;
    /**
     * bodylatitude, bodylongitude and bodytanggalofimage are separate lists with nothing enforcing
     * equal lengths, so pairing them by index relies on the caller keeping them aligned.
     */
    public List<Double> bodylatitude;
    public List<Double> bodylongitude;
    public List<String> bodytanggalofimage;

    /**
     * Declared as ArrayList rather than List, so only an ArrayList can be passed in; like the
     * coordinate fields, it has no accessor.
     */
    public ArrayList<String> compressedImagesPath;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    /**
     * Returns the short-form String area, not modelLuasLahan; nothing keeps the two in step.
     */
    public String getLuasLahan() {
        return luasLahan;
    }

    public void setLuasLahan(String luasLahan) {
        this.luasLahan = luasLahan;
    }

    public String getIdPetani() {
        return idPetani;
    }

    public void setIdPetani(String idPetani) {
        this.idPetani = idPetani;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getBulanTanam() {
        return bulanTanam;
    }

    public void setBulanTanam(String bulanTanam) {
        this.bulanTanam = bulanTanam;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int unchecked. Nothing here moves the status between UNSENT, SENT and IN_QUEUE,
     * so callers drive every transition.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getMasaTanam() {
        return masaTanam;
    }

    public void setMasaTanam(String masaTanam) {
        this.masaTanam = masaTanam;
    }

    public String getModelNomorkontrak() {
        return modelNomorkontrak;
    }

    public void setModelNomorkontrak(String modelNomorkontrak) {
        this.modelNomorkontrak = modelNomorkontrak;
    }

    public String getModelMasatanam() {
        return modelMasatanam;
    }

    public void setModelMasatanam(String modelMasatanam) {
        this.modelMasatanam = modelMasatanam;
    }

    public String getModelKodepetak() {
        return modelKodepetak;
    }

    public void setModelKodepetak(String modelKodepetak) {
        this.modelKodepetak = modelKodepetak;
    }

    public String getModelActivity() {
        return modelActivity;
    }

    public void setModelActivity(String modelActivity) {
        this.modelActivity = modelActivity;
    }

    public String getModelProsentase() {
        return modelProsentase;
    }

    public void setModelProsentase(String modelProsentase) {
        this.modelProsentase = modelProsentase;
    }

    public String getModelRealisasi() {
        return modelRealisasi;
    }

    public void setModelRealisasi(String modelRealisasi) {
        this.modelRealisasi = modelRealisasi;
    }

    public String getModelPetaniId() {
        return modelPetaniId;
    }

    public void setModelPetaniId(String modelPetaniId) {
        this.modelPetaniId = modelPetaniId;
    }

    public String getModelNamaPetani() {
        return modelNamaPetani;
    }

    public void setModelNamaPetani(String modelNamaPetani) {
        this.modelNamaPetani = modelNamaPetani;
    }

    public String getModelVaritasLama() {
        return modelVaritasLama;
    }

    public void setModelVaritasLama(String modelVaritasLama) {
        this.modelVaritasLama = modelVaritasLama;
    }

    public String getModelBulanTanamLama() {
        return modelBulanTanamLama;
    }

    public void setModelBulanTanamLama(String modelBulanTanamLama) {
        this.modelBulanTanamLama = modelBulanTanamLama;
    }

    /**
     * Returns the Double area set by the long constructor or setModelLuasLahan, and null
     * otherwise.
     */
    public Double getModelLuasLahan() {
        return modelLuasLahan;
    }

    public void setModelLuasLahan(Double modelLuasLahan) {
        this.modelLuasLahan = modelLuasLahan;
    }

    public Double getModelPanjangLeng() {
        return modelPanjangLeng;
    }

    public void setModelPanjangLeng(Double modelPanjangLeng) {
        this.modelPanjangLeng = modelPanjangLeng;
    }

    public Double getModelJumlahBatang() {
        return modelJumlahBatang;
    }

    public void setModelJumlahBatang(Double modelJumlahBatang) {
        this.modelJumlahBatang = modelJumlahBatang;
    }

    public Double getModelEstimasiTinggi() {
        return modelEstimasiTinggi;
    }

    public void setModelEstimasiTinggi(Double modelEstimasiTinggi) {
        this.modelEstimasiTinggi = modelEstimasiTinggi;
    }

    public Double getModelBeratBatang() {
        return modelBeratBatang;
    }

    public void setModelBeratBatang(Double modelBeratBatang) {
        this.modelBeratBatang = modelBeratBatang;
    }

    public Double getModelProduktifitas() {
        return modelProduktifitas;
    }

    public void setModelProduktifitas(Double modelProduktifitas) {
        this.modelProduktifitas = modelProduktifitas;
    }

    public Double getModelTaksasi() {
        return modelTaksasi;
    }

    public void setModelTaksasi(Double modelTaksasi) {
        this.modelTaksasi = modelTaksasi;
    }

    public String getModelKesesuaianTanaman() {
        return modelKesesuaianTanaman;
    }

    public void setModelKesesuaianTanaman(String modelKesesuaianTanaman) {
        this.modelKesesuaianTanaman = modelKesesuaianTanaman;
    }

    public String getModelKondisiKebun() {
        return modelKondisiKebun;
    }

    public void setModelKondisiKebun(String modelKondisiKebun) {
        this.modelKondisiKebun = modelKondisiKebun;
    }

    public String getModelVarietasBaru() {
        return modelVarietasBaru;
    }

    public void setModelVarietasBaru(String modelVarietasBaru) {
        this.modelVarietasBaru = modelVarietasBaru;
    }

    public String getModelBulanBaru() {
        return modelBulanBaru;
    }

    public void setModelBulanBaru(String modelBulanBaru) {
        this.modelBulanBaru = modelBulanBaru;
    }

    public String getModelMonitorOpt() {
        return modelMonitorOpt;
    }

    /**
     * The last of the long-form accessors; like the rest, it assigns without checks, so passing
     * null clears the value.
     */
    public void setModelMonitorOpt(String modelMonitorOpt) {
        this.modelMonitorOpt = modelMonitorOpt;
    }
}

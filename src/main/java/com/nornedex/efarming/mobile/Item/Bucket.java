/*
 * Holds one record of mostly string values, seven nullable numbers, two coordinate strings and
 * four lists, as a mutable bean that can be passed through an Android Parcel or through Java
 * serialization. Three argument constructors fill different field groups: one sets the
 * model-prefixed fields with coordinates and lists, one sets a short subset plus userId, and one
 * sets the unprefixed private fields. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and CREATOR routes the framework to that constructor. status
 * starts at UNSENT and travels last in the parcel.
 */
package com.nornedex.efarming.mobile.Item;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Bucket implements Serializable, Parcelable{

    /**
     * Written first in the parcel and read first in the Parcel constructor, so it has to stay at
     * the head of both sequences.
     */
    private String content;

    //range : [0 - 2]
    private int status = UNSENT;
    /**
     * status starts at UNSENT in every Java constructor; only setStatus and the Parcel
     * constructor, which reads a stored int, give it another value.
     */
    public final static int UNSENT = 0;
    public final static int SENT = 1;
    public static final int IN_QUEUE = 2;

    /**
     * These public model-prefixed fields can be read and written directly as well as through the
     * getters and setters further down, and both paths touch the same storage. The 39-argument
     * constructor fills them, and the 12-argument constructor fills a subset.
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
     * These are boxed so that null is possible. Each of the seven goes through the parcel as a
     * flag byte, followed by a double only when the value is present, so null survives a round
     * trip instead of turning into 0.0.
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
     * These private fields are reached only through accessors. The 29-argument constructor fills
     * all of them, while the other argument constructors set only namaKebun and, in the
     * 12-argument case, userId.
     */
    private String itemProgressId;
    private String itemProgressName;
    private String planDate;
    private String warna;
    private String activityId;
    private String activityName;
    private String planId;
    private String petaniAnggotaId;
    private String petaniAnggotaName;
    private String bulanTanam;
    private String jenisTebu;
    private String varitasId;
    private String varitasName;
    private String luasLahan;
    private String masaTanam;
    private String stps;
    private String sawahTegal;
    private String noKontrak;
    private String kodePetak;
    private String branchId;
    private String prosentase;
    private String afdeling;
    private String namaKebun;

    /**
     * Of these five, only varitasIdBaru and varitasNameBaru are written to the parcel. userId,
     * bulanTanamBaru and kodePetakAddendum are not, so a Bucket rebuilt from a Parcel holds null
     * in them.
     */
    private String varitasIdBaru;
    private String varitasNameBaru;
    private String userId;
    private String bulanTanamBaru;
    private String kodePetakAddendum;

    /**
     * The two single coordinates are kept as strings, unlike bodylatitude and bodylongitude below,
     * which hold Doubles.
     */
    public String longitude;
    public String latitude;
    /**
     * All four lists are set by the 39-argument constructor. bodytanggalofimage and
     * compressedImagesPath go through the parcel as string lists, while bodylatitude and
     * bodylongitude are not parceled.
     */
    public List<String> bodytanggalofimage;
    public List<Double> bodylatitude;
    public List<Double> bodylongitude;
    public ArrayList<String> compressedImagesPath;
    public String modelPlanId;
    public String modelActivityId;
    public String modelJenisTebu;
    public String modelVaritasIdLama;
    public String modelStSp;
    public String modelSawahTegal;
    public String modelUnit;
    public String modelActivityBaruId;
    public String modelActivityBaruName;
    public String modelItemProgressName;
    /**
     * Set by the 12-argument constructor, setCurrentDate or the parcel; the 39-argument
     * constructor leaves it null.
     */
    public String currentDate;

    /**
     * Leaves every reference field null and status at UNSENT; values are then filled through
     * setters or the public fields.
     */
    public Bucket() {

    }

    /**
     * Rebuilds a Bucket by reading values in exactly the order writeToParcel wrote them. Parcel
     * data carries no field names, so a read that is added, dropped or moved here without the same
     * change in writeToParcel shifts every later value into the wrong field.
     */
    protected Bucket(Parcel in) {
        content = in.readString();
        itemProgressId = in.readString();
        itemProgressName = in.readString();
        planDate = in.readString();
        warna = in.readString();
        activityId = in.readString();
        activityName = in.readString();
        planId = in.readString();
        petaniAnggotaId = in.readString();
        petaniAnggotaName = in.readString();
        bulanTanam = in.readString();
        jenisTebu = in.readString();
        varitasId = in.readString();
        varitasName = in.readString();
        luasLahan = in.readString();
        masaTanam = in.readString();
        stps = in.readString();
        sawahTegal = in.readString();
        noKontrak = in.readString();
        kodePetak = in.readString();
        branchId = in.readString();
        prosentase = in.readString();
        afdeling = in.readString();
        namaKebun = in.readString();
        varitasIdBaru = in.readString();
        varitasNameBaru = in.readString();
        modelNomorkontrak = in.readString();
        modelMasatanam = in.readString();
        modelKodepetak = in.readString();
        modelActivity = in.readString();
        modelProsentase = in.readString();
        modelRealisasi = in.readString();
        modelPetaniId = in.readString();
        modelNamaPetani = in.readString();
        modelVaritasLama = in.readString();
        modelBulanTanamLama = in.readString();
        // Each nullable Double is preceded by a flag byte: 0 means null and no double follows, and
        // any other value means a double follows. For example, null and then 2.5 are stored as 0,
        // then 1 and 2.5, and are read back as null and 2.5.
        if (in.readByte() == 0) {
            modelLuasLahan = null;
        } else {
            modelLuasLahan = in.readDouble();
        }
        if (in.readByte() == 0) {
            modelPanjangLeng = null;
        } else {
            modelPanjangLeng = in.readDouble();
        }
        if (in.readByte() == 0) {
            modelJumlahBatang = null;
        } else {
            modelJumlahBatang = in.readDouble();
        }
        if (in.readByte() == 0) {
            modelEstimasiTinggi = null;
        } else {
            modelEstimasiTinggi = in.readDouble();
        }
        if (in.readByte() == 0) {
            modelBeratBatang = null;
        } else {
            modelBeratBatang = in.readDouble();
        }
        if (in.readByte() == 0) {
            modelProduktifitas = null;
        } else {
            modelProduktifitas = in.readDouble();
        }
        if (in.readByte() == 0) {
            modelTaksasi = null;
        } else {
            modelTaksasi = in.readDouble();
        }
        // After the seven Doubles come five model strings and then the two coordinate strings, in
        // the same order as the writes that follow the Double loop.
        modelKesesuaianTanaman = in.readString();
        modelKondisiKebun = in.readString();
        modelVarietasBaru = in.readString();
        modelBulanBaru = in.readString();
        modelMonitorOpt = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        // createStringArrayList builds a new ArrayList, so bodytanggalofimage becomes an ArrayList
        // whatever List type was written, and a list written as null comes back as null.
        bodytanggalofimage = in.createStringArrayList();
        compressedImagesPath = in.createStringArrayList();
        modelPlanId = in.readString();
        modelActivityId = in.readString();
        modelJenisTebu = in.readString();
        modelVaritasIdLama = in.readString();
        modelStSp = in.readString();
        modelSawahTegal = in.readString();
        modelUnit = in.readString();
        modelActivityBaruId = in.readString();
        modelActivityBaruName = in.readString();
        modelItemProgressName = in.readString();
        currentDate = in.readString();
        // status is written last, so it is read last; a Bucket unparceled this way keeps the
        // sender's status rather than the UNSENT default.
        status = in.readInt();
    }

    /**
     * Fills the model-prefixed fields, both coordinate strings, all four lists and namaKebun.
     * currentDate, userId, content and the other private fields stay null, and status stays
     * UNSENT. Note that bodylatitude and bodylongitude come before bodytanggalofimage in the
     * parameter list.
     */
    public Bucket(String modelNomorkontrak, String modelMasatanam, String modelKodepetak, String modelActivity, String modelProsentase, String modelRealisasi, String modelPetaniId, String modelNamaPetani, String modelVaritasLama, String modelBulanTanamLama, Double modelLuasLahan, Double modelPanjangLeng, Double modelJumlahBatang, Double modelEstimasiTinggi, Double modelBeratBatang, Double modelProduktifitas, Double modelTaksasi, String modelKesesuaianTanaman, String modelKondisiKebun, String modelVarietasBaru, String modelBulanBaru, String modelMonitorOpt, String longitude, String latitude, List<Double> bodylatitude, List<Double> bodylongitude, List<String> bodytanggalofimage, ArrayList<String> compressedImagesPath, String modelPlanId, String modelActivityId, String modelJenisTebu, String modelVaritasIdLama, String modelStSp, String modelSawahTegal, String modelUnit, String modelActivityBaruId, String modelActivityBaruName, String modelItemProgressName, String namaKebun) {
        // The list is stored as given, so this Bucket and the caller share the same ArrayList, and
        // later changes on either side show up in both.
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
        // These coordinate lists are kept by reference as well; because they are never parceled,
        // they exist only in this object and its serialized form.
        this.bodylatitude = bodylatitude;
        this.bodylongitude = bodylongitude;
        this.bodytanggalofimage = bodytanggalofimage;
        this.modelPlanId = modelPlanId;
        this.modelActivityId = modelActivityId;
        this.modelJenisTebu = modelJenisTebu;
        this.modelVaritasIdLama = modelVaritasIdLama;
        this.modelStSp = modelStSp;
        this.modelSawahTegal = modelSawahTegal;
        this.modelUnit = modelUnit;
        this.modelActivityBaruId = modelActivityBaruId;
        this.modelActivityBaruName = modelActivityBaruName;
        this.modelItemProgressName = modelItemProgressName;
        this.namaKebun = namaKebun;
    }

    /**
     * Sets twelve fields, leaves the rest null and keeps status at UNSENT. Its parameter order
     * differs from the 39-argument constructor: modelKodepetak comes before modelMasatanam here,
     * so a call adapted from the other constructor must swap those two arguments.
     */
    public Bucket(String modelNomorkontrak, String modelKodepetak, String modelMasatanam, String modelActivityBaruName, String modelItemProgressName, String modelPlanId, String modelNamaPetani, String modelStSp, String currentDate, String modelProsentase, String userId, String namaKebun) {
        this.modelNomorkontrak = modelNomorkontrak;
        this.modelKodepetak = modelKodepetak;
        this.modelMasatanam = modelMasatanam;
        this.modelActivityBaruName = modelActivityBaruName;
        this.modelItemProgressName = modelItemProgressName;
        this.modelPlanId = modelPlanId;
        this.modelNamaPetani = modelNamaPetani;
        this.modelStSp = modelStSp;
        this.currentDate = currentDate;
        this.modelProsentase = modelProsentase;
        this.userId = userId;
        this.namaKebun = namaKebun;
    }

    /**
     * Fills content and every unprefixed private field, including userId, bulanTanamBaru and
     * kodePetakAddendum. No model-prefixed field is set, so those getters return null until a
     * value is assigned.
     */
    public Bucket(String content, String itemProgressId, String itemProgressName, String planDate, String warna, String activityId, String activityName, String planId, String petaniAnggotaId, String petaniAnggotaName, String bulanTanam, String jenisTebu, String varitasId, String varitasName, String luasLahan, String masaTanam, String stps, String sawahTegal, String noKontrak, String kodePetak, String branchId, String prosentase, String afdeling, String namaKebun, String varitasIdBaru, String varitasNameBaru, String userId, String bulanTanamBaru, String kodePetakAddendum) {
        this.content = content;
        this.itemProgressId = itemProgressId;
        this.itemProgressName = itemProgressName;
        this.planDate = planDate;
        this.warna = warna;
        this.activityId = activityId;
        this.activityName = activityName;
        this.planId = planId;
        this.petaniAnggotaId = petaniAnggotaId;
        this.petaniAnggotaName = petaniAnggotaName;
        this.bulanTanam = bulanTanam;
        this.jenisTebu = jenisTebu;
        this.varitasId = varitasId;
        this.varitasName = varitasName;
        this.luasLahan = luasLahan;
        this.masaTanam = masaTanam;
        this.stps = stps;
        this.sawahTegal = sawahTegal;
        this.noKontrak = noKontrak;
        this.kodePetak = kodePetak;
        this.branchId = branchId;
        this.prosentase = prosentase;
        this.afdeling = afdeling;
        this.namaKebun = namaKebun;
        this.varitasIdBaru = varitasIdBaru;
        this.varitasNameBaru = varitasNameBaru;
        this.userId = userId;
        this.bulanTanamBaru = bulanTanamBaru;
        this.kodePetakAddendum = kodePetakAddendum;
    }

    /**
     * Any field added to the parcel needs a write here and a read at the same position in the
     * Parcel constructor; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 26 unprefixed strings go first, from content to varitasNameBaru.
        dest.writeString(content);
        dest.writeString(itemProgressId);
        dest.writeString(itemProgressName);
        dest.writeString(planDate);
        dest.writeString(warna);
        dest.writeString(activityId);
        dest.writeString(activityName);
        dest.writeString(planId);
        dest.writeString(petaniAnggotaId);
        dest.writeString(petaniAnggotaName);
        dest.writeString(bulanTanam);
        dest.writeString(jenisTebu);
        dest.writeString(varitasId);
        dest.writeString(varitasName);
        dest.writeString(luasLahan);
        dest.writeString(masaTanam);
        dest.writeString(stps);
        dest.writeString(sawahTegal);
        dest.writeString(noKontrak);
        dest.writeString(kodePetak);
        dest.writeString(branchId);
        dest.writeString(prosentase);
        dest.writeString(afdeling);
        dest.writeString(namaKebun);
        dest.writeString(varitasIdBaru);
        dest.writeString(varitasNameBaru);
        // Next come the ten model strings from modelNomorkontrak to modelBulanTanamLama, ahead of
        // the seven flagged Doubles.
        dest.writeString(modelNomorkontrak);
        dest.writeString(modelMasatanam);
        dest.writeString(modelKodepetak);
        dest.writeString(modelActivity);
        dest.writeString(modelProsentase);
        dest.writeString(modelRealisasi);
        dest.writeString(modelPetaniId);
        dest.writeString(modelNamaPetani);
        dest.writeString(modelVaritasLama);
        dest.writeString(modelBulanTanamLama);
        // The array order fixes the wire order of the Doubles, from modelLuasLahan to
        // modelTaksasi, and must match the seven if/else reads in the Parcel constructor.
        // writeDouble takes a primitive, so the null check before it prevents an unboxing
        // NullPointerException.
        for (Double d : new Double[]{modelLuasLahan, modelPanjangLeng, modelJumlahBatang, modelEstimasiTinggi, modelBeratBatang, modelProduktifitas, modelTaksasi}) {
            if (d == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(d);
            }
        }
        dest.writeString(modelKesesuaianTanaman);
        dest.writeString(modelKondisiKebun);
        dest.writeString(modelVarietasBaru);
        dest.writeString(modelBulanBaru);
        dest.writeString(modelMonitorOpt);
        dest.writeString(longitude);
        dest.writeString(latitude);
        // writeStringList marks a null list differently from an empty one, so the reader restores
        // null as null and an empty list as empty.
        dest.writeStringList(bodytanggalofimage);
        dest.writeStringList(compressedImagesPath);
        // The last eleven strings run from modelPlanId to currentDate.
        dest.writeString(modelPlanId);
        dest.writeString(modelActivityId);
        dest.writeString(modelJenisTebu);
        dest.writeString(modelVaritasIdLama);
        dest.writeString(modelStSp);
        dest.writeString(modelSawahTegal);
        dest.writeString(modelUnit);
        dest.writeString(modelActivityBaruId);
        dest.writeString(modelActivityBaruName);
        dest.writeString(modelItemProgressName);
        dest.writeString(currentDate);
        // status comes last, matching the final readInt in the Parcel constructor.
        dest.writeInt(status);
    }

    /**
     * namaKebun is the only private field that all three argument constructors set, and it is
     * carried through the parcel.
     */
    public String getNamaKebun() {
        return namaKebun;
    }

    public void setNamaKebun(String namaKebun) {
        this.namaKebun = namaKebun;
    }

    public String getAfdeling() {
        return afdeling;
    }

    public void setAfdeling(String afdeling) {
        this.afdeling = afdeling;
    }

    /**
     * prosentase is a separate field from modelProsentase: the 29-argument constructor sets this
     * one, and the 12- and 39-argument constructors set the other.
     */
    public String getProsentase() {
        return prosentase;
    }

    public void setProsentase(String prosentase) {
        this.prosentase = prosentase;
    }

    /**
     * Returning 0 tells the framework that the parcel holds no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * kodePetak, modelKodepetak and kodePetakAddendum are three separate fields, and only the
     * first two are parceled.
     */
    public String getKodePetak() {
        return kodePetak;
    }

    public void setKodePetak(String kodePetak) {
        this.kodePetak = kodePetak;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int without checking it against UNSENT, SENT or IN_QUEUE, and the parcel carries
     * the value exactly as given.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
     * This getter, like the other six Double getters, may return null; assigning the result
     * directly to a double unboxes it and throws NullPointerException when the value is null.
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

    public void setModelMonitorOpt(String modelMonitorOpt) {
        this.modelMonitorOpt = modelMonitorOpt;
    }

    public String getItemProgressId() {
        return itemProgressId;
    }

    public void setItemProgressId(String itemProgressId) {
        this.itemProgressId = itemProgressId;
    }

    public String getItemProgressName() {
        return itemProgressName;
    }

    public void setItemProgressName(String itemProgressName) {
        this.itemProgressName = itemProgressName;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getWarna() {
        return warna;
    }

    public void setWarna(String warna) {
        this.warna = warna;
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

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPetaniAnggotaId() {
        return petaniAnggotaId;
    }

    public void setPetaniAnggotaId(String petaniAnggotaId) {
        this.petaniAnggotaId = petaniAnggotaId;
    }

    public String getPetaniAnggotaName() {
        return petaniAnggotaName;
    }

    public void setPetaniAnggotaName(String petaniAnggotaName) {
        this.petaniAnggotaName = petaniAnggotaName;
    }

    public String getBulanTanam() {
        return bulanTanam;
    }

    public void setBulanTanam(String bulanTanam) {
        this.bulanTanam = bulanTanam;
    }

    public String getJenisTebu() {
        return jenisTebu;
    }

    public void setJenisTebu(String jenisTebu) {
        this.jenisTebu = jenisTebu;
    }

    public String getVaritasId() {
        return varitasId;
    }

    public void setVaritasId(String varitasId) {
        this.varitasId = varitasId;
    }

    public String getVaritasName() {
        return varitasName;
    }

    public void setVaritasName(String varitasName) {
        this.varitasName = varitasName;
    }

    /**
     * This is the text field, separate from the Double modelLuasLahan; nothing in this class keeps
     * the two in step.
     */
    public String getLuasLahan() {
        return luasLahan;
    }

    public void setLuasLahan(String luasLahan) {
        this.luasLahan = luasLahan;
    }

    public String getMasaTanam() {
        return masaTanam;
    }

    public void setMasaTanam(String masaTanam) {
        this.masaTanam = masaTanam;
    }

    public String getStps() {
        return stps;
    }

    public void setStps(String stps) {
        this.stps = stps;
    }

    public String getSawahTegal() {
        return sawahTegal;
    }

    public void setSawahTegal(String sawahTegal) {
        this.sawahTegal = sawahTegal;
    }

    public String getNoKontrak() {
        return noKontrak;
    }

    public void setNoKontrak(String noKontrak) {
        this.noKontrak = noKontrak;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    /**
     * modelPlanId is separate from planId: the 12- and 39-argument constructors set this one, and
     * the 29-argument constructor sets planId.
     */
    public String getModelPlanId() {
        return modelPlanId;
    }

    public void setModelPlanId(String modelPlanId) {
        this.modelPlanId = modelPlanId;
    }

    public String getModelActivityId() {
        return modelActivityId;
    }

    public void setModelActivityId(String modelActivityId) {
        this.modelActivityId = modelActivityId;
    }

    public String getModelJenisTebu() {
        return modelJenisTebu;
    }

    public void setModelJenisTebu(String modelJenisTebu) {
        this.modelJenisTebu = modelJenisTebu;
    }


    public String getModelVaritasIdLama() {
        return modelVaritasIdLama;
    }

    public void setModelVaritasIdLama(String modelVaritasIdLama) {
        this.modelVaritasIdLama = modelVaritasIdLama;
    }

    public String getModelStSp() {
        return modelStSp;
    }

    public void setModelStSp(String modelStSp) {
        this.modelStSp = modelStSp;
    }

    public String getModelSawahTegal() {
        return modelSawahTegal;
    }

    public void setModelSawahTegal(String modelSawahTegal) {
        this.modelSawahTegal = modelSawahTegal;
    }

    public String getModelUnit() {
        return modelUnit;
    }

    public void setModelUnit(String modelUnit) {
        this.modelUnit = modelUnit;
    }

    public String getModelActivityBaruId() {
        return modelActivityBaruId;
    }

    public void setModelActivityBaruId(String modelActivityBaruId) {
        this.modelActivityBaruId = modelActivityBaruId;
    }

    public String getModelActivityBaruName() {
        return modelActivityBaruName;
    }

    public void setModelActivityBaruName(String modelActivityBaruName) {
        this.modelActivityBaruName = modelActivityBaruName;
    }

    public String getModelItemProgressName() {
        return modelItemProgressName;
    }

    public void setModelItemProgressName(String modelItemProgressName) {
        this.modelItemProgressName = modelItemProgressName;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * The Android framework looks up this public static CREATOR field to rebuild a Bucket from a
     * Parcel. createFromParcel delegates to the Parcel constructor, so that constructor and
     * writeToParcel must stay in step.
     */
    public static final Creator<Bucket> CREATOR = new Creator<Bucket>() {
        @Override
        public Bucket createFromParcel(Parcel in) {
            return new Bucket(in);
        }

        // Returns an array of the requested size with every slot null, for unparceling arrays of
        // Bucket.
        @Override
        public Bucket[] newArray(int size) {
            return new Bucket[size];
        }
    };

    public String getVaritasIdBaru() {
        return varitasIdBaru;
    }

    public void setVaritasIdBaru(String varitasIdBaru) {
        this.varitasIdBaru = varitasIdBaru;
    }

    /**
     * varitasNameBaru is separate from modelVarietasBaru, and nothing here copies one into the
     * other.
     */
    public String getVaritasNameBaru() {
        return varitasNameBaru;
    }

    public void setVaritasNameBaru(String varitasNameBaru) {
        this.varitasNameBaru = varitasNameBaru;
    }

    /**
     * Set only by the 12- and 29-argument constructors and setUserId.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only the 29-argument constructor and setBulanTanamBaru assign this field.
     */
    public String getBulanTanamBaru() {
        return bulanTanamBaru;
    }

    public void setBulanTanamBaru(String bulanTanamBaru) {
        this.bulanTanamBaru = bulanTanamBaru;
    }

    /**
     * Only the 29-argument constructor and setKodePetakAddendum assign this field, so any other
     * Bucket returns null here.
     */
    public String getKodePetakAddendum() {
        return kodePetakAddendum;
    }

    public void setKodePetakAddendum(String kodePetakAddendum) {
        this.kodePetakAddendum = kodePetakAddendum;
    }
}

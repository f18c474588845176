/*
 * Plan entry for one activity, read from JSON by Gson through the @SerializedName keys and passed
 * between Android components as a Parcelable. A Parcel carries no field names, so the Parcel
 * constructor and writeToParcel must handle the same fields in the same order with matching read
 * and write calls. A field added to one must be added at the same position in the other. CREATOR
 * turns a Parcel back into a plan by calling the Parcel constructor, and every other member is a
 * plain getter or setter with no checks.
 */
package com.nornedex.efarming.mobile.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Parcel sequence starts with itemProgressId rather than following the declaration order
 * below, so place new fields by the writeToParcel sequence, not by where the field is declared.
 */
public class ActivityPlan implements Parcelable {

    /**
     * The no-arg constructor gives Gson an instance to fill. Fields whose keys are absent keep
     * Java defaults: null for the Strings and luasLahan, 0 for intevalOfDay and false for
     * selected.
     */
    public ActivityPlan() {
    }

    @Expose
    @SerializedName("activityId")
    private String activityId;

    @Expose
    @SerializedName("activityName")
    private String activityName;

    @Expose
    @SerializedName("intervalOfDay")
    private int intevalOfDay;

    @Expose
    @SerializedName("itemProgressId")
    private String itemProgressId;

    /**
     * Gson looks this value up under the quoted key exactly as spelled, independent of the
     * itemProgressName field name.
     */
    @Expose
    @SerializedName("itemPorgressName")
    private String itemProgressName;

    @Expose
    @SerializedName("planDate")
    private String planDate;

    @Expose
    @SerializedName("planId")
    private String planId;

    @Expose
    @SerializedName("postingDate")
    private String postingDate;

    @Expose
    @SerializedName("warna")
    private String warna;

    /**
     * selected is a primitive boolean, so a missing key reads as false; it travels through the
     * Parcel as a single byte.
     */
    @Expose
    @SerializedName("selected")
    private boolean selected;

    @Expose
    @SerializedName("petaniAnggotaId")
    private String petaniAnggotaId;

    @Expose
    @SerializedName("petaniAnggotaName")
    private String petaniAnggotaName;

    @Expose
    @SerializedName("bulanTanam")
    private String bulanTanam;

    @Expose
    @SerializedName("jenisTebu")
    private String jenisTebu;

    @Expose
    @SerializedName("varitasId")
    private String varitasId;

    @Expose
    @SerializedName("varitasName")
    private String varitasName;

    /**
     * A boxed Double, so Gson leaves it null when the key is absent; writeToParcel and the Parcel
     * constructor carry it with writeValue/readValue, so a null stays null.
     */
    @Expose
    @SerializedName("luasLahan")
    private Double luasLahan;

    @Expose
    @SerializedName("masaTanam")
    private String masaTanam;

    @Expose
    @SerializedName("stps")
    private String stps;

    @Expose
    @SerializedName("sawahTegal")
    private String sawahTegal;

    @Expose
    @SerializedName("noKontrak")
    private String noKontrak;

    @Expose
    @SerializedName("kodePetak")
    private String kodePetak;

    @Expose
    @SerializedName("prosentase")
    private String prosentase;

    @Expose
    @SerializedName("afdeling")
    private String afdeling;

    @Expose
    @SerializedName("namaKebun")
    private String namaKebun;

    @Expose
    @SerializedName("varitasIdBaru")
    private String varitasIdBaru;

    @Expose
    @SerializedName("varitasNameBaru")
    private String varitasNameBaru;

    @Expose
    @SerializedName("bulanTanamBaru")
    private String bulanTanamBaru;

    @Expose
    @SerializedName("kodePetakAddendum")
    private String kodePetakAddendum;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reading one out of place
     * shifts every later read, so values land in the wrong fields or a read of the wrong type
     * consumes the wrong bytes.
     */
    public ActivityPlan(Parcel in) {
        this.itemProgressId = in.readString();
        this.itemProgressName = in.readString();
        this.planDate = in.readString();
        this.postingDate = in.readString();
        this.warna = in.readString();
        this.activityId = in.readString();
        this.activityName = in.readString();
        // readInt here matches writeInt for intevalOfDay; a read of a different width would
        // misalign every following field.
        this.intevalOfDay = in.readInt();
        this.planId = in.readString();
        // selected arrives as the byte written by writeToParcel, and any non-zero value means
        // true, so 1 becomes true and 0 becomes false.
        this.selected = in.readByte() != 0;
        this.petaniAnggotaId = in.readString();
        this.petaniAnggotaName = in.readString();
        this.bulanTanam = in.readString();
        this.jenisTebu = in.readString();
        this.varitasId = in.readString();
        this.varitasName = in.readString();
        // Read with readValue, matching writeValue below, so a missing area comes back as null.
        this.luasLahan = (Double) in.readValue(Double.class.getClassLoader());
        this.masaTanam = in.readString();
        this.stps = in.readString();
        this.sawahTegal = in.readString();
        this.noKontrak = in.readString();
        this.kodePetak = in.readString();
        this.prosentase = in.readString();
        this.afdeling = in.readString();
        this.namaKebun = in.readString();
        this.varitasIdBaru = in.readString();
        this.varitasNameBaru = in.readString();
        this.bulanTanamBaru = in.readString();
        this.kodePetakAddendum = in.readString();
    }

    /**
     * 0 means no special contents: the only flag defined for describeContents is
     * CONTENTS_FILE_DESCRIPTOR, and no field here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors. flags is ignored,
     * since the fields are only Strings, an int, a byte and a boxed Double, with no nested
     * Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemProgressId);
        dest.writeString(this.itemProgressName);
        dest.writeString(this.planDate);
        dest.writeString(this.postingDate);
        dest.writeString(this.warna);
        dest.writeString(this.activityId);
        dest.writeString(this.activityName);
        // intevalOfDay is a primitive, so writeInt never meets a null; a plan parsed without that
        // key writes 0.
        dest.writeInt(this.intevalOfDay);
        dest.writeString(this.planId);
        // The boolean is packed into one byte, 1 for true and 0 for false, which the constructor
        // decodes with != 0.
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeString(this.petaniAnggotaId);
        dest.writeString(this.petaniAnggotaName);
        dest.writeString(this.bulanTanam);
        dest.writeString(this.jenisTebu);
        dest.writeString(this.varitasId);
        dest.writeString(this.varitasName);
        // writeValue, not writeDouble, so a null luasLahan (a plan built with the no-arg
        // constructor or parsed without that key) is written rather than unboxed.
        dest.writeValue(this.luasLahan);
        dest.writeString(this.masaTanam);
        dest.writeString(this.stps);
        dest.writeString(this.sawahTegal);
        dest.writeString(this.noKontrak);
        dest.writeString(this.kodePetak);
        dest.writeString(this.prosentase);
        dest.writeString(this.afdeling);
        dest.writeString(this.namaKebun);
        dest.writeString(this.varitasIdBaru);
        dest.writeString(this.varitasNameBaru);
        dest.writeString(this.bulanTanamBaru);
        dest.writeString(this.kodePetakAddendum);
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
     * The getter and setter keep the field's spelling, intevalOfDay, rather than the JSON key's,
     * so callers use these names while Gson uses intervalOfDay.
     */
    public int getIntevalOfDay() {
        return intevalOfDay;
    }

    public void setIntevalOfDay(int intevalOfDay) {
        this.intevalOfDay = intevalOfDay;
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

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }

    /**
     * Returns false unless setSelected(true) ran, the JSON held true, or a Parcel carried a
     * non-zero byte.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getWarna() {
        return warna;
    }

    public void setWarna(String warna) {
        this.warna = warna;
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
     * May return null: luasLahan stays null when the JSON lacks it or no setter ran, and unboxing
     * it to double without a check would throw NullPointerException.
     */
    public Double getLuasLahan() {
        return luasLahan;
    }

    public void setLuasLahan(Double luasLahan) {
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

    public String getKodePetak() {
        return kodePetak;
    }

    public void setKodePetak(String kodePetak) {
        this.kodePetak = kodePetak;
    }

    public String getProsentase() {
        return prosentase;
    }

    public void setProsentase(String prosentase) {
        this.prosentase = prosentase;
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

    public String getVaritasIdBaru() {
        return varitasIdBaru;
    }

    public void setVaritasIdBaru(String varitasIdBaru) {
        this.varitasIdBaru = varitasIdBaru;
    }

    public String getVaritasNameBaru() {
        return varitasNameBaru;
    }

    public void setVaritasNameBaru(String varitasNameBaru) {
        this.varitasNameBaru = varitasNameBaru;
    }

    public String getBulanTanamBaru() {
        return bulanTanamBaru;
    }

    public void setBulanTanamBaru(String bulanTanamBaru) {
        this.bulanTanamBaru = bulanTanamBaru;
    }

    public String getKodePetakAddendum() {
        return kodePetakAddendum;
    }

    public void setKodePetakAddendum(String kodePetakAddendum) {
        this.kodePetakAddendum = kodePetakAddendum;
    }

    /**
     * CREATOR must be a public static field named exactly CREATOR, because Android looks it up by
     * that name to rebuild plans from a Parcel.
     */
    public static final Creator<ActivityPlan> CREATOR = new Creator<ActivityPlan>() {
        @Override
        public ActivityPlan createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the field order lives in one place on each
            // side: that constructor and writeToParcel.
            return new ActivityPlan(source);
        }

        @Override
        public ActivityPlan[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when it reads a
            // typed array of plans.
            return new ActivityPlan[size];
        }
    };
}

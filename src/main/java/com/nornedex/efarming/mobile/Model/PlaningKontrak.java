/*
 * Holds one planting-contract record that Gson can fill from JSON and that Android can pass
 * between components as a Parcelable. Gson keys match the field names. writeToParcel writes the
 * eight strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. A Parcel carries no field names, so if the two lists drift out of step,
 * values silently land in the wrong fields. A new field must be added at the same position in
 * both.
 */
package com.nornedex.efarming.mobile.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaningKontrak implements Parcelable{
    @Expose
    @SerializedName("lahanId")
    private String lahanId;
    @Expose
    @SerializedName("masaTanam")
    private String masaTanam;
    @Expose
    @SerializedName("noKontrak")
    private String noKontrak;
    @Expose
    @SerializedName("petaniAnggotaId")
    private String petaniAnggotaId;
    @Expose
    @SerializedName("petaniAnggotaName")
    private String petaniAnggotaName;
    @Expose
    @SerializedName("petaniId")
    private String petaniId;
    @Expose
    @SerializedName("petaniName")
    private String petaniName;
    @Expose
    @SerializedName("jenisTebu")
    private String jenisTebu;

    /**
     * Reads fields in exactly the order writeToParcel wrote them: lahanId first and jenisTebu
     * eighth. readString returns null for a string written as null, so null fields survive the
     * round trip.
     */
    public PlaningKontrak(Parcel in) {
        lahanId = in.readString();
        masaTanam = in.readString();
        noKontrak = in.readString();
        petaniAnggotaId = in.readString();
        petaniAnggotaName = in.readString();
        petaniId = in.readString();
        petaniName = in.readString();
        jenisTebu = in.readString();
    }

    public String getLahanId() {
        return lahanId;
    }

    public void setLahanId(String lahanId) {
        this.lahanId = lahanId;
    }

    public String getMasaTanam() {
        return masaTanam;
    }

    public void setMasaTanam(String masaTanam) {
        this.masaTanam = masaTanam;
    }

    public String getNoKontrak() {
        return noKontrak;
    }

    public void setNoKontrak(String noKontrak) {
        this.noKontrak = noKontrak;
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

    public String getPetaniId() {
        return petaniId;
    }

    public void setPetaniId(String petaniId) {
        this.petaniId = petaniId;
    }

    public String getPetaniName() {
        return petaniName;
    }

    public void setPetaniName(String petaniName) {
        this.petaniName = petaniName;
    }

    public String getJenisTebu() {
        return jenisTebu;
    }

    public void setJenisTebu(String jenisTebu) {
        this.jenisTebu = jenisTebu;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. Each writeString appends one entry, so the order of these calls defines
     * the layout the Parcel constructor must mirror.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lahanId);
        dest.writeString(masaTanam);
        dest.writeString(noKontrak);
        dest.writeString(petaniAnggotaId);
        dest.writeString(petaniAnggotaName);
        dest.writeString(petaniId);
        dest.writeString(petaniName);
        dest.writeString(jenisTebu);
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels the object.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Parcelable.Creator<PlaningKontrak> CREATOR = new Parcelable.Creator<PlaningKontrak>() {
        @Override
        public PlaningKontrak createFromParcel(Parcel in) {
            return new PlaningKontrak(in);
        }

        @Override
        public PlaningKontrak[] newArray(int size) {
            return new PlaningKontrak[size];
        }
    };
}

/*
 * Holds an item progress id and name, plus optional activityName, keterangan and waktu, all mapped
 * by Gson. The JSON keys are spelled itemProgresId and itemProgresName with one s, unlike the
 * itemProgressId key in GroupPlan. A JSON key spelled any other way leaves its field null.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemGroup  {
    @Expose
    @SerializedName("itemProgresId")
    private String itemProgresId;
    @Expose
    @SerializedName("activityName")
    private String activityName;
    @Expose
    @SerializedName("itemProgresName")
    private String itemProgresName;
    @Expose
    @SerializedName("keterangan")
    private String keterangan;
    @Expose
    @SerializedName("waktu")
    private String waktu;


    /**
     * Leaves activityName, keterangan and waktu null.
     */
    public ItemGroup(String itemProgresId, String itemProgresName) {
        this.itemProgresId = itemProgresId;
        this.itemProgresName = itemProgresName;
    }

    /**
     * Both constructors set the same first two fields; keterangan and waktu are filled only by
     * setters or Gson, never by a constructor.
     */
    public ItemGroup(String itemProgresId, String itemProgresName, String activityName) {
        this.itemProgresId = itemProgresId;
        this.itemProgresName = itemProgresName;
        this.activityName = activityName;
    }

    public String getItemProgresId() {
        return itemProgresId;
    }

    public void setItemProgresId(String itemProgresId) {
        this.itemProgresId = itemProgresId;
    }

    public String getItemProgresName() {
        return itemProgresName;
    }

    public void setItemProgresName(String itemProgresName) {
        this.itemProgresName = itemProgresName;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getWaktu() {
        return waktu;
    }

    public void setWaktu(String waktu) {
        this.waktu = waktu;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}

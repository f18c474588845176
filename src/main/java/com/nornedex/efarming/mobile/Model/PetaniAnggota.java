package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one farmer of the petani name search (JSON keys id, name, nohp).
 */
public class PetaniAnggota {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * A phone number kept as a string, so leading zeros and a plus sign survive.
     */
    @Expose
    @SerializedName("nohp")
    private String nohp;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNohp() {
        return nohp;
    }
}

/*
 * Wraps one namaKebun string mapped by Gson under the same JSON key; with only a one-argument
 * constructor, Gson builds it without calling that constructor.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamaKebun {
    @Expose
    @SerializedName("namaKebun")
    String namaKebun;

    public NamaKebun(String namaKebun) {
        this.namaKebun = namaKebun;
    }

    public String getNamaKebun() {
        return namaKebun;
    }

    public void setNamaKebun(String namaKebun) {
        this.namaKebun = namaKebun;
    }
}

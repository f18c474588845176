/*
 * Gson-mapped carrier for three responThp* values and a unitName, all text. Each @SerializedName
 * repeats its field name, which pins the JSON key so a later field rename does not change what is
 * read or written. @Expose keeps all four fields included when the Gson instance excludes
 * unannotated fields.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TargetEfarming {
    @Expose
    @SerializedName(value = "responThpSasaran") private String responThpSasaran;
    @Expose
    @SerializedName(value = "responThpRkap") private String responThpRkap;
    @Expose
    @SerializedName(value = "responThpSk") private String responThpSk;
    @Expose
    @SerializedName(value = "unitName") private String unitName;

    public String getResponThpSasaran() {
        return responThpSasaran;
    }

    public void setResponThpSasaran(String responThpSasaran) {
        this.responThpSasaran = responThpSasaran;
    }

    public String getResponThpRkap() {
        return responThpRkap;
    }

    public void setResponThpRkap(String responThpRkap) {
        this.responThpRkap = responThpRkap;
    }

    public String getResponThpSk() {
        return responThpSk;
    }

    public void setResponThpSk(String responThpSk) {
        this.responThpSk = responThpSk;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}

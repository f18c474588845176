/*
 * Describes one named range for an area, bounded by awal and akhir, decoded by Gson from keys
 * equal to the field names. The getters and setters pass values straight through.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PenilaianTebu {
    /**
     * BigDecimal keeps decimal JSON numbers exact, so 12.5 stays 12.5. Compare bounds with
     * compareTo rather than equals, because equals also checks scale: 1.0 and 1.00 are not equal
     * under equals.
     */
    @Expose
    @SerializedName("akhir")
    private BigDecimal akhir;
    @Expose
    @SerializedName("areaId")
    private String areaId;
    @Expose
    @SerializedName("awal")
    private BigDecimal awal;
    @Expose
    @SerializedName("rangeId")
    private String rangeId;
    @Expose
    @SerializedName("rangeName")
    private String rangeName;

    public String getRangeId() {
        return rangeId;
    }

    public void setRangeId(String rangeId) {
        this.rangeId = rangeId;
    }

    public String getRangeName() {
        return rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public BigDecimal getAwal() {
        return awal;
    }

    public void setAwal(BigDecimal awal) {
        this.awal = awal;
    }

    public BigDecimal getAkhir() {
        return akhir;
    }

    public void setAkhir(BigDecimal akhir) {
        this.akhir = akhir;
    }
}

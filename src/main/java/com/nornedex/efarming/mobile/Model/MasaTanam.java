package com.nornedex.efarming.mobile.Model;

/**
 * Planting season id and name, filled by hand from the masatanam JSON (keys masaTanamId,
 * masaTanamName).
 */
public class MasaTanam {

    /**
     * MasaTanamSpinner fills both with optString, so a missing key gives "" rather than null.
     */
    private String masaTanamId;
    private String masaTanamName;

    public String getMasaTanamId() {
        return masaTanamId;
    }

    public void setMasaTanamId(String masaTanamId) {
        this.masaTanamId = masaTanamId;
    }

    public String getMasaTanamName() {
        return masaTanamName;
    }

    public void setMasaTanamName(String masaTanamName) {
        this.masaTanamName = masaTanamName;
    }
}

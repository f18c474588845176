/*
 * Pairs a tipologiId with a tipologiName, both private Strings that start null and change only
 * through their setters.
 */
package com.nornedex.efarming.mobile.Model;

public class Tipologi {

    private String tipologiId;
    private String tipologiName;

    public String getTipologiId() {
        return tipologiId;
    }

    public void setTipologiId(String tipologiId) {
        this.tipologiId = tipologiId;
    }

    public String getTipologiName() {
        return tipologiName;
    }

    public void setTipologiName(String tipologiName) {
        this.tipologiName = tipologiName;
    }
}

package com.nornedex.efarming.mobile.Model;

/**
 * Has only a no-argument constructor, so both fields start null until their setters run.
 */
public class EksTanaman {
    private String eksTanamanId;
    /**
     * The field name begins with "get", so its accessors are getGetEksTanamanName and
     * setGetEksTanamanName.
     */
    private String getEksTanamanName;

    public EksTanaman() {
    }

    public String getEksTanamanId() {
        return eksTanamanId;
    }

    public void setEksTanamanId(String eksTanamanId) {
        this.eksTanamanId = eksTanamanId;
    }

    public String getGetEksTanamanName() {
        return getEksTanamanName;
    }

    public void setGetEksTanamanName(String getEksTanamanName) {
        this.getEksTanamanName = getEksTanamanName;
    }
}

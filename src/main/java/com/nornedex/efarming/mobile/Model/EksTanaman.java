/*
 * Mutable id and name pair with a no-argument constructor; both fields start null and change only
 * through the setters, so either getter can return null.
 */
package com.nornedex.efarming.mobile.Model;

public class EksTanaman {
    private String eksTanamanId;
    private String eksTanamanName;

    public EksTanaman() {
    }

    public String getEksTanamanId() {
        return eksTanamanId;
    }

    public void setEksTanamanId(String eksTanamanId) {
        this.eksTanamanId = eksTanamanId;
    }

    public String getEksTanamanName() {
        return eksTanamanName;
    }

    public void setEksTanamanName(String eksTanamanName) {
        this.eksTanamanName = eksTanamanName;
    }
}

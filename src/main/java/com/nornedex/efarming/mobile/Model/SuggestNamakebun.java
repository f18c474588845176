/*
 * Wraps a single namaKebun string given to the constructor; the setter may replace it with any
 * value, including null.
 */
package com.nornedex.efarming.mobile.Model;

public class SuggestNamakebun {
    String namaKebun;

    public SuggestNamakebun(String namaKebun) {
        this.namaKebun = namaKebun;
    }

    public String getNamaKebun() {
        return namaKebun;
    }

    public void setNamaKebun(String namaKebun) {
        this.namaKebun = namaKebun;
    }
}

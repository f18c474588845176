/*
 * Wraps a single kodePetak string given to the constructor; the setter can later replace it, null
 * included.
 */
package com.nornedex.efarming.mobile.Model;

public class SuggestKodePetak {
    String kodePetak;

    public SuggestKodePetak(String kodePetak) {
        this.kodePetak = kodePetak;
    }

    public String getKodePetak() {
        return kodePetak;
    }

    public void setKodePetak(String kodePetak) {
        this.kodePetak = kodePetak;
    }
}

/*
 * Wraps a single kodePetak string for Gson, whose annotation maps that JSON key onto the
 * differently cased, package-private kodepetak field.
 */
package com.nornedex.efarming.mobile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KodePetak {
    @Expose
    @SerializedName("kodePetak")
    String kodepetak;

    public KodePetak(String kodepetak) {
        this.kodepetak = kodepetak;
    }

    public String getKodepetak() {
        return kodepetak;
    }

    public void setKodepetak(String kodepetak) {
        this.kodepetak = kodepetak;
    }
}

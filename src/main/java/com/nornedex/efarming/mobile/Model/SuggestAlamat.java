package com.nornedex.efarming.mobile.Model;

/**
 * One village suggestion for the address autocomplete: id and name.
 */
public class SuggestAlamat {

    private String desaId;
    private String desaName;

    /**
     * Both fields are set only here; there are no setters.
     */
    public SuggestAlamat(String desaId, String desaName) {
        this.desaId = desaId;
        this.desaName = desaName;
    }

    public String getDesaId() {
        return desaId;
    }

    public String getDesaName() {
        return desaName;
    }
}

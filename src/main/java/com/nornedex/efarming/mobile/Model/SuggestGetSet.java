package com.nornedex.efarming.mobile.Model;

/**
 * One farmer suggestion for a name autocomplete: id, name and phone number.
 */
public class SuggestGetSet {

    private String id;
    private String name;
    private String nohp;

    /**
     * Order is id, name, nohp; all are Strings, so a swap still compiles.
     */
    public SuggestGetSet(String id, String name, String nohp) {
        this.id = id;
        this.name = name;
        this.nohp = nohp;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNohp() {
        return nohp;
    }
}

package com.nornedex.efarming.mobile.Model;

/**
 * A plantation company (estate) to choose from: name, logo URL, area code (the areaId that
 * LogoBranch uses) and address.
 */
public class Ptp {

    private String name;
    private String image;
    private String code;
    private String address;

    /**
     * Order is name, image, code, address; all are Strings, so swapped arguments still compile.
     */
    public Ptp(String name, String image, String code, String address) {
        this.name = name;
        this.image = image;
        this.code = code;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }
}

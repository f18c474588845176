/*
 * Pairs a varitasId with a varietas text, both private, set by the constructor and then
 * replaceable through setters.
 */
package com.nornedex.efarming.mobile.Model;

public class SuggestVarietas{

    private String varitasId;
    private String varietas;

    /**
     * Parameter order is id first, then varietas; the body assigns them in the opposite order,
     * which does not change the result.
     */
    public SuggestVarietas(String varitasId, String varietas) {
        this.varietas = varietas;
        this.varitasId = varitasId;
    }

    public String getVaritasId() {
        return varitasId;
    }

    public void setVaritasId(String varitasId) {
        this.varitasId = varitasId;
    }

    public String getVarietas() {
        return varietas;
    }

    public void setVarietas(String varietas) {
        this.varietas = varietas;
    }
}

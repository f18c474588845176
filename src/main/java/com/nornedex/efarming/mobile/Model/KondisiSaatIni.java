/*
 * Plain id and name pair without Gson annotations, filled by its one constructor and changeable
 * through setters; a null argument is stored as null.
 */
package com.nornedex.efarming.mobile.Model;

public class KondisiSaatIni {
    private String kondisiId;
    private String kondisiName;

    public KondisiSaatIni(String kondisiId, String kondisiName) {
        this.kondisiId = kondisiId;
        this.kondisiName = kondisiName;
    }

    public String getKondisiId() {
        return kondisiId;
    }

    public void setKondisiId(String kondisiId) {
        this.kondisiId = kondisiId;
    }

    public String getKondisiName() {
        return kondisiName;
    }

    public void setKondisiName(String kondisiName) {
        this.kondisiName = kondisiName;
    }
}

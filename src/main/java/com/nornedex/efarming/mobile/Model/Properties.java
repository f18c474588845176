/*
 * Flat holder of public snake_case fields with no annotations or accessors, so any name-based
 * mapping must use these exact names as keys.
 */
package com.nornedex.efarming.mobile.Model;

public class Properties {
    public String no_kontrak;

    public String jenis_kategori;

    /**
     * luas_poligon, lng and lat are boxed Doubles, so a missing value stays null rather than 0.0,
     * and unboxing it would throw.
     */
    public Double luas_poligon;

    public String ketua_id;

    public String alamat_ktp_anggota;

    public String bulan_tanam;

    public String tipologi_name;

    public String status_petak;

    public String area_name;

    public String kategori_name;

    public String varitas_name;

    public String pabrik_gula;

    public String anggota_id;

    public String kode_petak;

    public String asman_id;

    public String masa_tanam;

    public String kategori;

    public String no_hp_anggota;

    public String asman_name;

    public String pabrik_gula_name;

    public String ketua_name;

    public String asmud_name;

    public String anggota_name;

    public String id;

    public String nama_kebun;

    public String area_id;

    public Double lng;

    public Double lat;

    public String tipologi;

    public String asmud_id;

    public String varitas;
}

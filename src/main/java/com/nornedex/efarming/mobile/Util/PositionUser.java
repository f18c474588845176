package com.nornedex.efarming.mobile.Util;

/**
 * Holds position codes as strings. Compare them with equals, because a code read at run time need
 * not be the same object as these constants.
 */
public class PositionUser {
    public static final String MANAGER_TANAMAN="1";
    public static final String STAFF_KANTOR_DIREKSI="2";
    public static final String MANAGER_QC="10";
    public static final String ASISTEN_MANAGER_QC="11";
    public static final String KEPALA_DIVISI="15";
    public static final String GENERAL_MANAGER="17";
    public static final String ASISTEN_MUDA="7";
    public static final String ASISTEN_MANAGER_TANAMAN="8";
}

/*
 * Collects the fixed URLs and keys the app shares. REST endpoints are formed by appending a path
 * to BASE_API_PROD, and GeoServer WFS feature queries sit under BASE_URL_GEOSERVER_PROD; the rest
 * are image URL prefixes and a few key strings. Every field is a static final String with a
 * constant initializer, so javac inlines the values into the classes that read them, and a caller
 * picks up a change only once it is recompiled.
 */
package com.nornedex.efarming.mobile.Util;

public class Constant {
    //Prod
    public static final String BASE_API_URL = "https://efarming.example/efarming/";
    public static final String BASE_API_PROD = "https://efarming.example/";
    public static final String BASE_URL_GEOSERVER_PROD = "https://efarming.example/geoserver/";
    /**
     * Path segment with a trailing slash, so BASE_URL ends in "/" as a Retrofit base URL must.
     */
    public static final String API_TYPE = "mobileapi/";
    //Constanta
    public static final String LOGIN = BASE_API_PROD + "efarming/mobileapi/loginmobile";
    public static final String LOGIN_PETANI = BASE_API_PROD + "efarming/mobileapi/loginpetani";
    public static final String GET_KPI = BASE_API_PROD + "efarming/mobileapi/kpiefarming";
    public static final String GET_KPI_ASMAN = BASE_API_PROD + "efarming/mobileapi/kpiasman";
    public static final String GET_KPI_ASMUD = BASE_API_PROD + "efarming/mobileapi/kpiasmud";
    public static final String GET_KPI_LUASAN_UNIT = BASE_API_PROD + "efarming/mobileapi/luasanefarmingholding";
    public static final String GET_TARGET_SKAREAL = BASE_API_PROD + "efarming/mobileapi/targetskareal";
    public static final String GET_TARGET_SKAREAL_HOLDING = BASE_API_PROD + "efarming/mobileapi/targetskarealholding";
    public static final String GET_TREND = BASE_API_PROD + "efarming/mobileapi/trendefarming";
    public static final String GET_LUASTIPOLOGI = BASE_API_PROD + "efarming/mobileapi/luastipologi";
    public static final String GET_LUASKATEGORI = BASE_API_PROD + "efarming/mobileapi/luaskategori";
    public static final String GET_LUASBULANTANAM = BASE_API_PROD + "efarming/mobileapi/luasbulantanam";
    public static final String GET_LUASVARITAS = BASE_API_PROD + "efarming/mobileapi/luasvarietas";
    public static final String GET_TIPOLOGI = BASE_API_PROD + "efarming/mobileapi/tipologi";
    public static final String GET_PLANSURVEY = BASE_API_PROD + "efarming/mobileapi/plansurvey";
    public static final String GET_REALISASI = BASE_API_PROD + "efarming/mobileapi/realisasiefarming";
    public static final String GET_REALISASIASMAN = BASE_API_PROD + "efarming/mobileapi/realisasiasman";
    public static final String GET_EKSTANAMAN = BASE_API_PROD + "efarming/mobileapi/ekstanaman";
    public static final String GET_KESESUAIAN = BASE_API_PROD + "efarming/mobileapi/kesesuaianlahan";
    public static final String GET_NEWS = BASE_API_PROD + "efarming/mobileapi/news";
    public static final String GET_ACTIVITY_GROUP = BASE_API_PROD + "efarming/mobileapi/planingitemprogress";
    public static final String GET_ACTIVITY = BASE_API_PROD + "efarming/mobileapi/activity";
    public static final String GET_ACTIVITYGEOTAG = BASE_API_PROD + "efarming/mobileapi/activitygeotag";
    public static final String GET_GEOTAGPETANI = BASE_API_PROD + "efarming/mobileapi/geotagactivity";
    public static final String GET_ACTIVITIES = BASE_API_PROD + "efarming/mobileapi/activitypetani";
    public static final String GET_PETANI = BASE_API_PROD + "efarming/mobileapi/petani";
    public static final String GET_VARITAS = BASE_API_PROD + "efarming/mobileapi/varitas";
    public static final String GET_MASATANAM = BASE_API_PROD + "efarming/mobileapi/masatanam";

    public static final String GET_PLANT = BASE_API_PROD + "efarming/mobileapi/plant";
    /**
     * These WFS query strings end with "viewparams=", so the caller appends its own view
     * parameters; the output format is escaped, and "application%2Fjson" decodes to
     * "application/json".
     */
    public static final String GET_POINT_GEOTAG_PELAPORAN=BASE_URL_GEOSERVER_PROD+"ptpnx/ows?service=WFS&version=1.0.0&request=GetFeature" +
            "&typeName=ptpnx:view_ptpnx_pelaporan_geotag&outputFormat=application%2Fjson&viewparams=";
    public static final String GET_POLYGON_BY_RADIUS=BASE_URL_GEOSERVER_PROD+"ptpnx/ows?service=WFS&version=1.0.0" +
            "&request=GetFeature&typeName=ptpnx:view_ptpnx_radius_lahan&outputFormat=application%2Fjson&viewparams=";

    /**
     * DATAFORM is a plain key string rather than a URL.
     */
    public static final String DATAFORM = "data";
    public static final String GET_NOTIF_OUTSTANDING = BASE_API_PROD + "efarming/mobileapi/notifoutstanding";
    /**
     * Ends partway through an escaped query string, so a caller must append the remaining value
     * and the closing part of the query before sending it.
     */
    public static final String GET_YAHOO = "https://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(SELECT%20woeid%20FROM%20geo.places%20WHERE%20text%3D%22(";
    /**
     * A prefix that a caller completes by appending the rest of the icon path.
     */
    public static final String GET_ICON_WEATHER = "https://weather-icons.example/images/icon/icon_";
    /**
     * Same path as LOGIN with a trailing slash added, so a value appended here becomes one more
     * path segment.
     */
    public static final String LOGOUT = BASE_API_PROD + "efarming/mobileapi/loginmobile/";
    /**
     * Evaluates to BASE_API_URL followed by "mobileapi/". Each Retrofit builder in these files
     * uses this as its base URL.
     */
    public static final String BASE_URL = BASE_API_URL + API_TYPE;
    /**
     * Prefixes for image files; the caller appends a file name.
     */
    public static final String BASE_IMANGE_PG = BASE_API_URL + "pages/upload/";
    public static final String BASE_IMANGE = BASE_API_URL + "images/";
    public static final String PATH_IMANGE = "images/";
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Unlike the other WFS strings, this one and the next already end with the parameter name and
     * its colon, so the caller appends only the id value.
     */
    public static final String GET_POLYGON_BY_SURVEY_ID= BASE_URL_GEOSERVER_PROD+"ptpnx/ows?service=WFS&version=1.0.0" +
            "&request=GetFeature&typeName=ptpnx:view_ptpnx_upload_lahan&outputFormat=application%2Fjson&viewparams=survey_id:";
    public static final String GET_POLYGON_BY_ACCEPT_ID= BASE_URL_GEOSERVER_PROD+"ptpnx/ows?service=WFS&version=1.0.0" +
            "&request=GetFeature&typeName=ptpnx:view_ptpnx_notif_lahan&outputFormat=application%2Fjson&viewparams=accept_id:";

    /**
     * maxFeatures=50 limits the server's answer to fifty features, here and in
     * IS_POINT_RADIUS_IN_KODEPETAK.
     */
    public static final String GET_POIN_LOCATION_OPERRATOR=BASE_URL_GEOSERVER_PROD+"ptpnx/ows?service=WFS&version=1.0.0&request=GetFeature" +
            "&typeName=ptpnx:view_ptpnx_positon_operator&maxFeatures=50&outputFormat=application/json&viewparams=";

    public static final String GET_POLYGON_BY_KODE_PETAK=BASE_URL_GEOSERVER_PROD+"ptpnx/ows?service=WFS&version=1.0.0" +
            "&request=GetFeature&typeName=ptpnx:view_ptpnx_direction_lahan&outputFormat=application%2Fjson&viewparams=";

    public static final String IS_POINT_RADIUS_IN_KODEPETAK=BASE_URL_GEOSERVER_PROD+"ptpnx/ows?service=WFS&version=1.0.0&request=GetFeature" +
            "&typeName=ptpnx:view_ptpnx_radius_petak&maxFeatures=50&outputFormat=application%2Fjson&viewparams=";

    public static final String GET_IMAGE_MONITORING_FIELD=BASE_URL_GEOSERVER_PROD+"ptpnx/ows?service=WFS&version=1.0.0&request=GetFeature" +
            "&typeName=ptpnx:view_ptpnx_image_geotagging&outputFormat=application%2Fjson&viewparams=";

    public static final String GET_MONITORING_CONTRACT = BASE_API_PROD + "efarming/mobileapi/monitoringcontract";
    public static final String GET_POSITION_OPERATOR = BASE_API_PROD + "efarming/mobileapi/positionoperator";

    public static final String MyENTRY = "MyENTRY";
    public static final String MyRANGE = "MyRANGE";
}

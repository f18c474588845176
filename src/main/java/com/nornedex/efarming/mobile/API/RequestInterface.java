/*
 * Declares the back end's HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, and each method returns an unexecuted Call that the caller runs with execute or
 * enqueue to get the converted response. Lookups mostly send form-encoded fields or path ids,
 * while submissions send multipart bodies of text parts and image files. Most methods also add an
 * access token in a TokenId header. Paths are relative and resolve against the base URL of the
 * Retrofit instance. Some endpoints are declared more than once with different result types, so
 * the caller chooses how a response is parsed by choosing the method.
 */
package com.nornedex.efarming.mobile.API;

import com.nornedex.efarming.mobile.Model.ActivityPlan;
import com.nornedex.efarming.mobile.Model.Alamat;
import com.nornedex.efarming.mobile.Model.AreaUsers;
import com.nornedex.efarming.mobile.Model.Branches;
import com.nornedex.efarming.mobile.Model.GroupPlan;
import com.nornedex.efarming.mobile.Model.ItemGroup;
import com.nornedex.efarming.mobile.Model.ItemGroupDetail;
import com.nornedex.efarming.mobile.Model.KemajuanPekerjaan;
import com.nornedex.efarming.mobile.Model.KodePetak;
import com.nornedex.efarming.mobile.Model.LahanPetani;
import com.nornedex.efarming.mobile.Model.NamaKebun;
import com.nornedex.efarming.mobile.Model.Notification;
import com.nornedex.efarming.mobile.Model.NotifikasiPlan;
import com.nornedex.efarming.mobile.Model.Pelaporan;
import com.nornedex.efarming.mobile.Model.PenilaianTebu;
import com.nornedex.efarming.mobile.Model.PetaniAnggota;
import com.nornedex.efarming.mobile.Model.PlaningKontrak;
import com.nornedex.efarming.mobile.Model.RealisasiEfarming;
import com.nornedex.efarming.mobile.Model.RealisasiKemajuanDetail;
import com.nornedex.efarming.mobile.Model.RealisasiKemajuanPekerjaan;
import com.nornedex.efarming.mobile.Model.RealisasiKemajuanTanaman;
import com.nornedex.efarming.mobile.Model.RecentUpdates;
import com.nornedex.efarming.mobile.Model.SuggestKontrakPlan;
import com.nornedex.efarming.mobile.Model.TargetEfarming;
import com.nornedex.efarming.mobile.Model.TaskAsmud;
import com.nornedex.efarming.mobile.Model.TaskOpGPS;
import com.nornedex.efarming.mobile.Model.TrendEfarming;
import com.nornedex.efarming.mobile.Model.Varitas;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestInterface {

    /**
     * Nested callback with a single no-argument method, so an implementer is told only that a
     * timeout happened, with no details of the request that failed.
     */
    interface OnConnectionTimeoutListener {
        void onConnectionTimeout();
    }

    /**
     * Sent as multipart, so each value is its own RequestBody part and the caller sets its media
     * type. The result is a raw ResponseBody that the caller must read and close.
     */
    @Multipart
    @POST("positionoperator")
    Call<ResponseBody> postLocation(
            @Part("userId") RequestBody userId,
            @Part("nameUser") RequestBody nameUser,
            @Part("latitude") RequestBody latitude,
            @Part("longitude") RequestBody longitude
    );

    @FormUrlEncoded
    @POST("routekebun")
    Call<List<NamaKebun>> getRouteKebun(
            @Field("value") String value,
            @Field("kategori") String kategori,
            @Field("masatanam") String masatanam,
            @Header("TokenId") String tokenId
    );

    /**
     * The wire name comes from the annotation, not the Java parameter, so kodePetak is sent as
     * kodepetak.
     */
    @FormUrlEncoded
    @POST("routepetakkebun")
    Call<List<KodePetak>> getRoutePetakKebun(
            @Field("masatanam") String masatanam,
            @Field("namaKebun") String namaKebun,
            @Field("kategori") String kategori,
            @Field("kodepetak") String kodePetak,
            @Header("TokenId") String tokenId
    );

    /**
     * A GET with only a header, so the area list is chosen entirely by the token.
     */
    @GET("areas")
    Call<List<AreaUsers>> getAreas(
            @Header("TokenId") String tokenId
    );

    /**
     * The id replaces {id} in the URL. A null id makes Retrofit throw IllegalArgumentException
     * when the request is built, before anything is sent.
     */
    @GET("notifplan/{id}")
    Call<List<NotifikasiPlan>> getNotifikasiReadPlan(
            @Path("id") String id, @Header("TokenId") String tokenId
    );

    @GET("itemprogress")
    Call<List<ItemGroup>> getItemGroup(
            @Header("TokenId") String tokenId
    );

    /**
     * Field names are case-sensitive on the wire: nomorKontrak here, nomorkontrak in the
     * planingitemprogress calls.
     */
    @FormUrlEncoded
    @POST("planingmonintoring")
    Call<List<SuggestKontrakPlan>> findKontrak(
            @Field("nomorKontrak") String nomorKontrak,
            @Field("branchId") String branchId,
            @Header("TokenId") String tokenId
    );

    /**
     * The header is spelled TokenID here. HTTP header names are case-insensitive, so it is the
     * same header as TokenId elsewhere.
     */
    @FormUrlEncoded
    @POST("varitas")
    Call<List<Varitas>> getVaritas(
            @Field("varitas") String varitas
            , @Header("TokenID") String tokenId
    );

    @FormUrlEncoded
    @POST("petani")
    Call<List<PetaniAnggota>> getPetani(
            @Field("term") String term
            , @Header("TokenId") String tokenId
    );

    /**
     * This method and the next two post the same fields to one path and differ in the element type
     * the response is converted to: ActivityPlan here, GroupPlan in the other two.
     */
    @FormUrlEncoded
    @POST("planingitemprogress")
    Call<ArrayList<ActivityPlan>> findPlanActivity(
            @Field("nomorkontrak") String nomorkontrak,
            @Field("masatanam") String masatanam,
            @Field("kodepetak") String kodepetak,
            @Field("groupid") String groupid,
            @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("planingitemprogress")
    Call<ArrayList<GroupPlan>> findPlanGroup(
            @Field("nomorkontrak") String nomorkontrak,
            @Field("masatanam") String masatanam,
            @Field("kodepetak") String kodepetak,
            @Field("groupid") String groupid,
            @Header("TokenId") String tokenId
    );

    /**
     * Same request as findPlanGroup plus a userId field.
     */
    @FormUrlEncoded
    @POST("planingitemprogress")
    Call<ArrayList<GroupPlan>> findPlanGroupActivity(
            @Field("nomorkontrak") String nomorkontrak,
            @Field("masatanam") String masatanam,
            @Field("kodepetak") String kodepetak,
            @Field("groupid") String groupid,
            @Field("userId") String userId,
            @Header("TokenId") String tokenId
    );

    /**
     * Posts only a group id and reads the reply as GroupPlan rows, the same type findPlanGroup
     * uses.
     */
    @FormUrlEncoded
    @POST("plangroup")
    Call<ArrayList<GroupPlan>> findGroup(
            @Field("groupid") String groupid
            , @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("itemprogresdetail")
    Call<List<ItemGroupDetail>> getGroupDetail(
            @Field("id") String id, @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("planingsearch")
    Call<ArrayList<PlaningKontrak>> findPlanInfo(
            @Field("nomorKontrak") String nomorKontrak
            , @Field("masatanam") String masatanam
            , @Header("TokenId") String tokenId
    );

    /**
     * reportkantorholding is declared twice with the same field. The reply is read as
     * RealisasiEfarming rows here and as TargetEfarming rows in the next method.
     */
    @FormUrlEncoded
    @POST("reportkantorholding")
    Call<List<RealisasiEfarming>> getRealisasiHolding(
            @Field("masatanam") String masatanam,
            @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("reportkantorholding")
    Call<List<TargetEfarming>> getTargetEfarmingHolding(
            @Field("masatanam") String masatanam,
            @Header("TokenId") String tokenId
    );

    /**
     * Overloads getRealisasiHolding above. Java chooses by argument count: masatanam, areaId, unit
     * and token select this version, which posts to realisasiefarmingholding and expects one
     * object rather than a list.
     */
    @FormUrlEncoded
    @POST("realisasiefarmingholding")
    Call<RealisasiEfarming> getRealisasiHolding(
            @Field("masatanam") String masatanam,
            @Field("areaId") String areaId,
            @Field("unit") String unit,
            @Header("TokenId") String tokenId
    );

    /**
     * Same pattern as the holding pair: this method and the next post identical fields to
     * reportkantordireksi and only the result type differs.
     */
    @FormUrlEncoded
    @POST("reportkantordireksi")
    Call<List<RealisasiEfarming>> getRealisasiKandir(
            @Field("masatanam") String masatanam,
            @Field("areaId") String areaId,
            @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("reportkantordireksi")
    Call<List<TargetEfarming>> getTargetEfarmingKandir(
            @Field("masatanam") String masatanam,
            @Field("areaId") String areaId,
            @Header("TokenId") String tokenId
    );

    /**
     * All four fields are sent together; any that is null is dropped from the form by Retrofit.
     */
    @FormUrlEncoded
    @POST("dashboardefarmingholding")
    Call<List<RealisasiKemajuanTanaman>> getRealisasiKemajuanHolding(
            @Field("masatanam") String masatanam,
            @Field("areaId") String areaId,
            @Field("kategoriLahan") String kategoriLahan,
            @Field("jenisTebu") String jenisTebu,
            @Header("TokenId") String tokenId
    );

    /**
     * This method and the next share path and result type. The only request difference is the
     * extra pgName field in getDetailKemajuanKandir.
     */
    @FormUrlEncoded
    @POST("dashboardefarmingkandir")
    Call<List<RealisasiKemajuanPekerjaan>> getRealisasiKemajuanKandir(
            @Field("masatanam") String masatanam,
            @Field("areaId") String areaId,
            @Field("action") String action,
            @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("dashboardefarmingkandir")
    Call<List<RealisasiKemajuanPekerjaan>> getDetailKemajuanKandir(
            @Field("masatanam") String masatanam,
            @Field("areaId") String areaId,
            @Field("action") String action,
            @Field("pgName") String pgName,
            @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("dashboardefarmingkandirdetail")
    Call<List<RealisasiKemajuanDetail>> getRealisasiKemajuanDetail(
            @Field("masatanam") String masatanam,
            @Field("areaId") String areaId,
            @Field("branchName") String branchName,
            @Header("TokenId") String tokenId
    );

    /**
     * The idAsmud argument is posted under the field name idAsmud, together with the plot code and
     * planting season.
     */
    @FormUrlEncoded
    @POST("lahanpetani")
    Call<List<LahanPetani>> getLahanPetani(
            @Field("kodePetak") String kodePetak,
            @Field("masatanam") String masatanam,
            @Field("idAsmud") String idAsmud,
            @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("branches")
    Call<List<Branches>> getBranches(
            @Field("areaId") String areaId,
            @Header("TokenId") String tokenId
    );

    /**
     * Takes no token argument, so no TokenId header is added. The search text travels in a field
     * named query inside the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST("lokasikebun")
    Call<List<Alamat>> getLokasiKebun(
            @Field("query") String query
    );

    /**
     * Each value is a separate multipart part whose name keeps the model. prefix, for example
     * model.noHp. A null RequestBody leaves that part out.
     */
    @Multipart
    @POST("registrasipetani")
    Call<ResponseBody> registrasiPetani(
            @Part("model.petaniId") RequestBody petaniId,
            @Part("model.petaniName") RequestBody petaniName,
            @Part("model.alamatKtp") RequestBody alamatKtp,
            @Part("model.noKk") RequestBody noKk,
            @Part("model.noHp") RequestBody noHp,
            @Part("model.email") RequestBody email,
            @Part("model.namaKebun") RequestBody namaKebun,
            @Part("model.alamatKebun") RequestBody alamatKebun,
            @Part("model.jenisAnggota") RequestBody jenisAnggota,
            @Part("model.idKebun") RequestBody idKebun
    );

    /**
     * page is an int field sent as its decimal text, so paging 2 becomes page=2. The idAsmud and
     * pabrikGula arguments go out as model.destPersonId and model.destUnitId.
     */
    @FormUrlEncoded
    @POST("notif")
    Call<List<Notification>> getAsmudNotif(
            @Field("action") String action,
            @Field("model.destPersonId") String idAsmud,
            @Field("model.destUnitId") String pabrikGula,
            @Field("page") int paging,
            @Header("TokenId") String tokenId
    );

    /**
     * The notification id is sent twice, in the URL through notifId and as the model.notifId part
     * through bodyNotifId. Since these are separate arguments, the caller supplies the value for
     * both.
     */
    @Multipart
    @PUT("notif/{notifId}")
    Call<ResponseBody> approveAsmudNotif(
            @Path("notifId") String notifId,
            @Part("model.destPersonId") RequestBody idAsmud,
            @Part("action") RequestBody actionApprove,
            @Part("model.notifId") RequestBody bodyNotifId,
            @Part("model.destPersonName") RequestBody namaAsmud,
            @Header("TokenId") String tokenId
    );

    /**
     * Same paging scheme as getAsmudNotif, with model.asmudId and model.pabrikGula as the filters.
     */
    @FormUrlEncoded
    @POST("taskasmud")
    Call<List<TaskAsmud>> getAsmudNewTask(
            @Field("action") String action,
            @Field("model.asmudId") String asmudId,
            @Field("model.pabrikGula") String pabrikGula,
            @Field("page") int paging,
            @Header("TokenId") String tokenId
    );

    /**
     * The survey id is passed twice, as the {surveyId} path value and as the model.surveyId part.
     * The planned start and end dates travel as text parts.
     */
    @Multipart
    @PUT("taskasmud/{surveyId}")
    Call<ResponseBody> confirmAsmudTask(
            @Path("surveyId") String surveyId,
            @Part("model.surveyId") RequestBody bodySurveyId,
            @Part("model.asmudId") RequestBody asmudId,
            @Part("model.pabrikGula") RequestBody pabrikGula,
            @Part("action") RequestBody action,
            @Part("model.varitasId") RequestBody varitasId,
            @Part("model.rencanaAwalTanamDate") RequestBody awalTanam,
            @Part("model.rencanaAkhirTanamDate") RequestBody akhirTanam,
            @Header("TokenId") String tokenId
    );

    /**
     * Same PUT target as confirmAsmudTask. Only the parts differ: model.batalFlag,
     * model.keteranganBatal, model.permohonanId and model.lahanId here, instead of the variety and
     * planting dates.
     */
    @Multipart
    @PUT("taskasmud/{surveyId}")
    Call<ResponseBody> cancelAsmudTask(
            @Path("surveyId") String surveyId,
            @Part("model.surveyId") RequestBody bodySurveyId,
            @Part("model.asmudId") RequestBody asmudId,
            @Part("model.pabrikGula") RequestBody pabrikGula,
            @Part("action") RequestBody action,
            @Part("model.batalFlag") RequestBody batalFlag,
            @Part("model.keteranganBatal") RequestBody keteranganBatal,
            @Part("model.permohonanId") RequestBody permohonanId,
            @Part("model.lahanId") RequestBody lahanId,
            @Header("TokenId") String tokenId
    );

    /**
     * Same paging scheme as the other task lists, filtered by model.opsGpsId and model.pabrikGula.
     */
    @FormUrlEncoded
    @POST("taskopsgps")
    Call<List<TaskOpGPS>> getOpGPSNewTask(
            @Field("action") String action,
            @Field("model.opsGpsId") String opgpsId,
            @Field("model.pabrikGula") String pabrikGula,
            @Field("page") int paging,
            @Header("TokenId") String tokenId
    );

    @Multipart
    @PUT("taskopsgps/{surveyId}")
    Call<ResponseBody> confirmOpGPSTask(
            @Part("model.surveyId") RequestBody bodySurveyId,
            @Part("model.opsGpsId") RequestBody opsGpsId,
            @Part("model.pabrikGula") RequestBody pabrikGula,
            @Part("opsGpsName") RequestBody opsGpsName,
            @Part("action") RequestBody action,
            @Part("model.lahanId") RequestBody lahanId,
            @Part("model.permohonanId") RequestBody permohonanId,
            @Part("model.status") RequestBody statusTask,
            @Path("surveyId") String surveyId,
            @Header("TokenId") String tokenId
    );

    /**
     * The three unnamed MultipartBody.Part arguments and every entry of listFile carry their own
     * part name and filename, set when the caller builds them. The latitudes, longitudes and
     * dateOfPhotos lists go into the URL query with one repeated key per element in list order.
     * For example, [-7.1, -7.2] gives latitude=-7.1&latitude=-7.2. Retrofit drops null elements,
     * which shortens that list.
     */
    @Multipart
    @PUT("taskopsgps/{surveyId}")
    Call<ResponseBody> uploadOpGPSTask(
            @Part("model.opsGpsId") RequestBody opsGpsId,
            @Part("model.pabrikGula") RequestBody pabrikGula,
            @Part MultipartBody.Part imageKebunPas,
            @Part MultipartBody.Part imageBibitPas,
            @Part MultipartBody.Part imageOpsGps1,
            @Part("model.opsGpsName") RequestBody name,
            @Part("model.petaniAnggotaId") RequestBody petaniAnggotaId,
            @Part("model.petaniAnggotaName") RequestBody petaniAnggotaName,
            @Part("model.petaniAnggotaNoHp") RequestBody petaniAnggotaNoHp,
            @Part("model.petaniAnggotaNoKk") RequestBody petaniAnggotaNoKk,
            @Part("model.lahanId") RequestBody lahanId,
            @Part("model.surveyId") RequestBody surveyId,
            @Part("model.eksTanamanId") RequestBody eksTanamanId,
            @Part("model.tipologiId") RequestBody tipologiId,
            @Part("model.jenisTebu") RequestBody jenisTebu,
            @Part("model.kondisiIni") RequestBody kondisiIni,
            @Part("action") RequestBody action,
            @Path("surveyId") String pathSurveyId,
            @Part List<MultipartBody.Part> listFile,
            @Query("latitude") List<Double> latitudes,
            @Query("longitude") List<Double> longitudes,
            @Query("dateOfPhotos") List<String> dateOfPhotos,
            @Part("areaId") RequestBody areaId,
            @Part("namaKebun") RequestBody namaKebun,
            @Header("TokenId") String tokenId
    );

    /**
     * Same PUT target as uploadOpGPSTask but with no files or coordinates: just ids, the action
     * and the pending flag with its reason.
     */
    @Multipart
    @PUT("taskopsgps/{surveyId}")
    Call<ResponseBody> uploadOpGPSPendingTask(
            @Part("model.opsGpsId") RequestBody opsGpsId,
            @Part("model.pabrikGula") RequestBody pabrikGula,
            @Part("model.opsGpsName") RequestBody name,
            @Part("model.lahanId") RequestBody lahanId,
            @Part("model.surveyId") RequestBody surveyId,
            @Part("action") RequestBody action,
            @Part("model.pendingFlag") RequestBody isPending,
            @Part("model.keteranganPending") RequestBody pendingAlasan,
            @Path("surveyId") String pathSurveyId,
            @Header("TokenId") String tokenId
    );

    /**
     * The idAsmud argument is posted under the field name id.
     */
    @FormUrlEncoded
    @POST("notiflaporan")
    Call<List<Pelaporan>> getPelaporan(
            @Field("id") String idAsmud,
            @Field("status") String status,
            @Header("TokenId") String tokenId
    );

    /**
     * Unlike the upload methods, the position is a single latitude and longitude pair sent as text
     * parts, with one image part and one tanggalImages part.
     */
    @Multipart
    @POST("pelaporanlahan")
    Call<ResponseBody> postPelaporan(
            @Part("keterangan") RequestBody keterangan,
            @Part("kodePetak") RequestBody kodePetak,
            @Part("toId") RequestBody toId,
            @Part("toName") RequestBody toName,
            @Part("fromId") RequestBody fromId,
            @Part("fromName") RequestBody fromName,
            @Part("masaTanam") RequestBody masaTanam,
            @Part("latitude") RequestBody latitude,
            @Part("longitude") RequestBody longitude,
            @Part("tanggalImages") RequestBody tanggalImages,
            @Part("areaId") RequestBody areaId,
            @Part MultipartBody.Part imageLahan,
            @Header("TokenId") String tokenId
    );

    /**
     * Measurements and ids are text parts. Photos come in listFile, with their coordinates and
     * dates as repeated query keys, as in uploadOpGPSTask. locLatitude and locLongitude are
     * separate parts holding one position. The groupActivity argument is sent under the part name
     * activity.
     */
    @Multipart
    @POST("kemajuanpekerjaan")
    Call<ResponseBody> postPogressItem(
            @Part("luasLahan") RequestBody luasLahan,
            @Part("nomorKontrak") RequestBody nomorKontrak,
            @Part("masaTanam") RequestBody masaTanam,
            @Part("kodePetak") RequestBody kodePetak,
            @Part("activity") RequestBody groupActivity,
            @Part("prosentase") RequestBody prosentase,
            @Part("realisasi") RequestBody realisasi,
            @Part("idPetani") RequestBody idPetani,
            @Part("namaPetani") RequestBody namaPetani,
            @Part("panjangLeng") RequestBody panjangLeng,
            @Part("jumlahBatang") RequestBody jumlahBatang,
            @Part("estimasiTinggi") RequestBody estimasiTinggi,
            @Part("beratBatang") RequestBody beratBatang,
            @Part("produktifitas") RequestBody produktifitas,
            @Part("taksasi") RequestBody taksasi,
            @Part("kesesuaianTanaman") RequestBody kesesuaianTanaman,
            @Part("kondisiKebun") RequestBody kondisiKebun,
            @Part("varietasLama") RequestBody varietasLama,
            @Part("varietasBaru") RequestBody varietasBaru,
            @Part("bulanLama") RequestBody bulanLama,
            @Part("bulanBaru") RequestBody bulanBaru,
            @Part("areaId") RequestBody areaId,
            @Part List<MultipartBody.Part> listFile,
            @Query("latitude") List<Double> latitude,
            @Query("longitude") List<Double> longitude,
            @Query("dateOfPhotos") List<String> dateOfPhotos,
            @Part("locLatitude") RequestBody locLatitude,
            @Part("locLongitude") RequestBody locLongitude,
            @Part("createdBy") RequestBody createdBy,
            @Part("planId") RequestBody planId,
            @Part("activityId") RequestBody activityId,
            @Part("jenisTebu") RequestBody jenisTebu,
            @Part("varitasId") RequestBody varitasId,
            @Part("stSp") RequestBody stSp,
            @Part("sawahTegal") RequestBody sawahTegal,
            @Part("unit") RequestBody unit,
            @Part("activityBaruId") RequestBody activityBaruId,
            @Part("activityBaruName") RequestBody activityBaruName,
            @Part("postingDate") RequestBody postingDate,
            @Part("branchId") RequestBody branchId,
            @Part("userId") RequestBody userId,
            @Part("action") RequestBody action
    );


    /**
     * Each string in masatanams becomes its own part named masatanams, in list order, so two
     * seasons give two parts.
     */
    @Multipart
    @POST("trendefarming")
    Call<List<TrendEfarming>> trendEfaming(
            @Part("masatanams") List<String> masatanams,
            @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("messagestatus")
    Call<List<RecentUpdates>> getRecentUpdates(
            @Field("idAsmud") String idAsmud,
            @Header("TokenId") String tokenId
    );

    @FormUrlEncoded
    @POST("notifplan")
    Call<List<NotifikasiPlan>> getNotifikasiPlan(
            @Field("idAsmud") String idAsmud,
            @Header("TokenId") String tokenId
    );

    /**
     * PUT to the plan notification named by id, with idAsmud, message and itemProgresId as parts.
     */
    @Multipart
    @PUT("notifplan/{id}")
    Call<ResponseBody> updateNotifPlan(
            @Path("id") String id,
            @Part("idAsmud") RequestBody idAsmud,
            @Part("message") RequestBody message,
            @Part("itemProgresId") RequestBody itemProgresId,
            @Header("TokenId") String tokenId
    );

    /**
     * Only the idAsmud part is sent; the updated message status is identified by the id in the
     * URL.
     */
    @Multipart
    @PUT("messagestatus/{id}")
    Call<ResponseBody> updatRecentUpdates(
            @Path("id") String id,
            @Part("idAsmud") RequestBody idAsmud,
            @Header("TokenId") String tokenId
    );

    /**
     * Unlike most lookups, this reply is converted to a single KemajuanPekerjaan object rather
     * than a list.
     */
    @GET("kemajuanpekerjaan/{id}")
    Call<KemajuanPekerjaan> getKemajuanPekerjaan(
            @Path("id") String id, @Header("TokenId") String tokenId
    );

    /**
     * Same id-in-path GET pattern as getNotifikasiReadPlan, returning a list of PenilaianTebu.
     */
    @GET("rangepenilaian/{id}")
    Call<List<PenilaianTebu>> getRangePenilaian(
            @Path("id") String id, @Header("TokenId") String tokenId
    );
}

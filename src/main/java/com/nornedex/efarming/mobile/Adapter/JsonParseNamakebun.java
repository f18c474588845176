/*
 * Fetches plot names from the mobile API and wraps each one in a SuggestNamakebun for a suggestion
 * list. The token, planting period, category and plot name sent with the request all come from
 * NearMeActivity's static getters, and the category falls back to "giling" when unset. The request
 * runs synchronously on the calling thread, so this must not be called from the main thread.
 */
package com.nornedex.efarming.mobile.Adapter;

import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.NearMeActivity;
import com.nornedex.efarming.mobile.Model.NamaKebun;
import com.nornedex.efarming.mobile.Model.SuggestNamakebun;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParseNamakebun {

    NearMeActivity model = new NearMeActivity();

    public JsonParseNamakebun() {}

    public List<SuggestNamakebun> getParseJsonWCF(String namakebun){
        List<SuggestNamakebun> ListData = new ArrayList<>();

        String tokenId = NearMeActivity.getToken();
        String masa_tanam = NearMeActivity.getMt();
        String kategori = NearMeActivity.getKategori();

        if(kategori == null) {
            kategori = "giling";
        }

        String namaKebun = NearMeActivity.getNamakebun();

        try{
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://mobile-api.example/efarming/mobileapi/")
                    .client(Api.getOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).build();

            RequestInterface taskService = retrofit.create(RequestInterface.class);
            Call<List<NamaKebun>> call = taskService.getRouteKebun(namaKebun,kategori,masa_tanam,tokenId);

            // execute() blocks until the server answers, and a network error throws into the catch
            // below.
            Response<List<NamaKebun>> data = call.execute();

            List<NamaKebun> kebun = data.body();

            // A null body throws here and is caught, so on any failure the caller gets the list as
            // filled so far, usually empty.
            for (int i=0; i < kebun.size(); i++){
                ListData.add(new SuggestNamakebun(kebun.get(i).getNamaKebun()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return ListData;
    }

}

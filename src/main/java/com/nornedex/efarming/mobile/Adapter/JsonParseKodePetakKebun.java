/*
 * Fetches plot-code suggestions for a search text and returns them as SuggestKodePetak items. The
 * request is filtered by the mt, namakebun, kategori and token values read from a NearMeActivity
 * object. The call runs synchronously through execute, so it blocks its thread.
 */
package com.nornedex.efarming.mobile.Adapter;

import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.NearMeActivity;
import com.nornedex.efarming.mobile.Model.KodePetak;
import com.nornedex.efarming.mobile.Model.SuggestKodePetak;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParseKodePetakKebun {

    /**
     * All request parameters come from getters on this instance, which is created together with
     * this object rather than passed in.
     */
    NearMeActivity model = new NearMeActivity();

    public JsonParseKodePetakKebun(){

    }

    public List<SuggestKodePetak> getParseJsonWCF(String sName) {

        List<SuggestKodePetak> ListData = new ArrayList<SuggestKodePetak>();
        String tokenId = model.getToken();
        String masa_tanam = model.getMt();
        String kategori = model.getKategori();
        // A null kategori falls back to "giling".
        if (kategori == null){
            kategori = "giling";
        }
        String namakebun = model.getNamakebun();

        try{
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://agri-portal.example/efarming/mobileapi/")
                    .client(Api.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface taskService = retrofit.create(RequestInterface.class);
            // namakebun is lowercased here, inside the try, so a null value ends in the catch and
            // yields an empty list.
            Call<List<KodePetak>> call = taskService.getRoutePetakKebun(masa_tanam,namakebun.toLowerCase(), kategori, sName, tokenId);

            // A failure or a null body is caught and printed, and the list built so far is
            // returned.
            List<KodePetak> kebun = call.execute().body();
            for (int i=0;i<kebun.size();i++)
            {
                ListData.add(new SuggestKodePetak(kebun.get(i).getKodepetak()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ListData;
    }
}

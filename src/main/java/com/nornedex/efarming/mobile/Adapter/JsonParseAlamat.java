/*
 * Fetches village suggestions for a search text and maps each Alamat to a SuggestAlamat holding
 * its desa id and name. The request runs synchronously through execute, so it blocks its thread
 * and must not run on the Android main thread.
 */
package com.nornedex.efarming.mobile.Adapter;

import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Model.Alamat;
import com.nornedex.efarming.mobile.Model.SuggestAlamat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParseAlamat {

    public JsonParseAlamat(){

    }

    public List<SuggestAlamat> getParseJsonWCF(String sName) {

        List<SuggestAlamat> ListData = new ArrayList<SuggestAlamat>();

        try{
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://agri-portal.example/efarming/mobileapi/")
                    .client(Api.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface taskService = retrofit.create(RequestInterface.class);
            Call<List<Alamat>> call = taskService.getLokasiKebun(sName);

            // Any failure, including a null body, is caught and printed. The caller then gets an
            // empty or partly filled list instead of an exception.
            List<Alamat> desaList = call.execute().body();
            for (int i=0;i<desaList.size();i++)
            {
                ListData.add(new SuggestAlamat(desaList.get(i).getDesaId(), desaList.get(i).getDesaName()));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ListData;
    }

}

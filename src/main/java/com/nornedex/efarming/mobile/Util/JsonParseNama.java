/*
 * Looks up farmers by name for suggestions, taking the token from SearchSurveyActivity's static
 * getToken on each call. Each PetaniAnggota in the reply becomes a SuggestGetSet of id, name and
 * getNohp value, in the server's order.
 */
package com.nornedex.efarming.mobile.Util;

import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.SearchSurveyActivity;
import com.nornedex.efarming.mobile.Model.PetaniAnggota;
import com.nornedex.efarming.mobile.Model.SuggestGetSet;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParseNama {

    public List<SuggestGetSet> getParseJsonWCF(String sName) {

        List<SuggestGetSet> ListData = new ArrayList<SuggestGetSet>();
        String tokenId = SearchSurveyActivity.getToken();
        try {

            // No custom HTTP client is set, so Retrofit falls back to its default OkHttp client.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface taskService= retrofit.create(RequestInterface.class);
            Call<List<PetaniAnggota>> call = taskService.getPetani(sName,tokenId);
            // Blocks until the reply arrives. A null body or any other failure is printed and
            // leaves the returned list empty.
            List<PetaniAnggota> petani =  call.execute().body();

            for (int i = 0; i < petani.size(); i++) {
                ListData.add(new SuggestGetSet(petani.get(i).getId(),petani.get(i).getName(), petani.get(i).getNohp()));
            }

        }catch(Exception e){
            e.printStackTrace();
        }


        return ListData;
    }
}

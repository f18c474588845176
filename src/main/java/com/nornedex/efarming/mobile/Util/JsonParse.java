/*
 * Turns a name search into farmer suggestions. It calls getPetani with the typed text and a token,
 * then copies each PetaniAnggota's id, name and getNohp value into a SuggestGetSet, keeping the
 * server's order. Errors are printed and swallowed, so callers always get a list back.
 */
package com.nornedex.efarming.mobile.Util;

import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.SurveyOpGPSActivity;
import com.nornedex.efarming.mobile.Model.PetaniAnggota;
import com.nornedex.efarming.mobile.Model.SuggestGetSet;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParse {
    /**
     * Created along with each JsonParse; every call reads its token through this instance.
     */
    SurveyOpGPSActivity surveyOpGPSActivity = new SurveyOpGPSActivity();

    public List<SuggestGetSet> getParseJsonWCF(String sName) {

        List<SuggestGetSet> ListData = new ArrayList<SuggestGetSet>();
        String tokenId = surveyOpGPSActivity.getTokenId();
        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface taskService = retrofit.create(RequestInterface.class);
            Call<List<PetaniAnggota>> call = taskService.getPetani(sName, tokenId);
            List<PetaniAnggota> petani = call.execute().body();

            // A null body, as from a non-success response, throws here, and the catch then returns
            // the empty list.
            for (int i = 0; i < petani.size(); i++) {
                ListData.add(new SuggestGetSet(petani.get(i).getId(), petani.get(i).getName(), petani.get(i).getNohp()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return ListData;
    }


}

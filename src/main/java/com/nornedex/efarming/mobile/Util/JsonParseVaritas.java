/*
 * Fetches the plant varieties that match typed text and turns each one into a SuggestVarietas for
 * suggestion lists. The token comes from a SurveyAsmudActivity instance created with this object.
 * Only when that returns null does it come from PemantauanKebunFragment's static getTokenId.
 */
package com.nornedex.efarming.mobile.Util;

import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.SurveyAsmudActivity;
import com.nornedex.efarming.mobile.Fragment.PemantauanKebunFragment;
import com.nornedex.efarming.mobile.Model.SuggestVarietas;
import com.nornedex.efarming.mobile.Model.Varitas;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParseVaritas {
    SurveyAsmudActivity asmudActivity = new SurveyAsmudActivity();
    public List<SuggestVarietas> getParseJsonWCF(String sName) {

        List<SuggestVarietas> ListData = new ArrayList<SuggestVarietas>();
        String tokenId = asmudActivity.getToken();
        // The fallback checks only for null; an empty token string is passed on unchanged.
        if (tokenId == null ){
            tokenId = PemantauanKebunFragment.getTokenId();
        }
        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface taskService= retrofit.create(RequestInterface.class);
            Call<List<Varitas>> call = taskService.getVaritas(sName,tokenId);
            List<Varitas> varitasList =  call.execute().body();

            for (int i = 0; i < varitasList.size(); i++) {
                // SuggestVarietas takes the name first and the id second, the reverse of Varitas's
                // field order, so the arguments must stay in this order.
                ListData.add(new SuggestVarietas(varitasList.get(i).getVaritasName(),varitasList.get(i).getVaritasId()));
            }

        }catch(Exception e){
            e.printStackTrace();
        }


        return ListData;
    }
}

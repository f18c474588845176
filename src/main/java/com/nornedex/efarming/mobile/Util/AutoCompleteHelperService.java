/*
 * Fetches contract suggestions for a search term and branch in one blocking request, and returns
 * the decoded list.
 */
package com.nornedex.efarming.mobile.Util;

import android.content.Context;

import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.API.SSLAuthenticationRetrofit;
import com.nornedex.efarming.mobile.Model.SuggestKontrakPlan;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AutoCompleteHelperService {

    public List<SuggestKontrakPlan> findKontrak(Context context, String term, String branchId,String tokenId){
        List<SuggestKontrakPlan> biodataUsers = null;
        try{

            // A new Retrofit is built on each call, with its HTTP client taken from
            // SSLAuthenticationRetrofit for the given context.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new SSLAuthenticationRetrofit(context).client())
                    .build();

            RequestInterface taskService= retrofit.create(RequestInterface.class);
            Call<List<SuggestKontrakPlan>> call = taskService.findKontrak(term,branchId,tokenId);
            // execute() blocks the calling thread, and body() is null for a non-success response;
            // any exception, such as one from running on Android's main thread, also leaves the
            // result null.
            biodataUsers = call.execute().body();


        }catch (Exception e){
            e.printStackTrace();
        }

        return biodataUsers;
    }
}

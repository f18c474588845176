/*
 * Fetches farmer-plot suggestions for a typed kodePetak and maps each LahanPetani into a
 * SuggestLahanpetani with ten fields. The token, masa tanam and branch id are read at each call
 * from the AddFieldActivity given to the constructor. The request runs synchronously through
 * execute, so it blocks its thread.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;

import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.AddFieldActivity;
import com.nornedex.efarming.mobile.Model.LahanPetani;
import com.nornedex.efarming.mobile.Model.SuggestLahanpetani;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParseLahanpetani {

    Context context;
    AddFieldActivity activity;

    public JsonParseLahanpetani(Context context){

        this.context = context;
        // The context must be an AddFieldActivity, since any other context makes this cast throw.
        this.activity = (AddFieldActivity) context;
    }

    public List<SuggestLahanpetani> getParseJsonWCF(String sName) {

        List<SuggestLahanpetani> ListData = new ArrayList<SuggestLahanpetani>();
        // Spaces are replaced by %20 before sending, so "A 12" goes out as "A%2012". Other
        // characters are left as they are.
        String kodePetak = sName.replace(" ", "%20");

        // Read on every call, so later changes in the activity are picked up.
        String tokenId = activity.getToken();
        String masaTanam = activity.getMasatanamInject();
        String branchId = activity.getBranchId();

        try{
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://agri-portal.example/efarming/mobileapi/")
                    .client(Api.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface taskService = retrofit.create(RequestInterface.class);
            Call<List<LahanPetani>> call = taskService.getLahanPetani(kodePetak,masaTanam, branchId, tokenId );
            // A null body or any other failure is caught and printed, and the caller gets the list
            // built so far.
            List<LahanPetani> petani = call.execute().body();
            for (int i=0;i<petani.size();i++)
            {
                // Arguments follow the SuggestLahanpetani constructor order, from kodePetak
                // through namaKebun.
                ListData.add(new SuggestLahanpetani(petani.get(i).getKodePetak(),
                        petani.get(i).getNamaPetani(),
                        petani.get(i).getNomorKontrak(),
                        petani.get(i).getLuasLahan(),
                        petani.get(i).getIdPetani(),
                        petani.get(i).getVaritasPetani(),
                        petani.get(i).getBulanTanam(),
                        petani.get(i).getJenisTebu(),
                        petani.get(i).getAfdeling(),
                        petani.get(i).getNamaKebun()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ListData;
    }
}

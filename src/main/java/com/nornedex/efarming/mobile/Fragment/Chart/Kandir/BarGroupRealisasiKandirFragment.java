/*
 * Fetches the per-unit realisation rows of the picked season through Retrofit rather than the base
 * class's Volley post, sending the session's area and token. It draws them with fillGroups. Each
 * row gives four values, one per stage, stored as values[stage][unit], so each stage becomes one
 * coloured series and each unit one group of four bars. A null body or a failed call clears the
 * chart instead of leaving the previous season's bars.
 */
package com.nornedex.efarming.mobile.Fragment.Chart.Kandir;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Fragment.Chart.SeasonChartFragment;
import com.nornedex.efarming.mobile.Model.RealisasiEfarming;
import com.nornedex.efarming.mobile.Util.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Group realisation of the chosen season: per unit of the user's area, how many applications
 * reached Permohonan, Survey, Evaluasi and Kontrak, as four grouped bars.
 */
public class BarGroupRealisasiKandirFragment extends SeasonChartFragment {

    /**
     * Assigned in onCreateView; both Retrofit callbacks either draw into it or clear it.
     */
    BarChart mChart;

    public static BarGroupRealisasiKandirFragment newInstance() {
        BarGroupRealisasiKandirFragment fragment = new BarGroupRealisasiKandirFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = onCreateChart(inflater, container, R.layout.fragment_bar_group_realisasi_kandir);
        mChart = (BarChart) v.findViewById(R.id.bargraph);
        return v;
    }

    @Override
    protected void getReport(String masaTanam) {
        // A new Retrofit instance is built on each getReport call, on Constant.BASE_URL with the
        // app's OkHttp client and Gson to turn the JSON array into RealisasiEfarming objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface api = retrofit.create(RequestInterface.class);
        // Season, area and token go as arguments of the interface method, not as the form fields
        // and TokenId header that post() uses.
        Call<List<RealisasiEfarming>> call = api.getRealisasiKandir(masaTanam, areaId, tokenId);
        // enqueue runs the request off the main thread; on Android, Retrofit delivers both
        // callbacks on the main thread, so they may touch mChart.
        call.enqueue(new Callback<List<RealisasiEfarming>>() {
            @Override
            public void onResponse(Call<List<RealisasiEfarming>> call, Response<List<RealisasiEfarming>> response) {
                List<RealisasiEfarming> mData = response.body();
                // Retrofit gives a null body for an unsuccessful answer; the chart is emptied
                // rather than left showing the previous season.
                if (mData == null) {
                    mChart.clear();
                    return;
                }
                String[] names = new String[mData.size()];
                // One row per stage, in the order of the labels passed below; for example, 3 units
                // give a 4 by 3 array drawn as 3 groups.
                float[][] values = new float[4][mData.size()];
                for (int i = 0; i < mData.size(); i++) {
                    names[i] = mData.get(i).getUnitName();
                    values[0][i] = value(mData.get(i).getProsentasePermohonan());
                    values[1][i] = value(mData.get(i).getProsentaseSurvey());
                    values[2][i] = value(mData.get(i).getProsentaseEvaluasi());
                    values[3][i] = value(mData.get(i).getProsentaseKontrak());
                }
                // Labels, colours and rows of values line up by index: Permohonan is yellow and
                // reads values[0]. Four series make each bar 0.7/4 - 0.02 = 0.155 wide inside a
                // group one x unit wide.
                fillGroups(mChart, names, new String[]{"Permohonan", "Survey", "Evaluasi", "Kontrak"},
                        new int[]{Color.YELLOW, Color.BLUE, Color.MAGENTA, Color.GREEN}, values);
            }

            @Override
            public void onFailure(Call<List<RealisasiEfarming>> call, Throwable t) {
                // Network and conversion errors arrive here; clearing drops whatever the chart
                // showed before.
                mChart.clear();
            }
        });
    }
}

/*
 * Pie chart fragment built on SeasonChartFragment. onCreateView inflates its layout through the
 * base class's onCreateChart and keeps the PieChart. getReport overrides the base class's report
 * method: it requests the realisation summary for the given season using the base class's areaId,
 * branchId and tokenId. It then draws four slices through fillPie, passing each percentage through
 * value() first.
 */
package com.nornedex.efarming.mobile.Fragment.Chart.Generalmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Fragment.Chart.SeasonChartFragment;
import com.nornedex.efarming.mobile.Model.RealisasiEfarming;
import com.nornedex.efarming.mobile.Util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Realisation of the user's unit in the chosen season, split by stage: how many applications
 * reached Permohonan, Survey, Evaluasi and Kontrak, one slice each.
 */
public class PieRealisasiEfarmingGM extends SeasonChartFragment {

    /**
     * Set in onCreateView; both callbacks draw into or clear it.
     */
    PieChart pieChart;

    public static PieRealisasiEfarmingGM newInstance() {
        PieRealisasiEfarmingGM fragment = new PieRealisasiEfarmingGM();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the base class with this fragment's pie layout before the chart view is
        // looked up.
        View v = onCreateChart(inflater, container, R.layout.fragment_pie_realisasi_efarming_gm);
        pieChart = (PieChart) v.findViewById(R.id.pie);
        return v;
    }

    @Override
    protected void getReport(String masaTanam) {
        // A new Retrofit is built for each report, on the shared OkHttp client from Api and the
        // common base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface api = retrofit.create(RequestInterface.class);
        Call<RealisasiEfarming> call = api.getRealisasiHolding(masaTanam, areaId, branchId, tokenId);
        call.enqueue(new Callback<RealisasiEfarming>() {
            @Override
            public void onResponse(Call<RealisasiEfarming> call, Response<RealisasiEfarming> response) {
                RealisasiEfarming data = response.body();
                // A reply without a body clears the chart, so the previous season's slices are not
                // left showing.
                if (data == null) {
                    pieChart.clear();
                    return;
                }
                // Labels and values are matched by index: Permohonan gets the first percentage,
                // Survey the second, and so on.
                fillPie(pieChart, new String[]{"Permohonan", "Survey", "Evaluasi", "Kontrak"},
                        new float[]{value(data.getProsentasePermohonan()), value(data.getProsentaseSurvey()),
                                value(data.getProsentaseEvaluasi()), value(data.getProsentaseKontrak())});
            }

            @Override
            public void onFailure(Call<RealisasiEfarming> call, Throwable t) {
                // A failed request also clears the chart, so an earlier season's figures are not
                // left under a new choice.
                pieChart.clear();
            }
        });
    }
}

/*
 * Fetches the per-unit target rows of the picked season through Retrofit for the session's area
 * and token. From each row it takes the realisation against three targets and draws them with
 * fillGroups, one group of three bars per unit. The values are stored as values[target][unit], so
 * each target becomes one coloured series. A null body or a failed call clears the chart so no
 * bars from an earlier season stay on screen.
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
import com.nornedex.efarming.mobile.Model.TargetEfarming;
import com.nornedex.efarming.mobile.Util.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Realisation against targets in the chosen season: per unit of the user's area, its contracted
 * area as % of its Sasaran, RKAP and SK areal, as three grouped bars.
 */
public class BarGroupRealisasiProstasKandirFragment extends SeasonChartFragment {

    /**
     * Assigned in onCreateView; the callbacks below draw into it or clear it.
     */
    BarChart mChart;

    public static BarGroupRealisasiProstasKandirFragment newInstance() {
        BarGroupRealisasiProstasKandirFragment fragment = new BarGroupRealisasiProstasKandirFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = onCreateChart(inflater, container, R.layout.fragment_bar_group_realisasi_prostas_kandir);
        mChart = (BarChart) v.findViewById(R.id.bargraph);
        return v;
    }

    @Override
    protected void getReport(String masaTanam) {
        // Built afresh per call, with the same base URL, OkHttp client and Gson converter as
        // BarGroupRealisasiKandirFragment.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface api = retrofit.create(RequestInterface.class);
        // Season, area and token go as method arguments; the base class's post() and its TokenId
        // header are not used.
        Call<List<TargetEfarming>> call = api.getTargetEfarmingKandir(masaTanam, areaId, tokenId);
        call.enqueue(new Callback<List<TargetEfarming>>() {
            @Override
            public void onResponse(Call<List<TargetEfarming>> call, Response<List<TargetEfarming>> response) {
                List<TargetEfarming> mData = response.body();
                // An unsuccessful answer arrives here with a null body rather than in onFailure.
                if (mData == null) {
                    mChart.clear();
                    return;
                }
                String[] names = new String[mData.size()];
                // Row 0 is Sasaran, row 1 RKAP and row 2 SK areal; for example, 5 units give a 3
                // by 5 array drawn as 5 groups.
                float[][] values = new float[3][mData.size()];
                for (int i = 0; i < mData.size(); i++) {
                    names[i] = mData.get(i).getUnitName();
                    values[0][i] = value(mData.get(i).getResponThpSasaran());
                    values[1][i] = value(mData.get(i).getResponThpRkap());
                    values[2][i] = value(mData.get(i).getResponThpSk());
                }
                // Three series make each bar 0.7/3 - 0.02, about 0.213, wide, so each group still
                // spans exactly one x unit under its centred label.
                fillGroups(mChart, names, new String[]{"Sasaran (%)", "RKAP (%)", "SK Areal (%)"},
                        new int[]{Color.GREEN, Color.BLUE, Color.RED}, values);
            }

            @Override
            public void onFailure(Call<List<TargetEfarming>> call, Throwable t) {
                // Network or JSON conversion errors land here; clearing drops the previous
                // season's bars.
                mChart.clear();
            }
        });
    }
}

/*
 * Overrides the parent's report fetch: it requests the holding targets for one season through the
 * Retrofit client, turns each returned row into three bars at a shared x position, and hands the
 * three data sets to the inherited showGroups. The progress dialog is shown before the call and
 * dismissed on both outcomes. A null body or a failed call clears the chart rather than leaving
 * the previous season's bars drawn.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard.Holding;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Model.TargetEfarming;
import com.nornedex.efarming.mobile.Util.MyValueFormatter3Digit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Realisation against targets per PTPN (holding dashboard "02"): for the season chosen in
 * spinner_masatanam, each PTPN's response as a percentage of its Sasaran, RKAP and SK areal, as grouped bars
 * (reportkantorholding).
 */
public class ChartRealisasiProtasHoldingActivity extends ChartRealisasiHoldingActivity {

    /**
     * Called with the chosen season; the token sent with it is the inherited tokenId.
     */
    @Override
    protected void getReportRealisasi(String masaTanam) {
        showProgress();

        RequestInterface api = Api.getClient().create(RequestInterface.class);
        api.getTargetEfarmingHolding(masaTanam, tokenId).enqueue(new Callback<List<TargetEfarming>>() {
            @Override
            public void onResponse(Call<List<TargetEfarming>> call, retrofit2.Response<List<TargetEfarming>> response) {
                // Retrofit gives a null body for a non-2xx response, so that case clears the chart
                // like a failure does.
                if (response.body() != null) {
                    onFillChart(response.body());
                } else {
                    mChart.clear();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<TargetEfarming>> call, Throwable t) {
                mChart.clear();
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Bars are numbered from 1, so the n-th row sits at x = n and its label at unitName[n-1]; with
     * rows A and B, A's three bars get x 1 and B's get x 2. An empty value is drawn as 0, while
     * any other text that is not a number makes Float.parseFloat throw.
     */
    private void onFillChart(List<TargetEfarming> mData) {
        ArrayList<BarEntry> sasaran = new ArrayList<>();
        ArrayList<BarEntry> rkap = new ArrayList<>();
        ArrayList<BarEntry> sk = new ArrayList<>();
        String[] unitName = new String[mData.size()];
        int no = 1;
        for (TargetEfarming data : mData) {
            sasaran.add(new BarEntry(no, data.getResponThpSasaran().equals("") ? 0 : Float.parseFloat(data.getResponThpSasaran())));
            rkap.add(new BarEntry(no, data.getResponThpRkap().equals("") ? 0 : Float.parseFloat(data.getResponThpRkap())));
            sk.add(new BarEntry(no, data.getResponThpSk().equals("") ? 0 : Float.parseFloat(data.getResponThpSk())));
            unitName[no - 1] = data.getUnitName().trim();
            no++;
        }

        BarDataSet set1 = new BarDataSet(sasaran, "Sasaran");
        set1.setColors(new int[]{Color.YELLOW});
        set1.setValueFormatter(new MyValueFormatter3Digit());
        BarDataSet set2 = new BarDataSet(rkap, "RKAP");
        set2.setColors(new int[]{Color.BLUE});
        set2.setValueFormatter(new MyValueFormatter3Digit());
        BarDataSet set3 = new BarDataSet(sk, "SK Areal");
        set3.setColors(new int[]{Color.GREEN});
        set3.setValueFormatter(new MyValueFormatter3Digit());

        // The sets are passed in the order Sasaran, RKAP, SK Areal, with 0.55f as showGroups'
        // second argument.
        showGroups(unitName, 0.55f, set1, set2, set3);
    }
}

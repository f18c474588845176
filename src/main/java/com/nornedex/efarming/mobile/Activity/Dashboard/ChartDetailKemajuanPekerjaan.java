/*
 * Shows a grouped bar chart of on-time and late counts per work item, for the planting period,
 * area and PG name passed in the launching intent. onCreate reads those extras, sets the subtitle
 * and calls getReportRealisasi. That method shows a progress dialog and fetches the rows
 * asynchronously through Retrofit. When a successful response has a non-empty body, onFillChart
 * builds a green set and a red set and groups them under item-name labels. A failed request, an
 * error status or an empty list clears the chart instead.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Model.RealisasiKemajuanPekerjaan;
import com.nornedex.efarming.mobile.Util.MyValueFormatter3Digit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChartDetailKemajuanPekerjaan extends AppCompatActivity {
    TextView title2,title3;
    BarChart mChart;

    String tokenId,areaId,masaTanam,pgName;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_detail_kemajuan_pekerjaan);

        // The four keys must match what the launching screen puts in the intent. A missing key
        // leaves its field null; the null is then sent as-is in the request, and the subtitle
        // reads "PG null" because string concatenation prints null that way.
        Bundle extras = getIntent().getExtras();
        masaTanam = extras.getString("masatanam");
        areaId = extras.getString("areaId");
        tokenId = extras.getString("tokenId");
        pgName = extras.getString("pgName");


        mChart = (BarChart) findViewById(R.id.horizontalBar);
        title2 = (TextView) findViewById(R.id.dashboard_title2);
        title3 = (TextView) findViewById(R.id.dashboard_title3);
        title3.setText("PG "+pgName);
        getReportRealisasi(masaTanam);
    }

    private void getReportRealisasi(String masaTanam){


        // The dialog ignores both the back key and outside touches, so it stays up until one of
        // the callbacks below dismisses it.
        mProgressDialog  = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.agri-portal.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // "detail" is passed as the type argument, together with the PG name, to the detail
        // endpoint. The summary screen instead sends "realisasi" through
        // getRealisasiKemajuanKandir, without a PG name.
        String kemajuanType = "detail";
        RequestInterface api = retrofit.create(RequestInterface.class);
        Call<List<RealisasiKemajuanPekerjaan>> call = api.getDetailKemajuanKandir(masaTanam, areaId, kemajuanType,pgName,tokenId);

        // enqueue runs the request in the background. Retrofit on Android delivers both callbacks
        // on the main thread, so the chart, the dialog and the toasts can be touched directly
        // here.
        call.enqueue(new Callback<List<RealisasiKemajuanPekerjaan>>() {
            @Override
            public void onResponse(Call<List<RealisasiKemajuanPekerjaan>> call, Response<List<RealisasiKemajuanPekerjaan>> response) {

                if(response.isSuccessful()) {

                    List<RealisasiKemajuanPekerjaan> mData = response.body();
                    // An empty list clears the chart rather than building a chart with zero
                    // groups.
                    if(mData.size() > 0) {
                        onFillChart(mData);
                    }else{
                        mChart.clear();
                    }

                    mProgressDialog.dismiss();

                } else {
                    // For a non-2xx status the chart is cleared and the status code is shown, for
                    // example "Error 401".
                    mChart.clear();
                    mProgressDialog.dismiss();
                    Toast.makeText(ChartDetailKemajuanPekerjaan.this, "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<RealisasiKemajuanPekerjaan>> call, Throwable t) {
                mChart.clear();
                mProgressDialog.dismiss();
                Toast.makeText(ChartDetailKemajuanPekerjaan.this, "Error " + t, Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Adds one entry per row to each of the two sets, at x = 1, 2, 3 and so on, and collects the
     * item names in the same order. groupBars later moves the bars so that label i sits under
     * group i.
     */
    private void onFillChart(List<RealisasiKemajuanPekerjaan> mData){
        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> entries2 = new ArrayList<BarEntry>();

        final String[] progresNames = new String[mData.size()];
        int no = 1;
        int index = 0;
        ArrayList<View> toBeHidden = new ArrayList<>();
        for (RealisasiKemajuanPekerjaan data : mData) {

            // An empty string counts as 0. Any other text must parse as a float, or
            // NumberFormatException is thrown out of the response callback.
            float val1 = data.getJumlahGreen().equals("") ? 0 : Float.parseFloat(data.getJumlahGreen());
            entries1.add(new BarEntry(no, val1));

            float val2 = data.getJumlahRed().equals("") ? 0 : Float.parseFloat(data.getJumlahRed());
            entries2.add(new BarEntry(no, val2));

            progresNames[index++] = data.getItemProgresName().trim();

            no++;
        }


        BarDataSet set1 = new BarDataSet(entries1, "Tepat Waktu");
        int[] color1 = new int[]{android.graphics.Color.GREEN};
        set1.setColors(color1);
        set1.setValueFormatter(new MyValueFormatter3Digit());
        BarDataSet set2 = new BarDataSet(entries2, "Terlambat");
        int[] color2 = new int[]{android.graphics.Color.RED};
        set2.setColors(color2);
        set2.setValueFormatter(new MyValueFormatter3Digit());

        BarData d = new BarData(set1, set2);
        XAxis xAxis = mChart.getXAxis();


        xAxis.setValueFormatter(new IndexAxisValueFormatter(progresNames));
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);



        // Each group is 2 × (0.12 + 0.05) + 0.65 = 0.99 x units wide, because each of the two data
        // sets takes barWidth plus barSpace.
        float groupSpace = 0.65f;
        float barSpace = 0.05f; // x2 dataset
        float barWidth = 0.12f; // x2 dataset

        d.setBarWidth(barWidth);


        mChart.setData(d);

        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(true);
        // At most three x units are shown at once; the other groups are reached by dragging.
        mChart.setVisibleXRangeMaximum(3);


        // restrain the maximum of the X-axis
        mChart.getXAxis().setAxisMinimum(0f);
        // The axis ends right after the last group. For example, 4 items give 0.99 × 4 = 3.96.
        mChart.getXAxis().setAxisMaximum(mChart.getBarData().getGroupWidth(groupSpace, barSpace) * progresNames.length);

        mChart.getAxisLeft().setAxisMinimum(0);
        // groupBars places group i at 0.07 + i × 0.99, replacing the 1..n x values given to the
        // entries. It depends on the bar width set on the data earlier.
        mChart.groupBars(0.07f, groupSpace, barSpace);
        mChart.invalidate();

    }
}

/*
 * Reads request parameters from the launching intent, fills the header text, then fetches a list
 * of RealisasiKemajuanDetail records and draws them as bars. Control runs onCreate, then
 * getReportRealisasi, then the asynchronous Retrofit callback, which hands the list to
 * onFillChart. A blocking progress dialog is shown before the request and dismissed in both the
 * success and the failure callback. fiilChart is an alternative drawing that puts all records in
 * one colored data set with one bar per record.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Model.RealisasiKemajuanDetail;
import com.nornedex.efarming.mobile.Util.AxisXValueFormatter;
import com.nornedex.efarming.mobile.Util.MyValueFormatter3Digit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChartRealisasiDetailActivity extends AppCompatActivity{
    BarChart mChart;
    ProgressDialog mProgressDialog;
    /**
     * Filled from intent extras in onCreate; masaTanam, areaId, pgName and tokenId go into the
     * request, while pgName, rkap and serahTenah feed the header.
     */
    String masaTanam, areaId, pgId, tokenId, pgName, rkap, serahTenah;
    TextView title, title2, title3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_realisasi_detail);

        // The activity must be started with extras, since getExtras returns null otherwise and the
        // first getString would throw; an absent key yields null, which the header concatenation
        // prints as the text null.
        final Bundle bundle = getIntent().getExtras();
        masaTanam = bundle.getString("masatanam");
        areaId = bundle.getString("areaId");
        pgId = bundle.getString("pgId");
        tokenId = bundle.getString("tokenId");
        pgName = bundle.getString("pgName");
        rkap = bundle.getString("rkap");
        serahTenah = bundle.getString("serahTanah");

        mChart = findViewById(R.id.horizontalBar);
        title = findViewById(R.id.dashboard_title);
        title2 = findViewById(R.id.dashboard_title2);
        title3 = findViewById(R.id.dashboard_title3);
        title2.setText("Detail PG " + pgName);
        title3.setText("RKAP: " + rkap + " | Serah Tanah: " + serahTenah);

        // The request starts only after the fields and views are set, because the callback reads
        // mChart.
        getReportRealisasi();
    }

    private void getReportRealisasi() {
        // Not cancelable by back press or outside touch, so the dialog stays until one of the
        // callbacks dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        // A fresh Retrofit instance is built on each call, with Gson turning the JSON array into
        // the record list.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://efarming.example/efarming/mobileapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // Arguments go in the order the interface method declares: planting period, area, pgName,
        // token.
        Call<List<RealisasiKemajuanDetail>> call = requestInterface.getRealisasiKemajuanDetail(masaTanam, areaId, pgName, tokenId);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so the chart can be touched directly there.
        call.enqueue(new Callback<List<RealisasiKemajuanDetail>>() {
            @Override
            public void onResponse(Call<List<RealisasiKemajuanDetail>> call, Response<List<RealisasiKemajuanDetail>> response) {
                List<RealisasiKemajuanDetail> data = response.body();
                // The chart is filled before the dialog is dismissed, so the loading dialog stays
                // up until the bars are set; an error status has no body and, as on failure, only
                // closes the dialog.
                if (data != null) {
                    onFillChart(data);
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<RealisasiKemajuanDetail>> call, Throwable t) {
                // On failure the chart keeps its empty state and no message is shown.
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Each record becomes one bar at x = 0, 1, 2, … in list order; Float.parseFloat throws
     * NumberFormatException for an empty or non-numeric area here, unlike onFillChart.
     */
    private void fiilChart(List<RealisasiKemajuanDetail> data){
        int m = 0;
        ArrayList<BarEntry> entries = new ArrayList<>();
        // The data set takes colors by bar index modulo the array length, so a thirteenth bar
        // reuses the first color.
        int[] color = new int[] {
                ColorTemplate.rgb("#f0a30a"),
                ColorTemplate.rgb("#6a00ff"),
                ColorTemplate.rgb("#0050ef"),
                ColorTemplate.rgb("#e51400"),
                ColorTemplate.rgb("#1ba1e2"),
                ColorTemplate.rgb("#60a917"),
                ColorTemplate.rgb("#aa00ff"),
                ColorTemplate.rgb("#a20025"),
                ColorTemplate.rgb("#a4c400"),
                ColorTemplate.rgb("#825a2c"),
                ColorTemplate.rgb("#76608a"),
                ColorTemplate.rgb("#6d8764")
        };

        String[] axisLabel = new String[data.size()];

        for (RealisasiKemajuanDetail d : data) {
            entries.add(new BarEntry(m, Float.parseFloat(d.getLuasPetak())));
            m++;
        }

        // labels of the form "a/b" are shown on two lines
        for(int i = 0; i < data.size(); i++){
            axisLabel[i] = data.get(i).getProgresName();
            // Only the first two parts survive, e.g. "Bumbun I/Terratyne I" becomes "Bumbun I"
            // over "Terratyne I", and "a/b/c" becomes "a" over "b".
            String[] arr = axisLabel[i].split("/");
            if(arr.length > 1){
                axisLabel[i] = arr[0] +"\n"+arr[1];
            }
        }

        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new AxisXValueFormatter(axisLabel));
        // One label per bar, so every record's name can be drawn.
        xAxis.setLabelCount(data.size());
        xAxis.setLabelRotationAngle(0f);
        xAxis.disableAxisLineDashedLine();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinValue(0f);

        mChart.getDescription().setEnabled(false);
        BarDataSet dataset = new BarDataSet(entries, "");

        dataset.setColors(color);
        Legend legend = mChart.getLegend();
        legend.setExtra(color, axisLabel);
        legend.setEnabled(false);

        BarData data1 = new BarData(dataset);
        mChart.animateY(2500);
        mChart.setData(data1);
        mChart.notifyDataSetChanged();
        mChart.invalidate();
        // Empties the caller's list after drawing, so the caller must not read it afterwards.
        data.clear();
    }

    /**
     * Builds seven data sets with at most one entry each, where the set at position k holds the
     * record at index k, then lays them side by side with groupBars.
     */
    private void onFillChart(List<RealisasiKemajuanDetail> data) {
        ArrayList<String> xVals = new ArrayList<String>();

        ArrayList<BarEntry> realisasi1 = new ArrayList<>();
        ArrayList<BarEntry> pupuk1 = new ArrayList<>();
        ArrayList<BarEntry> bumbun1 = new ArrayList<>();
        ArrayList<BarEntry> pupuk2 = new ArrayList<>();
        ArrayList<BarEntry> bumbun2 = new ArrayList<>();
        ArrayList<BarEntry> kletek1 = new ArrayList<>();
        ArrayList<BarEntry> kletek2 = new ArrayList<>();
        ArrayList<Entry> kosong = new ArrayList<>();

        String[] axisLabel = new String[data.size()];
        int i = 1;

        for (RealisasiKemajuanDetail p : data) {
            // The counter starts at 1, so index i-1 fills the labels from 0 in list order; names
            // are trimmed of surrounding spaces.
            axisLabel[i-1] = p.getProgresName().trim();
            i++;
        }

        // one data set per progress stage, an empty area counts as 0; a stage missing from the
        // answer leaves its data set empty
        if (data.size() > 0) realisasi1.add(new BarEntry(0f, data.get(0).getLuasPetak().equals("") ? 0 : Float.parseFloat(data.get(0).getLuasPetak())));
        if (data.size() > 1) pupuk1.add(new BarEntry(1f, data.get(1).getLuasPetak().equals("") ? 0 : Float.parseFloat(data.get(1).getLuasPetak())));
        if (data.size() > 2) bumbun1.add(new BarEntry(2f, data.get(2).getLuasPetak().equals("") ? 0 : Float.parseFloat(data.get(2).getLuasPetak())));
        if (data.size() > 3) pupuk2.add(new BarEntry(3f, data.get(3).getLuasPetak().equals("") ? 0 : Float.parseFloat(data.get(3).getLuasPetak())));
        if (data.size() > 4) bumbun2.add(new BarEntry(4f, data.get(4).getLuasPetak().equals("") ? 0 : Float.parseFloat(data.get(4).getLuasPetak())));
        if (data.size() > 5) kletek1.add(new BarEntry(5f, data.get(5).getLuasPetak().equals("") ? 0 : Float.parseFloat(data.get(5).getLuasPetak())));
        if (data.size() > 6) kletek2.add(new BarEntry(6f, data.get(6).getLuasPetak().equals("") ? 0 : Float.parseFloat(data.get(6).getLuasPetak())));

        // Legend names and colors are fixed per list position rather than taken from
        // getProgresName, so the server must return the stages in this order for the legend to
        // match.
        BarDataSet set1 = new BarDataSet(realisasi1, "Tanam/Kepras");
        set1.setColors(new int[]{Color.BLUE});
        set1.setValueFormatter(new MyValueFormatter3Digit());

        BarDataSet set2 = new BarDataSet(pupuk1, "Pemupukan I/Fertilizer Applicator I");
        set2.setColors(new int[]{Color.BLACK});
        set2.setValueFormatter(new MyValueFormatter3Digit());

        BarDataSet set3 = new BarDataSet(bumbun1, "Bumbun I/Terratyne I");
        set3.setColors(new int[]{Color.GREEN});
        set3.setValueFormatter(new MyValueFormatter3Digit());

        BarDataSet set4 = new BarDataSet(pupuk2, "Pupuk II");
        set4.setColors(new int[]{Color.YELLOW});
        set4.setValueFormatter(new MyValueFormatter3Digit());

        BarDataSet set5 = new BarDataSet(bumbun2, "Bumbun II/Terratyne II");
        set5.setColors(new int[]{Color.rgb(255,69,0)});
        set5.setValueFormatter(new MyValueFormatter3Digit());

        BarDataSet set6 = new BarDataSet(kletek1, "Kletek I");
        set6.setColors(new int[]{Color.rgb(138,43,226)});
        set6.setValueFormatter(new MyValueFormatter3Digit());

        BarDataSet set7 = new BarDataSet(kletek2, "Kletek II");
        set7.setColors(new int[]{Color.rgb(255,0,225)});
        set7.setValueFormatter(new MyValueFormatter3Digit());

        // The argument order decides the left-to-right order of bars inside a group.
        BarData dataBar = new BarData(set1 , set2, set3, set4, set5, set6, set7);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new AxisXValueFormatter(axisLabel));
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        xAxis.setCenterAxisLabels(true);
        // Labels are turned vertical so long stage names do not overlap.
        xAxis.setLabelRotationAngle(-90);
        mChart.getLegend().setWordWrapEnabled(true);

        float groupSpace = 0.4f;
        float barSpace = 0.3f;
        float barWidth = 0.2f;

        // The bar width must be set before groupBars, which computes positions from it.
        dataBar.setBarWidth(barWidth);
        mChart.setData(dataBar);
        mChart.getDescription().setEnabled(false);

        mChart.setDragEnabled(true);
        // At most three x units are shown at once, so the user drags to see the rest of the group.
        mChart.setVisibleXRangeMaximum(3);

        mChart.getAxisLeft().setAxisMinimum(0f);
        // With one entry per set there is a single group, and groupBars overwrites each entry's x.
        // Group width is 7 × (0.2 + 0.3) + 0.4 = 3.9, and starting from 0.005 the bars sit at
        // 0.455, 0.955, … up to 3.455, replacing the x values 0 to 6 set above.
        mChart.groupBars(0.005f, groupSpace, barSpace);
        // Pads the x range by half a bar width on each side so the outermost bars are not clipped.
        mChart.setFitBars(true);
        mChart.invalidate();

    }


}

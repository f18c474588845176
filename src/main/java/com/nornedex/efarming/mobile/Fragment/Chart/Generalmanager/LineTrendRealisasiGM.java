/*
 * Lets the user pick report series from a fixed list in a multi-choice dialog, fetches monthly
 * trend figures for them from a web API and draws one line per returned report. onCreateView reads
 * session values from shared preferences and wires the picker button, and the chart stays hidden
 * until data arrives. Pressing OK rebuilds stringItems from the indexes in mItem and, if any are
 * set, calls getTrends. Its async callback replaces trendEfarmings and calls fiilChart, which maps
 * each report's twelve month fields to x positions 0 to 11.
 */
package com.nornedex.efarming.mobile.Fragment.Chart.Generalmanager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Model.TrendEfarming;
import com.nornedex.efarming.mobile.Util.AxisXValueFormatter;
import com.nornedex.efarming.mobile.Util.AxisYValueFormatter;
import com.nornedex.efarming.mobile.Util.MyValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LineTrendRealisasiGM extends Fragment {

    LineChart lineChart;
    SharedPreferences sharedpreferences;
    /**
     * Session values are read on each view creation, and only tokenId is sent with the request.
     */
    String userId, userName, branchName, areaName, positionName, roleId, roleName, tokenId;
    /**
     * Each non-null response replaces this list. fiilChart reads it by index, so it must hold the
     * current reports when the chart is drawn.
     */
    List<TrendEfarming> trendEfarmings = new ArrayList<>();
    ProgressDialog dialog;
    private static String token;
    Spinner spinnMasatanam;

    Button mCheckboxMT;

    /**
     * There are sixteen labels. getTrends sends the label text itself, not the index.
     */
    String[] listItem = {"Kontrak (15/16)", "Kontrak (16/17)", "Kontrak (17/18)", "Kontrak (18/19)",
            "Evaluasi (15/16)", "Evaluasi (16/17)", "Evaluasi (17/18)", "Evaluasi (18/19)",
            "Survey (15/16)", "Survey (16/17)", "Survey (17/18)", "Survey (18/19)",
            "Permohonan (15/16)", "Permohonan (16/17)", "Permohonan (17/18)", "Permohonan (18/19)"};
    /**
     * Holds one flag per label. The dialog writes the check states into this array, so selections
     * survive closing and reopening the picker.
     */
    boolean[] checkedItem;
    /**
     * Holds the checked indexes without duplicates, in the order they were ticked. That order
     * becomes the order of stringItems.
     */
    ArrayList<Integer> mItem = new ArrayList<>();
    List<String> stringItems = new ArrayList<>();

    public static LineTrendRealisasiGM newInstance() {
        LineTrendRealisasiGM fragment = new LineTrendRealisasiGM();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_chart_line_gm_realisasi, container, false);


        // Missing keys fall back to an empty string, so an absent token is sent as empty rather
        // than null.
        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");
        token = tokenId;

        spinnMasatanam = (Spinner) v.findViewById(R.id.spinner_masatanam);

        // This array must exist before the first dialog opens, because setMultiChoiceItems reads
        // and updates it.
        checkedItem = new boolean[listItem.length];
        mCheckboxMT = (Button) v.findViewById(R.id.checkbox_masatanam);
        mCheckboxMT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new builder is made on every click, but it reuses checkedItem and mItem, so
                // earlier choices appear already ticked.
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setTitle("Item in checkbox");
                mBuilder.setMultiChoiceItems(listItem, checkedItem, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                        if (isChecked) {
                            if (!mItem.contains(position)) {
                                mItem.add(position);
                            }
                        } else {
                            // Integer.valueOf makes this remove the matching value. Passing the
                            // int itself would remove the element at that position instead.
                            mItem.remove(Integer.valueOf(position));
                        }
                    }
                });
                mBuilder.setCancelable(false);
                mBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The list is rebuilt from scratch each time. For example, mItem holding 4
                        // then 0 gives "Evaluasi (15/16)" followed by "Kontrak (15/16)".
                        stringItems.clear();
                        for (int i1 = 0; i1 < mItem.size(); i1++) {
                            stringItems.add(listItem[mItem.get(i1)]);
                        }
                        // With nothing checked, no request is made and the chart keeps whatever it
                        // showed before.
                        if (stringItems.size() != 0) {
                            getTrends();
                        }
                    }
                });
                // Ticks made before pressing Dismiss stay in mItem and checkedItem, and they are
                // used at the next OK.
                mBuilder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Clears both the flags and the index list. stringItems and the chart stay
                // unchanged until the next OK.
                mBuilder.setNeutralButton("Clear All", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (int i1 = 0; i1 < checkedItem.length; i1++) {
                            checkedItem[i1] = false;
                            mItem.clear();
                        }
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });


        lineChart = (LineChart) v.findViewById(R.id.realization);

        // Disabled and invisible until fiilChart has data, so no empty chart frame shows on first
        // display.
        lineChart.setEnabled(false);
        lineChart.setVisibility(View.INVISIBLE);


        return v;
    }

    /**
     * Called from the Retrofit callback, which runs on the main thread on Android. It rebuilds
     * every data set from trendEfarmings on each call.
     */
    private void fiilChart() {

        lineChart.setEnabled(true);
        lineChart.setVisibility(View.VISIBLE);

        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        Description description = lineChart.getDescription();
        description.setEnabled(false);


        String[] month = {"Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Ags", "Sep", "Okt", "Nov", "Des"};

        XAxis xAxis = lineChart.getXAxis();
        // The formatter turns x positions 0 to 11 into these twelve labels, which matches the x
        // values of the entries built below.
        xAxis.setValueFormatter(new AxisXValueFormatter(month));

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setValueFormatter(new AxisYValueFormatter());

        lineChart.getAxisRight().setEnabled(false);

        // one list of monthly values per report
        List<ArrayList<Entry>> entries = new ArrayList<>();

        // Every month field is parsed from text, so each must be a numeric string.
        // Float.parseFloat throws on any other text or on null.
        for (int i = 0; i < trendEfarmings.size(); i++) {
            ArrayList<Entry> values = new ArrayList<>();
            values.add(new Entry(0, Float.parseFloat(trendEfarmings.get(i).getJumlahJan())));
            values.add(new Entry(1, Float.parseFloat(trendEfarmings.get(i).getJumlahFeb())));
            values.add(new Entry(2, Float.parseFloat(trendEfarmings.get(i).getJumlahMar())));
            values.add(new Entry(3, Float.parseFloat(trendEfarmings.get(i).getJumlahApr())));
            values.add(new Entry(4, Float.parseFloat(trendEfarmings.get(i).getJumlahMei())));
            values.add(new Entry(5, Float.parseFloat(trendEfarmings.get(i).getJumlahJun())));
            values.add(new Entry(6, Float.parseFloat(trendEfarmings.get(i).getJumlahJul())));
            values.add(new Entry(7, Float.parseFloat(trendEfarmings.get(i).getJumlahAgs())));
            values.add(new Entry(8, Float.parseFloat(trendEfarmings.get(i).getJumlahSep())));
            values.add(new Entry(9, Float.parseFloat(trendEfarmings.get(i).getJumlahOkt())));
            values.add(new Entry(10, Float.parseFloat(trendEfarmings.get(i).getJumlahNop())));
            values.add(new Entry(11, Float.parseFloat(trendEfarmings.get(i).getJumlahDes())));

            entries.add(values);
        }

        // Twelve line colors. The modulo below cycles through them, so the thirteenth report
        // reuses the first color.
        Integer[] color = {ColorTemplate.rgb("#f0a30a"),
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

        List<LineDataSet> lines = new ArrayList<>();

        for (int i = 0; i < trendEfarmings.size(); i++) {
            LineDataSet line = new LineDataSet(entries.get(i), trendEfarmings.get(i).getReportName());
            line.setFillAlpha(110);
            line.setColor(color[i % color.length]);
            line.setLineWidth(3f);
            line.setValueTextSize(10f);
            line.setValueFormatter(new MyValueFormatter());
            lines.add(line);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (int i = 0; i < trendEfarmings.size(); i++) {
            dataSets.add(lines.get(i));
        }

        // With on-chart value labels turned off below, this marker is how the user reads a point's
        // value.
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        LineData data = new LineData(dataSets);

        // Hides point labels for every set, overriding the text size and formatter given to each
        // line.
        data.setDrawValues(false);

        lineChart.setData(data);
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();

    }


    /**
     * Builds a new HTTP client and Retrofit instance on each call. The non-cancelable progress
     * dialog blocks input until every callback path dismisses it.
     */
    private void getTrends() {

        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // The call waits up to 15 s to connect, 20 s between reads and 30 s for writes before it
        // fails into onFailure.
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://agri-portal.example/efarming/mobileapi/")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // Sends the selected label strings together with the session token.
        Call<List<TrendEfarming>> result = requestInterface.trendEfaming(stringItems, tokenId);
        result.enqueue(new Callback<List<TrendEfarming>>() {
            @Override
            public void onResponse(Call<List<TrendEfarming>> call, Response<List<TrendEfarming>> response) {
                // A null body leaves the previous list and chart as they were.
                if (response.body() == null) {
                    dialog.dismiss();
                    return;
                }
                if (trendEfarmings.size() != 0) {
                    trendEfarmings.clear();
                }
                trendEfarmings = response.body();
                Log.i("TREND", "onResponse: " + response.body().toString());
                dialog.dismiss();
                // An empty result skips drawing, so the chart keeps its previous lines while the
                // list is now empty.
                if (trendEfarmings.size() != 0) {
                    fiilChart();
                }
            }

            @Override
            public void onFailure(Call<List<TrendEfarming>> call, Throwable t) {
                // Network and conversion errors end here. Only the progress dialog is closed.
                t.printStackTrace();
                dialog.dismiss();
            }
        });
    }

    /**
     * An inner class so it can be built with the activity context inside fiilChart. It shows one
     * text value for the highlighted point.
     */
    public class MyMarkerView extends MarkerView {

        private TextView tvContent;

        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);

            // this markerview only displays a textview
            tvContent = (TextView) findViewById(R.id.tvContent);
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {

            // Candle entries show their high value. This chart only holds plain entries, so the y
            // branch is the one taken.
            if (e instanceof CandleEntry) {

                CandleEntry ce = (CandleEntry) e;

                tvContent.setText("" + ce.getHigh());
            } else {

                tvContent.setText("" + e.getY());
            }

            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Moves the marker left by half its width and up by its full height. For a 100 by 40
            // view the offset is (-50, -40), which centers it above the point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }

}

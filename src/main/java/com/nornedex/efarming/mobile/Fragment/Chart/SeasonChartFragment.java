/*
 * Holds the flow every season chart shares. A subclass's onCreateView calls onCreateChart, which
 * loads the session values, builds the Volley queue and fills the season spinner, and each season
 * picked there reaches the subclass's getReport. getReport either uses post() with a listener or
 * makes its own Retrofit call, and turns the answer into names and numbers with reports() and
 * value(). fillBars, fillPie and fillGroups draw those arrays, and error() empties the chart when
 * a post fails.
 */
package com.nornedex.efarming.mobile.Fragment.Chart;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.SSLAuthenticationVolley;
import com.nornedex.efarming.mobile.Model.Report;
import com.nornedex.efarming.mobile.Util.Constant;
import com.nornedex.efarming.mobile.Util.MyValueFormatter3Digit;
import com.nornedex.efarming.mobile.Util.MasaTanamSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the chart fragments that show one season at a time: reads the session from "MyPrefs",
 * fills spinner_masatanam from Constant.GET_MASATANAM and calls getReport with the id of the season
 * chosen there (the first one as soon as the list is shown).
 */
public abstract class SeasonChartFragment extends Fragment {

    /**
     * Read in onCreateChart; the three session values are copied from it into the fields below.
     */
    SharedPreferences sharedpreferences;
    /**
     * Session values from "MyPrefs", "" when absent. areaId goes in every post, branchId is the
     * unit most Mantan charts ask for, and tokenId is sent as the TokenId header and to the season
     * list.
     */
    protected String areaId, branchId, tokenId;
    Spinner spinnMasatanam;
    /**
     * Built in onCreateChart on the HurlStack of SSLAuthenticationVolley; post() and the season
     * list both use it.
     */
    RequestQueue requestQueue;

    /**
     * Must be called from onCreateView before the subclass looks up its chart, with a layout that
     * holds spinner_masatanam; it returns the inflated view without attaching it to container.
     */
    protected View onCreateChart(LayoutInflater inflater, ViewGroup container, int layout) {
        View v = inflater.inflate(layout, container, false);

        // getActivity() is non-null here because this runs inside onCreateView.
        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        areaId = sharedpreferences.getString("areaId", "");
        branchId = sharedpreferences.getString("branchId", "");
        tokenId = sharedpreferences.getString("tokenId", "");

        spinnMasatanam = (Spinner) v.findViewById(R.id.spinner_masatanam);
        requestQueue = Volley.newRequestQueue(getActivity(), new SSLAuthenticationVolley(getActivity()).hurlStack);
        // Started last, after the session fields are set, because the season request and every
        // later getReport use tokenId and areaId.
        loadMasatanam();
        return v;
    }

    /** Loads and draws the chart of one season (its masaTanamId). */
    protected abstract void getReport(String masaTanam);

    private void loadMasatanam() {
        // Each pick in the spinner hands its masaTanamId to the subclass; a new pick starts a new
        // request for the same chart.
        MasaTanamSpinner.load(requestQueue, spinnMasatanam, android.R.layout.simple_spinner_dropdown_item, tokenId, false,
                new MasaTanamSpinner.OnPick() {
                    @Override
                    public void onPick(String masaTanamId) {
                        getReport(masaTanamId);
                    }
                });
    }

    /**
     * Posts the season, the session's areaId and unit ("" for the whole area) with the token to
     * url; a failed request empties the chart.
     */
    protected void post(String url, final String masaTanam, final String unit, Chart<?> chart,
                        Response.Listener<String> listener) {
        // Volley passes the raw body to listener, which parses it, and routes any failure to
        // error(chart).
        StringRequest request = new StringRequest(Request.Method.POST, url, listener, error(chart)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as form fields of the POST body; a unit of "" asks for the whole area
                // rather than one branch.
                params.put("masatanam", masaTanam);
                params.put("areaId", areaId);
                params.put("unit", unit);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The session token goes as a header here, while the Retrofit charts pass it as a
                // method argument.
                params.put("TokenId", tokenId);
                return params;
            }
        };
        // Only queued; the answer arrives later, after this method has returned.
        requestQueue.add(request);
    }

    private static Response.ErrorListener error(final Chart<?> chart) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // A null chart only skips the clearing; the error is still logged.
                if (chart != null) {
                    chart.clear();
                }
            }
        };
    }

    /** The rows of a JSON array answer, with the keys the charts read. */
    protected static List<Report> reports(String response) {
        // Returned even when parsing fails, so a non-array answer gives an empty list and the
        // caller draws an empty chart.
        List<Report> reports = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                Report report = new Report();
                // optString gives "" for a missing key, which value() later turns into 0; only
                // these four keys are copied from each row.
                report.setUnitName(o.optString("unitName"));
                report.setReportName(o.optString("reportName"));
                report.setJumlahKpi(o.optString("jumlahKpi"));
                report.setPencapaianLuasan(o.optString("pencapaianLuasan"));
                reports.add(report);
            }
        } catch (JSONException e) {
            // Rows parsed before the bad one stay in the list and the rest are dropped; for
            // example, an array whose third element is not an object gives two reports.
            Log.e("Error", e.getMessage());
        }
        return reports;
    }

    protected static float value(String s) {
        // Maps "" from a missing field to 0 and otherwise parses the number: "12.5" gives 12.5f,
        // while a non-numeric string makes parseFloat throw NumberFormatException.
        return s.equals("") ? 0 : Float.parseFloat(s);
    }

    /** One slice per name, drawn as PieLuasanAsmud draws its slices. */
    protected static void fillPie(PieChart pieChart, String[] names, float[] values) {
        // Slices are labelled with their share of the total, not their raw value: 50, 25 and 25 ha
        // show as 50%, 25% and 25%.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setHoleColor(Color.WHITE);

        ArrayList<PieEntry> model = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // values[i] is paired with names[i], so values needs at least as many elements as
            // names.
            model.add(new PieEntry(values[i], names[i]));
        }
        PieDataSet pieDataSet = new PieDataSet(model, "");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        // Each slice gets one colour from the template, which is reused in turn when there are
        // more slices than colours.
        pieDataSet.setColors(ColorTemplate.JOYFUL_COLORS);

        PieData data = new PieData(pieDataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // setData replaces whatever the pie showed before, such as an earlier season.
        pieChart.setData(data);
    }

    /** One bar per name, the name under it (x = its index). */
    protected static void fillBars(BarChart mChart, String label, String[] names, float[] values) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // x is the position in names, which IndexAxisValueFormatter below turns back into
            // names[x].
            entries.add(new BarEntry(i, values[i]));
        }
        BarDataSet set = new BarDataSet(entries, label);
        set.setColors(ColorTemplate.JOYFUL_COLORS);
        set.setValueFormatter(new MyValueFormatter3Digit());

        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole x values, so each label sits under one bar and none
        // repeats when zoomed in.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        mChart.getDescription().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        // Bars start from 0; the maximum is left to the chart unless the caller set one first, as
        // ProgressLuasanSKArealGM does.
        mChart.getAxisLeft().setAxisMinimum(0);
        mChart.setData(new BarData(set));
        // Pads the x range by half a bar at each end so the first and last bars are not cut off.
        mChart.setFitBars(true);
        // Redraws at once with the new data.
        mChart.invalidate();
    }

    /**
     * One group of bars per name, one bar of each series (labels, colours, values[series][name]),
     * laid out as ChartRealisasiActivity groups its bars.
     */
    protected static void fillGroups(BarChart mChart, String[] names, String[] labels, int[] colors, float[][] values) {
        // One data set per series; labels, colors and the first index of values must all have the
        // same length.
        BarDataSet[] sets = new BarDataSet[labels.length];
        for (int s = 0; s < labels.length; s++) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                entries.add(new BarEntry(i, values[s][i]));
            }
            sets[s] = new BarDataSet(entries, labels[s]);
            // A single colour for the whole series, so the bars of one series match across every
            // group.
            sets[s].setColors(colors[s]);
            sets[s].setValueFormatter(new MyValueFormatter3Digit());
        }

        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));
        // Labels are centred in each group, which groupBars starts at its left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        float groupSpace = 0.3f;
        float barSpace = 0.02f;
        // Chosen so one group is exactly 1 wide: with 4 series the bar width is 0.7/4 - 0.02 =
        // 0.155, and 4 × (0.155 + 0.02) + 0.3 = 1.0.
        float barWidth = (1f - groupSpace) / labels.length - barSpace;

        // setData must come before the lines that read getBarData and before groupBars.
        BarData d = new BarData(sets);
        d.setBarWidth(barWidth);
        mChart.setData(d);
        mChart.getDescription().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.setDragEnabled(true);
        mChart.getXAxis().setAxisMinimum(0f);
        // With a group width of 1, the axis ends at names.length; for example, 5 units give an
        // axis from 0 to 5.
        mChart.getXAxis().setAxisMaximum(mChart.getBarData().getGroupWidth(groupSpace, barSpace) * names.length);
        mChart.getAxisLeft().setAxisMinimum(0);
        // Moves the bars from their index x into consecutive slots from 0, so group i spans i to
        // i+1; MPAndroidChart needs at least two data sets to group, and the callers give three or
        // four.
        mChart.groupBars(0f, groupSpace, barSpace);
        mChart.invalidate();
    }
}

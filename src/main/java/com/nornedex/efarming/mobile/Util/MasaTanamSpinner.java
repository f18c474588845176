/*
 * Fetches the season list once for each load call through Volley, with the token in a TokenId
 * header. On the main thread it builds a spinner adapter of names and a matching list of MasaTanam
 * whose index equals the spinner position. The selection listener maps a position back to its id.
 * With latest, the last season is selected and reported to onPick at once, without waiting for the
 * spinner's own selection event. A request error is only logged and leaves the spinner as it was.
 */
package com.nornedex.efarming.mobile.Util;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nornedex.efarming.mobile.Model.MasaTanam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A season spinner filled from Constant.GET_MASATANAM: it shows the season names in itemLayout and
 * hands the masaTanamId of the season picked to the listener (the first one as soon as the list is
 * shown; with latest, the last one, picked at once).
 */
public class MasaTanamSpinner {

    /**
     * Receives the id of the chosen season, not its name.
     */
    public interface OnPick {
        void onPick(String masaTanamId);
    }

    public static void load(RequestQueue queue, final Spinner spinner, final int itemLayout, final String tokenId,
                            final boolean latest, final OnPick onPick) {
        StringRequest request = new StringRequest(Request.Method.GET, Constant.GET_MASATANAM,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        final List<MasaTanam> masatanam = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        try {
                            // A malformed entry ends parsing: seasons read before it are kept, the
                            // rest are skipped, and the error is logged; a missing key becomes an
                            // empty string through optString.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                MasaTanam data = new MasaTanam();
                                data.setMasaTanamId(o.optString("masaTanamId"));
                                data.setMasaTanamName(o.optString("masaTanamName"));
                                masatanam.add(data);
                                names.add(data.getMasaTanamName());
                            }
                        } catch (JSONException e) {
                            Log.e("Error", e.getMessage());
                        }
                        // names and masatanam are filled in the same order, so a spinner position
                        // indexes both.
                        spinner.setAdapter(new ArrayAdapter<String>(spinner.getContext(), itemLayout, names));
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The position is a spinner index and is valid in masatanam
                                // because both lists share one order.
                                onPick.onPick(masatanam.get(position).getMasaTanamId());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        // Skipped for an empty list, where size() - 1 would be -1.
                        if (latest && !masatanam.isEmpty()) {
                            spinner.setSelection(masatanam.size() - 1);
                            onPick.onPick(masatanam.get(masatanam.size() - 1).getMasaTanamId());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; onPick is not called.
                        Log.d("Error.Response", error.toString());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The header is built for each request, so every load call sends the token it was
                // given.
                headers.put("TokenId", tokenId);
                return headers;
            }
        };
        queue.add(request);
    }
}

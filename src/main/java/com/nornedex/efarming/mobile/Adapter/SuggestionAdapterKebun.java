/*
 * AutoCompleteTextView adapter whose Filter fetches suggestions from the server instead of
 * filtering a local list. performFiltering runs the blocking lookup on the Filter's worker thread
 * and collects the results into a new list. publishResults, on the UI thread, swaps that list into
 * suggestions and notifies the view, so getCount and getItem see the new list only once it is
 * fully built. The kodePetak flag, fixed at construction, picks which parser runs and which field
 * of its results becomes the suggestion text.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.nornedex.efarming.mobile.Model.SuggestKodePetak;
import com.nornedex.efarming.mobile.Model.SuggestNamakebun;

import java.util.ArrayList;
import java.util.List;

/**
 * Autocomplete adapter for NearMeActivity: estate names (routekebun) or, with kodePetak true, plot
 * codes of the chosen estate (routepetakkebun).
 */
public class SuggestionAdapterKebun extends ArrayAdapter<String> {
    private List<String> suggestions = new ArrayList<String>();
    /**
     * When true, plot codes come from jpPetak; when false, estate names come from jpKebun.
     */
    private boolean kodePetak;
    // The parsers make a NearMeActivity, whose constructor needs a Looper: built here, on the main
    // thread, not in performFiltering.
    private JsonParseNamakebun jpKebun = new JsonParseNamakebun();
    private JsonParseKodePetakKebun jpPetak = new JsonParseKodePetakKebun();

    public SuggestionAdapterKebun(Activity context, boolean kodePetak) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.kodePetak = kodePetak;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public String getItem(int index) {
        return suggestions.get(index);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint skips the lookup and returns count 0. In that case
                // publishResults keeps the previous suggestions and marks the data set invalid.
                if (constraint != null) {
                    // A new list is built on each pass, so the worker thread never writes to the
                    // list the dropdown is showing.
                    List<String> found = new ArrayList<String>();
                    if (kodePetak) {
                        for (SuggestKodePetak s : jpPetak.getParseJsonWCF(constraint.toString())) found.add(s.getKodePetak());
                    } else {
                        for (SuggestNamakebun s : jpKebun.getParseJsonWCF(constraint.toString())) found.add(s.getNamaKebun());
                    }
                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With zero results, suggestions is not replaced. The view is told the data is
                // invalid instead of being given an empty list.
                if (results != null && results.count > 0) {
                    suggestions = (List<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}

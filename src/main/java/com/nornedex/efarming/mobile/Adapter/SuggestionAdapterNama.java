/*
 * AutoCompleteTextView adapter for farmer names whose Filter does a server lookup for each
 * constraint. performFiltering runs on the Filter's worker thread and clears and refills the
 * suggestions list from JsonParseNama's results. publishResults then tells the view on the UI
 * thread whether there is anything to show. getCount and getItem read that same list.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.nornedex.efarming.mobile.Model.SuggestGetSet;
import com.nornedex.efarming.mobile.Util.JsonParseNama;

import java.util.ArrayList;
import java.util.List;

/**
 * Farmer-name autocomplete: each lookup goes through JsonParseNama (POST petani), and each entry is
 * the farmer's name.
 */
public class SuggestionAdapterNama extends ArrayAdapter<String> {
    private List<String> suggestions;

    public SuggestionAdapterNama(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.suggestions = new ArrayList<String>();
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
                // A null constraint does no lookup and returns count 0, and the list keeps the
                // names it already held.
                if (constraint != null) {
                    List<SuggestGetSet> petani = new JsonParseNama().getParseJsonWCF(constraint.toString());
                    // The list is emptied before refilling. A lookup that returns nothing
                    // therefore leaves it empty, and publishResults invalidates the data set.
                    suggestions.clear();
                    for (int i = 0; i < petani.size(); i++) {
                        suggestions.add(petani.get(i).getName());
                    }
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}

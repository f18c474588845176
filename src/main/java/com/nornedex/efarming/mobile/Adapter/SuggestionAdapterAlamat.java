package com.nornedex.efarming.mobile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.nornedex.efarming.mobile.Model.SuggestAlamat;

import java.util.ArrayList;
import java.util.List;

/**
 * Autocomplete adapter for the garden's village (POST lokasikebun through JsonParseAlamat); each
 * suggestion reads "desaName - desaId", which RegistrationStepThreeFragment splits on " - ".
 */
public class SuggestionAdapterAlamat extends ArrayAdapter<String> {
    private List<String> suggestions;
    protected static final String TAG = "Alamat";
    Context context;

    public SuggestionAdapterAlamat(Activity context, String nameFilter) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.context = context;
        suggestions = new ArrayList<String>();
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
        // performFiltering runs on the Filter's worker thread, so the blocking lookup stays off
        // the UI thread.
        Filter myFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                // Look up villages once six characters have been typed (the fragment toggles the
                // keyboard at that length so the list can be seen).
                if (constraint != null && constraint.length() >= 6) {
                    Log.i(TAG, "Adapter alamat " + constraint.toString());
                    List<SuggestAlamat> new_suggestions = new JsonParseAlamat().getParseJsonWCF(constraint.toString());
                    // suggestions is the same list getCount reads, so clearing and refilling it
                    // here is what changes the dropdown.
                    suggestions.clear();
                    for (int i = 0; i < new_suggestions.size(); i++) {
                        suggestions.add(new_suggestions.get(i).getDesaName() + " - "
                                + new_suggestions.get(i).getDesaId());
                    }

                    // values is the shown list itself, so publishResults only has to notify.
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // count > 0 refreshes the rows; otherwise the dropdown is told its data is no
                // longer valid.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return myFilter;
    }
}

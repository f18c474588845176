/*
 * Fetches land-plot suggestions through JsonParseLahanpetani and feeds them to a one-line
 * dropdown. The Filter's performFiltering runs on a worker thread, asks the parser for plots
 * matching the typed text, and turns each plot into one display string. publishResults then runs
 * on the UI thread and copies those strings into the suggestions list. The overridden getCount and
 * getItem read only that list, so the dropdown shows only what the filter produced, not the base
 * ArrayAdapter's own item list.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.nornedex.efarming.mobile.Model.SuggestLahanpetani;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapterLahanpetani extends ArrayAdapter<String> {
    /**
     * Only publishResults writes this list and only getCount and getItem read it, so it changes
     * only on the UI thread.
     */
    private List<String> suggestions;
    protected static final String TAG = "Lahanpetani";
    /**
     * Kept so that performFiltering can build a parser for each lookup.
     */
    Context context;
    public SuggestionAdapterLahanpetani(Activity context, String nameFilter) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.context=context;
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
        // A new Filter is built on each call, so filters from separate calls share only the
        // suggestions list.
        Filter myFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                JsonParseLahanpetani jp = new JsonParseLahanpetani(context);

                // Only look up plots once at least seven characters have been entered
                if(constraint != null  && constraint.length() >= 7) {
                    Log.i("AdapterLahan", "Adapter lahan "+constraint.toString());
                    // Runs synchronously on the filter thread, so the dropdown keeps its old rows
                    // until this returns.
                    List<SuggestLahanpetani> new_suggestions = jp.getParseJsonWCF(constraint.toString());
                        // Filled into a new list on the worker thread; publishResults moves it into
                        // the list the dropdown reads.
                        List<String> found = new ArrayList<String>();
                        for (int i1 = 0; i1 < new_suggestions.size(); i1++) {
                            // Ten plot fields, from getKodePetak to getJenisTebu, are joined in
                            // fixed order with " & ", so each plot becomes one line with nine
                            // separators.
                            found.add(new_suggestions.get(i1).getKodePetak()+" & "
                                    +new_suggestions.get(i1).getAfdeling()+" & "
                                    +new_suggestions.get(i1).getNamaKebun()+" & "
                                    +new_suggestions.get(i1).getNamaPetani()+" & "
                                    +new_suggestions.get(i1).getNomorKontrak()+" & "
                                    +new_suggestions.get(i1).getLuasLahan()+" & "
                                    +new_suggestions.get(i1).getIdPetani()+" & "
                                    +new_suggestions.get(i1).getVaritasName()+" & "
                                    +new_suggestions.get(i1).getBulanTanam()+" & "
                                    +new_suggestions.get(i1).getJenisTebu());
                        }

                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                // With fewer than seven characters, values stays null and count stays 0, so
                // publishResults keeps the earlier list and only invalidates the view.
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence contraint, final FilterResults results) {
                // The shared list is replaced here, on the UI thread, only when a lookup ran.
                if (results != null && results.values != null) {
                    suggestions.clear();
                    suggestions.addAll((List<String>) results.values);
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                    Log.d("Response Adapter count", String.valueOf(results.count));
                }else{

                    // Reached for short input, where the old rows are kept, and for a lookup with
                    // no matches, where the list was just emptied.
                    notifyDataSetInvalidated();
                }
            }
        };
        return myFilter;
    }
}

/*
 * Looks up land plots through JsonParseLahanpetani for a dropdown, joins each plot's ten fields
 * with " / ", and shows a loading dialog while the lookup runs. performFiltering fetches and
 * formats matches once seven or more characters are typed. publishResults copies the strings into
 * the suggestions list that getCount and getItem serve. Filters from separate getFilter calls
 * share only that list.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ProgressBar;

import com.nornedex.efarming.mobile.Model.SuggestLahanpetani;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAddAdapterLahanPetani extends ArrayAdapter<String> {
    /**
     * Written only in publishResults and read through getCount and getItem.
     */
    private List<String> suggestions;
    protected static final String TAG = "Lahanpetani";
    ProgressBar progressBar;
    /**
     * Comes from the Activity passed to the constructor; the ProgressDialog below is built from
     * it.
     */
    Context context;
    public SuggestionAddAdapterLahanPetani(Activity context, String nameFilter,ProgressBar progressBar) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.context=context;
        suggestions = new ArrayList<String>();
        this.progressBar = progressBar;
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
        Filter myFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                JsonParseLahanpetani jp = new JsonParseLahanpetani(context);

                // Only look up plots once at least seven characters have been entered
                if(constraint != null  && constraint.length() >= 7) {
                    // The dialog cannot be cancelled by the back key or by touching outside it, so
                    // it stays on screen until the dismiss call further down.
                    ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    Log.i("AdapterLahan", "Adapter lahan "+constraint.toString());
                    // Blocks until the parser returns, with the dialog covering the wait.
                    List<SuggestLahanpetani> new_suggestions = jp.getParseJsonWCF(constraint.toString());
                    // Filled into a new list here; publishResults moves it into the shown list.
                    List<String> found = new ArrayList<String>();
                    for (int i1 = 0; i1 < new_suggestions.size(); i1++) {
                        // A plot becomes one string of ten fields, from getKodePetak first to
                        // getJenisTebu last, with nine " / " separators between them.
                        found.add(new_suggestions.get(i1).getKodePetak()+" / "
                                        +new_suggestions.get(i1).getAfdeling()+" / "
                                        +new_suggestions.get(i1).getNamaKebun()+" / "
                                        +new_suggestions.get(i1).getNamaPetani()+" / "
                                        +new_suggestions.get(i1).getNomorKontrak()+" / "
                                        +new_suggestions.get(i1).getLuasLahan()+" / "
                                        +new_suggestions.get(i1).getIdPetani()+" / "
                                        +new_suggestions.get(i1).getVaritasName()+" / "
                                        +new_suggestions.get(i1).getBulanTanam()+" / "
                                        +new_suggestions.get(i1).getJenisTebu());
                    }

                    filterResults.values = found;
                    filterResults.count = found.size();
                    // Dismissed only after the strings are built, so the dialog covers both the
                    // lookup and the formatting.
                    progressDialog.dismiss();
                }
                // Shorter or null input returns null values and count 0, so no dialog is shown and
                // publishResults keeps the old rows.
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

                    // Reached both for short input, where the old list is kept, and for an empty
                    // lookup, where the list was just cleared.
                    notifyDataSetInvalidated();
                }
            }
        };
        return myFilter;
    }
}

/*
 * Suggests contracts for a survey plan. It passes the typed text, together with the branch and
 * token given at construction, to AutoCompleteHelperService.findKontrak. Each returned contract
 * becomes one display string. publishResults moves the strings into the list that the dropdown
 * reads through getCount and getItem.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.nornedex.efarming.mobile.Model.SuggestKontrakPlan;
import com.nornedex.efarming.mobile.Util.AutoCompleteHelperService;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAddPlanSurveyAdapter extends ArrayAdapter<String> {
    /**
     * Set once in the constructor and sent unchanged with every lookup.
     */
    private String branchId, tokenId;
    /**
     * Only publishResults writes this list, and getCount and getItem read it.
     */
    private List<String> suggestions;
    protected static final String TAG = "SuggestionAddPlanSurveyAdapter";
    private Context context;


    public SuggestionAddPlanSurveyAdapter(Activity context, String branchId, String tokenId) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.suggestions = new ArrayList<String>();
        this.tokenId = tokenId;
        this.context = context;
        this.branchId = branchId;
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

                // A new helper is made on each pass, so nothing is cached between keystrokes.
                AutoCompleteHelperService helperService = new AutoCompleteHelperService();

                // There is no length threshold, so each non-null constraint, even one character,
                // starts a lookup.
                if (constraint != null) {
                    List<SuggestKontrakPlan> model = helperService.findKontrak(context, constraint.toString(), branchId, tokenId);
                    // Filled into a new list on the worker thread; publishResults moves it into
                    // the list the dropdown reads.
                    List<String> found = new ArrayList<String>();

                    for (int i = 0; i < model.size(); i++) {
                        // Each row is getNomorKontrak, then " - ", then getNamaAsmud, in the order
                        // the helper returned the contracts.
                        found.add(model.get(i).getNomorKontrak()+" - "+model.get(i).getNamaAsmud());
                    }

                    filterResults.values = found;
                    filterResults.count = found.size();
                }

                // A null constraint leaves values null, so publishResults keeps the earlier rows
                // and invalidates the view.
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
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return myFilter;
    }
}

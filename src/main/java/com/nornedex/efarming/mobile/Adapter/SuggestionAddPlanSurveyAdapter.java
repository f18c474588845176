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

/**
 * Contract autocomplete for a survey plan; branchId and tokenId are sent with every lookup, and
 * each entry reads "contract number - name".
 */
public class SuggestionAddPlanSurveyAdapter extends ArrayAdapter<String> {
    private String branchId, tokenId;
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

                AutoCompleteHelperService helperService = new AutoCompleteHelperService();

                // Any non-null input triggers a lookup through AutoCompleteHelperService, with no
                // minimum length, so each keystroke can cause a request.
                if (constraint != null) {
                    List<SuggestKontrakPlan> model = helperService.findKontrak(context, constraint.toString(), branchId, tokenId);
                    // The list the dropdown reads is cleared and refilled here on the worker
                    // thread, before publishResults notifies the view.
                    suggestions.clear();

                    for (int i = 0; i < model.size(); i++) {
                        suggestions.add(model.get(i).getNomorKontrak()+" - "+model.get(i).getNamaAsmud());
                    }

                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, final FilterResults results) {
                // A count of 0, including a lookup that finds nothing, takes the invalidate branch
                // instead of a data-changed refresh.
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

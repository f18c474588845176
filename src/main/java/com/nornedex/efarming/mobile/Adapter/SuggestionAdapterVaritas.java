/*
 * Offers variety suggestions from a fixed list held in the code instead of a remote lookup. On
 * each filter pass, loadVarietas builds the full list and findNameVarietas keeps the entries whose
 * name contains the typed text, ignoring case. Each kept entry becomes a "name / id" string.
 * publishResults then swaps those strings into the suggestions list that getCount and getItem
 * serve to the dropdown.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.nornedex.efarming.mobile.Model.SuggestVarietas;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapterVaritas extends ArrayAdapter<String> {

    /**
     * Read by getCount and getItem and replaced only in publishResults on the UI thread.
     */
    private List<String> suggestions;
    protected static final String TAG = "SuggestionAdapter";

    public SuggestionAdapterVaritas(Context context, String nameFilter) {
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
        // A fresh Filter is made on every call; its matching state is all local, and only the
        // suggestions list is shared.
        Filter myFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                // There is no minimum length here, so any non-null text, even a single character,
                // is matched against the whole list.
                if(constraint != null) {

                    // Rebuilt on every pass, so the filter thread works on its own copy and never
                    // touches a list the UI reads.
                    List<SuggestVarietas> new_suggestions = loadVarietas();
                        // Filled into a new list here; publishResults moves it into the shown list.
                        List<String> found = new ArrayList<String>();
                        // Guards the call below, which gives null for an empty source;
                        // loadVarietas always adds entries, so this branch runs.
                        if (new_suggestions.size() > 0) {
                            List<SuggestVarietas> daftarVarietas = findNameVarietas(new_suggestions, constraint.toString());
                            for (int i = 0; i < daftarVarietas.size(); i++) {
                                // For example, typing "roc" keeps the ROC 14 and ROC 22 entries
                                // and adds them as two strings, each with its name, " / " and its
                                // id.
                                found.add(daftarVarietas.get(i).getVarietas()+" / "+daftarVarietas.get(i).getVaritasId());
                            }
                        }
                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                // A null constraint leaves values null, so publishResults keeps the previous
                // suggestions and only invalidates the view.
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence contraint, final FilterResults results) {

                // The shared list is replaced here, on the UI thread, only when a lookup ran.
                if (results != null && results.values != null) {
                    // Cleared before adding so that rows from an earlier keystroke never mix with
                    // the new matches.
                    suggestions.clear();
                    suggestions.addAll((List<String>) results.values);
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                    Log.d("Response Adapter count", String.valueOf(results.count));
                }else{
                    // When nothing matched, the list was emptied just above, so the dropdown
                    // closes with no rows.
                    notifyDataSetInvalidated();
                }
            }
        };
        return myFilter;
    }

    // Case-insensitive substring match on the variety name; null when the source list is empty
    private List<SuggestVarietas> findNameVarietas(List<SuggestVarietas> daftarVarietas, String nama){
        List<SuggestVarietas> suggestVarietas = new ArrayList<>();
        if(daftarVarietas.size() > 0){
            for(SuggestVarietas varietas : daftarVarietas){
                // Both sides are lowercased with the default locale, so "gmp" keeps GMP 1 to GMP
                // 4. Matches keep the order of the source list.
                if(varietas.getVarietas().toLowerCase().contains(nama.toLowerCase())){
                    suggestVarietas.add(varietas);
                }
            }
        }else {
            suggestVarietas = null;
        }
        return suggestVarietas;
    }

    /**
     * Builds a new list on every call, so callers may change the result without affecting later
     * passes. Each entry pairs an id with the name that is matched and shown.
     */
    private List<SuggestVarietas> loadVarietas(){
        List<SuggestVarietas> varietas = new ArrayList<>();

        // The list is not sorted, and its order is the dropdown order. Typing "bm 16" yields BM
        // 1677 first, then BM 1610, 1611, 1612, 1615, 1619 and 1650 further down.
        varietas.add(new SuggestVarietas("000000000079","BM 1677"));
        varietas.add(new SuggestVarietas("000000000080","BM 2027"));
        varietas.add(new SuggestVarietas("000000000081","BM 2104"));
        varietas.add(new SuggestVarietas("000000000082","BM 2201"));
        varietas.add(new SuggestVarietas("000000000083","BM 2203"));
        varietas.add(new SuggestVarietas("000000000084","BM 2204"));
        varietas.add(new SuggestVarietas("000000000085","BM 9014"));
        varietas.add(new SuggestVarietas("000000000028","BM 95-14"));
        // Ids do not share one form: some are twelve-digit strings and others are short codes, and
        // both are shown unchanged after the slash.
        varietas.add(new SuggestVarietas("BZ2","BZ 132"));
        varietas.add(new SuggestVarietas("158","BZ 158"));
        varietas.add(new SuggestVarietas("148","BZ 148"));
        varietas.add(new SuggestVarietas("BZ4","BZ 134"));
        varietas.add(new SuggestVarietas("000000000086","C2"));
        varietas.add(new SuggestVarietas("000000000087","Cenning"));
        varietas.add(new SuggestVarietas("000000000088","Beijing"));
        varietas.add(new SuggestVarietas("000000000089","CM 0901"));
        varietas.add(new SuggestVarietas("000000000090","CM 0902"));
        varietas.add(new SuggestVarietas("000000000091","CM 0903"));
        varietas.add(new SuggestVarietas("000000000092","Cokro"));
        varietas.add(new SuggestVarietas("000000000093","CP 88-1762"));
        varietas.add(new SuggestVarietas("000000000094","CYZ 71/95"));
        varietas.add(new SuggestVarietas("000000000013","GMP 1"));
        varietas.add(new SuggestVarietas("000000000014","GMP 2"));
        varietas.add(new SuggestVarietas("000000000015","GMP 3"));
        varietas.add(new SuggestVarietas("000000000016","GMP 4"));
        varietas.add(new SuggestVarietas("HWH","HW HIJAU"));
        varietas.add(new SuggestVarietas("HWM","HW MERAH"));
        varietas.add(new SuggestVarietas("000000000095","JR 01"));
        varietas.add(new SuggestVarietas("000000000096","JR 02"));
        varietas.add(new SuggestVarietas("000000000097","JR 03"));
        varietas.add(new SuggestVarietas("000000000071","K 84-200"));
        varietas.add(new SuggestVarietas("000000000048","K 89-200"));
        varietas.add(new SuggestVarietas("000000000099","DIV AWAL"));
        varietas.add(new SuggestVarietas("000000000100","DIV LAMBAT"));
        varietas.add(new SuggestVarietas("000000000101","DIV TENGAH"));
        varietas.add(new SuggestVarietas("N2T","NXI 2T"));
        varietas.add(new SuggestVarietas("000000000102","NXI 3-4"));
        varietas.add(new SuggestVarietas("N3T","NXI 3T"));
        varietas.add(new SuggestVarietas("000000000103","NXI 4-8"));
        varietas.add(new SuggestVarietas("N4T","NXI 4T"));
        varietas.add(new SuggestVarietas("N5T","NXI 5T"));
        varietas.add(new SuggestVarietas("000000000061","PL 50"));
        varietas.add(new SuggestVarietas("000000000027","PL 53"));
        varietas.add(new SuggestVarietas("000000000104","PL 55"));
        varietas.add(new SuggestVarietas("000000000106","PS 091"));
        varietas.add(new SuggestVarietas("000000000107","PS 092"));
        varietas.add(new SuggestVarietas("000000000108","PS 5051"));
        varietas.add(new SuggestVarietas("000000000024","PS 92-1871"));
        varietas.add(new SuggestVarietas("000000000031","PS 92-752"));
        varietas.add(new SuggestVarietas("000000000033","PS 93-549"));
        varietas.add(new SuggestVarietas("000000000032","PS 93-88"));
        varietas.add(new SuggestVarietas("000000000034","PS 94-619"));
        varietas.add(new SuggestVarietas("000000000036","PS 95-1093"));
        // Sits among the PS entries, but a search such as "ps" does not reach it, because matching
        // uses the name and not the position.
        varietas.add(new SuggestVarietas("AS","AS"));
        varietas.add(new SuggestVarietas("000000000035","PS 95-428"));
        varietas.add(new SuggestVarietas("000000000060","PS 95-608"));
        varietas.add(new SuggestVarietas("000000000038","PS 97-226"));
        varietas.add(new SuggestVarietas("000000000040","PS 97-579"));
        varietas.add(new SuggestVarietas("000000000039","PS 97-604"));
        varietas.add(new SuggestVarietas("000000000041","PS 98-121"));
        varietas.add(new SuggestVarietas("000000000043","PS 99-1115"));
        // Typing "20" matches names anywhere in the list that contain it, such as AN 20, BM 2027,
        // K 84-200 and K 89-200, each shown in the order it appears here.
        varietas.add(new SuggestVarietas("000000000026","AN 20"));
        varietas.add(new SuggestVarietas("000000000073","BM 1610"));
        varietas.add(new SuggestVarietas("000000000074","BM 1611"));
        varietas.add(new SuggestVarietas("000000000068","PS 95-752"));
        varietas.add(new SuggestVarietas("000000000075","BM 1612"));
        varietas.add(new SuggestVarietas("000000000076","BM 1615"));
        varietas.add(new SuggestVarietas("000000000077","BM 1619"));
        varietas.add(new SuggestVarietas("000000000078","BM 1650"));
        varietas.add(new SuggestVarietas("BLL","BULULAWANG"));
        varietas.add(new SuggestVarietas("KNT","KENTUNG"));
        varietas.add(new SuggestVarietas("KKK","KIDANG KENCANA"));
        varietas.add(new SuggestVarietas("POJ","POJ 3016"));
        varietas.add(new SuggestVarietas("851","PS 851"));
        varietas.add(new SuggestVarietas("861","PS 861"));
        varietas.add(new SuggestVarietas("862","PS 862"));
        varietas.add(new SuggestVarietas("864","PS 864"));
        varietas.add(new SuggestVarietas("881","PS 881"));
        varietas.add(new SuggestVarietas("882","PS 882"));
        varietas.add(new SuggestVarietas("922","PSJK 922"));
        // Names may share digits with other entries; "ps 56" matches only this entry, while "56"
        // also matches PS 95-608 and PS 5051.
        varietas.add(new SuggestVarietas("S56","PS 56"));
        varietas.add(new SuggestVarietas("000000000072","PS 81-1337"));
        varietas.add(new SuggestVarietas("000000000062","PS 81-1371"));
        varietas.add(new SuggestVarietas("000000000010","PS 865"));
        varietas.add(new SuggestVarietas("000000000006","PS 891"));
        varietas.add(new SuggestVarietas("000000000047","VMC 88-354"));
        varietas.add(new SuggestVarietas("951","PS 951"));
        varietas.add(new SuggestVarietas("000000000110","PSBK 051"));
        varietas.add(new SuggestVarietas("000000000111","PSBK 061"));
        varietas.add(new SuggestVarietas("884","PSBM 8845"));
        varietas.add(new SuggestVarietas("000000000030","PSBM 89-38"));
        varietas.add(new SuggestVarietas("000000000005","PSBM 901"));
        varietas.add(new SuggestVarietas("000000000009","PSCO 902"));
        varietas.add(new SuggestVarietas("000000000113","PSDK 923"));
        varietas.add(new SuggestVarietas("000000000008","PSJT 941"));
        // Matching is a plain substring test, so "roc 2" keeps ROC 22 but not ROC 14.
        varietas.add(new SuggestVarietas("000000000115","ROC 14"));
        varietas.add(new SuggestVarietas("000000000116","ROC 22"));
        varietas.add(new SuggestVarietas("000000000117","SEJAHTERA 2"));
        varietas.add(new SuggestVarietas("000000000118","SEJAHTERA 4"));
        varietas.add(new SuggestVarietas("000000000119","SI 2164"));
        varietas.add(new SuggestVarietas("THA","THA"));
        varietas.add(new SuggestVarietas("000000000020","TLH 1"));
        varietas.add(new SuggestVarietas("000000000021","TLH 2"));
        varietas.add(new SuggestVarietas("000000000066","TRISULA"));
        varietas.add(new SuggestVarietas("UTH","UTHONG"));
        varietas.add(new SuggestVarietas("000000000058","VMC 71-238"));
        varietas.add(new SuggestVarietas("000000000044","VMC 73-229"));
        varietas.add(new SuggestVarietas("000000000019","VMC 76-16"));
        varietas.add(new SuggestVarietas("000000000045","VMC 84-559"));
        varietas.add(new SuggestVarietas("000000000046","VMC 84-947"));
        varietas.add(new SuggestVarietas("000000000057","VMC 86-550"));
        // Typing "ps 86" yields PS 861, 862, 864, 865 and then this PS 863, in the order they are
        // listed.
        varietas.add(new SuggestVarietas("000000000003","PS 863"));
        varietas.add(new SuggestVarietas("000000000037","PS 97-137"));
        varietas.add(new SuggestVarietas("000000000042","PS 99-1130"));
        varietas.add(new SuggestVarietas("000000000063","SB I"));
        varietas.add(new SuggestVarietas("000000000112","PSBM 9044"));
        varietas.add(new SuggestVarietas("000000000114","RGM"));
        // Both "VMC 76-16" and this "VMC 7616" exist, so "7616" matches only this entry, while
        // "76" matches both and also VMC 73-229.
        varietas.add(new SuggestVarietas("VMC","VMC 7616"));
        return varietas;
    }
}

/*
 * Stand-in routes of the plan searches (issue 9): contract suggestions (planingmonintoring), the planned plots of a
 * contract (planingsearch), the plan groups of a plot (planingitemprogress) and the plant-survey plans of a farmer
 * (plansurvey), on the collections search_lahan, search_plans and search_plansurveys of seed-search.json.
 */
package com.nornedex.efarming.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class SearchRoutes implements Backend.Routes {
    /** Group colours from best to worst: a group shows its worst activity's. */
    private static final String COLOURS = "hijau kuning merah";

    @Override
    public Object route(Backend.Request r) {
        Map<String, String> f = r.form;
        switch (r.route.length == 1 ? r.route[0] : "") {
            case "planingmonintoring": {
                // The contracts of the branch whose number starts with the typed text, once each.
                String term = String.valueOf(f.get("nomorKontrak")).toLowerCase();
                Map<String, JsonObject> out = new LinkedHashMap<>();
                for (JsonObject l : Backend.find("search_lahan", l -> Backend.is(l, "branchId", f.get("branchId"))
                        && l.get("noKontrak").getAsString().toLowerCase().startsWith(term))) {
                    JsonObject k = new JsonObject();
                    for (String key : new String[]{"noKontrak", "asmudId", "namaAsmud"}) k.add(key, l.get(key));
                    out.putIfAbsent(l.get("noKontrak").getAsString(), k);
                }
                return new ArrayList<>(out.values());
            }
            case "planingsearch":
                // The plots of the contract in that season that have a plan.
                return Backend.find("search_lahan", l -> Backend.is(l, "noKontrak", f.get("nomorKontrak"))
                        && Backend.is(l, "masaTanam", f.get("masatanam"))
                        && !plans(f.get("nomorKontrak"), f.get("masatanam"), l.get("lahanId").getAsString()).isEmpty());
            case "planingitemprogress":
                return groups(f);
            case "plansurvey":
                return Backend.find("search_plansurveys", p -> Backend.is(p, "masatanam", f.get("masatanam"))
                        && p.get("namaPetani").getAsString().equalsIgnoreCase(String.valueOf(f.get("namaPetani"))));
            default:
                return null;
        }
    }

    private static List<JsonObject> plans(String kontrak, String masaTanam, String kodePetak) {
        return Backend.find("search_plans", p -> Backend.is(p, "noKontrak", kontrak) && Backend.is(p, "masaTanam", masaTanam)
                && Backend.is(p, "kodePetak", kodePetak));
    }

    /**
     * The plan groups of one plot (nomorkontrak, masatanam, kodepetak) from group groupid on, in group order, each
     * with its activities (the plot's fields and the plan's). The group's plan date is its earliest, its posting
     * date its latest, its colour its worst. action is "true" unless a userId is sent that is not the plot's asmud.
     */
    private static List<JsonObject> groups(Map<String, String> f) {
        List<JsonObject> lahan = Backend.find("search_lahan", l -> Backend.is(l, "noKontrak", f.get("nomorkontrak"))
                && Backend.is(l, "masaTanam", f.get("masatanam")) && Backend.is(l, "lahanId", f.get("kodepetak")));
        if (lahan.isEmpty()) return null; // not one of these plots: the work-list plots answer (PlanRoutes)
        Map<String, JsonObject> groups = new TreeMap<>();
        for (JsonObject p : plans(f.get("nomorkontrak"), f.get("masatanam"), f.get("kodepetak"))) {
            String id = p.get("itemProgressId").getAsString();
            if (id.compareTo(String.valueOf(f.get("groupid"))) < 0) continue;
            JsonObject a = lahan.get(0).deepCopy();
            for (Map.Entry<String, JsonElement> e : p.entrySet()) a.add(e.getKey(), e.getValue());
            JsonObject g = groups.get(id);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("itemProgressId", id);
                g.add("itemProgressName", p.get("itemPorgressName"));
                g.add("planDate", p.get("planDate"));
                g.add("postingDate", p.get("postingDate"));
                g.add("warna", p.get("warna"));
                g.addProperty("action", String.valueOf(f.get("userId") == null || Backend.is(lahan.get(0), "asmudId", f.get("userId"))));
                g.add("activitys", new JsonArray());
                groups.put(id, g);
            }
            g.getAsJsonArray("activitys").add(a);
            if (p.get("planDate").getAsString().compareTo(g.get("planDate").getAsString()) < 0) g.add("planDate", p.get("planDate"));
            if (p.get("postingDate").getAsString().compareTo(g.get("postingDate").getAsString()) > 0) g.add("postingDate", p.get("postingDate"));
            if (COLOURS.indexOf(p.get("warna").getAsString()) > COLOURS.indexOf(g.get("warna").getAsString())) g.add("warna", p.get("warna"));
        }
        return new ArrayList<>(groups.values());
    }
}

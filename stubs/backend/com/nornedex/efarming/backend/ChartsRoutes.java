/*
 * Stand-in for the backend's chart figures (see README): every figure is counted or summed from the plots
 * of stubs/backend/seed-charts.json ("charts_plots": one application per plot, with its area, typology,
 * variety, planting month, cane category, suitability and the dates it reached Permohonan, Survey, Evaluasi
 * and Kontrak) and the targets per unit and season ("charts_targets": sasaran, RKAP and SK areal in ha).
 * Scope: masatanam (season id), areaId and, when sent non-empty, unit (branchId).
 */
package com.nornedex.efarming.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ChartsRoutes implements Backend.Routes {
    static final String[] STAGES = {"permohonan", "survey", "evaluasi", "kontrak"};
    static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Ags", "Sep", "Okt", "Nop", "Des"};
    /** A trend label: "Kontrak (18/19)" is stage kontrak in season MT2018. */
    static final Pattern LABEL = Pattern.compile("(\\w+) \\((\\d\\d)/\\d\\d\\)");

    @Override
    public Object route(Backend.Request r) {
        String mt = r.form.get("masatanam"), area = r.form.get("areaId"), unit = r.form.get("unit");
        switch (r.route.length == 0 ? "" : r.route[0]) {
            case "trendefarming":
                return trend(r);
            case "realisasiefarmingholding":
                List<JsonObject> t = targets(mt, area, unit);
                return row(t.size() == 1 ? t.get(0) : null, plots(mt, area, unit));
            case "reportkantordireksi":
            case "targetskareal":
            case "kpiefarming":
                // One row per unit of the area in the season, with every figure; each chart reads its own keys.
                JsonArray rows = new JsonArray();
                for (JsonObject target : targets(mt, area, null)) rows.add(row(target, plots(mt, area, target.get("unit").getAsString())));
                return rows;
            case "kesesuaianlahan":
                double[] fit = new double[2];
                for (JsonObject p : plots(mt, area, unit)) {
                    if (Backend.is(p, "sesuai", "Y")) fit[0] += p.get("luas").getAsDouble();
                    if (Backend.is(p, "sesuai", "N")) fit[1] += p.get("luas").getAsDouble();
                }
                JsonObject o = new JsonObject();
                o.addProperty("jumlahSesuai", num(fit[0]));
                o.addProperty("jumlahTidakSesuai", num(fit[1]));
                return o;
            case "luastipologi":
                return area(plots(mt, area, unit), "tipologi");
            case "luasvarietas":
                return area(plots(mt, area, unit), "varietas");
            case "luasbulantanam":
                return area(plots(mt, area, unit), "bulanTanam");
            case "luaskategori":
                return area(plots(mt, area, unit), "kategori");
            default:
                return null;
        }
    }

    /** The plots of a season and area, of one unit when unit is not empty. */
    /** The plots of a season in an area ("0000", the holding, holds every area) and, when sent, a unit. */
    static List<JsonObject> plots(String mt, String area, String unit) {
        return Backend.find("charts_plots", p -> Backend.is(p, "masaTanamId", mt) && ("0000".equals(area) || Backend.is(p, "areaId", area))
                && (unit == null || unit.isEmpty() || Backend.is(p, "unit", unit)));
    }

    static List<JsonObject> targets(String mt, String area, String unit) {
        return Backend.find("charts_targets", t -> Backend.is(t, "masaTanamId", mt) && ("0000".equals(area) || Backend.is(t, "areaId", area))
                && (unit == null || unit.isEmpty() || Backend.is(t, "unit", unit)));
    }

    /**
     * A unit's figures: how many applications reached each stage, the contracted area as a percentage of
     * its sasaran, RKAP and SK areal (pencapaianLuasan = of the SK areal), and its KPI, the share of
     * applications that reached a contract.
     */
    static JsonObject row(JsonObject target, List<JsonObject> plots) {
        int[] n = new int[STAGES.length];
        double contracted = 0;
        for (JsonObject p : plots) {
            for (int i = 0; i < STAGES.length; i++) if (!Backend.is(p, STAGES[i], "")) n[i]++;
            if (!Backend.is(p, "kontrak", "")) contracted += p.get("luas").getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.addProperty("unitName", target == null ? "" : target.get("unitName").getAsString());
        o.addProperty("jumlahPermohonan", String.valueOf(n[0]));
        o.addProperty("jumlahSurvey", String.valueOf(n[1]));
        o.addProperty("jumlahEvaluasi", String.valueOf(n[2]));
        o.addProperty("jumlahKontrak", String.valueOf(n[3]));
        o.addProperty("responThpSasaran", percent(contracted, target, "sasaran"));
        o.addProperty("responThpRkap", percent(contracted, target, "rkap"));
        o.addProperty("responThpSk", percent(contracted, target, "sk"));
        o.addProperty("pencapaianLuasan", percent(contracted, target, "sk"));
        o.addProperty("jumlahKpi", n[0] == 0 ? "0" : num(100.0 * n[3] / n[0]));
        return o;
    }

    static String percent(double value, JsonObject target, String field) {
        double of = target == null ? 0 : target.get(field).getAsDouble();
        return of == 0 ? "0" : num(100 * value / of);
    }

    /** Contracted area (ha) per value of a field, by the field's value (reportName). */
    static JsonArray area(List<JsonObject> plots, String field) {
        Map<String, Double> sums = new TreeMap<>();
        for (JsonObject p : plots) {
            if (!Backend.is(p, "kontrak", "")) sums.merge(p.get(field).getAsString(), p.get("luas").getAsDouble(), Double::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Double> e : sums.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("reportName", e.getKey());
            o.addProperty("pencapaianLuasan", num(e.getValue()));
            out.add(o);
        }
        return out;
    }

    /**
     * For each label sent (a multipart field masatanams, JSON-quoted as Gson writes it), how many applications
     * of the user's area reached that stage in each calendar month of that season.
     */
    static JsonArray trend(Backend.Request r) {
        String area = Backend.find("users", u -> Backend.is(u, "userId", Backend.user(r))).get(0).get("areaId").getAsString();
        JsonArray out = new JsonArray();
        for (String part : r.values.getOrDefault("masatanams", new ArrayList<>())) {
            String label = part.replaceAll("^\"|\"$", "");
            Matcher m = LABEL.matcher(label);
            boolean ok = m.matches();
            String stage = ok ? m.group(1).toLowerCase() : "", mt = ok ? "MT20" + m.group(2) : "";
            int[] months = new int[12];
            for (JsonObject p : plots(mt, area, null)) {
                String date = p.has(stage) ? p.get(stage).getAsString() : "";
                if (!date.isEmpty()) months[Integer.parseInt(date.substring(5, 7)) - 1]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("reportName", label);
            for (int i = 0; i < 12; i++) o.addProperty("jumlah" + MONTHS[i], String.valueOf(months[i]));
            out.add(o);
        }
        return out;
    }

    /** A figure as the app parses it: a number string, at most two decimals. */
    static String num(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}

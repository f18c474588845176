/*
 * Backend stand-in, dashboard area (see Backend): the Kandir and Holding dashboards' figures, counted and
 * summed from seed-dashboard.json. dashboard_plots are the applications of a season, each at its furthest
 * stage (Permohonan, Survey, Evaluasi, Kontrak), with its area, whether its land was handed over and, per
 * work stage of dashboard_stages, [planned date, done date]; dashboard_mills hold the RKAP of each sugar
 * mill (PG) and its name without "PG", which the detail screens put before it; dashboard_units the target
 * (sasaran) and SK areal of each PTPN.
 */
package com.nornedex.efarming.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Pattern;

class DashboardRoutes implements Backend.Routes {
    static final List<String> STAGES = Arrays.asList("Permohonan", "Survey", "Evaluasi", "Kontrak");

    @Override
    public Object route(Backend.Request r) {
        String mt = r.form.get("masatanam"), area = r.form.get("areaId");
        Predicate<JsonObject> season = o -> Backend.is(o, "masaTanam", mt) && Backend.is(o, "areaId", area);
        JsonArray out = new JsonArray();
        switch (r.route.length == 0 ? "" : r.route[0]) {
            case "dashboardefarmingkandir":
                if ("detail".equals(r.form.get("action"))) {
                    List<JsonObject> plots = plots(season, mill(season, r.form.get("pgName")));
                    for (JsonObject s : Backend.records("dashboard_stages")) {
                        JsonObject o = onTime(plots, s.get("progresId").getAsString());
                        o.add("itemProgresName", s.get("progresName"));
                        out.add(o);
                    }
                    return out;
                }
                for (JsonObject m : Backend.find("dashboard_mills", season)) {
                    List<JsonObject> plots = plots(season, m.get("pabrikGula").getAsString());
                    JsonObject o = "status".equals(r.form.get("action")) ? onTime(plots, null) : new JsonObject();
                    o.add("branchName", m.get("branchName"));
                    o.add("pabrikGula", m.get("pabrikGula"));
                    o.addProperty("masaTanam", mt);
                    if ("realisasi".equals(r.form.get("action"))) {
                        o.add("rkap", m.get("rkap"));
                        o.addProperty("luasSerahTanah", num(area(plots, p -> Backend.is(p, "serahTanah", "Y"))));
                    }
                    out.add(o);
                }
                return out;
            case "dashboardefarmingkandirdetail": {
                List<JsonObject> plots = plots(season, mill(season, r.form.get("branchName")));
                for (JsonObject s : Backend.records("dashboard_stages")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("branchName", r.form.get("branchName"));
                    o.add("progresName", s.get("progresName"));
                    o.addProperty("luasPetak", num(area(plots, reached(s))));
                    out.add(o);
                }
                return out;
            }
            case "dashboardefarmingholding": {
                List<JsonObject> plots = plots(season.and(p -> like(p, "kategoriLahan", r.form.get("kategoriLahan"))
                        && like(p, "jenisTebu", r.form.get("jenisTebu"))), null);
                for (JsonObject s : Backend.records("dashboard_stages")) {
                    JsonObject o = new JsonObject();
                    o.add("progresId", s.get("progresId"));
                    o.add("progresName", s.get("progresName"));
                    o.addProperty("luasPc", num(area(plots, reached(s).and(p -> Backend.is(p, "kategoriTebu", "PC")))));
                    o.addProperty("luasRt", num(area(plots, reached(s).and(p -> Backend.is(p, "kategoriTebu", "RT")))));
                    o.addProperty("luasTotal", num(area(plots, reached(s))));
                    out.add(o);
                }
                return out;
            }
            case "reportkantorholding":
                for (JsonObject u : Backend.find("dashboard_units", o -> Backend.is(o, "masaTanam", mt))) {
                    Predicate<JsonObject> unit = o -> Backend.is(o, "masaTanam", mt) && Backend.is(o, "areaId", u.get("areaId").getAsString());
                    List<JsonObject> plots = plots(unit, null);
                    JsonObject o = new JsonObject();
                    o.add("unitName", u.get("unitName"));
                    for (String stage : STAGES) {
                        int n = 0;
                        for (JsonObject p : plots) if (STAGES.indexOf(p.get("tahap").getAsString()) >= STAGES.indexOf(stage)) n++;
                        o.addProperty("jumlah" + stage, String.valueOf(n));
                    }
                    double kontrak = area(plots, p -> Backend.is(p, "tahap", "Kontrak")), rkap = 0;
                    for (JsonObject m : Backend.find("dashboard_mills", unit)) rkap += m.get("rkap").getAsDouble();
                    o.addProperty("responThpSasaran", num(100 * kontrak / u.get("sasaran").getAsDouble()));
                    o.addProperty("responThpRkap", num(100 * kontrak / rkap));
                    o.addProperty("responThpSk", num(100 * kontrak / u.get("sk").getAsDouble()));
                    out.add(o);
                }
                return out;
            default:
                return null;
        }
    }

    /** The pabrikGula of the mill with that name in the season and PTPN ("" when none). */
    private static String mill(Predicate<JsonObject> season, String name) {
        for (JsonObject m : Backend.find("dashboard_mills", season)) {
            if (Backend.is(m, "branchName", name)) return m.get("pabrikGula").getAsString();
        }
        return "";
    }

    /** The plots of the season and PTPN, of one mill when pg is not null. */
    private static List<JsonObject> plots(Predicate<JsonObject> season, String pg) {
        return Backend.find("dashboard_plots", season.and(p -> pg == null || Backend.is(p, "pabrikGula", pg)));
    }

    /** Whether the work stage is done on the plot. */
    private static Predicate<JsonObject> reached(JsonObject stage) {
        return p -> done(p, stage.get("progresId").getAsString()) != null;
    }

    /** [planned, done] dates of a stage done on the plot, or null. */
    private static String[] done(JsonObject p, String stage) {
        JsonElement d = p.getAsJsonObject("progres").get(stage);
        if (d == null || d.getAsJsonArray().get(1).getAsString().isEmpty()) return null;
        return new String[]{d.getAsJsonArray().get(0).getAsString(), d.getAsJsonArray().get(1).getAsString()};
    }

    /** Counts of done work (of one stage, or of all when stage is null) on time (green) and late (red). */
    private static JsonObject onTime(List<JsonObject> plots, String stage) {
        int green = 0, red = 0;
        for (JsonObject p : plots) {
            for (String s : p.getAsJsonObject("progres").keySet()) {
                String[] d = stage == null || stage.equals(s) ? done(p, s) : null;
                if (d != null && d[1].compareTo(d[0]) <= 0) green++;
                else if (d != null) red++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("jumlahGreen", String.valueOf(green));
        o.addProperty("jumlahRed", String.valueOf(red));
        return o;
    }

    private static double area(List<JsonObject> plots, Predicate<JsonObject> p) {
        double sum = 0;
        for (JsonObject o : plots) if (p.test(o)) sum += o.get("luasPetak").getAsDouble();
        return sum;
    }

    /** A field matches a SQL LIKE pattern, "%" standing for any text. */
    private static boolean like(JsonObject o, String field, String pattern) {
        String regex = Pattern.quote(String.valueOf(pattern)).replace("%", "\\E.*\\Q");
        return o.get(field).getAsString().matches(regex);
    }

    private static String num(double v) {
        return String.valueOf(Math.round(v * 100) / 100.0);
    }
}

/*
 * Backend stand-in, field reports and maps (see Backend): the report lists (notiflaporan), a new report with its
 * photo (pelaporanlahan), the estate and plot-code lookups (routekebun, routepetakkebun) and the GeoServer views
 * of plots (reports_plots), report photos (reports_photos) and operator positions (reports_positions).
 */
package com.nornedex.efarming.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class ReportsRoutes implements Backend.Routes {

    @Override
    public Object route(Backend.Request r) {
        String view = Backend.wfsView(r);
        if (view != null) return wfs(view, Backend.viewparams(r), r);
        Map<String, String> f = r.form;
        switch (r.route.length == 0 ? "" : r.route[0]) {
            case "notiflaporan": {
                // "reporting": the reports the user sent; "reported": the ones sent to the user.
                String side = "reporting".equals(f.get("status")) ? "fromId" : "reported".equals(f.get("status")) ? "toId" : null;
                return side == null ? new JsonArray() : Backend.find("reports_laporan", l -> Backend.is(l, side, f.get("id")));
            }
            case "pelaporanlahan":
                return report(r);
            case "routekebun": {
                TreeSet<String> names = new TreeSet<>();
                for (JsonObject p : plots(f.get("masatanam"), f.get("kategori"))) {
                    String name = props(p).get("nama_kebun").getAsString();
                    if (name.toLowerCase().contains(String.valueOf(f.get("value")).toLowerCase())) names.add(name);
                }
                return list("namaKebun", names);
            }
            case "routepetakkebun": {
                TreeSet<String> codes = new TreeSet<>();
                for (JsonObject p : plots(f.get("masatanam"), f.get("kategori"))) {
                    String code = props(p).get("kode_petak").getAsString();
                    if (props(p).get("nama_kebun").getAsString().toLowerCase().equals(f.get("namaKebun"))
                            && code.toLowerCase().contains(String.valueOf(f.get("kodepetak")).toLowerCase())) codes.add(code);
                }
                return list("kodePetak", codes);
            }
            default:
                return null;
        }
    }

    /** Stores a report from its form parts, and its photo where the pelaporan images are served. */
    private static Object report(Backend.Request r) {
        Map<String, String> f = r.form;
        Backend.Part photo = r.parts.isEmpty() ? null : r.parts.get(0);
        if (photo == null || !"fileUploadPhotos".equals(photo.name)) return Backend.error("Foto wajib diunggah");
        if (!String.valueOf(f.get("fromId")).equals(Backend.user(r))) return Backend.error("Pelapor bukan pemilik sesi");
        if (Backend.find("reports_plots", p -> Backend.is(props(p), "kode_petak", f.get("kodePetak"))).isEmpty()) {
            return Backend.error("Petak " + f.get("kodePetak") + " tidak ada");
        }
        String id = String.format("L%03d", Backend.records("reports_laporan").size() + 1);
        String file = id + "_" + photo.filename;
        JsonObject l = new JsonObject();
        l.addProperty("pelaporanid", id);
        l.addProperty("kodePetak", f.get("kodePetak"));
        l.addProperty("masatanam", f.get("masaTanam"));
        l.addProperty("keterangan", f.get("keterangan"));
        for (String k : new String[]{"fromId", "fromName", "toId", "toName", "tanggalImages", "areaId"}) l.addProperty(k, f.get(k));
        l.addProperty("createdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".0");
        l.addProperty("filename", file);
        Backend.add("reports_laporan", l);
        JsonObject p = new JsonObject();
        p.addProperty("laporid", id);
        p.addProperty("file_name", file);
        p.addProperty("latitude", Double.parseDouble(f.get("latitude")));
        p.addProperty("longitude", Double.parseDouble(f.get("longitude")));
        Backend.add("reports_photos", p);
        Backend.files.put("/efarming/images/" + f.get("areaId") + "/pelaporan/" + file, photo.bytes);
        return Backend.message("Laporan " + id + " tersimpan");
    }

    private static Object wfs(String view, Map<String, String> v, Backend.Request r) {
        switch (view) {
            case "view_ptpnx_direction_lahan":
                return Backend.features(Backend.find("reports_plots", p -> Backend.is(props(p), "kode_petak", v.get("kode_petak"))
                        && Backend.is(props(p), "masa_tanam", v.get("mt")) && Backend.is(props(p), "kategori", v.get("cat"))));
            case "view_ptpnx_radius_lahan": {
                double lat = Double.parseDouble(v.get("lat")), lng = Double.parseDouble(v.get("lng"));
                double radius = Double.parseDouble(v.get("radius"));
                List<JsonObject> near = new ArrayList<>();
                for (JsonObject p : plots(v.get("mt"), v.get("cat"))) {
                    if (meters(lat, lng, props(p).get("lat").getAsDouble(), props(p).get("lng").getAsDouble()) <= radius) near.add(p);
                }
                return Backend.features(near);
            }
            case "view_ptpnx_pelaporan_geotag": {
                List<JsonObject> points = new ArrayList<>();
                for (JsonObject p : Backend.find("reports_photos", p -> Backend.is(p, "laporid", v.get("laporid")))) {
                    double lat = p.get("latitude").getAsDouble(), lng = p.get("longitude").getAsDouble();
                    if (lat != 0 || lng != 0) points.add(point(lat, lng, p));
                }
                return Backend.features(points);
            }
            case "view_ptpnx_positon_operator": {
                Map<String, JsonObject> last = new LinkedHashMap<>();
                for (JsonObject p : Backend.records("reports_positions")) {
                    JsonObject seen = last.get(p.get("userId").getAsString());
                    if (seen == null || seen.get("createdDate").getAsString().compareTo(p.get("createdDate").getAsString()) < 0) {
                        last.put(p.get("userId").getAsString(), p);
                    }
                }
                int max = r.form.containsKey("maxFeatures") ? Integer.parseInt(r.form.get("maxFeatures")) : last.size();
                List<JsonObject> points = new ArrayList<>();
                for (JsonObject p : last.values()) {
                    JsonObject q = new JsonObject();
                    q.add("user_id", p.get("userId"));
                    q.add("name_user", p.get("nameUser"));
                    q.add("latitude", p.get("latitude"));
                    q.add("longitude", p.get("longitude"));
                    q.add("tanggal", p.get("createdDate"));
                    if (points.size() < max) points.add(point(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble(), q));
                }
                return Backend.features(points);
            }
            default:
                return null;
        }
    }

    private static JsonObject props(JsonObject plot) {
        return plot.getAsJsonObject("properties");
    }

    /** The plots of a season and category. */
    private static List<JsonObject> plots(String mt, String cat) {
        return Backend.find("reports_plots", p -> Backend.is(props(p), "masa_tanam", mt) && Backend.is(props(p), "kategori", cat));
    }

    private static JsonArray list(String key, TreeSet<String> values) {
        JsonArray out = new JsonArray();
        for (String s : values) {
            JsonObject o = new JsonObject();
            o.addProperty(key, s);
            out.add(o);
        }
        return out;
    }

    private static JsonObject point(double lat, double lng, JsonObject properties) {
        JsonObject g = new JsonObject();
        g.addProperty("type", "Point");
        JsonArray c = new JsonArray();
        c.add(lng);
        c.add(lat);
        g.add("coordinates", c);
        JsonObject f = new JsonObject();
        f.addProperty("type", "Feature");
        f.add("geometry", g);
        f.add("properties", properties);
        return f;
    }

    /** Great-circle distance in metres. */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}

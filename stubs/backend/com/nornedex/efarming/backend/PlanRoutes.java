/*
 * Stand-in for the planning and progress-report part of the app's backend (see Backend): plan notifications
 * marked handled, plan groups of a plot, plots by code, progress uploads with their photos, status messages
 * marked read, and the GeoServer view of a progress record's photos. Data: seed-plan.json (plan_lahan plots,
 * plan_activities, plan_progress records, plan_photos) and seed.json (notifplans, messages).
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

class PlanRoutes implements Backend.Routes {
    static {
        // The app sends its progress upload without a TokenId header (RequestInterface.postPogressItem).
        Backend.OPEN.add("kemajuanpekerjaan");
    }

    @Override
    public Object route(Backend.Request r) {
        if ("view_ptpnx_image_geotagging".equals(Backend.wfsView(r))) return photos(Backend.viewparams(r).get("progress_id"));
        String head = r.route.length == 0 ? "" : r.route[0];
        String id = r.route.length > 1 ? r.route[1] : null;
        switch (head) {
            case "notifplan":
                return "PUT".equals(r.method) && id != null ? markRead("notifplans", id, "petugasId", r) : null;
            case "messagestatus":
                return "PUT".equals(r.method) && id != null ? markRead("messages", id, "idAsmud", r) : null;
            case "planingitemprogress":
                return groups(r);
            case "lahanpetani":
                String code = String.valueOf(r.form.get("kodePetak")).replace("%20", " ").toLowerCase();
                return Backend.find("plan_lahan", p -> p.get("kodePetak").getAsString().toLowerCase().startsWith(code)
                        && Backend.is(p, "masaTanam", r.form.get("masatanam")) && Backend.is(p, "branchId", r.form.get("idAsmud")));
            case "kemajuanpekerjaan":
                if (id != null) {
                    List<JsonObject> found = Backend.find("plan_progress", k -> Backend.is(k, "progresId", id));
                    return found.isEmpty() ? null : found.get(0);
                }
                return "POST".equals(r.method) ? upload(r) : null;
            default:
                return null;
        }
    }

    /** Marks the record with that id read, when it is addressed to the asmud the request names. */
    private static Object markRead(String collection, String id, String owner, Backend.Request r) {
        for (JsonObject o : Backend.find(collection, n -> Backend.is(n, "notifId", id))) {
            if (!Backend.is(o, owner, r.form.get("idAsmud"))) return Backend.error("Pesan " + id + " bukan milik " + r.form.get("idAsmud"));
            o.addProperty("read", "Y");
            return Backend.message("Pesan " + id + " sudah dibaca");
        }
        return Backend.error("Pesan " + id + " tidak ditemukan");
    }

    /** The plan groups of one plot and season (one group when groupid is sent), each with its activities. */
    private static JsonArray groups(Backend.Request r) {
        String kodePetak = r.form.get("kodepetak"), masaTanam = r.form.get("masatanam"), group = r.form.get("groupid");
        JsonObject plot = plot(kodePetak, masaTanam);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        if (plot != null && Backend.is(plot, "nomorKontrak", r.form.get("nomorkontrak"))) {
            for (JsonObject a : Backend.find("plan_activities", a -> Backend.is(a, "kodePetak", kodePetak)
                    && Backend.is(a, "masaTanam", masaTanam) && (group == null || group.isEmpty() || Backend.is(a, "itemProgressId", group)))) {
                JsonObject activity = a.deepCopy();
                for (String f : new String[]{"noKontrak:nomorKontrak", "petaniAnggotaId:idPetani", "petaniAnggotaName:namaPetani",
                        "bulanTanam", "jenisTebu", "varitasId", "varitasName", "luasLahan", "sawahTegal", "afdeling", "namaKebun"}) {
                    String[] to = f.split(":");
                    activity.add(to[0], plot.get(to.length > 1 ? to[1] : to[0]));
                }
                JsonObject g = groups.get(a.get("itemProgressId").getAsString());
                if (g == null) {
                    g = new JsonObject();
                    g.add("itemProgressId", a.get("itemProgressId"));
                    g.add("itemProgressName", a.get("itemPorgressName"));
                    g.add("planDate", a.get("planDate"));
                    g.add("postingDate", a.get("postingDate"));
                    g.addProperty("warna", "hijau");
                    g.addProperty("action", String.valueOf(r.form.get("userId") == null || Backend.is(plot, "asmudId", r.form.get("userId"))));
                    g.add("activitys", new JsonArray());
                    groups.put(a.get("itemProgressId").getAsString(), g);
                }
                // The group shows its earliest plan, its latest posting and its worst colour.
                if (a.get("planDate").getAsString().compareTo(g.get("planDate").getAsString()) < 0) g.add("planDate", a.get("planDate"));
                if (a.get("postingDate").getAsString().compareTo(g.get("postingDate").getAsString()) > 0) g.add("postingDate", a.get("postingDate"));
                String warna = a.get("warna").getAsString();
                if (warna.equals("merah") || warna.equals("kuning") && !Backend.is(g, "warna", "merah")) g.addProperty("warna", warna);
                g.getAsJsonArray("activitys").add(activity);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) out.add(g);
        return out;
    }

    private static JsonObject plot(String kodePetak, String masaTanam) {
        List<JsonObject> p = Backend.find("plan_lahan", l -> Backend.is(l, "kodePetak", kodePetak) && Backend.is(l, "masaTanam", masaTanam));
        return p.isEmpty() ? null : p.get(0);
    }

    /** Stores one progress record from the multipart upload, and its photos with their geotags. */
    private static Object upload(Backend.Request r) {
        Map<String, String> f = r.form;
        String id = "KP" + String.format("%03d", Backend.records("plan_progress").size() + 1);
        String baru = f.get("activityBaruName");
        JsonObject k = new JsonObject();
        k.addProperty("progresId", id);
        k.addProperty("planId", f.get("planId"));
        k.addProperty("activityId", baru == null || baru.isEmpty() ? f.get("activityId") : f.get("activityBaruId"));
        k.addProperty("activityName", baru == null || baru.isEmpty() ? f.get("activity") : baru);
        for (String s : new String[]{"nomorKontrak", "masaTanam", "kodePetak", "idPetani", "namaPetani", "kesesuaianTanaman",
                "kondisiKebun", "varietasLama", "varitasId", "varietasBaru", "bulanLama", "bulanBaru", "locLatitude",
                "locLongitude", "postingDate", "userId", "createdBy", "areaId", "action"}) {
            k.addProperty(s, f.get(s));
        }
        for (String s : new String[]{"luasLahan", "realisasi", "panjangLeng", "estimasiTinggi", "beratBatang", "produktifitas", "taksasi"}) {
            k.addProperty(s, number(f.get(s)));
        }
        k.addProperty("prosentase", (int) number(f.get("prosentase")));
        k.addProperty("jumlahBatang", (int) number(f.get("jumlahBatang")));
        // The garden matches its records when neither a new variety nor a new planting month was reported.
        boolean same = blank(f.get("varietasBaru")) || f.get("varietasBaru").equals(f.get("varietasLama"));
        k.addProperty("kesesuaianKebun", same && (blank(f.get("bulanBaru")) || f.get("bulanBaru").equals(f.get("bulanLama"))) ? "Y" : "N");
        k.addProperty("idBulanBaru", f.get("bulanBaru"));
        k.addProperty("lastUpdateMonitor", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        k.addProperty("jumlahMonitoring", String.valueOf(Backend.find("plan_progress", p -> Backend.is(p, "planId", f.get("planId"))).size() + 1));
        List<String> lat = r.values.getOrDefault("latitude", new ArrayList<>()), lng = r.values.getOrDefault("longitude", new ArrayList<>()),
                dates = r.values.getOrDefault("dateOfPhotos", new ArrayList<>());
        for (int i = 0; i < r.parts.size(); i++) {
            Backend.Part p = r.parts.get(i);
            String name = id + "_" + p.filename;
            Backend.files.put("/efarming/images/" + f.get("areaId") + "/monitoring/" + name, p.bytes);
            JsonObject photo = new JsonObject();
            photo.addProperty("progressId", id);
            photo.addProperty("areaId", f.get("areaId"));
            photo.addProperty("file_name", name);
            photo.addProperty("latitude", i < lat.size() ? Double.parseDouble(lat.get(i)) : 0);
            photo.addProperty("longitude", i < lng.size() ? Double.parseDouble(lng.get(i)) : 0);
            photo.addProperty("dateOfPhotos", i < dates.size() ? dates.get(i) : "-");
            Backend.add("plan_photos", photo);
        }
        Backend.add("plan_progress", k);
        return Backend.message("Kemajuan pekerjaan " + id + " tersimpan");
    }

    /** The photos of one progress record as GeoJSON points. */
    private static JsonObject photos(String progressId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Backend.find("plan_photos", p -> Backend.is(p, "progressId", progressId))) {
            JsonObject feature = new JsonObject(), point = new JsonObject(), props = p.deepCopy();
            JsonArray xy = new JsonArray();
            xy.add(p.get("longitude"));
            xy.add(p.get("latitude"));
            point.addProperty("type", "Point");
            point.add("coordinates", xy);
            feature.addProperty("type", "Feature");
            feature.add("geometry", point);
            feature.add("properties", props);
            out.add(feature);
        }
        return Backend.features(out);
    }

    private static double number(String s) {
        return blank(s) ? 0 : Double.parseDouble(s);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }
}

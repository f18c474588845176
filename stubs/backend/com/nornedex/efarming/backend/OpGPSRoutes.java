/*
 * Stand-in for the backend's GPS operator endpoints (see Backend): the operator's survey tasks by state, one
 * task's detail, accepting a task, uploading a surveyed field (photos kept under their URL paths, the plot
 * polygon drawn through the plot photos' positions) or marking it pending, and the typology and former-crop
 * lists. Surveys live in the shared "surveys" collection: status 1 new, 2 accepted, 3 uploaded (the asmud's
 * new tasks); later states stay in the operator's confirmed list.
 */
package com.nornedex.efarming.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class OpGPSRoutes implements Backend.Routes {
    static final String UPLOADS = "/efarming/pages/upload/opgps/";

    @Override
    public Object route(Backend.Request r) {
        String what = r.route.length == 0 ? "" : r.route[0];
        if (what.equals("tipologi")) return Backend.records("opgps_tipologi");
        if (what.equals("ekstanaman")) return Backend.records("opgps_ekstanaman");
        if (!what.equals("taskopsgps")) return null;
        String action = r.form.get("action");
        if (r.route.length == 1) return Backend.page(Backend.find("surveys", s -> mine(s, r) && inList(s, action)), r);
        List<JsonObject> found = Backend.find("surveys", s -> Backend.is(s, "surveyId", r.route[1]) && mine(s, r));
        if (found.isEmpty()) return Backend.error("Survey " + r.route[1] + " tidak ditemukan");
        JsonObject s = found.get(0);
        if (r.route.length > 2) return inList(s, r.route[2]) ? s : Backend.error("Survey " + r.route[1] + " tidak ditemukan");
        if (!r.method.equals("PUT")) return null;
        if ("confirm".equals(action)) {
            if (!Backend.is(s, "status", "1") || !"2".equals(r.form.get("model.status"))) return Backend.error("Survey tidak dapat diterima");
            set(s, "status", "2", "statusName", "Menunggu Upload");
            return Backend.message("Survey diterima");
        }
        if (!Backend.is(s, "status", "2")) return Backend.error("Survey tidak menunggu upload");
        if ("pending".equals(action)) {
            String reason = r.form.getOrDefault("model.keteranganPending", "").trim();
            if (reason.isEmpty() || !"Y".equals(r.form.get("model.pendingFlag"))) return Backend.error("Alasan pending harus diisi");
            set(s, "status", "3", "statusName", "Pending", "pendingFlag", "Y", "keteranganPending", reason);
            return Backend.message("Survey dipending");
        }
        if (!"upload".equals(action)) return Backend.error("Action tidak dikenal: " + action);
        return upload(s, r);
    }

    /** An upload: the member farmer must be known and at least three plot photos must carry a position. */
    private static Object upload(JsonObject s, Backend.Request r) {
        String petani = r.form.get("model.petaniAnggotaId");
        if (Backend.find("petani", p -> Backend.is(p, "id", petani)).isEmpty()) return Backend.error("Petani anggota tidak dikenal");
        List<String> lat = r.values.get("latitude"), lng = r.values.get("longitude");
        JsonArray ring = new JsonArray();
        for (int i = 0; lat != null && lng != null && i < Math.min(lat.size(), lng.size()); i++) {
            double y = Double.parseDouble(lat.get(i)), x = Double.parseDouble(lng.get(i));
            if (x == 0 && y == 0) continue;
            JsonArray point = new JsonArray();
            point.add(x);
            point.add(y);
            ring.add(point);
        }
        if (ring.size() < 3) return Backend.error("Minimal 3 foto lahan dengan posisi GPS");
        ring.add(ring.get(0).deepCopy());
        JsonObject polygon = new JsonObject();
        polygon.addProperty("type", "Polygon");
        JsonArray rings = new JsonArray();
        rings.add(ring);
        polygon.add("coordinates", rings);
        JsonArray photos = new JsonArray();
        for (Backend.Part p : r.parts) {
            String url = UPLOADS + s.get("surveyId").getAsString() + "-" + (photos.size() + 1)
                    + p.filename.substring(Math.max(0, p.filename.lastIndexOf('.')));
            Backend.files.put(url, p.bytes);
            photos.add(url);
        }
        for (String f : new String[]{"petaniAnggotaId", "petaniAnggotaName", "petaniAnggotaNoHp", "petaniAnggotaNoKk",
                "eksTanamanId", "tipologiId", "jenisTebu", "kondisiIni"}) {
            s.addProperty(f, r.form.getOrDefault("model." + f, ""));
        }
        List<String> dates = r.values.get("dateOfPhotos");
        set(s, "namaKebun", r.form.getOrDefault("namaKebun", ""), "areaId", r.form.getOrDefault("areaId", ""),
                "opsGpsSurveyDate", dates != null ? dates.get(0) : new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date()),
                "pendingFlag", "N", "keteranganPending", "", "status", "3", "statusName", "Terupload");
        s.add("polygon", polygon);
        s.add("photos", photos);
        return Backend.message("Survey terupload");
    }

    /** The operator's own survey of its mill, as the form names them. */
    private static boolean mine(JsonObject s, Backend.Request r) {
        return Backend.is(s, "opsGpsId", r.form.get("model.opsGpsId")) && Backend.is(s, "pabrikGula", r.form.get("model.pabrikGula"));
    }

    /** Whether a survey is in the list an action names: listnew 1, listupload 2, listconfirm 3 and later. */
    private static boolean inList(JsonObject s, String action) {
        String status = s.get("status").getAsString();
        return "listconfirm".equals(action) ? status.compareTo("3") >= 0
                : status.equals("listupload".equals(action) ? "2" : "listnew".equals(action) ? "1" : "");
    }

    private static void set(JsonObject s, String... fieldsAndValues) {
        for (int i = 0; i < fieldsAndValues.length; i += 2) s.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
    }
}

/*
 * The asmud's part of the backend stand-in (see Backend): its survey tasks (the operator's uploads in the
 * shared "surveys" collection: status 3 new, 4 confirmed, 5 cancelled), its land notifications ("notifs":
 * approvalFlag "" new, "Y" approved, "N" not approved) and the GeoServer views of their land polygons.
 */
package com.nornedex.efarming.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AsmudRoutes implements Backend.Routes {
    /** The task fields the detail screen reads (a model field the record lacks is answered as ""). */
    static final String[] TASK = {"surveyId", "permohonanId", "ketuaPetaniId", "ketuaPetaniName", "lahanId",
            "lokasiLahanDetail", "perkiraanLuas", "petaniAnggotaId", "petaniAnggotaName", "petaniAnggotaNoHp",
            "petaniAnggotaNoKk", "varitasId", "keteranganPending", "namaKebun", "musimTanam"};
    static final String[] NOTIF = {"notifId", "originUnitId", "originUnitName", "originPersonName", "lokasiDesaDetail",
            "notifMessage", "notifDate", "approvalFlag", "acceptId"};

    @Override
    public Object route(Backend.Request r) {
        String view = Backend.wfsView(r);
        if ("view_ptpnx_upload_lahan".equals(view)) {
            return lahan(Backend.find("surveys", s -> Backend.is(s, "surveyId", Backend.viewparams(r).get("survey_id"))), "surveyId");
        }
        if ("view_ptpnx_notif_lahan".equals(view)) {
            return lahan(Backend.find("notifs", n -> Backend.is(n, "acceptId", Backend.viewparams(r).get("accept_id"))), "acceptId");
        }
        if (r.route.length == 0) return null;
        String action = r.form.get("action");
        if (r.route[0].equals("taskasmud")) {
            if (r.route.length == 1) return Backend.page(tasks(r, action), r);
            List<JsonObject> found = tasks(r, r.route.length == 3 ? r.route[2] : "listnew");
            found.removeIf(s -> !Backend.is(s, "surveyId", r.route[1]));
            if (found.isEmpty()) return Backend.error("Survey " + r.route[1] + " tidak ditemukan");
            return r.route.length == 3 ? shaped(found.get(0), TASK) : decide(found.get(0), r);
        }
        if (r.route[0].equals("notif")) {
            String flag = "listapprove".equals(action) ? "Y" : "listnotapprove".equals(action) ? "N" : "";
            List<JsonObject> found = Backend.find("notifs", n -> Backend.is(n, "destPersonId", r.form.get("model.destPersonId"))
                    && (r.route.length == 2 || Backend.is(n, "destUnitId", r.form.get("model.destUnitId")))
                    && (r.route.length == 1 ? Backend.is(n, "approvalFlag", flag) : Backend.is(n, "notifId", r.route[1])));
            if (r.route.length == 1) return Backend.page(found, r);
            if (found.isEmpty()) return Backend.error("Notifikasi " + r.route[1] + " tidak ditemukan");
            return r.route.length == 3 ? shaped(found.get(0), NOTIF) : approve(found.get(0), r);
        }
        return null;
    }

    /** The tasks of the asmud's mill in one list: listnew the uploaded ones, listconfirm those it confirmed. */
    static List<JsonObject> tasks(Backend.Request r, String action) {
        boolean confirmed = "listconfirm".equals(action);
        return Backend.find("surveys", s -> Backend.is(s, "pabrikGula", r.form.get("model.pabrikGula"))
                && Backend.is(s, "status", confirmed ? "4" : "3")
                && (!confirmed || Backend.is(s, "asmudId", r.form.get("model.asmudId"))));
    }

    /** PUT taskasmud/{surveyId}: confirms a new task with a variety and a planting window, or cancels it. */
    static Object decide(JsonObject s, Backend.Request r) {
        String id = s.get("surveyId").getAsString();
        if ("Y".equals(r.form.get("model.batalFlag"))) {
            String reason = r.form.get("model.keteranganBatal");
            if (reason == null || reason.trim().isEmpty()) return Backend.error("Keterangan batal harus diisi");
            set(s, r, "5", "Batal");
            s.addProperty("batalFlag", "Y");
            s.addProperty("keteranganBatal", reason);
            return Backend.message("Survey " + id + " dibatalkan");
        }
        String varitas = r.form.get("model.varitasId");
        Date awal = date(r.form.get("model.rencanaAwalTanamDate")), akhir = date(r.form.get("model.rencanaAkhirTanamDate"));
        if (varitas == null || varitas.isEmpty()) return Backend.error("Varietas harus diisi");
        if (awal == null || akhir == null || akhir.before(awal)) return Backend.error("Rencana masa tanam salah");
        set(s, r, "4", "Dikonfirmasi");
        s.addProperty("varitasId", varitas);
        s.addProperty("rencanaAwalTanamDate", r.form.get("model.rencanaAwalTanamDate"));
        s.addProperty("rencanaAkhirTanamDate", r.form.get("model.rencanaAkhirTanamDate"));
        return Backend.message("Survey " + id + " dikonfirmasi");
    }

    private static void set(JsonObject s, Backend.Request r, String status, String name) {
        s.addProperty("status", status);
        s.addProperty("statusName", name);
        s.addProperty("asmudId", r.form.get("model.asmudId"));
        for (JsonObject u : Backend.find("users", u -> Backend.is(u, "userId", r.form.get("model.asmudId")))) {
            s.addProperty("asmudName", u.get("userName").getAsString());
        }
        s.addProperty("asmudSurveyDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    private static Date date(String ddMMyyyy) {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
        f.setLenient(false);
        try {
            return ddMMyyyy == null ? null : f.parse(ddMMyyyy);
        } catch (ParseException e) {
            return null;
        }
    }

    /** PUT notif/{notifId}: the asmud approves ("approval") or does not approve ("notapproval"). */
    static Object approve(JsonObject n, Backend.Request r) {
        String action = r.form.get("action");
        if (!"approval".equals(action) && !"notapproval".equals(action)) return Backend.error("Aksi tidak dikenal");
        n.addProperty("approvalFlag", "approval".equals(action) ? "Y" : "N");
        n.addProperty("approvalPersonId", r.form.get("model.destPersonId"));
        n.addProperty("approvalPersonName", r.form.get("model.destPersonName"));
        n.addProperty("approvalDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Backend.message("Notifikasi " + n.get("notifId").getAsString() + ("Y".equals(n.get("approvalFlag").getAsString())
                ? " disetujui" : " tidak disetujui"));
    }

    /** A copy of the record with every listed field, "" where it has none. */
    static JsonObject shaped(JsonObject o, String[] fields) {
        JsonObject out = o.deepCopy();
        out.remove("polygon");
        for (String f : fields) if (!out.has(f)) out.addProperty(f, "");
        return out;
    }

    /** A WFS answer of the records' stored polygons, with the id, garden and centre of each plot. */
    static JsonObject lahan(List<JsonObject> records, String idField) {
        List<JsonObject> features = new ArrayList<>();
        for (JsonObject o : records) {
            if (!o.has("polygon")) continue;
            JsonArray ring = o.getAsJsonObject("polygon").getAsJsonArray("coordinates").get(0).getAsJsonArray();
            double lng = 0, lat = 0;
            for (int i = 0; i < ring.size() - 1; i++) {
                lng += ring.get(i).getAsJsonArray().get(0).getAsDouble() / (ring.size() - 1);
                lat += ring.get(i).getAsJsonArray().get(1).getAsDouble() / (ring.size() - 1);
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", o.get(idField).getAsString());
            JsonElement kebun = o.get("namaKebun");
            p.addProperty("nama_kebun", kebun == null ? "" : kebun.getAsString());
            p.addProperty("lat", lat);
            p.addProperty("lng", lng);
            JsonObject f = new JsonObject();
            f.addProperty("type", "Feature");
            f.add("geometry", o.get("polygon"));
            f.add("properties", p);
            features.add(f);
        }
        return Backend.features(features);
    }
}

/*
 * Backend stand-in (see Backend): the farmer side. Farmer sign-in (NIK and phone number), registration, the
 * village lookup, the farmer's activities and contracts, and the GeoServer view of the farmer's plots.
 * Collections (stubs/backend/seed-farmer.json): farmer_petani, farmer_desa, farmer_activities,
 * farmer_contracts and farmer_plots (GeoJSON features). The farmer's activity photos are seeded there into
 * plan_photos, the one photo store, which PlanRoutes serves.
 */
package com.nornedex.efarming.backend;

import com.google.gson.JsonObject;

import java.util.Map;

class FarmerRoutes implements Backend.Routes {
    private static final String[] FIELDS = {"petaniId", "petaniName", "alamatKtp", "noKk", "noHp", "email",
            "namaKebun", "alamatKebun", "jenisAnggota", "idKebun"};

    @Override
    public Object route(Backend.Request r) {
        String view = Backend.wfsView(r);
        if (view != null) return wfs(view, Backend.viewparams(r));
        String id = r.form.get("petaniId");
        switch (r.route.length == 1 ? r.route[0] : "") {
            case "loginpetani":
                return login(id, r.form.get("noHp"));
            case "registrasipetani":
                return register(r.form);
            case "lokasikebun":
                String q = String.valueOf(r.form.get("query")).toLowerCase();
                return Backend.find("farmer_desa", d -> d.get("desaName").getAsString().toLowerCase().contains(q));
            case "activitypetani":
                return Backend.find("farmer_activities", a -> Backend.is(a, "petaniId", id));
            case "monitoringcontract":
                return Backend.find("farmer_contracts", c -> Backend.is(c, "petaniId", id));
            default:
                return null;
        }
    }

    private static Object login(String id, String noHp) {
        for (JsonObject p : Backend.find("farmer_petani", p -> Backend.is(p, "petaniId", id) && Backend.is(p, "noHp", noHp))) {
            JsonObject out = new JsonObject();
            for (String k : new String[]{"petaniId", "petaniName", "alamatKtp"}) out.add(k, p.get(k));
            out.addProperty("tokenId", Backend.token(id));
            return out;
        }
        return Backend.error("NIK atau nomor HP salah");
    }

    private static Object register(Map<String, String> form) {
        JsonObject p = new JsonObject();
        for (String k : FIELDS) {
            String v = form.get("model." + k);
            if (v == null || v.trim().isEmpty()) return Backend.error("Data " + k + " harus diisi");
            p.addProperty(k, v);
        }
        if (!Backend.find("farmer_petani", o -> Backend.is(o, "petaniId", form.get("model.petaniId"))).isEmpty()) {
            return Backend.error("NIK sudah terdaftar");
        }
        Backend.add("farmer_petani", p);
        return Backend.message("Registrasi berhasil");
    }

    /** The farmer's plot polygon; null for plots that are not the farmer side's. */
    private static Object wfs(String view, Map<String, String> params) {
        if (view.equals("view_ptpnx_direction_lahan")) {
            String kp = params.get("kode_petak");
            if (Backend.find("farmer_plots", f -> prop(f, "kode_petak", kp)).isEmpty()) return null;
            return Backend.features(Backend.find("farmer_plots", f -> prop(f, "kode_petak", kp) && prop(f, "masa_tanam", params.get("mt"))));
        }
        return null;
    }

    private static boolean prop(JsonObject feature, String field, String value) {
        return Backend.is(feature.getAsJsonObject("properties"), field, value);
    }
}

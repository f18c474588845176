/*
 * Stand-in for the app's REST backend and GeoServer, which cannot be had here (see README).
 * A JDK HttpsServer on 127.0.0.1:443 (stubs/hosts maps every host name the app uses to it) with the key in
 * stubs/backend/keystore.p12, whose certificate is res/raw/ptpn10. Records live in memory, loaded from
 * stubs/backend/seed.json; every endpoint works on that store. Routes go by what follows "mobileapi/".
 */
package com.nornedex.efarming.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static final String DIR = "stubs/backend/";
    static final int PAGE_SIZE = 10;
    private static HttpsServer server;
    private static JsonObject db;
    /** Issued tokens: tokenId to userId. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static final AtomicInteger busy = new AtomicInteger();
    private static volatile long lastActivity;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        reset();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "keystore.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", Backend::handle);
        server.start();
    }

    /** Reloads the seed file and forgets every token. */
    public static synchronized void reset() throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(DIR + "seed.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        tokens.clear();
    }

    /** True while a request is being served or was served in the last quiet milliseconds. */
    public static boolean busy(long quiet) {
        return busy.get() > 0 || System.currentTimeMillis() - lastActivity < quiet;
    }

    /** The records of one collection of the store (live: tests may read them). */
    public static synchronized List<JsonObject> records(String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(collection)) out.add(e.getAsJsonObject());
        return out;
    }

    public static synchronized boolean loggedIn(String userId) {
        return tokens.containsValue(userId);
    }

    static class Request {
        String method, path;
        String[] route;
        Map<String, String> form = new HashMap<>();
        String token;
    }

    private static void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.token = ex.getRequestHeaders().getFirst("TokenId");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, r.form);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.form);
            }
            int i = r.path.indexOf("mobileapi/");
            r.route = i < 0 ? new String[0] : r.path.substring(i + "mobileapi/".length()).split("/");
            Object answer;
            int status = 200;
            synchronized (Backend.class) {
                if (r.route.length == 0) {
                    status = 404;
                    answer = error("Not found: " + r.path);
                } else if (!(r.route[0].equals("loginmobile") && r.route.length == 1) && !tokens.containsKey(String.valueOf(r.token))) {
                    status = 401;
                    answer = error("Sesi tidak berlaku, silakan login kembali");
                } else {
                    answer = route(r);
                    if (answer == null) {
                        status = 404;
                        answer = error("Not found: " + r.path);
                    }
                }
            }
            byte[] out = new Gson().toJson(answer instanceof JsonElement ? (JsonElement) answer : new Gson().toJsonTree(answer))
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
            lastActivity = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static Object route(Request r) {
        String f = r.form.get("action");
        switch (r.route[0]) {
            case "loginmobile":
                return r.route.length > 1 ? logout(r) : login(r);
            case "taskopsgps":
                return page(find("surveys", s -> is(s, "opsGpsId", r.form.get("model.opsGpsId"))
                        && is(s, "pabrikGula", r.form.get("model.pabrikGula")) && is(s, "status", opsGpsStatus(f))), r);
            case "taskasmud":
                return page(find("surveys", s -> is(s, "pabrikGula", r.form.get("model.pabrikGula")) && is(s, "status", "3")), r);
            case "notif":
                return page(find("notifs", n -> is(n, "destPersonId", r.form.get("model.destPersonId"))
                        && is(n, "destUnitId", r.form.get("model.destUnitId")) && is(n, "approvalFlag", "")), r);
            case "notifplan":
                return find("notifplans", n -> is(n, "petugasId", r.form.get("idAsmud")) && is(n, "read", "N"));
            case "rangepenilaian":
                return find("ranges", x -> is(x, "areaId", r.route[1]));
            case "messagestatus":
                return find("messages", m -> is(m, "idAsmud", r.form.get("idAsmud")) && is(m, "read", "N"));
            default:
                return null;
        }
    }

    /** The survey status each operator list shows: 1 new, 2 accepted and waiting for upload, 3 uploaded. */
    private static String opsGpsStatus(String action) {
        return "listupload".equals(action) ? "2" : "listconfirm".equals(action) ? "3" : "1";
    }

    private static Object login(Request r) {
        for (JsonObject u : records("users")) {
            if (is(u, "userId", r.form.get("userId")) && is(u, "password", r.form.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, u.get("userId").getAsString());
                JsonObject out = u.deepCopy();
                out.remove("password");
                out.addProperty("tokenId", token);
                return out;
            }
        }
        return error("User ID atau password salah");
    }

    private static Object logout(Request r) {
        if (!r.route[1].equals(tokens.get(r.token))) return error("Token bukan milik user " + r.route[1]);
        tokens.remove(r.token);
        return message("Logout berhasil");
    }

    static List<JsonObject> find(String collection, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records(collection)) if (p.test(o)) out.add(o);
        return out;
    }

    /** One page (the form field "page", from 1) of a list; lists without a page answer whole. */
    static JsonArray page(List<JsonObject> list, Request r) {
        JsonArray out = new JsonArray();
        int page = r.form.containsKey("page") ? Integer.parseInt(r.form.get("page")) : 0;
        int from = page > 0 ? (page - 1) * PAGE_SIZE : 0;
        int to = page > 0 ? Math.min(list.size(), from + PAGE_SIZE) : list.size();
        for (int i = from; i < to; i++) out.add(list.get(i));
        return out;
    }

    /** Whether a record's field equals the value; a missing field counts as "". */
    static boolean is(JsonObject o, String field, String value) {
        JsonElement e = o.get(field);
        String v = e == null || e.isJsonNull() ? "" : e.getAsString();
        return v.equals(value == null ? "" : value);
    }

    static JsonObject error(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("actionError", text);
        return o;
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("actionMessage", text);
        return o;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

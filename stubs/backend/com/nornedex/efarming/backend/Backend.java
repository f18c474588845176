/*
 * Stand-in for the app's REST backend and GeoServer, which cannot be had here (see README).
 * A JDK HttpsServer on 127.0.0.1:443 (stubs/hosts maps every host name the app uses to it) with the key in
 * stubs/backend/keystore.p12, whose certificate is res/raw/ptpn10. Records live in memory, loaded from
 * stubs/backend/seed.json and the areas' seed-*.json; every endpoint works on that store. Routes go by what follows "mobileapi/".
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.HashMap;
import java.util.Iterator;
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
    /** Files stored by uploads, by the URL path that serves them. */
    public static final Map<String, byte[]> files = new HashMap<>();
    private static final AtomicInteger busy = new AtomicInteger();
    /** The mobileapi routes that answer without a TokenId (sign-in, and what a farmer uses before it). */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("loginmobile", "loginpetani", "registrasipetani", "lokasikebun"));

    /** What one area of the app calls: answers a request, or null when the route is not its own. */
    interface Routes {
        Object route(Request r) throws IOException;
    }

    /** The areas' routes, asked in turn after the core ones below. */
    static final List<Routes> AREAS = Arrays.asList(
            new ChartsRoutes(),
            new DashboardRoutes(),
            new SearchRoutes(),
            new PlanRoutes(),
            new FarmerRoutes(),
            new OpGPSRoutes(),
            new AsmudRoutes(),
            new ReportsRoutes()
    );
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
        // The address stubs/hosts gives the app's host names (127.0.0.1).
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("efarming.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", Backend::handle);
        server.start();
    }

    /** Reloads the seed files (seed.json, then each area's seed-*.json) and forgets tokens and uploads. */
    public static synchronized void reset() throws IOException {
        db = new JsonObject();
        File[] areas = new File(DIR).listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
        Arrays.sort(areas);
        List<File> seeds = new ArrayList<>(Arrays.asList(new File(DIR + "seed.json")));
        seeds.addAll(Arrays.asList(areas));
        for (File f : seeds) {
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                    if (!db.has(e.getKey())) db.add(e.getKey(), new JsonArray());
                    db.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
        }
        tokens.clear();
        files.clear();
    }

    /** Issues a token for a signed-in id (a farmer's, say) as the staff login does. */
    static synchronized String token(String id) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        return token;
    }

    /** True while a request is being served or was served in the last quiet milliseconds. */
    public static boolean busy(long quiet) {
        return busy.get() > 0 || System.currentTimeMillis() - lastActivity < quiet;
    }

    /** The records of one collection of the store (live: tests may read them). */
    public static synchronized List<JsonObject> records(String collection) {
        List<JsonObject> out = new ArrayList<>();
        if (db.has(collection)) for (JsonElement e : db.getAsJsonArray(collection)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Adds a record to a collection. */
    public static synchronized void add(String collection, JsonObject record) {
        if (!db.has(collection)) db.add(collection, new JsonArray());
        db.getAsJsonArray(collection).add(record);
    }

    /** Removes the records of a collection that match. */
    public static synchronized void remove(String collection, Predicate<JsonObject> p) {
        if (!db.has(collection)) return;
        for (Iterator<JsonElement> i = db.getAsJsonArray(collection).iterator(); i.hasNext(); ) {
            if (p.test(i.next().getAsJsonObject())) i.remove();
        }
    }

    public static synchronized boolean loggedIn(String userId) {
        return tokens.containsValue(userId);
    }

    static class Request {
        String method, path;
        /** The path after "mobileapi/", split at "/"; empty outside the REST API. */
        String[] route;
        /** Query, form and multipart text fields (the last value of a repeated one). */
        Map<String, String> form = new HashMap<>();
        /** Every value of each field, repeated ones included. */
        Map<String, List<String>> values = new HashMap<>();
        /** Multipart file parts. */
        List<Part> parts = new ArrayList<>();
        String token;

        void put(String name, String value) {
            form.put(name, value);
            values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    static class Part {
        String name, filename;
        byte[] bytes;
    }

    private static void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.token = ex.getRequestHeaders().getFirst("TokenId");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, r);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
            }
            int i = r.path.indexOf("mobileapi/");
            r.route = i < 0 ? new String[0] : r.path.substring(i + "mobileapi/".length()).split("/");
            Object answer;
            int status = 200;
            synchronized (Backend.class) {
                if (r.route.length > 0 && !(OPEN.contains(r.route[0]) && r.route.length == 1)
                        && !tokens.containsKey(String.valueOf(r.token))) {
                    status = 401;
                    answer = error("Sesi tidak berlaku, silakan login kembali");
                } else {
                    answer = route(r);
                    for (int k = 0; answer == null && k < AREAS.size(); k++) answer = AREAS.get(k).route(r);
                    if (answer == null) answer = file(r.path);
                    if (answer == null) {
                        status = 404;
                        answer = error("Not found: " + r.path);
                    }
                }
            }
            boolean raw = answer instanceof byte[];
            byte[] out = raw ? (byte[]) answer : new Gson().toJson(answer instanceof JsonElement ? (JsonElement) answer
                    : new Gson().toJsonTree(answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", raw ? "image/" + r.path.substring(r.path.lastIndexOf('.') + 1)
                    : "application/json; charset=utf-8");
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
        switch (r.route.length == 0 ? "" : r.route[0]) {
            case "loginmobile":
                return r.route.length > 1 ? logout(r) : login(r);
            case "notifplan":
                return r.route.length > 1 ? null : find("notifplans", n -> is(n, "petugasId", r.form.get("idAsmud")) && is(n, "read", "N"));
            case "masatanam":
                return records("seasons");
            case "petani":
                return find("petani", p -> p.get("name").getAsString().toLowerCase().contains(String.valueOf(r.form.get("term")).toLowerCase()));
            case "rangepenilaian":
                return find("ranges", x -> is(x, "areaId", r.route[1]));
            case "messagestatus":
                return r.route.length > 1 ? null : find("messages", m -> is(m, "idAsmud", r.form.get("idAsmud")) && is(m, "read", "N"));
            default:
                return null;
        }
    }

    private static Object login(Request r) {
        for (JsonObject u : records("users")) {
            if (is(u, "userId", r.form.get("userId")) && is(u, "password", r.form.get("password"))) {
                JsonObject out = u.deepCopy();
                out.remove("password");
                out.addProperty("tokenId", token(u.get("userId").getAsString()));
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

    /** A stored upload, or a seeded file under stubs/backend/files/ (the URL path after the host). */
    static byte[] file(String path) throws IOException {
        if (files.containsKey(path)) return files.get(path);
        File f = new File(DIR + "files" + path);
        return path.contains("..") || !f.isFile() ? null : Files.readAllBytes(f.toPath());
    }

    /** The WFS view a GeoServer request asks for ("view_ptpnx_..."), or null for any other request. */
    static String wfsView(Request r) {
        // Only the exact key typeName is read. GeoServer matches key-value parameter names
        // case-insensitively and also takes typeNames from WFS 2.0.
        String t = r.path.endsWith("/geoserver/ptpnx/ows") ? r.form.get("typeName") : null;
        return t == null ? null : t.substring(t.indexOf(':') + 1);
    }

    /** The viewparams of a WFS request, "k:v;k2:v2", as a map. */
    static Map<String, String> viewparams(Request r) {
        Map<String, String> out = new HashMap<>();
        // Pairs are split at every ";" and ":" here. GeoServer lets a backslash escape ";" or ":"
        // inside a value.
        for (String kv : String.valueOf(r.form.get("viewparams")).split(";")) {
            int i = kv.indexOf(':');
            if (i > 0) out.put(kv.substring(0, i), kv.substring(i + 1));
        }
        return out;
    }

    /** A WFS answer: a GeoJSON FeatureCollection of the features, with totalFeatures. */
    static JsonObject features(List<JsonObject> features) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "FeatureCollection");
        o.addProperty("totalFeatures", features.size());
        JsonArray a = new JsonArray();
        for (JsonObject f : features) a.add(f);
        o.add("features", a);
        return o;
    }

    /** The userId of the request's token. */
    static String user(Request r) {
        return tokens.get(r.token);
    }

    private static void parseMultipart(byte[] body, String boundary, Request r) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : s.split("--" + boundary)) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = chunk.substring(0, head);
            String content = chunk.substring(head + 4, chunk.length() - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                r.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.name = name;
                p.filename = filename;
                p.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                r.parts.add(p);
            }
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        return i < 0 ? null : headers.substring(i + key.length() + 3, headers.indexOf('"', i + key.length() + 3));
    }

    private static void parseForm(String s, Request into) {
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

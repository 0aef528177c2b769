// Stand-in for the app's web API (the requests of Rest, answered from catalogue.json and memory); see README.
package com.ElviTo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Answers POST /api/<path>. Users and bookings stay in memory, uploads go to target/stub-server/uploads/,
 * the catalogue comes from stubs/server/catalogue.json.
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();

    private static HttpServer server;
    private static JsonObject data;
    private static String version;
    private static int lastUserId;
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    // Per user id, newest booking first.
    private static final Map<String, List<Map<String, String>>> bookings = new HashMap<>();

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Stub server listening on http://127.0.0.1:" + port + "/api/");
    }

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        data();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException("Cannot listen on 127.0.0.1:" + port, e);
        }
        server.createContext("/api/", StubServer::handle);
        server.start();
    }

    public static synchronized void setVersion(String v) {
        data();
        version = v;
    }

    public static synchronized void reset() {
        users.clear();
        bookings.clear();
        lastUserId = 0;
        version = data().get("version").getAsString();
    }

    /** Copies of the bookings kept for a user, newest first. */
    public static synchronized List<Map<String, String>> bookings(String userId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> b : bookings.getOrDefault(userId, new ArrayList<>())) {
            list.add(new LinkedHashMap<>(b));
        }
        return list;
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            Path file = Paths.get("stubs/server/catalogue.json");
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new RuntimeException("Cannot read " + file.toAbsolutePath(), e);
            }
            if (version == null) {
                version = data.get("version").getAsString();
            }
        }
        return data;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> f = new HashMap<>();
            Map<String, Upload> files = new HashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), f, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), f);
            }
            JsonObject answer = answer(path, f, files);
            if (answer == null) {
                send(ex, 404, "{}");
            } else {
                send(ex, 200, GSON.toJson(answer));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        }
    }

    private static synchronized JsonObject answer(String path, Map<String, String> f, Map<String, Upload> files) throws IOException {
        switch (path) {
            case "create_account":
                return createAccount(f);
            case "home_services":
                return homeServices(f);
            case "full_body_check":
            case "radiology_test":
                return testList(f);
            case "test_details":
                return testDetails(f);
            case "doctor_details":
                return doctorDetails(f);
            case "confirm_booking":
                return confirmBooking(f, files.get("image"));
            case "app_version":
                JsonObject v = new JsonObject();
                v.addProperty("version", version);
                JsonObject o = new JsonObject();
                o.addProperty("status", 200);
                o.add("data", v);
                return o;
            case "blog_list":
                JsonObject blogs = status(200, "Blogs");
                blogs.add("data", data().get("blogs").deepCopy());
                return blogs;
            default:
                return null;
        }
    }

    private static JsonObject createAccount(Map<String, String> f) {
        String first = field(f, "first_name");
        String email = field(f, "email");
        if (first.isEmpty() || email.isEmpty()) {
            return status(400, "Please enter first name and email");
        }
        for (JsonObject u : users.values()) {
            if (u.get("email").getAsString().equalsIgnoreCase(email)) {
                return status(409, "Email already registered");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(++lastUserId));
        user.addProperty("first_name", first);
        user.addProperty("last_name", field(f, "last_name"));
        user.addProperty("email", email);
        user.addProperty("contact_no", field(f, "mobile"));
        users.put(user.get("id").getAsString(), user);
        JsonObject o = status(200, "Account created");
        o.addProperty("otp", 1000 + RANDOM.nextInt(9000));
        o.add("data", user.deepCopy());
        return o;
    }

    private static JsonObject homeServices(Map<String, String> f) {
        JsonObject d = data();
        JsonObject o = status(200, "Home services");
        o.add("slidertop", d.get("slidertop").deepCopy());
        o.add("slidermiddle", d.get("slidermiddle").deepCopy());
        o.add("sliderbottom", d.get("sliderbottom").deepCopy());
        o.add("category", d.get("categories").deepCopy());
        JsonArray booking = new JsonArray();
        for (Map<String, String> b : bookings.getOrDefault(field(f, "user_id"), new ArrayList<>())) {
            JsonObject item = new JsonObject();
            item.addProperty("title", b.get("title"));
            item.addProperty("date", b.get("date"));
            item.addProperty("time", b.get("time"));
            booking.add(item);
        }
        o.add("booking", booking);
        List<JsonObject> hospitals = new ArrayList<>();
        for (JsonElement h : d.getAsJsonArray("hospitals")) {
            hospitals.add(h.getAsJsonObject());
        }
        Double lat = number(field(f, "latitude"));
        Double lng = number(field(f, "longitude"));
        if (lat != null && lng != null) {
            hospitals.sort((a, b) -> Double.compare(distance(lat, lng, a), distance(lat, lng, b)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject h : hospitals) {
            list.add(h.deepCopy());
        }
        o.add("hospitals", list);
        o.add("bottom1", d.get("bottom1").deepCopy());
        o.add("bottom2", d.get("bottom2").deepCopy());
        return o;
    }

    private static JsonObject testList(Map<String, String> f) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("tests")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(field(f, "type"))) {
                matching.add(e.getAsJsonObject());
            }
        }
        int size = positive(field(f, "page_size"), 15);
        int page = positive(field(f, "page_no"), 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < matching.size() && i < page * size; i++) {
            JsonObject t = matching.get(i);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "image", "actual_price", "discounted_price"}) {
                item.add(key, t.get(key).deepCopy());
            }
            list.add(item);
        }
        JsonObject o = status(200, "Tests");
        o.add("data", list);
        return o;
    }

    private static JsonObject testDetails(Map<String, String> f) {
        JsonObject t = find("tests", "id", field(f, "test_id"));
        if (t == null) {
            return status(404, "Test not found");
        }
        JsonObject o = status(200, "Test details");
        JsonArray list = new JsonArray();
        list.add(t.deepCopy());
        o.add("data", list);
        return o;
    }

    private static JsonObject doctorDetails(Map<String, String> f) {
        JsonObject doctor = find("doctors", "did", field(f, "did"));
        if (doctor == null) {
            return status(404, "Doctor not found");
        }
        JsonObject d = doctor.deepCopy();
        JsonArray hospitals = new JsonArray();
        for (JsonElement hid : d.getAsJsonArray("hids")) {
            JsonObject h = find("hospitals", "hid", hid.getAsString());
            if (h != null) {
                JsonObject item = new JsonObject();
                item.add("hid", h.get("hid").deepCopy());
                item.add("name", h.get("name").deepCopy());
                hospitals.add(item);
            }
        }
        d.remove("hids");
        d.add("hospitals", hospitals);
        JsonObject o = status(200, "Doctor details");
        JsonArray list = new JsonArray();
        list.add(d);
        o.add("data", list);
        return o;
    }

    private static JsonObject confirmBooking(Map<String, String> f, Upload image) throws IOException {
        if (field(f, "title").trim().isEmpty()) {
            return status(400, "Please enter a title");
        }
        String imagePath = "";
        if (image != null && image.bytes.length > 0) {
            Path dir = Paths.get("target", "stub-server", "uploads");
            Files.createDirectories(dir);
            String name = image.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            Path file = dir.resolve(System.currentTimeMillis() + "_" + RANDOM.nextInt(1000) + "_" + name);
            Files.write(file, image.bytes);
            imagePath = file.toAbsolutePath().toString();
        }
        Map<String, String> b = new LinkedHashMap<>();
        for (String key : new String[]{"title", "date", "time", "type", "for_id", "from_home"}) {
            b.put(key, field(f, key));
        }
        b.put("image", imagePath);
        bookings.computeIfAbsent(field(f, "user_id"), k -> new ArrayList<>()).add(0, b);
        return status(200, "Booking confirmed");
    }

    private static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static String field(Map<String, String> f, String name) {
        String value = f.get(name);
        return value == null ? "" : value;
    }

    private static JsonObject find(String list, String key, String id) {
        for (JsonElement e : data().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int positive(String s, int fallback) {
        Double d = number(s);
        return d == null || d < 1 ? fallback : d.intValue();
    }

    // Haversine distance in km from (lat, lng) to a hospital.
    private static double distance(double lat, double lng, JsonObject h) {
        Double hLat = number(h.get("latitude").getAsString());
        Double hLng = number(h.get("longitude").getAsString());
        if (hLat == null || hLng == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(hLat - lat);
        double dLng = Math.toRadians(hLng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(hLat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String body, Map<String, String> f) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) {
                return param.substring("boundary=".length()).replace("\"", "");
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** Splits the body at each "\r\n--boundary"; text parts go to f, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> f, Map<String, Upload> files) {
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(all, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') {
                break;
            }
            start += 2; // the line end after the boundary
            int next = indexOf(all, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd < next) {
                String headers = new String(all, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = param(headers, "name");
                String filename = param(headers, "filename");
                int from = headerEnd + 4;
                byte[] bytes = Arrays.copyOfRange(all, from, next);
                if (name != null && filename != null) {
                    files.put(name, new Upload(filename, bytes));
                } else if (name != null) {
                    f.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    // A quoted parameter of the Content-Disposition header, e.g. name="title".
    private static String param(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-disposition:")) {
                for (String part : line.split(";")) {
                    part = part.trim();
                    if (part.startsWith(key + "=")) {
                        return part.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }
}

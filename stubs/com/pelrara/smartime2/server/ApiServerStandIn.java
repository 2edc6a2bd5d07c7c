// Stand-in for the app's server (not available): a local HTTP server on 127.0.0.1 answering the endpoints of http/Api.java that the app calls, in the BaseEntity envelope, with its own users, tokens, codes, health rows, QR codes, devices and files.
package com.pelrara.smartime2.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Answers {@code {"code":..,"msg":..,"data":..}}, the fields of http/BaseEntity plus a message;
 * the code is {@link #SUCCESS} (BaseEntity's success code) or one of the error codes the app maps
 * (400 for a malformed request). Endpoints are served under {@link #getBaseUrl()} (".../xky/", the
 * shape of the code's own base URL, for ApiRetrofit's "smartime2.base_url" property) and also at
 * the root; files under ".../files/".
 */
public class ApiServerStandIn {

    public static final int SUCCESS = 1;
    public static final int BAD_REQUEST = 400;
    public static final int EMAIL_FORMAT = 2;
    public static final int EMAIL_EXISTS = 3;
    public static final int EMAIL_UNKNOWN = 4;
    public static final int USER_EXISTS = 5;
    public static final int USER_UNKNOWN = 6;
    public static final int CODE_TIMED_OUT = 7;
    public static final int CODE_WRONG = 8;
    public static final int PASSWORD_WRONG = 9;
    public static final int ADAPTER_NOT_FOUND = 17;
    public static final int TOKEN_INVALID = 402;

    /** Health kinds, as the first segment of their {@code add} and {@code findByUpdateTime} paths. */
    public static final String[] HEALTH_KINDS =
            {"step", "sleep", "heart", "bloodpressure", "bloodoxygen", "temperature", "sport"};

    private static final long CODE_LIFETIME_MILLIS = 10 * 60 * 1000L;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String[] PROFILE_FIELDS = {"password", "name", "gender", "birthday", "age", "height",
            "weight", "unit", "country", "city", "lat", "lon"};

    private interface Route {
        JsonElement handle(Request request) throws ApiError;
    }

    private static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A verification code issued to an address for one purpose ("register" or "reset"). */
    private static final class IssuedCode {
        final String code;
        long expiresAt;

        IssuedCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    // State; every access holds the lock of this object.
    private int nextUid = 1;
    private long nextId = 1;
    private long lastStamp;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, IssuedCode> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** uid -> kind -> dateTime -> row. */
    private final Map<Integer, Map<String, Map<String, JsonObject>>> healthRows = new HashMap<>();
    /** uid -> type -> QR code. */
    private final Map<Integer, Map<Integer, JsonObject>> qrCodes = new HashMap<>();
    /** "devicePlan/number" -> adapter, firmware, dial list. */
    private final Map<String, JsonObject> adapters = new HashMap<>();
    private final Map<String, JsonObject> firmware = new HashMap<>();
    private final Map<String, List<JsonObject>> dials = new HashMap<>();
    /** Served files by path under "files/". */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();

    public ApiServerStandIn() {
        route("GET", "register/sendEmailVerifyCode", r -> {
            String email = r.email();
            if (findByEmail(email) != null) throw new ApiError(EMAIL_EXISTS, "email already exists");
            issueCode("register", email);
            return null;
        });
        route("GET", "register/checkEmail", r -> {
            if (findByEmail(r.email()) != null) throw new ApiError(EMAIL_EXISTS, "email already exists");
            return null;
        });
        route("GET", "user/checkEmail", r -> {
            if (findByEmail(r.email()) == null) throw new ApiError(EMAIL_UNKNOWN, "email does not exist");
            return null;
        });
        route("GET", "user/sendEmailVerifyCode", r -> {
            String email = r.email();
            if (findByEmail(email) == null) throw new ApiError(EMAIL_UNKNOWN, "email does not exist");
            issueCode("reset", email);
            return null;
        });
        route("POST", "register/email", r -> {
            String email = r.email();
            if (findByEmail(email) != null) throw new ApiError(USER_EXISTS, "user already exists");
            String password = text(r.obj(), "password");
            if (password == null || password.isEmpty()) throw new ApiError(BAD_REQUEST, "password missing");
            useCode("register", email, text(r.obj(), "verifyCode"));
            JsonObject user = newUser(0);
            user.addProperty("email", email);
            user.addProperty("password", password);
            return session(user, 0);
        });
        route("POST", "user/updatePasswordByEmail", r -> {
            String email = r.email();
            JsonObject user = findByEmail(email);
            if (user == null) throw new ApiError(USER_UNKNOWN, "user does not exist");
            String password = text(r.obj(), "password");
            if (password == null || password.isEmpty()) throw new ApiError(BAD_REQUEST, "password missing");
            useCode("reset", email, text(r.obj(), "verifyCode"));
            user.addProperty("password", password);
            user.addProperty("updateTime", now());
            return null;
        });
        route("POST", "login/email", r -> {
            JsonObject user = findByEmail(r.email());
            if (user == null) throw new ApiError(EMAIL_UNKNOWN, "email does not exist");
            if (!user.has("password")
                    || !user.get("password").getAsString().equalsIgnoreCase(String.valueOf(text(r.obj(), "password")))) {
                throw new ApiError(PASSWORD_WRONG, "wrong password");
            }
            return session(user, 0);
        });
        route("POST", "login/google", r -> {
            JsonObject body = r.obj();
            String googleId = text(body, "googleId");
            String name = text(body, "googleName");
            String picture = text(body, "googlePic");
            String idToken = text(body, "googleIdToken");
            if (googleId == null && idToken != null) {
                // The token cannot be checked with Google here: a JWT's claims are read as they
                // are, any other token stands for the account itself.
                JsonObject claims = jwtClaims(idToken);
                googleId = claims != null && claims.has("sub") ? claims.get("sub").getAsString() : idToken;
                name = claims != null && claims.has("name") ? claims.get("name").getAsString() : null;
                picture = claims != null && claims.has("picture") ? claims.get("picture").getAsString() : null;
            }
            JsonObject user = findOrCreate("googleId", googleId, 7);
            if (name != null && !user.has("name")) user.addProperty("name", name);
            if (picture != null && !user.has("headImage")) user.addProperty("headImage", picture);
            return session(user, 7);
        });
        route("POST", "login/twitter", r -> session(findOrCreate("twitterId", text(r.obj(), "twitterId"), 4), 4));
        route("POST", "login/anonymous",
                r -> session(findOrCreate("deviceUniqueId", text(r.obj(), "deviceUniqueId"), 6), 6));
        route("GET", "user/findCurrentUser", r -> view(r.user(), r.token));
        route("POST", "user/updateUser", r -> {
            JsonObject user = r.user();
            JsonObject body = r.obj();
            for (String field : PROFILE_FIELDS) {
                JsonElement value = body.get(field);
                if (value != null && !value.isJsonNull() && !(field.equals("password") && value.getAsString().isEmpty())) {
                    user.add(field, value);
                }
            }
            user.addProperty("finishBaseSetting", true);
            user.addProperty("updateTime", now());
            return null;
        });
        route("POST", "user/uploadImage", r -> {
            JsonObject user = r.user();
            Multipart.Part image = r.filePart("image");
            Multipart.Part type = r.parts().get("type");
            String field = type == null || "1".equals(type.text()) ? "headImage" : "coverImage";
            String url = putFile("image/" + user.get("uid").getAsInt() + "/" + nextId++ + "_" + image.fileName,
                    image.content);
            user.addProperty(field, url);
            user.addProperty("updateTime", now());
            JsonObject entry = new JsonObject();
            entry.add("coverImage", user.get("coverImage"));
            entry.add("headImage", user.get("headImage"));
            entry.add("mid", user.get("uid"));
            return entry;
        });
        route("POST", "user/clearHeadImage", r -> {
            r.user().remove("headImage");
            return null;
        });
        route("POST", "user/cancelAccount", r -> {
            int uid = r.uid();
            users.remove(uid);
            tokens.values().removeIf(id -> id == uid);
            healthRows.remove(uid);
            qrCodes.remove(uid);
            return null;
        });
        route("POST", "device/bind", r -> {
            JsonObject user = r.user();
            JsonObject body = r.obj();
            int plan = integer(body, "devicePlan");
            int number = integer(body, "number");
            JsonObject adapter = adapters.get(plan + "/" + number);
            if (adapter == null) throw new ApiError(ADAPTER_NOT_FOUND, "adapter not found");
            JsonObject device = new JsonObject();
            device.addProperty("id", nextId++);
            device.addProperty("createTime", now());
            device.addProperty("updateTime", device.get("createTime").getAsString());
            device.add("uid", user.get("uid"));
            device.addProperty("devicePlan", plan);
            device.addProperty("number", number);
            device.add("uuid", body.get("uuid"));
            device.add("mac", body.get("mac"));
            device.add("version", body.get("version"));
            user.add("device", device);
            return adapter.deepCopy();
        });
        route("GET", "device/unbind", r -> {
            r.user().remove("device");
            return null;
        });
        route("GET", "firmware/checkUpdate", r -> {
            r.uid();
            JsonObject bean = firmware.get(r.query.get("devicePlan") + "/" + r.query.get("number"));
            return bean == null ? null : bean.deepCopy();
        });
        for (String kind : HEALTH_KINDS) {
            route("POST", kind + "/add", r -> {
                int uid = r.uid();
                JsonElement body = r.json();
                if (!body.isJsonArray()) throw new ApiError(BAD_REQUEST, "array expected");
                for (JsonElement item : body.getAsJsonArray()) {
                    if (!item.isJsonObject() || text(item.getAsJsonObject(), "dateTime") == null) {
                        throw new ApiError(BAD_REQUEST, "dateTime missing");
                    }
                }
                for (JsonElement item : body.getAsJsonArray()) {
                    storeRow(uid, kind, item.getAsJsonObject());
                }
                return null;
            });
            route("POST", kind + "/findByUpdateTime", r -> {
                int uid = r.uid();
                long cursor = seconds(r.query.get("updateTime"));
                JsonArray list = new JsonArray();
                for (JsonObject row : rows(uid, kind).values()) {
                    if (seconds(row.get("updateTime").getAsString()) > cursor) {
                        list.add(row.deepCopy());
                    }
                }
                return list;
            });
        }
        route("POST", "qrcode/add", r -> {
            int uid = r.uid();
            JsonObject body = r.obj();
            String text = text(body, "qrCodeText");
            int width = integer(body, "width");
            int height = integer(body, "height");
            if (text == null || text.isEmpty() || width <= 0 || height <= 0) {
                throw new ApiError(BAD_REQUEST, "qrCodeText, width and height are required");
            }
            byte[] buffer = renderQr(text, width, height);
            int checkSum = 0;
            for (byte b : buffer) {
                checkSum = (checkSum + (b & 0xFF)) & 0xFFFF;
            }
            JsonObject qr = new JsonObject();
            qr.addProperty("type", integer(body, "type"));
            qr.addProperty("qrCodeText", text);
            qr.addProperty("width", width);
            qr.addProperty("height", height);
            qr.addProperty("buffer", Base64.getEncoder().encodeToString(buffer));
            qr.addProperty("checkSum", checkSum);
            qr.add("remark", body.get("remark"));
            qrCodes.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(integer(body, "type"), qr);
            return qr.deepCopy();
        });
        route("POST", "qrcode/query", r -> {
            int uid = r.uid();
            JsonObject body = r.obj();
            JsonArray list = new JsonArray();
            for (JsonObject qr : qrCodes.getOrDefault(uid, new HashMap<>()).values()) {
                if (!body.has("type") || body.get("type").getAsInt() == qr.get("type").getAsInt()) {
                    list.add(qr.deepCopy());
                }
            }
            return list;
        });
        route("POST", "qrcode/clear", r -> {
            int uid = r.uid();
            JsonObject body = r.obj();
            Map<Integer, JsonObject> own = qrCodes.getOrDefault(uid, new HashMap<>());
            if (body.has("type")) {
                own.remove(body.get("type").getAsInt());
            } else {
                own.clear();
            }
            return null;
        });
        route("GET", "clockDial/findByClockDials", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject dial : dials.getOrDefault(r.query.get("devicePlan") + "/" + r.query.get("number"),
                    new ArrayList<>())) {
                list.add(dial.deepCopy());
            }
            return list;
        });
        route("POST", "clockDial/upload", r -> {
            int uid = r.uid();
            Multipart.Part image = r.filePart(null);
            String url = putFile("dial/custom/" + uid + "/" + nextId++ + "_" + image.fileName, image.content);
            JsonObject resp = new JsonObject();
            resp.addProperty("originImagePath", url);
            resp.addProperty("displayImagePath", url);
            return resp;
        });
        route("POST", "clockDial/upgrade", r -> {
            int uid = r.uid();
            JsonObject body = r.obj();
            byte[] image = files.get(filePath(text(body, "originImagePath")));
            if (image == null) image = files.get(filePath(text(body, "displayImagePath")));
            if (image == null) throw new ApiError(BAD_REQUEST, "uploaded image not found");
            // The built dial file is the chosen dial's own file followed by the uploaded image.
            JsonObject dial = findDial(body);
            byte[] base = dial == null ? null : files.get(filePath(text(dial, "upgradeFile")));
            ByteArrayOutputStream built = new ByteArrayOutputStream();
            if (base != null) built.write(base, 0, base.length);
            built.write(image, 0, image.length);
            String dialId = dial == null ? "custom" : dial.get("id").getAsString();
            return gson.toJsonTree(putFile("dial/custom/" + uid + "/dial_" + dialId + "_" + nextId++ + ".bin",
                    built.toByteArray()));
        });
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on a free port of 127.0.0.1. */
    public ApiServerStandIn start() throws IOException {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 picks a free one). */
    public synchronized ApiServerStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to point Retrofit at, e.g. "http://127.0.0.1:41234/xky/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/xky/";
    }

    // ------------------------------------------------------------------ accessors for tests and runs

    /** The last verification code issued to this address (register or reset), or null. */
    public synchronized String lastCodeFor(String email) {
        return lastCodes.get(email);
    }

    /** Makes every code issued so far time out (the next use answers code 7). */
    public synchronized void expireCodes() {
        for (IssuedCode code : codes.values()) {
            code.expiresAt = 0;
        }
    }

    /** Adds an e-mail user with the MD5 password the app would send; returns its uid. */
    public synchronized int addUser(String email, String md5Password) {
        JsonObject user = newUser(0);
        user.addProperty("email", email);
        user.addProperty("password", md5Password);
        return user.get("uid").getAsInt();
    }

    /** A copy of the user with this e-mail (password included), or null. */
    public synchronized JsonObject findUser(String email) {
        JsonObject user = findByEmail(email);
        return user == null ? null : user.deepCopy();
    }

    /** Adds the DeviceAdapterData that device/bind answers for this plan and number; edit the flags on the result. */
    public synchronized JsonObject addAdapter(int devicePlan, int number, String name) {
        JsonObject adapter = new JsonObject();
        adapter.addProperty("id", nextId++);
        adapter.addProperty("createTime", now());
        adapter.addProperty("updateTime", String.valueOf(System.currentTimeMillis() / 1000));
        adapter.addProperty("number", number);
        adapter.addProperty("devicePlan", devicePlan);
        adapter.addProperty("name", name);
        adapters.put(devicePlan + "/" + number, adapter);
        return adapter;
    }

    /** Serves a firmware file and offers it to firmware/checkUpdate for this plan and number; returns its URL. */
    public synchronized String addFirmware(int devicePlan, int number, String version, String fileName,
                                           byte[] content, boolean forceUpdate) {
        String url = putFile("firmware/" + fileName, content);
        JsonObject bean = new JsonObject();
        bean.addProperty("version", version);
        bean.addProperty("file", url);
        bean.addProperty("forceUpdate", forceUpdate);
        firmware.put(devicePlan + "/" + number, bean);
        return url;
    }

    /** Serves a dial file and lists it for this plan and number; edit the other DialXkyData fields on the result. */
    public synchronized JsonObject addDial(int devicePlan, int number, String name, String fileName, byte[] content) {
        JsonObject dial = new JsonObject();
        dial.addProperty("id", nextId++);
        dial.addProperty("name", name);
        dial.addProperty("upgradeFile", putFile("dial/" + fileName, content));
        dial.addProperty("editable", false);
        dials.computeIfAbsent(devicePlan + "/" + number, k -> new ArrayList<>()).add(dial);
        return dial;
    }

    /** Serves these bytes at files/{path}; returns the URL. */
    public synchronized String putFile(String path, byte[] content) {
        files.put(path, content);
        return "http://127.0.0.1:" + getPort() + "/files/" + path;
    }

    /** The bytes served at this URL or files/ path, or null. */
    public synchronized byte[] getFile(String urlOrPath) {
        return files.get(filePath(urlOrPath));
    }

    /** Stores a health row for the user (kind as in {@link #HEALTH_KINDS}), stamped with a new updateTime. */
    public synchronized void addHealthRow(int uid, String kind, JsonObject row) {
        storeRow(uid, kind, row);
    }

    /** Copies of the user's stored rows of this kind. */
    public synchronized List<JsonObject> healthRows(int uid, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(uid, kind).values()) {
            list.add(row.deepCopy());
        }
        return list;
    }

    /** How many requests came for this endpoint path (e.g. "step/add"). */
    public synchronized int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    // ------------------------------------------------------------------ request handling

    private void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
        routes.putIfAbsent("* " + path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith("/xky/") ? path.substring(5) : path.substring(1);
            if (path.startsWith("files/")) {
                byte[] content = getFile(path);
                if (content == null || !"GET".equals(exchange.getRequestMethod())) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", content);
                }
                return;
            }
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                int status = routes.containsKey("* " + path) ? 405 : 404;
                send(exchange, status, "text/plain", "no route".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(exchange);
            JsonObject envelope = new JsonObject();
            synchronized (this) {
                hits.merge(path, 1, Integer::sum);
                try {
                    JsonElement data = route.handle(request);
                    envelope.addProperty("code", SUCCESS);
                    envelope.addProperty("msg", "success");
                    if (data != null) envelope.add("data", data);
                } catch (ApiError e) {
                    envelope.addProperty("code", e.code);
                    envelope.addProperty("msg", e.getMessage());
                }
            }
            send(exchange, 200, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private final class Request {
        final Map<String, String> query = new HashMap<>();
        final String token;
        final String contentType;
        final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            token = exchange.getRequestHeaders().getFirst("token");
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        JsonElement json() throws ApiError {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            try {
                return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new ApiError(BAD_REQUEST, "malformed JSON");
            }
        }

        JsonObject obj() throws ApiError {
            JsonElement json = json();
            if (!json.isJsonObject()) throw new ApiError(BAD_REQUEST, "object expected");
            return json.getAsJsonObject();
        }

        /** The e-mail of the query or body, checked for format (code 2). */
        String email() throws ApiError {
            String email = query.containsKey("email") ? query.get("email") : text(obj(), "email");
            if (email == null || !EMAIL.matcher(email).matches()) throw new ApiError(EMAIL_FORMAT, "bad email format");
            return email;
        }

        int uid() throws ApiError {
            Integer uid = token == null ? null : tokens.get(token);
            if (uid == null || !users.containsKey(uid)) throw new ApiError(TOKEN_INVALID, "token invalid");
            return uid;
        }

        JsonObject user() throws ApiError {
            return users.get(uid());
        }

        Map<String, Multipart.Part> parts() {
            return Multipart.parse(body, contentType);
        }

        /** The named file part, or the first file part when name is null. */
        Multipart.Part filePart(String name) throws ApiError {
            for (Multipart.Part part : parts().values()) {
                if (part.fileName != null && (name == null || name.equals(part.name))) return part;
            }
            throw new ApiError(BAD_REQUEST, "file part missing");
        }
    }

    // ------------------------------------------------------------------ state helpers

    private JsonObject newUser(int loginType) {
        String now = stamp();
        JsonObject user = new JsonObject();
        user.addProperty("uid", nextUid++);
        user.addProperty("createTime", now);
        user.addProperty("updateTime", now);
        user.addProperty("registerTime", now);
        user.addProperty("loginType", loginType);
        user.addProperty("finishBaseSetting", false);
        user.addProperty("firstLogin", true);
        users.put(user.get("uid").getAsInt(), user);
        return user;
    }

    private JsonObject findByEmail(String email) {
        return findBy("email", email);
    }

    private JsonObject findBy(String field, String value) {
        for (JsonObject user : users.values()) {
            if (user.has(field) && user.get(field).getAsString().equalsIgnoreCase(value)) return user;
        }
        return null;
    }

    private JsonObject findOrCreate(String field, String value, int loginType) throws ApiError {
        if (value == null || value.isEmpty()) throw new ApiError(BAD_REQUEST, field + " missing");
        JsonObject user = findBy(field, value);
        if (user == null) {
            user = newUser(loginType);
            user.addProperty(field, value);
        }
        return user;
    }

    /** Logs the user in: a new token, and the user as the app reads it. */
    private JsonObject session(JsonObject user, int loginType) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("uid").getAsInt());
        user.addProperty("loginTime", now());
        JsonObject view = view(user, token);
        view.addProperty("loginType", loginType);
        user.addProperty("firstLogin", false);
        return view;
    }

    private JsonObject view(JsonObject user, String token) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.addProperty("token", token);
        return view;
    }

    private void issueCode(String purpose, String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + email.toLowerCase(), new IssuedCode(code, System.currentTimeMillis() + CODE_LIFETIME_MILLIS));
        lastCodes.put(email, code);
    }

    /** Checks and spends a code: 7 when timed out, 8 when wrong or never issued. */
    private void useCode(String purpose, String email, String given) throws ApiError {
        String key = purpose + ":" + email.toLowerCase();
        IssuedCode code = codes.get(key);
        if (code == null || !code.code.equals(given)) throw new ApiError(CODE_WRONG, "wrong verification code");
        if (System.currentTimeMillis() > code.expiresAt) throw new ApiError(CODE_TIMED_OUT, "verification code timed out");
        codes.remove(key);
    }

    private Map<String, JsonObject> rows(int uid, String kind) {
        return healthRows.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    /** Stores or replaces the user's row of that dateTime, with a new updateTime. */
    private void storeRow(int uid, String kind, JsonObject item) {
        Map<String, JsonObject> own = rows(uid, kind);
        String dateTime = item.get("dateTime").getAsString();
        JsonObject old = own.remove(dateTime);
        JsonObject row = item.deepCopy();
        String now = stamp();
        row.addProperty("createTime", old == null ? now : old.get("createTime").getAsString());
        row.addProperty("updateTime", now);
        row.addProperty("uid", uid);
        own.put(dateTime, row);
    }

    private JsonObject findDial(JsonObject body) {
        for (String key : new String[]{"clockDialId", "dialId", "id"}) {
            String id = text(body, key);
            if (id == null) continue;
            for (List<JsonObject> list : dials.values()) {
                for (JsonObject dial : list) {
                    if (dial.get("id").getAsString().equals(id)) return dial;
                }
            }
        }
        return null;
    }

    private static String filePath(String urlOrPath) {
        if (urlOrPath == null) return null;
        int at = urlOrPath.indexOf("/files/");
        return at >= 0 ? urlOrPath.substring(at + 7) : urlOrPath.startsWith("files/") ? urlOrPath.substring(6) : urlOrPath;
    }

    /**
     * The "yyyy-MM-dd HH:mm:ss" time of a row or a registration, each one later than the last, so a
     * cursor taken from one never equals the time of a newer row.
     */
    private String stamp() {
        lastStamp = Math.max(System.currentTimeMillis() / 1000, lastStamp + 1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastStamp * 1000));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Seconds of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") time; an empty cursor is 0. */
    private static long seconds(String time) throws ApiError {
        if (time == null || time.isEmpty()) return 0;
        try {
            String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new ApiError(BAD_REQUEST, "bad updateTime");
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int integer(JsonObject object, String key) throws ApiError {
        try {
            return object.get(key).getAsInt();
        } catch (RuntimeException e) {
            throw new ApiError(BAD_REQUEST, key + " missing");
        }
    }

    private static JsonObject jwtClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The QR code of the text at width x height, one bit a pixel (1 = dark), rows padded to whole bytes. */
    private static byte[] renderQr(String text, int width, int height) throws ApiError {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            throw new ApiError(BAD_REQUEST, "cannot render QR code");
        }
        int rowBytes = (width + 7) / 8;
        byte[] buffer = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) buffer[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return buffer;
    }
}

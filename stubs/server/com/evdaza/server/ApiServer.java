package com.evdaza.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands for the app's API server: a JDK HTTP server on 127.0.0.1 that answers the /v1/... paths
 * the Inputs name in the envelope {"errNo":0,"errstr":"","data":{...}}, keeps its data in memory
 * (seeded from seed.json), stores uploads and serves them back, and serves the web pages under
 * /webview/html/. start() points the app at it through the system property patient.host.
 */
public class ApiServer {

    /**
     * Every routes class, one line each.
     */
    private static Routes[] routes() {
        return new Routes[]{
                new AccountRoutes(),
                new UploadRoutes(),
                new ImRoutes(),
                new DiagnoseRoutes(), new OrderRoutes(),
                new ProfileRoutes(), new MyDoctorRoutes(),
                new EvaluateRoutes(),
                new HomeRoutes(), new SystemRoutes(),
                new DoctorImRoutes(),
                new FriendRoutes(), new IntentionRoutes(),
                new DoctorRoutes(), new ContentRoutes(),
        };
    }

    public interface Routes {
        void register(ApiServer server);
    }

    /**
     * Answers one path; the returned object becomes the envelope's data.
     */
    public interface Handler {
        Object handle(Req req);
    }

    /**
     * A refused call: errNo other than 0 and errstr.
     */
    public static class ApiError extends RuntimeException {
        final int errNo;

        public ApiError(int errNo, String errstr) {
            super(errstr);
            this.errNo = errNo;
        }
    }

    /**
     * One request: parameters from the query and the form body (the body wins), uploaded files by
     * field, cookies.
     */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public final Map<String, String> cookies = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String defaultValue) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? defaultValue : value;
        }

        public int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
    }

    public static final int NOT_LOGGED_IN = 910000;
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mM4QyJgGNUwqmH4agAAWfdkH0+lDlAAAAAASUVORK5CYII=");
    private static final Pattern PART_NAME = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer server;
    private String baseUrl;
    private String previousHost;
    private Store store;

    /**
     * Starts on a free port, loads the seed data and sets patient.host; returns the base URL.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            store = new Store(new String(readAll(in), StandardCharsets.UTF_8).replace("{host}", baseUrl));
        }
        files.put("placeholder.png", PLACEHOLDER_PNG);
        on("/napi/api/host", this::httpDns);
        for (Routes r : routes()) {
            r.register(this);
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        previousHost = System.setProperty("patient.host", baseUrl);
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        if (previousHost == null) {
            System.clearProperty("patient.host");
        } else {
            System.setProperty("patient.host", previousHost);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /**
     * The user whose api_token the request carries (cookie or parameter), or null.
     */
    public JsonObject user(Req req) {
        String token = req.cookies.containsKey("api_token") ? req.cookies.get("api_token") : req.param("api_token");
        return token == null || token.isEmpty() ? null : store.find("users", "api_token", token);
    }

    public JsonObject requireUser(Req req) {
        JsonObject user = user(req);
        if (user == null) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    /**
     * Keeps the bytes and returns the URL that serves them.
     */
    public String saveFile(String name, byte[] data) {
        String key = (files.size() + 1) + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        return baseUrl + "/files/" + key;
    }

    public String placeholderUrl() {
        return baseUrl + "/files/placeholder.png";
    }

    /**
     * The SMS code last issued to the mobile (for tests acting as the user reading the message).
     */
    public synchronized String smsCode(String mobile) {
        JsonObject row = store.find("sms_codes", "mobile", mobile);
        return row == null ? null : row.get("code").getAsString();
    }

    private Object httpDns(Req req) {
        JsonObject data = new JsonObject();
        for (String host : req.param("host", "").split(";")) {
            JsonObject info = new JsonObject();
            info.add("ips", gson.toJsonTree(new String[]{"127.0.0.1"}));
            info.addProperty("ttl", 300);
            data.add(host, info);
        }
        return data;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Req req = parse(exchange, path);
            if (path.startsWith("/files/")) {
                byte[] data = files.get(path.substring("/files/".length()));
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, data == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                        data == null ? new byte[0] : data);
            } else if (path.startsWith("/webview/html/")) {
                send(exchange, 200, "text/html; charset=utf-8", Pages.page(store, path, req).getBytes(StandardCharsets.UTF_8));
            } else {
                Handler handler = handlers.get(path);
                JsonObject envelope = new JsonObject();
                if (handler == null) {
                    envelope.addProperty("errNo", 404);
                    envelope.addProperty("errstr", "接口不存在");
                } else {
                    try {
                        Object data;
                        synchronized (this) {
                            data = handler.handle(req);
                        }
                        envelope.addProperty("errNo", 0);
                        envelope.addProperty("errstr", "");
                        envelope.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
                    } catch (ApiError e) {
                        envelope.addProperty("errNo", e.errNo);
                        envelope.addProperty("errstr", e.getMessage());
                        envelope.add("data", new JsonObject());
                    }
                }
                send(exchange, handler == null ? 404 : 200, "application/json; charset=utf-8",
                        envelope.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange exchange, String path) throws IOException {
        Req req = new Req(path);
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!key.isEmpty()) {
                into.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return text;
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
            int headerStart = pos + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headerStart);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = PART_NAME.matcher(headers);
            Matcher fileName = PART_FILENAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    req.files.put(name.group(1), content);
                    req.fileNames.put(name.group(1), fileName.group(1));
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

package com.velsatra.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's server (which does not exist here): answers POST/GET /api/&lt;methodName&gt;
 * with {"code":"200","msg":"操作成功","data":...}, or {"code":..,"msg":..} on refusal, always HTTP 200.
 * Data lives in {@link Store}, seeded from backend/seed.json. Uploaded files are served at
 * /files/&lt;name&gt;, classpath pages backend/pages/&lt;name&gt; at /pages/&lt;name&gt;.
 * Start: java -cp ... com.velsatra.backend.Backend [port] (default 8090, binds 127.0.0.1).
 */
public class Backend {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private final HttpServer server;
    private final int port;
    private final File fileDir;
    private final AtomicInteger fileSeq = new AtomicInteger();
    private final Map<String, Route> routes = new HashMap<>();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = server.getAddress().getPort();
        fileDir = Files.createTempDirectory("velsatra-backend").toFile();
        fileDir.deleteOnExit();
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                api(ex);
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String name = ex.getRequestURI().getPath().substring("/files/".length());
                File f = new File(fileDir, name);
                boolean ok = safeName(name) && f.isFile();
                send(ex, ok ? 200 : 404, ok ? contentType(name) : "text/plain; charset=utf-8",
                        ok ? Files.readAllBytes(f.toPath()) : "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/pages/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String name = ex.getRequestURI().getPath().substring("/pages/".length());
                byte[] page = safeName(name) ? resource("backend/pages/" + name) : null;
                send(ex, page != null ? 200 : 404, page != null ? contentType(name) : "text/plain; charset=utf-8",
                        page != null ? page : "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        AccountApi.register(this);
        HomeApi.register(this);
        AlarmApi.register(this);
        StaffApi.register(this);
        SignApi.register(this);
        VisitorApi.register(this);
    }

    /** Starts a backend on 127.0.0.1:port (0 = any free port). The Store is shared by all backends of the JVM. */
    public static Backend start(int port) throws IOException {
        Store.get();
        Backend b = new Backend(port);
        b.server.start();
        return b;
    }

    private static Backend shared;

    /** The JVM's one backend for tests: started on the first call, the same one after. */
    public static synchronized Backend shared(int port) throws IOException {
        if (shared == null) {
            shared = start(port);
        }
        return shared;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return port;
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Makes a server-relative URL ("/pages/x.html", "files/y.png") absolute; others unchanged. */
    public String abs(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url == null ? "" : url;
        }
        return baseUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** An API call that needs a logged-in user (else code "401" "登录已过期"). */
    public void on(String name, Handler h) {
        routes.put(name, new Route(h, false));
    }

    /** An API call open without a token; r.user() is still set when a token comes. */
    public void open(String name, Handler h) {
        routes.put(name, new Route(h, true));
    }

    /** A plain HTTP handler outside /api/ (e.g. an image the app loads by URL). */
    public void route(String contextPath, HttpHandler h) {
        server.createContext(contextPath, h);
    }

    /** Stores bytes as a served file; returns it with its absolute URL. */
    public Req.Upload saveFile(String field, String fileName, String contentType, byte[] data) throws IOException {
        String base = fileName == null ? "" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = fileSeq.incrementAndGet() + "_" + (base.isEmpty() ? "file" : base);
        File f = new File(fileDir, name);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        f.deleteOnExit();
        Req.Upload u = new Req.Upload();
        u.field = field;
        u.fileName = fileName;
        u.contentType = contentType;
        u.file = f;
        u.url = baseUrl() + "files/" + name;
        return u;
    }

    // ---------------------------------------------------------------------------------- dispatch

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Req r = new Req(this, name, ex.getRequestMethod());
            parse(ex, r);
            Route route = routes.get(name);
            if (route == null) {
                throw new ApiError("404", "接口不存在: " + name);
            }
            Object data;
            synchronized (Store.LOCK) {
                resolveUser(ex, r);
                if (!route.open && r.user == null) {
                    throw new ApiError("401", "登录已过期");
                }
                data = route.handler.handle(r);
            }
            if (data instanceof Reply) {
                Reply rp = (Reply) data;
                reply.put("code", rp.code);
                reply.put("msg", rp.msg == null ? "" : rp.msg);
                reply.put("data", rp.data);
            } else {
                reply.put("code", "200");
                reply.put("msg", "操作成功");
                reply.put("data", data);
            }
        } catch (ApiError e) {
            reply.clear();
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.clear();
            reply.put("code", "500");
            reply.put("msg", "服务器错误: " + e);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void resolveUser(HttpExchange ex, Req r) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            auth = auth.substring(7);
        }
        for (String t : new String[]{auth, r.params.get("access_token"), r.params.get("token")}) {
            if (t == null || t.trim().isEmpty()) {
                continue;
            }
            t = t.trim();
            if (r.token == null) {
                r.token = t;
            }
            Store.User u = Store.get().userByToken(t);
            if (u != null) {
                r.token = t;
                r.user = u;
                return;
            }
        }
    }

    private void parse(HttpExchange ex, Req r) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                parseMultipart(body, m.group(1), r);
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                try {
                    r.json = new JsonParser().parse(text);
                } catch (RuntimeException e) {
                    throw new ApiError("400", "请求格式错误");
                }
                if (r.json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            r.params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private void parseMultipart(byte[] body, String boundary, Req r) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            Matcher name = PART_NAME.matcher(head.replaceAll("(?i)content-disposition:\\s*form-data", ""));
            if (name.find()) {
                Matcher file = PART_FILE.matcher(head);
                if (file.find()) {
                    Matcher type = PART_TYPE.matcher(head);
                    r.files.put(name.group(1), saveFile(name.group(1), file.group(1), type.find() ? type.group(1) : "", content));
                } else {
                    String v = new String(content, StandardCharsets.UTF_8);
                    // A @Part String sent through Gson arrives JSON-quoted ("0086" with the quotes).
                    if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                        v = v.substring(1, v.length() - 1);
                    }
                    r.params.put(name.group(1), v);
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------------------------- helpers

    private static boolean safeName(String name) {
        return !name.isEmpty() && !name.contains("..") && !name.startsWith("/") && !name.contains("\\");
    }

    static byte[] resource(String path) throws IOException {
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : readAll(in);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".html") || n.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        if (n.endsWith(".js")) {
            return "application/javascript; charset=utf-8";
        }
        if (n.endsWith(".css")) {
            return "text/css; charset=utf-8";
        }
        if (n.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        String t = URLConnection.guessContentTypeFromName(n);
        return t == null ? "application/octet-stream" : t;
    }

    /** Sends a complete response (also for handlers registered with {@link #route}). */
    public static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Backend b = start(port);
        System.out.println("Backend listening on " + b.baseUrl());
    }
}

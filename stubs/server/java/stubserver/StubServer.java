/*
 * Stands in for the app's server (the /v1 API that BMHttpRequest.hostApi / BaseApiUrl point at),
 * which can't be had. In-memory state; seed data from stubserver/seed.json on the class path.
 * Every answer is HTTP 200 with the envelope {code, message, error_code, error_message, time, data}.
 * Parameters come from the query string and, for POST and DELETE, from the form body.
 *
 * Captcha stand-in: GET /v1/geetes/captcha issues a random challenge (hex); GET /v1/geetes/verification
 * accepts geetest_validate = md5(challenge) as lowercase hex (UTF-8 bytes) and
 * geetest_seccode = geetest_validate + "_jordan".
 * SMS codes (4 digits) are printed to System.out and kept for lastSmsCode(mobile).
 * Images (/img/NAME.png) are generated solid-colour placeholders, pages (/h5/NAME.html) tiny HTML.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A failure reported inside the envelope. */
    static class ApiError extends RuntimeException {
        final int code;
        final int errorCode;

        ApiError(int code, int errorCode, String message) {
            super(message);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    /** A non-JSON answer. */
    static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static class Req {
        final String method;
        final String path;
        final Map<String, String> p;
        final String userAgent;
        Accounts.User user;
        /** Extra top-level envelope fields. */
        final JSONObject top = new JSONObject();

        Req(String method, String path, Map<String, String> p, String userAgent) {
            this.method = method;
            this.path = path;
            this.p = p;
            this.userAgent = userAgent;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Accounts.User user() {
            if (user == null) {
                throw new ApiError(401, 1001, "请先登录");
            }
            return user;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    final Catalog catalog;
    final Accounts accounts;
    /** Paths (as "/v1/comment/lists") answered with HTTP 500, a failed request to the app, while listed. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JSONObject seed = loadSeed();
        catalog = new Catalog(this, seed);
        accounts = new Accounts(this, catalog, seed);
        catalog.routes(routes);
        accounts.routes(routes);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Binds 127.0.0.1 on a free port; all its threads are daemon threads. */
    public static StubServer start() {
        try {
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            StubServer server = new StubServer(http, pool);
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return server;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code "sent" by SMS to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        return accounts.lastCode.get(mobile);
    }

    /** Publishes an Android release: its version and is_upload (1 optional, 2 forced). */
    public synchronized void publishVersion(String versionCode, int isUpload) {
        catalog.cfg.getJSONObject("version").fluentPut("version_code", versionCode).put("is_upload", isUpload);
    }

    /** Schedules the splash advertisement image (null: none); gives the one it replaces. */
    public synchronized String setAdvertisement(String img) {
        return (String) catalog.cfg.put("advert_img", img);
    }

    /** The feedback texts the app sent for a user id (0: sent logged out). */
    public synchronized List<String> feedbackOf(int userId) {
        List<String> texts = new ArrayList<>();
        for (JSONObject f : accounts.feedback) {
            if (f.getIntValue("user_id") == userId) {
                texts.add(f.getString("feedback"));
            }
        }
        return texts;
    }

    /** The user id (0: none) a push registration id was last sent with, or null if never sent. */
    public synchronized Integer pushUser(String registrationId) {
        return accounts.pushRegs.get(registrationId);
    }

    /** Whether the app reported the user id active today. */
    public synchronized boolean activeToday(int userId) {
        return accounts.active.contains(now().substring(0, 10) + " u" + userId);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    /** A URL on this server for a path relative to the base URL. */
    String url(String path) {
        return base + path;
    }

    private JSONObject loadSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/seed.json is not on the class path");
            }
            // "~" at the start of a seed string stands for this server's base URL.
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("\"~", "\"" + base);
            return JSON.parseObject(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String type = "application/json;charset=utf-8";
        byte[] body;
        Req q = null;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (failing.contains(path)) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String method = ex.getRequestMethod().toUpperCase();
            if (!"GET".equals(method)) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            q = new Req(method, path, params, ex.getRequestHeaders().getFirst("User-Agent"));
            Object out;
            synchronized (this) {
                q.user = accounts.byToken(ex.getRequestHeaders().getFirst("X-Token"));
                out = dispatch(q);
            }
            if (out instanceof Raw) {
                type = ((Raw) out).type;
                body = ((Raw) out).body;
            } else {
                body = envelope(200, 0, "ok", out, q.top);
            }
        } catch (ApiError e) {
            body = envelope(e.code, e.errorCode, e.getMessage(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            body = envelope(500, 1000, "服务器内部错误", null, null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object dispatch(Req q) throws Exception {
        Handler h = routes.get(q.method + " " + q.path);
        if (h != null) {
            return h.handle(q);
        }
        String name = q.path.substring(q.path.lastIndexOf('/') + 1);
        if ("GET".equals(q.method) && q.path.startsWith("/img/") && name.endsWith(".png")) {
            return new Raw("image/png", png(name));
        }
        if ("GET".equals(q.method) && q.path.startsWith("/h5/") && name.endsWith(".html")) {
            String title = catalog.pageTitle(name.substring(0, name.length() - 5));
            return html(title, "<p>" + title + "</p>");
        }
        if ("GET".equals(q.method) && q.path.startsWith("/apk/") && name.endsWith(".apk")) {
            byte[] apk = new byte[4096];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31);
            }
            System.arraycopy(new byte[] {'P', 'K', 3, 4}, 0, apk, 0, 4);
            return new Raw("application/vnd.android.package-archive", apk);
        }
        throw new ApiError(404, 1900, "接口不存在");
    }

    private byte[] envelope(int code, int errorCode, String message, Object data, JSONObject top) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("error_code", errorCode);
        o.put("error_message", errorCode == 0 ? "" : message);
        o.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.put("data", data);
        if (top != null) {
            o.putAll(top);
        }
        if (errorCode != 0) {
            System.out.println("[stub-server] error " + code + "/" + errorCode + ": " + message);
        }
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Raw("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid-colour PNG; the colour follows the name. */
    private byte[] png(String name) throws IOException {
        byte[] bytes = images.get(name);
        if (bytes == null) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
            images.put(name, bytes);
        }
        return bytes;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String md5Hex(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** One page of a list, as the app asks: page index in pageSize, page length in pageNum. */
    static JSONObject page(List<?> all, Req q) {
        int page = Math.max(1, q.i("pageSize", 1));
        int per = Math.max(1, q.i("pageNum", 10));
        int from = Math.min(all.size(), (page - 1) * per);
        int to = Math.min(all.size(), from + per);
        return o("pageCount", Math.max(1, (all.size() + per - 1) / per), "list", new ArrayList<>(all.subList(from, to)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

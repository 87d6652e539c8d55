/*
 * Stand-in for the app's server (the real one can't be had): a small HTTP server on 127.0.0.1 that
 * speaks the protocol as the app's OkHttpUtil and RequestUtil send and read it, over an in-memory
 * Store seeded from seed.json. Not part of the app; used by the tests and the README's start command.
 *
 *  POST /mfappservice/<path>  form field keySign = URL-encoded Base64(AES(JSON of the fields)), or an
 *                             empty body; the reply is Base64(AES(JSON {code, message, data})).
 *                             A plain form without keySign (the version check) gets plain JSON back.
 *                             multipart (RequestUtil.upload sends multipart/form-data): form parts plus a file part.
 *  PUT  /<bucket>/<key> or /<key>      the OSS object upload; stored in table "ossObjects".
 *  GET  /shiftApp/... and *.jsp        small HTML pages naming the item (the app's WebViews).
 *  GET  /img/...                       a small PNG for any image path.
 *
 * Tests: MdServer s = MdServer.start(0); s.url(); s.store(); s.reset(); s.stop();
 * Start: java mdmf.server.MdServer [port]  (port 0 or none picks a free one; the URL is printed).
 */
package mdmf.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class MdServer {
    /** The 16-byte key of OkHttpUtil.encrypt; the same key serves the replies. */
    public static final String KEY = "YOUR_AES_KEY_16B";
    public static final String API = "/mfappservice/", H5 = "/shiftApp/";

    /** One endpoint: reads the request, changes the store, returns the whole reply object. */
    public interface Api {
        JSONObject handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Api> apis = new HashMap<>();
    private volatile Store store;

    private MdServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(url());
        AuthApi.register(this);
        HomeApi.register(this);
        DrummerApi.register(this);
        MallApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static MdServer start(int port) throws IOException {
        return new MdServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": what the app's hosts are pointed at. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** Drops every change: a store freshly loaded from the seed (same port, so the app's hosts stay valid). */
    public void reset() throws IOException {
        store = new Store(url());
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void on(String path, Api api) {
        apis.put(path, api);
    }

    public static void main(String[] args) throws Exception {
        MdServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        log("listening on " + s.url() + " (point -Dmdmf.server at it)");
    }

    static void log(String s) {
        System.out.println("[mdmf.server] " + s);
    }

    // ---- replies --------------------------------------------------------------------------------

    static JSONObject reply(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    static JSONObject ok(Object data) {
        return reply(200, "成功", data);
    }

    static JSONObject fail(int code, String message) {
        return reply(code, message, null);
    }

    static JSONObject expired() {
        return fail(501, "登录已过期，请重新登录");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- the request ----------------------------------------------------------------------------

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String field, name;
        public final byte[] bytes;

        Upload(String field, String name, byte[] bytes) {
            this.field = field;
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** The decoded fields of one API request. */
    public static final class Req {
        public final String path;
        public final JSONObject p = new JSONObject();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        final Store store;
        boolean plain;

        Req(String path, Store store) {
            this.path = path;
            this.store = store;
        }

        public String s(String key) {
            Object v = p.get(key);
            return v == null || "null".equals(v) ? "" : v.toString().trim();
        }

        public int i(String key, int def) {
            try {
                return s(key).isEmpty() ? def : (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String key) {
            try {
                return s(key).isEmpty() ? 0 : Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The logged-in user named by token, userToken or userId (the app sends it under all three). */
        public JSONObject user() {
            for (String k : new String[]{"token", "userToken", "userId"}) {
                JSONObject u = store.userByToken(s(k));
                if (u != null) return u;
            }
            return null;
        }

        /** One page of rows, by the request's page (from 1) and pageSize. */
        public <T> List<T> page(List<T> all, int defSize) {
            int size = Math.max(1, i("pageSize", defSize)), from = (Math.max(1, i("page", 1)) - 1) * size;
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("PUT".equals(ex.getRequestMethod())) {
                ossPut(ex, path, body);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith(H5) || path.endsWith(".jsp")) {
                send(ex, 200, "text/html; charset=utf-8", page(path, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(API)) {
                api(ex, path.substring(API.length()).trim(), body);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String name, byte[] body) throws Exception {
        Store store = this.store;
        Req r = new Req(name, store);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            Map<String, String> form = form(text);
            if (form.containsKey("keySign")) {
                r.p.putAll(JSON.parseObject(decrypt(form.get("keySign"))));
            } else {
                r.p.putAll(form);
                r.plain = !text.isEmpty();
            }
        }
        Api api = apis.get(name);
        JSONObject reply;
        if (api == null) {
            reply = fail(404, "没有这个接口: " + name);
        } else {
            try {
                synchronized (store) {
                    reply = api.handle(r);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = fail(500, "服务器异常");
            }
        }
        String json = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
        log(name + " " + r.p.toJSONString() + (r.files.isEmpty() ? "" : " files=" + r.files.keySet()) + " -> " + reply.get("code"));
        send(ex, 200, r.plain ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                (r.plain ? json : encrypt(json)).getBytes(StandardCharsets.UTF_8));
    }

    private void ossPut(HttpExchange ex, String path, byte[] body) throws Exception {
        Store store = this.store;
        String bucket = path.startsWith("/mfapp-video/") ? "mfapp-video" : "";
        String key = path.substring(bucket.isEmpty() ? 1 : bucket.length() + 2);
        String etag = hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase();
        synchronized (store) {
            store.list("ossObjects").removeIf(o -> o.getString("key").equals(key));
            JSONObject o = new JSONObject(true);
            o.put("bucket", bucket);
            o.put("key", key);
            o.put("name", key.substring(key.lastIndexOf('/') + 1));
            o.put("size", body.length);
            o.put("etag", etag);
            store.list("ossObjects").add(o);
        }
        log("OSS PUT " + key + " (" + body.length + " bytes)");
        ex.getResponseHeaders().add("ETag", "\"" + etag + "\"");
        ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        // Alibaba Cloud OSS PutObject refuses a request whose Authorization signature does not
        // match, unless the bucket allows public writes; this stub reads no headers, stores any
        // PUT body under its key, and always answers 200 with no body.
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> form(String text) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (text == null) return m;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    /** Splits a multipart body (bytes kept one-to-one through ISO-8859-1) into fields and files. */
    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String field = attr(headers, "name"), file = attr(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (field == null) continue;
            if (file != null) r.files.put(field, new Upload(field, file, bytes));
            else r.p.put(field, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    // ---- AES as util.Encryption does it ("AES" = AES/ECB/PKCS5Padding, key bytes as given) -------

    public static String encrypt(String plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- pages and images -----------------------------------------------------------------------

    /** A small page titled by the file name that shows the name of the item its query names. */
    private String page(String path, String rawQuery) throws IOException {
        Map<String, String> q = form(rawQuery);
        Store store = this.store;
        String title = path.substring(path.lastIndexOf('/') + 1), name = "";
        String[][] lookups = {{"showId", "shows", "showId", "name"}, {"activityId", "activities", "activityId", "activityname"},
                {"courseId", "courses", "courseId", "name"}, {"masterId", "masters", "masterId", "masterName"},
                {"headlineId", "headlines", "headlineId", "theme"}, {"commodityId", "goods", "id", "goodsName"},
                {"orderId", "orders", "id", "goodsName"}, {"name", null, null, null}, {"token", "users", "token", "name"}};
        synchronized (store) {
            for (String[] l : lookups) {
                String v = q.containsKey(l[0]) ? q.get(l[0]).replace("\"", "") : null;
                if (v == null || !name.isEmpty()) continue;
                JSONObject row = l[1] == null ? null : store.find(l[1], l[2], v);
                name = l[1] == null ? v : row == null ? "" : row.getString(l[3]);
            }
            if (title.endsWith(".jsp")) name = name + " — 支付页（替身）：未支付";
            if (path.endsWith("getLoging.html")) {
                StringBuilder sb = new StringBuilder();
                for (JSONObject v : store.list("versions")) sb.append(v.getString("version")).append(' ').append(v.getString("versionDesc")).append("<br>");
                name = sb.toString();
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p id=\"name\">" + name + "</p></body></html>";
    }

    /** A 64x64 PNG in one solid colour taken from the path, so different images look different. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }
}

// Stands in for the SDK's game server (sign-in, billing, welfare, community), which is not rebuilt, and for
// the two outside web services (public-IP lookup, image upload host). Only for the example and the tests:
// state is kept in memory; the lists a real server holds come from stubs/stubserver/data.json.
package stubserver;

import com.garnorio.ccpay.utils.ApiUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/** HTTP server on 127.0.0.1: the Bus API at /api, and /cityjson, /upload, /files/KEY, /page/NAME.html. */
public class StubServer {

    /** Orders by transaction no, each with a "status"; the server never sets it to "paid" (a test may). */
    public final Map<String, JSONObject> orders = Collections.synchronizedMap(new LinkedHashMap<>());

    public JSONObject data;
    final Random random = new Random();
    final Accounts accounts = new Accounts(this);
    final Shop shop = new Shop(this);
    final Forum forum = new Forum(this);
    final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    final Set<String> uploadTokens = Collections.synchronizedSet(new HashSet<>());
    private HttpServer http;

    /** Starts on the port (0 = a free one) with the data file named by System property stubserver.data. */
    public static StubServer start(int port) throws IOException {
        String path = System.getProperty("stubserver.data", "stubs/stubserver/data.json");
        StubServer s = new StubServer();
        try {
            s.data = new JSONObject(Files.readString(Paths.get(path)));
        } catch (JSONException e) {
            throw new IOException("bad data file " + path, e);
        }
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return accounts.smsCode(phone);
    }

    /** True while the user's heartbeats say the game runs. */
    public synchronized boolean isOnline(String uid) {
        return accounts.isOnline(uid);
    }

    /** The cancelled and failed pays recorded, oldest first: uid, paymentChannelId, status, time. */
    public synchronized List<JSONObject> paymentEvents() {
        return new ArrayList<>(shop.paymentEvents);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("[stubserver] listening on " + s.getUrl() + " (start the SDK with -Dlion.server=" + s.getUrl() + ")");
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/api")) {
                api(ex);
            } else if (path.equals("/cityjson")) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                // cid and cname are always sent empty here and only cip carries the caller's
                // address, whereas the public IP lookup service also fills in a region code and
                // name.
                send(ex, 200, "text/javascript", "var returnCitySN = {\"cip\": \"" + ip + "\", \"cid\": \"\", \"cname\": \"\"};");
            } else if (path.equals("/upload")) {
                upload(ex);
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(ex, 200, "application/octet-stream", files.get(path.substring(7)));
            } else {
                page(ex, path.replaceAll("^/page/(\\w+)\\.html$", "$1"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "error: " + e);
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + (body instanceof byte[] ? "" : ";charset=utf-8"));
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    static String md5(Object text) {
        try {
            byte[] in = text instanceof byte[] ? (byte[]) text : text.toString().getBytes();
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(in)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- /api ----

    private void api(HttpExchange ex) throws Exception {
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String text = form(body).getOrDefault("data", body.trim().startsWith("{") ? body : "{}");
        String user = ex.getRequestHeaders().getFirst("X-Client-User");
        String session = user != null && user.trim().startsWith("{") ? new JSONObject(user).optString("authorization_token") : "";
        String event = ex.getRequestHeaders().getFirst("X-Client-Event");
        String device = event != null && event.trim().startsWith("{") ? new JSONObject(event).optString("imei") : "";
        JSONObject out;
        synchronized (this) {
            out = answer(query.getOrDefault("method", ""), query.get("token"), text, session, device);
        }
        send(ex, 200, "application/json", out);
    }

    /** Each block must carry its token; the URL carries it too, or for a batch "a,b" md5(tokenA + "&" + tokenB). */
    private JSONObject answer(String method, String urlToken, String text, String session, String device) throws Exception {
        String[] names = method.split(",");
        JSONObject in = text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject();
        boolean signed = !method.isEmpty();
        List<String> tokens = new ArrayList<>();
        for (String name : names) {
            JSONObject p = in.optJSONObject(name);
            signed &= p != null && signatureOk(p, name);
            tokens.add(p == null ? "" : p.optString("token"));
        }
        signed &= (names.length == 1 ? tokens.get(0) : md5(String.join("&", tokens))).equals(urlToken);
        JSONObject out = new JSONObject();
        int joined = 200;
        for (String name : names) {
            JSONObject block = signed ? call(new Call(this, name, in.getJSONObject(name), session, device)) : fail(4001, "签名错误");
            joined = block.getInt("code") == 1010 ? 1010 : joined;
            out.put(name, block);
        }
        return names.length == 1 ? out : out.put(method, signed ? ok(null).put("code", joined) : fail(4001, "签名错误"));
    }

    /**
     * The token as ApiRequest.buildRequestJson computes it: keys in order but "token", values null, "" or "null"
     * left out, "k=v&" each, then apiName + "&" + ApiUrls.signKey; lowercase hex MD5 of the default-charset bytes.
     */
    static boolean signatureOk(JSONObject p, String apiName) {
        StringBuilder sb = new StringBuilder();
        TreeMap<String, Object> sorted = new TreeMap<>();
        p.keys().forEachRemaining(k -> sorted.put(k, p.opt(k)));
        for (Map.Entry<String, Object> e : sorted.entrySet()) {
            String v = String.valueOf(e.getValue());
            if (!e.getKey().equals("token") && e.getValue() != null && !v.isEmpty() && !v.equals("null")) {
                sb.append(e.getKey()).append('=').append(v).append('&');
            }
        }
        return md5(sb.append(apiName).append('&').append(ApiUrls.signKey)).equals(p.optString("token"));
    }

    private JSONObject call(Call c) {
        try {
            JSONObject r = accounts.handle(c);
            r = r != null ? r : shop.handle(c);
            r = r != null ? r : forum.handle(c);
            if (r == null) {
                System.out.println("[stubserver] unknown api: " + c.api);
                return fail(4004, "未知接口: " + c.api);
            }
            return r;
        } catch (Fail f) {
            return with(fail(f.code, f.getMessage()), "results", f.results);
        } catch (Exception e) {
            e.printStackTrace();
            return fail(500, "服务器错误: " + e);
        }
    }

    // ---- helpers shared by the handlers ----

    /** Puts key, value, key, value... into o (null as JSON null). */
    static JSONObject with(JSONObject o, Object... kv) {
        try {
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
            }
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject obj(Object... kv) {
        return with(new JSONObject(), kv);
    }

    static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(String.valueOf(o == null ? "{}" : o));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject ok(Object results, String... msg) {
        return obj("code", 200, "isSuccess", true, "msg", msg.length > 0 ? msg[0] : "", "results", results);
    }

    static JSONObject fail(int code, String msg) {
        return obj("code", code, "isSuccess", false, "msg", msg, "results", null);
    }

    static void check(boolean cond, int code, String msg) {
        if (!cond) {
            throw new Fail(code, msg, null);
        }
    }

    /** A refused request: {code, isSuccess:false, msg, results}. */
    static class Fail extends RuntimeException {
        final int code;
        final Object results;

        Fail(int code, String msg, Object results) {
            super(msg);
            this.code = code;
            this.results = results;
        }
    }

    /** One api call: its params, the session it came with and the device (imei in X-Client-Event) it came from. */
    static class Call {
        final StubServer server;
        final String api, session, device;
        final JSONObject p;

        Call(StubServer server, String api, JSONObject p, String session, String device) {
            this.server = server;
            this.api = api;
            this.p = p;
            this.session = session;
            this.device = device;
        }

        String s(String key) {
            return p.isNull(key) ? "" : p.optString(key).trim();
        }

        int i(String key, int def) {
            return s(key).matches("-?\\d{1,9}") ? Integer.parseInt(s(key)) : def;
        }

        double d(String key) {
            return p.optDouble(key, 0);
        }

        /** The caller, from the X-Client-User session token, else the common param user_id; required. */
        Accounts.Account user() {
            Accounts.Account a = server.accounts.caller(this);
            check(a != null, 1002, "请先登录");
            return a;
        }

        Accounts.Account userOrNull() {
            try {
                return server.accounts.caller(this);
            } catch (Fail f) {
                return null;
            }
        }
    }

    /** One page of a list: params page (from 1) and page_size (default 10). */
    static JSONArray page(List<JSONObject> all, Call c) {
        int size = c.i("page_size", 0) > 0 ? c.i("page_size", 0) : 10, from = (Math.max(c.i("page", 1), 1) - 1) * size;
        return new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            out.add(a.optJSONObject(i));
        }
        return out;
    }

    static long time(String date) {
        try {
            return new java.text.SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String date(long ms, String format) {
        return new java.text.SimpleDateFormat(format).format(new java.util.Date(ms));
    }

    // ---- the upload host and the pages ----

    /** Multipart fields key, token (issued by v3.cdn.getImageUploadToken) and file; answers {key, hash}. */
    private void upload(HttpExchange ex) throws Exception {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        Map<String, String> parts = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && name < head && part.length() >= head + 6) {
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 4, part.length() - 2));
            }
        }
        if (!type.contains("boundary=") || !parts.containsKey("key") || !parts.containsKey("file") || !uploadTokens.contains(parts.get("token"))) {
            send(ex, 401, "application/json", obj("error", "multipart key, file and an issued token are required"));
            return;
        }
        String key = new String(parts.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        files.put(key, parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
        send(ex, 200, "application/json", obj("key", key, "hash", md5(files.get(key))));
    }

    /** The pages the SDK opens (privacy, service, payment terms...): a tiny page named after the file. */
    private void page(HttpExchange ex, String name) throws IOException {
        boolean found = name.matches("\\w+");
        send(ex, found ? 200 : 404, "text/html", found ? "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head><body><h1>" + name + "</h1><p>示例服务器的页面。</p></body></html>" : "not found");
    }
}

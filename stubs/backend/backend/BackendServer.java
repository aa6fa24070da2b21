// Stand-in for the app's backend: a small in-memory HTTP server (JDK com.sun.net.httpserver)
// answering every path that the native settings library returns (login/OTP, points, video
// catalogue, coin offers, order signing, payment callback, payment history) and serving the
// catalogue's files. Fixed data comes from /backend-data.json on the class path.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runs one in-memory HTTP server per base URL: start normalises the URL to end in "/", reuses any
 * server already in the static registry for it, and stop removes it again. The constructor loads
 * the JSON data, numbers every catalogue video in load order, then binds and passes each request
 * path, minus the context prefix, to handle. handle answers a path set by failing with a 500,
 * serves a GET under files/ from generated bytes, and otherwise merges query and form-body
 * parameters (a body value replaces a query value with the same key) and calls answer under the
 * instance lock; a path answer doesn't know gets a 404 with success "0", and any exception gets a
 * 500 with its text. Balances, emails, OTPs and payments live only in memory and are shared by all
 * requests: login issues the OTP that verify checks, point credits or debits a balance, and reply
 * debits points and adds a payment at the front of the list. Tests read and set that state through
 * the public getters and setters.
 */
public class BackendServer {

    public static final String DEFAULT_URL = "http://127.0.0.1:8089/";
    /** Fields signed by paytm/checksum, in this order, joined with "|". */
    public static final String[] CHECKSUM_FIELDS = {"MID", "ORDER_ID", "CUST_ID", "MOBILE_NO", "EMAIL",
            "CHANNEL_ID", "TXN_AMOUNT", "WEBSITE", "INDUSTRY_TYPE_ID", "CALLBACK_URL"};
    private static final int RECENT_COUNT = 10;
    private static final Map<String, BackendServer> running = new HashMap<>();

    private final String baseUrl;
    private final HttpServer server;
    private final JSONObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> balances = new HashMap<>();
    private final Map<String, String> emails = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    // Payments newest first; each has name, img, amount, phone, transaction, orderId, date.
    private final List<JSONObject> payments = new ArrayList<>();
    private final JSONObject categories = new JSONObject();
    private final JSONObject languages = new JSONObject();
    private final JSONArray fullScreen = new JSONArray();
    private final Set<String> failing = new HashSet<>();
    private int nextVideoId = 1;

    /** Starts the server on the backend.url system property (default http://127.0.0.1:8089/). */
    public static BackendServer start() {
        return start(System.getProperty("backend.url", DEFAULT_URL));
    }

    /** Starts a server bound to the host and port of baseUrl, or returns the one already running there. */
    public static synchronized BackendServer start(String baseUrl) {
        if (!baseUrl.endsWith("/")) baseUrl += "/";
        BackendServer s = running.get(baseUrl);
        if (s == null) {
            try {
                s = new BackendServer(baseUrl);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("backend stand-in could not start on " + baseUrl, e);
            }
            running.put(baseUrl, s);
        }
        return s;
    }

    private BackendServer(String baseUrl) throws IOException, JSONException {
        this.baseUrl = baseUrl;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new IOException("/backend-data.json not on the class path");
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        fillVideos(data.getJSONObject("category"), categories);
        fillVideos(data.getJSONObject("language"), languages);
        JSONArray full = data.getJSONArray("fullscreen");
        for (int i = 0; i < full.length(); i++) fullScreen.put(video(full.getString(i)));
        JSONArray earlier = data.getJSONArray("payments");
        for (int i = 0; i < earlier.length(); i++) payments.add(earlier.getJSONObject(i));

        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        final String prefix = uri.getPath().isEmpty() ? "/" : uri.getPath();
        server.createContext(prefix, exchange -> handle(exchange, exchange.getRequestURI().getPath().substring(prefix.length())));
        server.start();
    }

    public void stop() {
        synchronized (BackendServer.class) {
            running.remove(baseUrl);
        }
        server.stop(0);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The fixed data file as loaded (ads, mid, merchantKey, coins, category, language, fullscreen, payments). */
    public JSONObject getData() {
        return data;
    }

    /** Point balance held for a mobile (0 if unknown). */
    public synchronized int getBalance(String mobile) {
        Integer p = balances.get(mobile);
        return p == null ? 0 : p;
    }

    public synchronized void setBalance(String mobile, int points) {
        balances.put(mobile, points);
    }

    /** The last 4-digit OTP issued to a mobile (texted to the phone, never in the answer), or null. */
    public synchronized String getLastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** From now on these paths (as "api/login" or "files/Sad_Piano.mp4") answer HTTP 500 with an empty body; none given, all answer again. */
    public synchronized void failing(String... paths) {
        failing.clear();
        failing.addAll(Arrays.asList(paths));
    }

    /** All payments, newest first (the fixed earlier ones plus those recorded by paytm/reply). */
    public synchronized List<JSONObject> getPayments() {
        return new ArrayList<>(payments);
    }

    /** Base64 HMAC-SHA256 of the CHECKSUM_FIELDS values joined with "|", keyed with the merchant key. */
    public String checksum(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (String f : CHECKSUM_FIELDS) {
            if (sb.length() > 0) sb.append('|');
            sb.append(params.containsKey(f) ? params.get(f) : "");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(data.getString("merchantKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    //---------------------------------------------------------------------------
    private void handle(HttpExchange ex, String path) throws IOException {
        try {
            synchronized (this) {
                if (failing.contains(path)) {
                    send(ex, 500, "application/json", new byte[0]);
                    return;
                }
            }
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Map<String, String> p = params(ex);
            JSONObject answer;
            synchronized (this) {
                answer = answer(path, p);
            }
            if (answer == null) {
                send(ex, 404, "application/json", new JSONObject().put("success", "0").toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "api/login":
                return login(p.get("mobile"), p.get("email"));
            case "api/verify": {
                String mobile = p.get("mobile");
                String otp = otps.get(mobile);
                if (otp == null || !otp.equals(p.get("otp"))) return new JSONObject().put("success", "0");
                return new JSONObject().put("success", "1").put("mobile", mobile).put("point", String.valueOf(getBalance(mobile)));
            }
            case "api/point":
                return point(p.get("mobile"), p.get("point"), p.get("status"));
            case "api/payments": {
                JSONArray list = new JSONArray();
                for (JSONObject pay : payments) {
                    list.put(new JSONObject().put("orderId", pay.optString("orderId")).put("date", pay.optString("date"))
                            .put("amount", pay.optString("amount")).put("mobile", pay.optString("phone")));
                }
                return new JSONObject().put("data", list);
            }
            case "api/coins":
                return new JSONObject().put("data", data.getJSONArray("coins"));
            case "video/category":
                return categories;
            case "video/language":
                return languages;
            case "video/fullscreen":
                return new JSONObject().put("data", fullScreen);
            case "paytm/checksum":
                return new JSONObject().put("CHECKSUMHASH", checksum(p)).put("ORDER_ID", orEmpty(p.get("ORDER_ID")));
            case "paytm/reply":
                return reply(p);
            case "paytm/return":
                return new JSONObject().put("success", "1").put("ORDER_ID", orEmpty(p.get("ORDER_ID")));
            default:
                return null;
        }
    }

    private JSONObject login(String mobile, String email) throws JSONException {
        JSONObject answer = withAds(new JSONObject());
        if (mobile == null || !mobile.matches("\\d{10}") || email == null || email.trim().isEmpty()) {
            return answer.put("success", "0");
        }
        if (!balances.containsKey(mobile)) balances.put(mobile, 0);
        emails.put(mobile, email.trim());
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        return answer.put("success", "1");
    }

    private JSONObject point(String mobile, String point, String status) throws JSONException {
        boolean ok = false;
        if (mobile != null && !mobile.isEmpty() && point != null && point.matches("\\d{1,9}")) {
            int balance = getBalance(mobile), amount = Integer.parseInt(point);
            if ("CR".equals(status)) {
                balances.put(mobile, balance + amount);
                ok = true;
            } else if ("DR".equals(status) && balance >= amount) {
                balances.put(mobile, balance - amount);
                ok = true;
            }
        }
        JSONArray recent = new JSONArray();
        for (int i = 0; i < payments.size() && i < RECENT_COUNT; i++) {
            JSONObject pay = payments.get(i);
            recent.put(new JSONObject().put("name", pay.optString("name")).put("img", fileUrl(pay.optString("img")))
                    .put("amount", pay.optString("amount")).put("phone", pay.optString("phone"))
                    .put("transaction", pay.optString("transaction")));
        }
        return withAds(new JSONObject()).put("success", ok ? "1" : "0").put("point", String.valueOf(getBalance(mobile)))
                .put("mid", data.getString("mid")).put("data", recent);
    }

    /** The three ad placement ids, which the app stores from every login and point answer. */
    private JSONObject withAds(JSONObject answer) throws JSONException {
        JSONObject ads = data.getJSONObject("ads");
        return answer.put("native", ads.getString("native"))
                .put("Interstitial", ads.getString("Interstitial")).put("Native Banner", ads.getString("Native Banner"));
    }

    private JSONObject reply(Map<String, String> p) throws JSONException {
        String mobile = orEmpty(p.get("mobile"));
        String point = orEmpty(p.get("point"));
        int balance = getBalance(mobile);
        if (!"TXN_SUCCESS".equals(p.get("STATUS")) || !point.matches("\\d{1,9}") || balance < Integer.parseInt(point)) {
            return new JSONObject().put("success", "0").put("point", String.valueOf(balance));
        }
        balance -= Integer.parseInt(point);
        balances.put(mobile, balance);
        String name = emails.containsKey(mobile) ? emails.get(mobile) : mobile;
        payments.add(0, new JSONObject().put("name", name).put("img", "user.png").put("amount", orEmpty(p.get("TXNAMOUNT")))
                .put("phone", mobile).put("transaction", orEmpty(p.get("TXNID"))).put("orderId", orEmpty(p.get("ORDERID")))
                .put("date", orEmpty(p.get("TXNDATE"))));
        return new JSONObject().put("success", "1").put("point", String.valueOf(balance));
    }

    //---------------------------------------------------------------------------
    private void fillVideos(JSONObject lists, JSONObject into) throws JSONException {
        Iterator<String> keys = lists.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray names = lists.getJSONArray(key), items = new JSONArray();
            for (int i = 0; i < names.length(); i++) items.put(video(names.getString(i)));
            into.put(key, items);
        }
    }

    private JSONObject video(String name) throws JSONException {
        String thumb = name.substring(0, name.lastIndexOf('.')) + ".png";
        return new JSONObject().put("id", nextVideoId++).put("videourl", fileUrl(name)).put("thumburl", fileUrl(thumb))
                .put("videosize", (videoBytes(name).length / 1024) + " KB");
    }

    private String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            send(ex, 200, "image/png", png(64, 64, 0xFF000000 | name.hashCode()));
        } else if (lower.endsWith(".mp4") || lower.endsWith(".3gp")) {
            send(ex, 200, "video/mp4", videoBytes(name));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A few KB of deterministic bytes standing in for a video. */
    private static byte[] videoBytes(String name) {
        int seed = name.hashCode();
        byte[] b = new byte[4096 + Math.floorMod(seed, 4) * 1024];
        for (int i = 0; i < b.length; i++) b[i] = (byte) (seed + i * 31);
        return b;
    }

    /** A solid-colour RGB PNG. */
    private static byte[] png(int w, int h, int argb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(argb >> 16);
                    z.write(argb >> 8);
                    z.write(argb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, body.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(t);
        out.write(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    //---------------------------------------------------------------------------
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeInto(p, ex.getRequestURI().getRawQuery());
        decodeInto(p, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        return p;
    }

    private static void decodeInto(Map<String, String> p, String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}

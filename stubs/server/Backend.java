/*
 * Local stand-in for the app's PHP backend (the real one is not part of the sources).
 *
 * The JDK's HttpServer on 127.0.0.1 serves one handler per endpoint at /<name>.php. Each takes the
 * form-encoded POST body (query parameters too, for curl) and answers HTTP 200 with the exact body
 * the app compares or parses (shared/spec/server-api.md). State lives in memory, seeded from
 * seed.json beside this file; "{BASE}" in the seed becomes this server's own address, "{TODAY}"
 * today's date, "{NOW-n}" unix seconds n seconds ago and "{DATE-n}" the same moment as
 * "yyyy-MM-dd HH:mm:ss". The server also serves its placeholder images (/img/<name>.png, a solid
 * colour per name), the uploaded ones (/upload/<name>) and placeholder web pages (/page/<name>) for
 * the links the seed holds.
 *
 * The endpoints are grouped by area in Accounts, Content (mining, news, VIP plans), Wallets and
 * Rewards. Every time rule reads the clock through {@link #clock}; {@link #reset()} goes back to
 * the seed.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Backend {

    /** The one clock that every time rule reads (mining, daily bonus, spins, OTP expiry). */
    public static Clock clock = Clock.systemDefaultZone();
    /** Log every request and reply to stdout ({@link #main} turns it on). */
    public static boolean verbose = false;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One endpoint: the form parameters in, the exact reply body out. */
    interface Api {
        String call(Form f);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Row> cfg = new HashMap<>();
    final Map<String, List<Row>> tables = new HashMap<>();
    private final Map<String, String> broken = new HashMap<>();

    private Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        Accounts.register(this);
        Content.register(this);
        Wallets.register(this);
        Rewards.register(this);
    }

    /** Starts the backend on 127.0.0.1:port (0 picks a free port), seeded and serving. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend(port);
        b.reset();
        b.http.start();
        return b;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base that Constant.SERVER_IP takes, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Drops everything the endpoints changed and loads the seed again. */
    public synchronized void reset() {
        String text = readSeed().replace("{BASE}", url()).replace("{TODAY}", today());
        Matcher m = Pattern.compile("\\{(NOW|DATE)([+-]\\d+)?\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long t = nowSec() + (m.group(2) == null ? 0 : Long.parseLong(m.group(2).replace("+", "")));
            m.appendReplacement(sb, m.group(1).equals("NOW") ? String.valueOf(t) : stamp(t));
        }
        m.appendTail(sb);
        cfg.clear();
        tables.clear();
        uploads.clear();
        broken.clear();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(sb.toString()).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<Row> rows = t(e.getKey());
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    rows.add(Row.of(el.getAsJsonObject()));
                }
            } else if (e.getValue().isJsonObject()) {
                cfg.put(e.getKey(), Row.of(e.getValue().getAsJsonObject()));
            }
        }
        for (Row u : t("users")) {
            if (!u.s("ProfilePicture").equals("NoImage") && !u.s("ProfilePicture").isEmpty()) {
                u.set("PictureURL", upload("profile-" + u.s("ID") + "-0.jpg", u.s("ProfilePicture")));
            }
        }
    }

    /** The latest password-reset code mailed to this address (the log shows it too), or null. */
    public synchronized String otp(String email) {
        for (int i = t("otps").size() - 1; i >= 0; i--) {
            if (t("otps").get(i).s("Email").equals(norm(email))) {
                return t("otps").get(i).s("Code");
            }
        }
        return null;
    }

    /** From now until reset, this endpoint answers every call with this body, or fails with HTTP 500 where it is null. */
    public synchronized void broken(String name, String body) {
        broken.put(name, body);
    }

    /** Every broken endpoint works again. */
    public synchronized void repair() {
        broken.clear();
    }

    public static void main(String[] args) throws IOException {
        verbose = true;
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println("Backend running at " + b.url() + " (Ctrl-C stops it)");
    }

    // ------------------------------------------------------------------ HTTP

    void on(String name, Api api) {
        apis.put(name, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Api api = path.endsWith(".php") ? apis.get(path.substring(1, path.length() - 4)) : null;
            if (api != null) {
                Form f = Form.read(ex);
                String name = path.substring(1, path.length() - 4);
                String body;
                synchronized (this) {
                    body = broken.containsKey(name) ? broken.get(name) : api.call(f);
                }
                if (body == null) {
                    send(ex, 500, "text/plain; charset=utf-8", "Server error".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (verbose) {
                    System.out.println("[backend] " + path + " " + f.brief() + " -> "
                            + (body.length() > 300 ? body.substring(0, 300) + "..." : body));
                }
                boolean json = body.startsWith("[") || body.startsWith("{");
                send(ex, 200, json ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                        body.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path.substring(5)));
            } else if (path.startsWith("/page/")) {
                String title = path.substring(6).replaceAll("[^A-Za-z0-9_-]", "");
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + title + "</h1><p>Local placeholder page.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/upload/") && upload(path.substring(8)) != null) {
                byte[] data = upload(path.substring(8));
                boolean png = data.length > 1 && data[0] == (byte) 0x89 && data[1] == 'P';
                send(ex, 200, png ? "image/png" : "image/jpeg", data);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /** A small solid-colour PNG (written by hand, no AWT), the colour picked from the name. */
    private synchronized byte[] image(String name) {
        byte[] png = images.get(name);
        if (png == null) {
            int[] palette = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x90A4AE};
            int rgb = palette[(name.hashCode() & 0x7fffffff) % palette.length];
            int size = 32;
            try {
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                for (int y = 0; y < size; y++) {
                    raw.write(0);
                    for (int x = 0; x < size; x++) {
                        raw.write(rgb >> 16);
                        raw.write(rgb >> 8);
                        raw.write(rgb);
                    }
                }
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                    z.write(raw.toByteArray());
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
                chunk(out, "IDAT", zipped.toByteArray());
                chunk(out, "IEND", new byte[0]);
                png = out.toByteArray();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            images.put(name, png);
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(head);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static String readSeed() {
        try (InputStream in = Backend.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("seed.json not found on the class path nor at stubs/server/", e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ state helpers

    List<Row> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Row c(String name) {
        return cfg.computeIfAbsent(name, k -> new Row());
    }

    /** One settings row of the seed (update, ads, withdraw...), live: what an admin changes in it, the endpoints serve. */
    public Map<String, String> setting(String name) {
        return cfg.get(name);
    }

    /** The rows of one table of the seed (currencies, kycRequests...), live: what an admin changes in them, the endpoints serve. */
    public List<Map<String, String>> table(String name) {
        return Collections.unmodifiableList(t(name));
    }

    Row find(String table, String key, String value) {
        for (Row r : t(table)) {
            if (r.s(key).equalsIgnoreCase(value.trim())) {
                return r;
            }
        }
        return null;
    }

    Row user(String email) {
        return email.isEmpty() ? null : find("users", "Email", norm(email));
    }

    /** Adds a row with the next free ID. */
    Row insert(String table, Row r) {
        long max = 0;
        for (Row o : t(table)) {
            max = Math.max(max, o.l("ID"));
        }
        r.put("ID", String.valueOf(max + 1));
        t(table).add(r);
        return r;
    }

    /** The rows of one user, newest first. */
    List<Row> mine(String table, Row u) {
        List<Row> out = new ArrayList<>();
        for (Row r : t(table)) {
            if (r.s("Email").equalsIgnoreCase(u.s("Email"))) {
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare(b.l("ID"), a.l("ID")));
        return out;
    }

    private synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** Decodes a Base64 upload (line breaks and all) and serves it at /upload/name; "empty" if none. */
    String upload(String name, String base64) {
        String clean = base64.replaceAll("\\s", "");
        if (clean.isEmpty() || clean.equals("empty")) {
            return "empty";
        }
        try {
            uploads.put(name, Base64.getDecoder().decode(clean));
        } catch (IllegalArgumentException e) {
            uploads.put(name, clean.getBytes(StandardCharsets.ISO_8859_1));
        }
        return url() + "upload/" + name;
    }

    /** The users this user invited, in the order they joined. */
    List<Row> team(Row u) {
        List<Row> out = new ArrayList<>();
        for (Row r : t("users")) {
            if (r.s("InvitedBy").equals(u.s("ID"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The VIP plan the user holds right now, or null. */
    Row activePlan(Row u) {
        if (u.s("VIPPlan").isEmpty() || u.l("VIPExpiry") <= nowSec()) {
            return null;
        }
        return find("vipPlans", "ID", u.s("VIPPlan"));
    }

    /** The user's latest KYC request, or null. */
    Row kyc(Row u) {
        Row k = null;
        for (Row r : t("kycRequests")) {
            if (r.s("MyEmail").equalsIgnoreCase(u.s("Email"))) {
                k = r;
            }
        }
        return k;
    }

    /** Ends a mining session whose time is up and credits what it mined. */
    void settle(Row u) {
        if (u.s("IsMining").equals("1") && nowSec() - u.l("MiningStart") >= u.d("MiningTime")) {
            u.set("Token", u.d("Token") + u.d("MiningToken"));
            u.set("VIPToken", u.d("VIPToken") + u.d("MiningVIP"));
            u.set("IsMining", "0").set("MiningStart", "0");
        }
    }

    // ------------------------------------------------------------------ small utilities

    static ZonedDateTime now() {
        return ZonedDateTime.now(clock);
    }

    static long nowSec() {
        return clock.instant().getEpochSecond();
    }

    static String today() {
        return now().toLocalDate().toString();
    }

    static String stamp(long sec) {
        return STAMP.format(Instant.ofEpochSecond(sec).atZone(clock.getZone()));
    }

    static String norm(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** A plain decimal string: 1500, 12.5, 0.00012 (never "1.5E3", never "NaN"). */
    static String fmt(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return "0";
        }
        return BigDecimal.valueOf(d).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String json(Object o) {
        return GSON.toJson(o);
    }

    /** A JSON array of these rows (the shape almost every endpoint answers with). */
    static String arr(Row... rows) {
        return GSON.toJson(Arrays.asList(rows));
    }

    /** Rows From..From+To (offset and count, as the app sends them). */
    static List<Row> page(List<Row> rows, Form f) {
        int from = Math.max(0, f.i("From", 0));
        int to = Math.max(0, f.i("To", rows.size()));
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + to)));
    }

    /** A string-valued JSON object, one per entity (users, news, requests...). */
    static final class Row extends LinkedHashMap<String, String> {
        private static final long serialVersionUID = 1L;

        static Row of(JsonObject o) {
            Row r = new Row();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    r.put(e.getKey(), e.getValue().isJsonNull() ? ""
                            : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            return r;
        }

        String s(String k) {
            String v = get(k);
            return v == null ? "" : v;
        }

        double d(String k) {
            double v = num(s(k));
            return Double.isNaN(v) ? 0 : v;
        }

        long l(String k) {
            return (long) d(k);
        }

        Row set(String k, Object v) {
            put(k, v instanceof Double ? fmt((Double) v) : String.valueOf(v));
            return this;
        }

        /** A copy with just these keys ("" for absent ones). */
        Row pick(String... keys) {
            Row r = new Row();
            for (String k : keys) {
                r.put(k, s(k));
            }
            return r;
        }
    }

    /** The form parameters of one request. */
    static final class Form {
        final Map<String, String> p = new LinkedHashMap<>();

        static Form read(HttpExchange ex) throws IOException {
            Form f = new Form();
            f.parse(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                f.parse(new String(readAll(in), StandardCharsets.UTF_8));
            }
            return f;
        }

        private void parse(String raw) throws UnsupportedEncodingException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!k.isEmpty()) {
                    p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        double d(String k) {
            return num(s(k));
        }

        int i(String k, int def) {
            double v = d(k);
            return Double.isNaN(v) ? def : (int) v;
        }

        String email() {
            return norm(s("Email"));
        }

        String brief() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                String v = e.getValue();
                sb.append(sb.length() == 0 ? "" : " ").append(e.getKey()).append('=')
                        .append(v.length() > 40 ? v.substring(0, 40) + "...(" + v.length() + ")" : v);
            }
            return sb.toString();
        }
    }
}

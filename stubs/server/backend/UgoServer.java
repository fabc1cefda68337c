// Stand-in for the app's server (which can't be had): answers every path the app posts to, over an in-memory store seeded from /seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every host and first path segment is this one server: requests come through the JVM proxy with
 * absolute targets; the path's first segment is dropped and the rest routed. Answers are
 * {"flag": n, "data": {...}}; uploaded files are kept in {@link #files} and served back by GET.
 */
public class UgoServer {

    /**
     * LONG_OR_DOUBLE makes whole numbers in the seed come back as Long instead of Double, so an id
     * of 3 stays 3 when written back; the key() comparison still accepts either Number type. HTML
     * escaping is off, so text values reach the JSON unchanged.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /**
     * A form whose button reads the lng, lat and address inputs and hands them as one JSON string
     * to window.stub.getPosition1; it is served for cmap/map_android.shtml.
     */
    private static final String PICK_PAGE = "<html><head><meta charset=\"utf-8\"><title>选择地址</title></head><body><form>"
            + "<input id=\"lng\" name=\"lng\"><input id=\"lat\" name=\"lat\"><input id=\"address\" name=\"address\">"
            + "<button id=\"ok\" type=\"button\" onclick=\"var v=function(i){return document.getElementById(i).value;};"
            + "window.stub.getPosition1(JSON.stringify({lng:v('lng'),lat:v('lat'),address:v('address')}))\">确定</button>"
            + "</form></body></html>";

    /**
     * Seed tables, each a list of rows keyed by column name. The write routes change rows in place
     * and append new ones, so state lasts only as long as this instance. cast does no check, so a
     * table missing from the seed leaves its field null.
     */
    public final List<Map<String, Object>> shops, accounts, products, items, pictures, installs, repairs, schedules;
    public final Map<String, Object> version;
    /**
     * Maps a path with its first segment already dropped (such as upload/3.jpg) to raw bytes. It
     * is filled from the seed's base64 strings and grown by multipart uploads.
     */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final HttpServer http;
    /**
     * Numbers uploaded files from 1. It is only changed inside the synchronized serve.
     */
    private int uploads;

    /**
     * Reads the seed from the classpath, then binds only to the loopback address. Port 0 lets the
     * system pick a free port, which port() then reports.
     */
    private UgoServer(int port) throws IOException {
        Map<String, Object> seed;
        // getResourceAsStream gives null when /seed.json is absent, and the reader constructor
        // then throws.
        try (Reader in = new InputStreamReader(UgoServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        shops = cast(seed.get("shops"));
        accounts = cast(seed.get("accounts"));
        products = cast(seed.get("products"));
        items = cast(seed.get("items"));
        pictures = cast(seed.get("pictures"));
        installs = cast(seed.get("installs"));
        repairs = cast(seed.get("repairs"));
        schedules = cast(seed.get("schedules"));
        version = cast(seed.get("version"));
        // Each value in the seed's files object is a base64 string, decoded once here.
        for (Map.Entry<String, Object> e : UgoServer.<Map<String, Object>>cast(seed.get("files")).entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode((String) e.getValue()));
        }
        // A backlog of 0 makes the server use the system's default queue length.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context catches every path; serve does its own routing.
        http.createContext("/", this::serve);
        http.start();
    }

    /**
     * Wraps the checked IOException from seeding or binding, so callers need no throws clause.
     */
    public static UgoServer start(int port) {
        try {
            return new UgoServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        UgoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("UgoServer on " + server.http.getAddress());
    }

    /**
     * synchronized makes requests read and change the tables one at a time, so an id from next()
     * and the add that uses it happen together.
     */
    private synchronized void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            // Drops the first segment: /app/shopApi/x.shtml becomes shopApi/x.shtml. A path with
            // one segment, such as /app, gives an empty rest, which matches no file or route and
            // gets a 404.
            int cut = path.indexOf('/', 1);
            String rest = cut < 0 ? "" : path.substring(cut + 1);
            Map<String, String> p = new HashMap<>();
            // Query parameters go in first, so a body field with the same name overwrites them.
            form(x.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(x.getRequestBody());
            String ct = x.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) {
                // The boundary is the text after boundary= with quotes removed; for example,
                // boundary="abc" gives abc.
                multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), p);
            } else {
                // Any other body is parsed as urlencoded pairs; an empty body adds nothing.
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            String type = "text/html;charset=UTF-8";
            byte[] out;
            if (files.containsKey(rest)) {
                out = files.get(rest);
                type = URLConnection.guessContentTypeFromName(rest);
            } else if (rest.equals("map/map.shtml")) {
                // Both coordinate pairs come from the request and pass through h before they enter
                // the page; a missing parameter shows as the text null.
                out = ("<html><head><meta charset=\"utf-8\"><title>路线</title></head><body><p id=\"start\">起点 "
                        + h(p.get("lngStart")) + "," + h(p.get("latStart")) + "</p><p id=\"end\">终点 "
                        + h(p.get("lng")) + "," + h(p.get("lat")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            } else if (rest.equals("cmap/map_android.shtml")) {
                out = PICK_PAGE.getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, Object> d = new LinkedHashMap<>();
                // route fills d and returns the flag; only an unknown path gives null.
                Integer flag = route(rest, p, d);
                if (flag == null) {
                    // A length of -1 sends the 404 with no body.
                    x.sendResponseHeaders(404, -1);
                    return;
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("flag", flag);
                answer.put("data", d);
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json;charset=UTF-8";
            }
            x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            // An empty body is sent with length -1, meaning no body, because 0 would ask
            // HttpExchange for chunked streaming.
            x.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            x.getResponseBody().write(out);
        } finally {
            // Closing in finally ends the exchange on every path, including the early 404 return
            // and a thrown exception.
            x.close();
        }
    }

    /** Fills d and gives the flag; null for an unknown path. */
    private Integer route(String path, Map<String, String> p, Map<String, Object> d) {
        // Dates are kept as yyyy-MM-dd text in the default time zone. Comparing that text as
        // strings follows calendar order, which the warranty check below relies on.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, Object> r;
        switch (path) {
            case "accountApi/shopDoLogin.shtml":
                // A missing or unknown mobile gives -1. On success the sent as_CID is stored on
                // the account row, and only five columns are returned, so the password is not in
                // the reply.
                r = one(accounts, "as_mobile", p.get("as_mobile"));
                // The password is compared ignoring case; a missing as_password param also gives
                // -1, because equalsIgnoreCase(null) is false.
                if (r == null || !s(r.get("as_password")).equalsIgnoreCase(p.get("as_password"))) {
                    return -1;
                }
                r.put("as_CID", p.get("as_CID"));
                d.put("user", pick(r, "as_id", "as_name", "as_mobile", "as_type", "shop_id"));
                return 1;
            case "accountApi/shopPasswordUpdateDo.shtml":
                r = one(accounts, "as_id", p.get("as_id"));
                if (r == null || !s(r.get("as_password")).equalsIgnoreCase(p.get("old_password"))) {
                    return -3;
                }
                // The new password is stored lower-cased, which matches the case-insensitive
                // checks above.
                r.put("as_password", p.get("new_password").toLowerCase());
                return 1;
            case "version/getVersion.shtml":
                d.putAll(version);
                return 1;
            case "shopApi/shopPictureList.shtml":
                r = one(shops, "shop_id", p.get("shop_id"));
                // The shop's shop_frozen is sent even when it has no pictures. An unknown shop
                // gives map null, and the flag depends only on the picture list.
                d.put("map", r == null ? null : pick(r, "shop_frozen"));
                return list(d, all(pictures, "shop_id", p.get("shop_id")));
            case "shopApi/shopDetails.shtml":
                return map(d, one(shops, "shop_id", p.get("shop_id")));
            case "shopApi/productList.shtml": {
                // A product is a hit when each of the four filters is absent, empty or equal to
                // its column as text, and ok &= checks every key. Example: pb_type=2 with the
                // other filters empty keeps only products whose pb_type reads 2.
                List<Map<String, Object>> mine = all(products, "shop_id", p.get("shop_id")), hits = new ArrayList<>();
                String[] keys = {"pb_series", "pb_qizhong", "pb_configure", "pb_type"};
                for (Map<String, Object> m : mine) {
                    boolean ok = true;
                    for (String k : keys) {
                        ok &= p.get(k) == null || p.get(k).isEmpty() || p.get(k).equals(s(m.get(k)));
                    }
                    if (ok) {
                        hits.add(m);
                    }
                }
                // For each filter column this lists the distinct values across all of the shop's
                // products, not just the hits, in first-seen order. Each value goes in a one-key
                // map, under the column name without its pb_ prefix (series, qizhong, configure,
                // type).
                for (String k : keys) {
                    Set<String> seen = new LinkedHashSet<>();
                    List<Map<String, Object>> group = new ArrayList<>();
                    for (Map<String, Object> m : mine) {
                        if (seen.add(s(m.get(k)))) {
                            group.add(pick(m, k));
                        }
                    }
                    d.put(k.substring(3), group);
                }
                d.put("list", hits);
                // The flag is 0 only when the shop has no products; filters that match nothing
                // still give 1 with an empty list.
                return mine.isEmpty() ? 0 : 1;
            }
            case "shopApi/productDetails.shtml":
                r = one(products, "pb_id", p.get("pb_id"));
                if (r == null) {
                    return 0;
                }
                // The product is copied so that adding p_code does not change the stored product;
                // p_code comes from the first item with that pb_id.
                r = new LinkedHashMap<>(r);
                Map<String, Object> item = one(items, "pb_id", p.get("pb_id"));
                r.put("p_code", item == null ? null : item.get("p_code"));
                return map(d, r);
            case "shopApi/selectForCode.shtml":
                return map(d, code(p));
            case "shopApi/selectForCodeRepair.shtml":
                r = code(p);
                if (r == null) {
                    return 0;
                }
                // code() returns a joined copy, so these puts leave the stored item untouched.
                // r_rstate is 1 while p_wdate, as text, is today or later, and 2 otherwise.
                r.put("r_rstate", s(r.get("p_wdate")).compareTo(today) >= 0 ? 1 : 2);
                List<Map<String, Object>> done = all(installs, "p_id", r.get("p_id"));
                // The install added last for that product supplies the customer fields; with no
                // install, each field is an empty string.
                Map<String, Object> last = done.isEmpty() ? new HashMap<String, Object>() : done.get(done.size() - 1);
                for (String k : new String[]{"i_custom", "i_phone", "i_address", "i_lat", "i_lng"}) {
                    r.put(k, last.containsKey(k) ? last.get(k) : "");
                }
                return map(d, r);
            case "shopApi/install2.shtml":
                // rec keeps only the params that were sent. The install starts at state 2, and
                // installOK2 later sets it to 1.
                r = rec(p, "p_id", "as_id", "shop_id", "i_custom", "i_phone", "i_address", "i_note", "i_lat", "i_lng");
                r.put("i_id", next(installs, "i_id"));
                r.put("i_state", 2L);
                r.put("i_date1", today);
                installs.add(r);
                return 1;
            case "shopApi/installListAll.shtml":
                return list(d, views(all(installs, "shop_id", p.get("shop_id"))));
            case "shopApi/installDetails.shtml":
                r = one(installs, "i_id", p.get("i_id"));
                // Schedules are listed even for an unknown install, in which case the flag is 0
                // and no map is sent.
                d.put("list", all(schedules, "i_id", p.get("i_id")));
                return map(d, r == null ? null : view(r));
            case "shopApi/createInsertSchedule.shtml":
                // A schedule is only added for an existing install; otherwise the flag is 0.
                if (one(installs, "i_id", p.get("i_id")) == null) {
                    return 0;
                }
                return schedule(rec(p, "s_explain", "s_picture", "i_id", "p_id"));
            case "shopApi/installOK2.shtml":
                r = one(installs, "i_id", p.get("i_id"));
                if (r == null) {
                    return 0;
                }
                // putAll overwrites only the fields that were sent; fields left out keep their old
                // values.
                r.putAll(rec(p, "i_date2", "i_worker", "i_qizhong"));
                r.put("i_state", 1L);
                return schedule(rec(p, "s_explain", "s_picture", "i_id", "p_id", "as_id"));
            case "shopApi/repair2.shtml":
                // A product that still has a repair at state 2 cannot get another one and gets -3.
                // Repairs already set to 1 by repairOK2 do not block.
                for (Map<String, Object> m : all(repairs, "p_id", p.get("p_id"))) {
                    if (eq(m.get("r_state"), 2)) {
                        return -3;
                    }
                }
                // Unlike r_state, r_rstate is taken from the client and stored as a number when it
                // parses.
                r = rec(p, "p_id", "shop_id", "r_custom", "r_phone", "r_address", "r_type", "r_describe", "r_rstate",
                        "r_lat", "r_lng", "r_photo");
                r.put("r_id", next(repairs, "r_id"));
                r.put("r_state", 2L);
                r.put("r_date1", today);
                repairs.add(r);
                return 1;
            case "shopApi/repairListAll.shtml":
                return list(d, views(all(repairs, "shop_id", p.get("shop_id"))));
            case "shopApi/repairDetails.shtml":
                r = one(repairs, "r_id", p.get("r_id"));
                d.put("list", all(schedules, "r_id", p.get("r_id")));
                return map(d, r == null ? null : view(r));
            case "shopApi/createRepairSchedule2.shtml":
                // A schedule is only added for an existing repair; otherwise the flag is 0.
                if (one(repairs, "r_id", p.get("r_id")) == null) {
                    return 0;
                }
                return schedule(rec(p, "s_explain", "s_picture", "r_id", "as_id", "r_worker"));
            case "shopApi/repairOK2.shtml":
                r = one(repairs, "r_id", p.get("r_id"));
                if (r == null) {
                    return 0;
                }
                r.putAll(rec(p, "r_worker", "r_date2", "r_qizhong"));
                r.put("r_state", 1L);
                return schedule(rec(p, "s_explain", "s_picture", "r_id", "as_id", "r_worker"));
            case "shopApi/updateRepairUserInfo.shtml":
                r = one(repairs, "r_id", p.get("r_id"));
                if (r == null) {
                    return 0;
                }
                r.putAll(rec(p, "r_custom", "r_phone", "r_address", "r_lat", "r_lng"));
                return 1;
            case "shopApi/scheduleDetails.shtml":
                return map(d, one(schedules, "s_id", p.get("s_id")));
            default:
                return null;
        }
    }

    /** The item with p_code in shop_id's products, joined with its product. */
    private Map<String, Object> code(Map<String, String> p) {
        for (Map<String, Object> item : all(items, "p_code", p.get("p_code"))) {
            // view joins each item with its product and shop, so shop_id is whichever joined row
            // carries it, with the item's own value winning. The first item with the code in the
            // requested shop is returned, so the same code may sit in other shops.
            Map<String, Object> v = view(item);
            if (eq(v.get("shop_id"), p.get("shop_id"))) {
                return v;
            }
        }
        return null;
    }

    /** A record joined with its item, product and shop, plus the *_str dates and, for repairs, numeric lng/lat. */
    private Map<String, Object> view(Map<String, Object> r) {
        // Layers product, then item, then the record itself, so a key held by several rows takes
        // the record's value. The product is found by the item's pb_id, or by the record's own
        // pb_id when no item has its p_id.
        Map<String, Object> v = new LinkedHashMap<>(), item = one(items, "p_id", r.get("p_id"));
        Map<String, Object> pb = one(products, "pb_id", (item == null ? r : item).get("pb_id"));
        if (pb != null) {
            v.putAll(pb);
        }
        if (item != null) {
            v.putAll(item);
            v.put("p_wdate_str", item.get("p_wdate"));
        }
        v.putAll(r);
        Map<String, Object> shop = one(shops, "shop_id", v.get("shop_id"));
        v.put("shop_name", shop == null ? null : shop.get("shop_name"));
        // The _str keys are plain copies of the same text; nothing is reformatted.
        for (String k : new String[]{"i_date1", "i_date2", "r_date1", "r_date2"}) {
            if (v.containsKey(k)) {
                v.put(k + "_str", v.get(k));
            }
        }
        // Only rows that have r_lng, which only repair rows get, gain lng and lat as doubles. Text
        // that is not a number, or a missing r_lat, becomes 0.
        if (v.containsKey("r_lng")) {
            v.put("lng", dbl(v.get("r_lng")));
            v.put("lat", dbl(v.get("r_lat")));
        }
        return v;
    }

    private List<Map<String, Object>> views(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(view(r));
        }
        // Reversed so the rows appended last, the newest, come first.
        Collections.reverse(out);
        return out;
    }

    private int schedule(Map<String, Object> s) {
        // The id is the largest existing s_id plus one, and the time is stamped to the minute.
        s.put("s_id", next(schedules, "s_id"));
        s.put("s_time_str", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        schedules.add(s);
        return 1;
    }

    private static int list(Map<String, Object> d, List<Map<String, Object>> l) {
        d.put("list", l);
        // The list is always put, but an empty list gives flag 0.
        return l.isEmpty() ? 0 : 1;
    }

    private static int map(Map<String, Object> d, Map<String, Object> m) {
        if (m == null) {
            return 0;
        }
        d.put("map", m);
        return 1;
    }

    /** A new record of the given params that were sent; ids, states and gas codes as numbers. */
    private static Map<String, Object> rec(Map<String, String> p, String... keys) {
        // Example: with params p_id=7 and i_note=x, the keys p_id, i_note and i_lat give {p_id=7L,
        // i_note=x}. i_lat is left out because it was not sent.
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) {
            String v = p.get(k);
            if (v != null) {
                // Columns ending in _id, or containing state or qizhong, become Long when they
                // parse, so they match and number like seeded values; all other columns stay text.
                r.put(k, k.endsWith("_id") || k.contains("state") || k.contains("qizhong") ? num(v) : v);
            }
        }
        return r;
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) {
            r.put(k, m.get(k));
        }
        return r;
    }

    /**
     * Gives the first matching row, in table order, or null.
     */
    private static Map<String, Object> one(List<Map<String, Object>> t, String key, Object value) {
        List<Map<String, Object>> l = all(t, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<Map<String, Object>> all(List<Map<String, Object>> t, String key, Object value) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : t) {
            // Rows whose value is null never match, and neither does anything when the searched
            // value is null.
            if (eq(m.get(key), value)) {
                l.add(m);
            }
        }
        return l;
    }

    /**
     * Gives one more than the largest value in the column, or 1 for an empty table. Every row must
     * hold a Number under that key.
     */
    private static long next(List<Map<String, Object>> t, String key) {
        long max = 0;
        for (Map<String, Object> m : t) {
            max = Math.max(max, ((Number) m.get(key)).longValue());
        }
        return max + 1;
    }

    /** Equal as text, whole numbers without ".0". */
    private static boolean eq(Object a, Object b) {
        // A null on either side is never equal, so a missing param matches no row.
        return a != null && b != null && key(a).equals(key(b));
    }

    /**
     * Example: 3L and 3.0 both give "3", so they match the param "3"; 3.5 stays "3.5".
     */
    private static String key(Object o) {
        return o instanceof Number && ((Number) o).doubleValue() == ((Number) o).longValue()
                ? String.valueOf(((Number) o).longValue()) : String.valueOf(o);
    }

    private static String s(Object o) {
        return String.valueOf(o);
    }

    /**
     * Text that is not a whole number, such as 1.5 or an empty string, stays a String.
     */
    private static Object num(String v) {
        try {
            return Long.valueOf(v);
        } catch (NumberFormatException e) {
            return v;
        }
    }

    private static double dbl(Object o) {
        try {
            return Double.parseDouble(s(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * & is replaced first so that the &lt; added next is not escaped again; a null argument prints
     * as null.
     */
    private static String h(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;");
    }

    /**
     * A pair without = gets an empty value, and a later duplicate name overwrites an earlier one.
     * Example: a=1&b gives a=1 and b empty.
     */
    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text fields into p; each file into files under a new upload/n.jpg, whose path goes into p. */
    private void multipart(byte[] body, String boundary, Map<String, String> p) {
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
        // Decoding as ISO-8859-1 maps each byte to one char, so file bytes survive the split and
        // come back unchanged through getBytes; text fields are then decoded again as UTF-8.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            // Header and content split at the first blank line. Pieces with no header or no name,
            // such as the empty preamble and the closing --, are skipped.
            int head = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) {
                continue;
            }
            // head + 4 skips the blank line, and the two chars dropped at the end are the CRLF
            // before the next boundary.
            byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                // Files are named upload/1.jpg, upload/2.jpg and so on, whatever their sent name
                // or type. The field's value becomes that path, which a GET for
                // /anything/upload/n.jpg then returns.
                String path = "upload/" + (++uploads) + ".jpg";
                files.put(path, bytes);
                p.put(m.group(1), path);
            } else {
                p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read() gives -1, so the whole body is held in memory.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }
}

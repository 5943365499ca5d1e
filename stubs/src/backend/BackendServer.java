/*
 * Stands in for the app's real backend: a small HTTP server (plain JDK http server + Gson) that
 * answers every path the app calls, keeps users, tokens, cards, items, access requests, bookmarks,
 * orders, subscriptions and uploaded files in memory, and computes each answer from the requests.
 * Plans, coupons, categories, item types, the premium amount and the tax come from its seed file
 * (stubs/backend-seed.json, or the system property backend.seed). It listens on 127.0.0.1, on the
 * port from the system property backend.port or the environment variable BACKEND_PORT (8080).
 * Answers use the app models' Java field names.
 */
package backend;

import com.google.gson.Gson;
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
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    static final int PAGE_SIZE = 10;
    private static final Pattern CARD_PATH = Pattern.compile("api/cards/(\\d+)");
    private static final Pattern REQUEST_PATH = Pattern.compile("api/cards/(\\d+)/request");
    private static final Pattern SUB_AUTH_PATH = Pattern.compile("subscription/auth/(\\d+)");

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private int lastId;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Card> cards = new LinkedHashMap<>();
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    private final Map<Integer, AccessRequest> requests = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> bookmarks = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Subscription> subscriptions = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    static class User {
        int id;
        String name, email, mobile, password, profile = "", referralCode, fcmToken;
        boolean premium;
        Integer referrerId;
    }

    static class Card {
        int id, userId, categoryId, theme, views, saves, contacts;
        String name, timestamp, access = "public", profile = "", logo = "", frontProfile = "", linkImage;
    }

    static class Item {
        int id, cardId;
        JsonObject type;
        String value, label, color, icon, fileUrl;
    }

    static class AccessRequest {
        int id, cardId, userId;
        boolean allowed;
    }

    static class Order {
        int id, userId;
        String amount, currency, cftoken;
        boolean paid;
    }

    static class Subscription {
        int id, userId, subReferenceId;
        String authLink, amount, currency;
    }

    static class Upload {
        byte[] bytes;
        String contentType;
    }

    /** Thrown for a call that needs a user when the Authorization token is missing or invalid. */
    static class Unauthorized extends Exception {
        private static final long serialVersionUID = 1L;
    }

    /** One parsed request: path without leading slash, form/query/multipart fields, files, user. */
    static class Req {
        String method, path, host, token;
        Map<String, String> form = new HashMap<>();
        Map<String, Upload> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        JsonObject json;
        User user;
        boolean badToken;

        String f(String key) {
            return form.get(key);
        }
    }

    public BackendServer(int port) throws IOException {
        String seedPath = System.getProperty("backend.seed", "stubs/backend-seed.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        String port = System.getProperty("backend.port", System.getenv("BACKEND_PORT"));
        BackendServer server = new BackendServer(port == null || port.isEmpty() ? 8080 : Integer.parseInt(port));
        server.start();
        System.out.println("Backend listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    /* ---------- read accessors for tests ---------- */

    public synchronized String fcmTokenOf(String email) {
        User u = userByEmail(email);
        return u == null ? null : u.fcmToken;
    }

    public synchronized boolean isPremium(String email) {
        User u = userByEmail(email);
        return u != null && u.premium;
    }

    /* ---------- HTTP plumbing ---------- */

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            Object answer;
            synchronized (this) {
                answer = route(r);
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        gson.toJson(fail("Not found")).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof Upload) {
                send(ex, 200, ((Upload) answer).contentType, ((Upload) answer).bytes);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Unauthorized e) {
            Map<String, Object> body = fail("Unauthorised");
            send(ex, 401, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(fail(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null) r.host = "127.0.0.1:" + getPort();
        parseForm(ex.getRequestURI().getRawQuery(), r.form);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else if (type.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.form);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.trim().isEmpty()) {
            String token = auth.trim();
            if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
            r.token = token;
            synchronized (this) {
                Integer id = tokens.get(token);
                r.user = id == null ? null : users.get(id);
            }
            r.badToken = r.user == null;
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // the CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = header(headers, "name");
            String fileName = header(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    Upload u = new Upload();
                    u.bytes = data;
                    Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                    u.contentType = ct.find() ? ct.group(1).trim() : "application/octet-stream";
                    r.files.put(name, u);
                    r.fileNames.put(name, fileName);
                } else {
                    r.form.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String header(String headers, String attr) {
        Matcher m = Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /* ---------- routing ---------- */

    private Object route(Req r) throws Unauthorized {
        String p = r.path;
        boolean post = r.method.equals("POST");
        if (r.method.equals("GET")) {
            if (p.startsWith("uploads/")) return uploads.get(p.substring("uploads/".length()));
            if (p.equals("api/plans")) return ok(seed.get("plans"));
            Matcher sub = SUB_AUTH_PATH.matcher(p);
            if (sub.matches()) return subscriptionAuth(Integer.parseInt(sub.group(1)));
            Matcher req = REQUEST_PATH.matcher(p);
            if (req.matches()) return cardRequests(need(r), Integer.parseInt(req.group(1)));
            return null;
        }
        if (r.method.equals("PUT")) {
            Matcher req = REQUEST_PATH.matcher(p);
            if (req.matches()) return changeRequest(need(r), Integer.parseInt(req.group(1)), r);
            Matcher card = CARD_PATH.matcher(p);
            if (card.matches()) return updateCard(need(r), Integer.parseInt(card.group(1)), r);
            return null;
        }
        if (!post) return null;
        Matcher req = REQUEST_PATH.matcher(p);
        if (req.matches()) return requestAccess(need(r), Integer.parseInt(req.group(1)));
        switch (p) {
            case "user/login": return login(r);
            case "user/register": return register(r);
            case "api/upload": return upload(r);
            case "api/cards/view": return viewCard(r.badToken ? null : r.user, r.f("card_id"));
        }
        User u = need(r);
        switch (p) {
            case "api/user/config": return config(u);
            case "api/user/update": return updateUser(u, r);
            case "api/user/logout": return logout(r);
            case "user/referral/get": return referral(u);
            case "api/referral/users/check": return checkInvite(u, r.f("referral_code"));
            case "api/user/referrer/save": return saveReferrer(u, r.f("referral_code"));
            case "api/coupon/check": return checkCoupon(r);
            case "api/user/premium/token": return premiumToken(u, null, r);
            case "api/v2/user/premium/token": return premiumToken(u, r.f("plan_id"), r);
            case "api/user/premium/order/complete": return orderComplete(u, r.json);
            case "api/subscription":
            case "api/subscription-instant": return createSubscription(u, r, p.equals("api/subscription"));
            case "api/cards/list/paged": return myCards(u, r.f("page"));
            case "api/cards/list/all/paged": return worldCards(u, r);
            case "api/cards/add": return addCard(u, r);
            case "api/cards/remove": return removeCard(u, r.f("card_id"));
            case "api/cards/items/list": return listItems(u, r.f("card_id"));
            case "api/cards/items/add": return saveItem(u, r, false);
            case "api/cards/items/update": return saveItem(u, r, true);
            case "api/cards/items/remove": return removeItem(u, r.f("item_id"));
            case "api/cards/profile/add":
            case "api/cards/logo/add":
            case "api/cards/frontProfile/add":
            case "api/cards/profile/remove": return cardImage(u, p, r);
            case "api/cards/link/create": return createLink(u, r);
            case "api/user/bookmarks/list": return bookmarkList(u);
            case "api/user/bookmarks/add": return toggleBookmark(u, r.f("card_id"));
        }
        return null;
    }

    private User need(Req r) throws Unauthorized {
        if (r.user == null) throw new Unauthorized();
        return r.user;
    }

    /* ---------- answers ---------- */

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("error", "");
        m.put("errorCode", 0);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> fail(String error) {
        return fail(0, error);
    }

    private static Map<String, Object> fail(int code, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("error", error);
        m.put("errorCode", code);
        return m;
    }

    private Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("email", u.email);
        m.put("mobile", u.mobile);
        m.put("profile", u.profile);
        m.put("referralCode", u.referralCode);
        m.put("fcmToken", u.fcmToken);
        return m;
    }

    /** Another user as others see them: without the device token. */
    private Map<String, Object> peerJson(User u) {
        Map<String, Object> m = userJson(u);
        m.remove("fcmToken");
        return m;
    }

    private Map<String, Object> cardJson(Card c, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("userId", c.userId);
        m.put("categoryId", c.categoryId);
        m.put("name", c.name);
        m.put("timestamp", c.timestamp);
        m.put("access", c.access);
        m.put("theme", c.theme);
        m.put("profile", c.profile);
        m.put("logo", c.logo);
        m.put("frontProfile", c.frontProfile);
        m.put("views", c.views);
        m.put("saves", c.saves);
        m.put("contacts", c.contacts);
        m.put("bookmarked", viewer != null && bookmarks.getOrDefault(viewer.id, Set.of()).contains(c.id) ? 1 : 0);
        return m;
    }

    private Map<String, Object> itemJson(Item i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("type", i.type);
        m.put("value", i.value);
        m.put("label", i.label);
        m.put("color", i.color);
        m.put("icon", i.icon);
        m.put("fileUrl", i.fileUrl);
        return m;
    }

    private Map<String, Object> requestJson(AccessRequest a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("card_id", a.cardId);
        User requester = users.get(a.userId);
        if (requester != null) m.put("requester", peerJson(requester));
        m.put("allowed", a.allowed);
        return m;
    }

    private Map<String, Object> orderJson(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("amount", o.amount);
        m.put("currency", o.currency);
        return m;
    }

    private Map<String, Object> subscriptionJson(Subscription s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("amount", s.amount);
        m.put("currency", s.currency);
        m.put("authLink", s.authLink);
        m.put("subReferenceId", s.subReferenceId);
        return m;
    }

    private Map<String, Object> loginAnswer(User u, String token) {
        Map<String, Object> m = ok(userJson(u));
        if (token != null) m.put("token", token);
        return m;
    }

    /* ---------- users ---------- */

    private User userByEmail(String email) {
        if (email == null) return null;
        String e = email.trim().toLowerCase(Locale.ROOT);
        for (User u : users.values()) if (u.email.equalsIgnoreCase(e)) return u;
        return null;
    }

    private User userByCode(String code) {
        if (code == null || code.trim().isEmpty()) return null;
        for (User u : users.values()) if (code.trim().equalsIgnoreCase(u.referralCode)) return u;
        return null;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    private Object login(Req r) {
        String email = r.f("username"), password = r.f("password");
        if (isEmpty(email) || isEmpty(password)) return fail("E-mail and password are required");
        User u = userByEmail(email);
        if (u == null) return fail("No account found for this e-mail");
        if (!u.password.equals(password)) return fail("Wrong password");
        return loginAnswer(u, newToken(u));
    }

    private Object register(Req r) {
        String email = r.f("email"), password = r.f("password");
        if (isEmpty(email) || isEmpty(password)) return fail("E-mail and password are required");
        if (userByEmail(email) != null) return fail("This e-mail is already registered");
        User u = new User();
        u.id = ++lastId;
        u.email = email.trim();
        u.password = password;
        u.name = r.form.getOrDefault("name", "");
        u.mobile = r.form.getOrDefault("mobile", "");
        users.put(u.id, u);
        return loginAnswer(u, newToken(u));
    }

    private Object logout(Req r) {
        tokens.remove(r.token);
        return loginAnswer(r.user, null);
    }

    private Object updateUser(User u, Req r) {
        Map<String, String> f = r.form;
        if (f.containsKey("email")) {
            String email = f.get("email").trim();
            if (email.isEmpty()) return failWith(fail("E-mail can't be empty"), userJson(u));
            User other = userByEmail(email);
            if (other != null && other != u) return failWith(fail("This e-mail is already registered"), userJson(u));
            u.email = email;
        }
        if (f.containsKey("password")) {
            if (f.get("password").isEmpty()) return failWith(fail("Password can't be empty"), userJson(u));
            u.password = f.get("password");
        }
        if (f.containsKey("name")) u.name = f.get("name");
        if (f.containsKey("mobile")) u.mobile = f.get("mobile");
        if (f.containsKey("imageUrl")) u.profile = f.get("imageUrl");
        if (f.containsKey("fcm_token")) u.fcmToken = f.get("fcm_token");
        return ok(userJson(u));
    }

    private static Map<String, Object> failWith(Map<String, Object> answer, Object data) {
        answer.put("data", data);
        return answer;
    }

    private Object referral(User u) {
        if (u.referralCode == null) {
            String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            do {
                StringBuilder sb = new StringBuilder("BMT");
                for (int i = 0; i < 6; i++) sb.append(letters.charAt(random.nextInt(letters.length())));
                u.referralCode = sb.toString();
            } while (users.values().stream().filter(o -> o != u).anyMatch(o -> u.referralCode.equals(o.referralCode)));
        }
        return ok(userJson(u));
    }

    private Object checkInvite(User u, String code) {
        User owner = userByCode(code);
        if (owner == null) return fail("Invalid invite code");
        if (owner == u) return fail("You can't use your own invite code");
        return ok(peerJson(owner));
    }

    private Object saveReferrer(User u, String code) {
        User owner = userByCode(code);
        if (owner == null) return fail("Invalid invite code");
        if (owner == u) return fail("You can't use your own invite code");
        if (u.referrerId == null) u.referrerId = owner.id;
        return ok(userJson(u));
    }

    private Object config(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("categories", seed.get("categories"));
        m.put("types", seed.get("types"));
        m.put("premiumAmount", seed.get("premiumAmount"));
        m.put("premium", u.premium);
        return ok(m);
    }

    /* ---------- coupons, orders and subscriptions ---------- */

    private JsonObject coupon(String code) {
        if (code == null) return null;
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The discount the coupon gives on the amount: a percentage or a flat sum, at most the amount. */
    private static double discount(JsonObject coupon, double amount) {
        double d = coupon.has("percent") ? amount * coupon.get("percent").getAsDouble() / 100
                : coupon.get("amount").getAsDouble();
        return Math.round(Math.min(d, amount) * 100) / 100.0;
    }

    private JsonObject plan(String id) {
        for (JsonElement e : seed.getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private Object checkCoupon(Req r) {
        JsonObject c = coupon(r.f("code"));
        if (c == null) return fail("Invalid coupon");
        double amount = parseDouble(r.f("amount"), seed.get("premiumAmount").getAsDouble());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", c.get("code").getAsString());
        m.put("amount", discount(c, amount));
        return ok(m);
    }

    /** Net amount after the coupon, with tax added, as the app shows it; null when the code is unknown. */
    private String netAmount(double base, String code) {
        double net = base;
        if (!isEmpty(code)) {
            JsonObject c = coupon(code);
            if (c == null) return null;
            net -= discount(c, base);
        }
        net += net * seed.get("taxPercent").getAsDouble() / 100;
        return String.format(Locale.US, "%.2f", net);
    }

    private Object premiumToken(User u, String planId, Req r) {
        if (u.premium) return fail("You are already a premium user");
        double base = seed.get("premiumAmount").getAsDouble();
        if (planId != null) {
            JsonObject plan = plan(planId);
            if (plan == null) return fail("Unknown plan");
            base = plan.get("amount").getAsDouble();
        }
        String amount = netAmount(base, r.f("code"));
        if (amount == null) return fail("Invalid coupon");
        Order o = new Order();
        o.id = ++lastId;
        o.userId = u.id;
        o.amount = amount;
        o.currency = seed.get("currency").getAsString();
        o.cftoken = UUID.randomUUID().toString().replace("-", "");
        orders.put(o.id, o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order", orderJson(o));
        data.put("cftoken", o.cftoken);
        return ok(data);
    }

    private Object orderComplete(User u, JsonObject result) {
        if (result == null || !result.has("order_id")) return fail("Payment details are missing");
        Order o = orders.get(result.get("order_id").getAsInt());
        if (o == null) return fail("Order not found");
        if (o.userId != u.id) return fail("This order belongs to another user");
        if (o.paid) return fail("This order is already complete");
        String status = text(result, "txStatus");
        if (!"SUCCESS".equals(status)) return fail("Payment was not successful");
        // The checkout signs orderId, orderAmount, referenceId, txStatus, paymentMode and txTime
        // with the order's token; a result that is not signed so completes nothing.
        String signed = text(result, "order_id") + text(result, "orderAmount") + text(result, "referenceId")
                + status + text(result, "paymentMode") + text(result, "txTime");
        if (!sign(o.cftoken, signed).equals(text(result, "signature"))) return fail("The payment signature does not match");
        o.paid = true;
        u.premium = true;
        User owner = userByCode(text(result, "referral_code"));
        if (owner != null && owner != u && u.referrerId == null) u.referrerId = owner.id;
        return ok(orderJson(o));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String sign(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object createSubscription(User u, Req r, boolean withCard) {
        JsonObject plan = plan(r.f("plan_id"));
        if (plan == null) return fail("Unknown plan");
        String card = null;
        if (withCard) {
            card = r.f("card_number") == null ? "" : r.f("card_number").replaceAll("\\s", "");
            if (!card.matches("\\d{12,19}") || isEmpty(r.f("name")) || !String.valueOf(r.f("exp_month")).matches("0?[1-9]|1[0-2]")
                    || !String.valueOf(r.f("exp_year")).matches("\\d{4}") || !String.valueOf(r.f("cvv")).matches("\\d{3,4}"))
                return fail("Invalid card details");
        }
        String amount = netAmount(plan.get("amount").getAsDouble(), r.f("code"));
        if (amount == null) return fail("Invalid coupon");
        Subscription s = new Subscription();
        s.id = ++lastId;
        s.userId = u.id;
        s.amount = amount;
        s.currency = seed.get("currency").getAsString();
        do s.subReferenceId = 100000 + random.nextInt(900000); while (subscriptions.containsKey(s.subReferenceId));
        s.authLink = "http://" + r.host + "/subscription/auth/" + s.subReferenceId;
        subscriptions.put(s.subReferenceId, s);
        return ok(subscriptionJson(s));
    }

    private Object subscriptionAuth(int ref) {
        Subscription s = subscriptions.get(ref);
        return s == null ? fail("Subscription not found") : ok(subscriptionJson(s));
    }

    /* ---------- cards ---------- */

    private Card card(String id) {
        try {
            return id == null ? null : cards.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean categoryExists(int id) {
        for (JsonElement e : seed.getAsJsonArray("categories")) if (e.getAsJsonObject().get("id").getAsInt() == id) return true;
        return false;
    }

    private Map<String, Object> page(List<Card> list, String pageText, User viewer) {
        int last = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, (int) parseDouble(pageText, 1));
        List<Map<String, Object>> data = list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE),
                Math.min(list.size(), page * PAGE_SIZE)).stream().map(c -> cardJson(c, viewer)).collect(Collectors.toList());
        Map<String, Object> m = ok(data);
        m.put("currentPage", page);
        m.put("lastPage", last);
        return m;
    }

    private List<Card> cardsOf(User u) {
        return cards.values().stream().filter(c -> c.userId == u.id).collect(Collectors.toList());
    }

    private Object myCards(User u, String page) {
        return page(cardsOf(u), page, u);
    }

    private Object worldCards(User u, Req r) {
        String category = r.f("category_id"), name = r.f("name");
        List<Card> list = cards.values().stream()
                .filter(c -> c.access.equals("public"))
                .filter(c -> isEmpty(category) || String.valueOf(c.categoryId).equals(category.trim()))
                .filter(c -> isEmpty(name) || c.name.toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT)))
                .collect(Collectors.toList());
        return page(list, r.f("page"), u);
    }

    private Object addCard(User u, Req r) {
        if (!u.premium) return fail("Only premium users can add cards");
        if (isEmpty(r.f("name"))) return fail("Please enter a card name");
        int category = (int) parseDouble(r.f("category_id"), -1);
        if (!categoryExists(category)) return fail("Please select a valid category");
        Card c = new Card();
        c.id = ++lastId;
        c.userId = u.id;
        c.name = r.f("name").trim();
        c.categoryId = category;
        c.timestamp = String.valueOf(System.currentTimeMillis());
        cards.put(c.id, c);
        Map<String, Object> m = ok(cardsOf(u).stream().map(x -> cardJson(x, u)).collect(Collectors.toList()));
        m.put("currentPage", 1);
        m.put("lastPage", 1);
        return m;
    }

    private Object removeCard(User u, String id) {
        Card c = card(id);
        if (c == null) return fail("Card not found");
        if (c.userId != u.id) return fail("You can only delete your own cards");
        cards.remove(c.id);
        items.values().removeIf(i -> i.cardId == c.id);
        requests.values().removeIf(a -> a.cardId == c.id);
        bookmarks.values().forEach(set -> set.remove(c.id));
        return ok(null);
    }

    private Object viewCard(User viewer, String id) {
        Card c = card(id);
        return c == null ? fail("Card not found") : ok(cardJson(c, viewer));
    }

    private Object updateCard(User u, int id, Req r) {
        Card c = cards.get(id);
        if (c == null) return fail("Card not found");
        if (r.form.containsKey("statAction")) {
            switch (r.f("statAction")) {
                case "view": c.views++; break;
                case "save": c.saves++; break;
                case "contact": c.contacts++; break;
                default: return fail("Unknown stat action");
            }
            return ok(cardJson(c, u));
        }
        if (c.userId != u.id) return fail("Only the owner can change this card");
        if (r.form.containsKey("theme")) {
            int theme = (int) parseDouble(r.f("theme"), -1);
            if (theme < 0) return fail("Unknown theme");
            c.theme = theme;
        }
        if (r.form.containsKey("access")) {
            String access = r.f("access");
            if (!access.equals("public") && !access.equals("private")) return fail("Access must be public or private");
            c.access = access;
        }
        return ok(cardJson(c, u));
    }

    private Object cardImage(User u, String path, Req r) {
        Card c = card(r.f("card_id"));
        if (c == null) return fail("Card not found");
        if (c.userId != u.id) return fail("Only the owner can change this card");
        if (path.endsWith("profile/remove")) {
            String image = r.f("image");
            List<String> list = profiles(c);
            if (image == null || !list.remove(image)) return fail("Image not found on this card");
            c.profile = String.join(",", list);
        } else {
            String url = r.f("imageUrl");
            if (isEmpty(url)) return fail("Image URL is missing");
            if (path.endsWith("logo/add")) c.logo = url;
            else if (path.endsWith("frontProfile/add")) c.frontProfile = url;
            else {
                List<String> list = profiles(c);
                list.add(url.trim());
                c.profile = String.join(",", list);
            }
        }
        return ok(cardJson(c, u));
    }

    private static List<String> profiles(Card c) {
        List<String> list = new ArrayList<>();
        for (String s : c.profile.split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
        return list;
    }

    private Object createLink(User u, Req r) {
        Card c = card(r.f("card_id"));
        if (c == null) return fail("Card not found");
        if (!canSeeItems(u, c)) return fail("You have no access to this card");
        Upload image = r.files.get("image");
        if (image != null) c.linkImage = store(image, r.fileNames.get("image"), r.host);
        return ok(cardJson(c, u));
    }

    /* ---------- items ---------- */

    private boolean canSeeItems(User u, Card c) {
        if (c.userId == u.id || c.access.equals("public")) return true;
        return requests.values().stream().anyMatch(a -> a.cardId == c.id && a.userId == u.id && a.allowed);
    }

    private List<Map<String, Object>> itemsOf(Card c) {
        return items.values().stream().filter(i -> i.cardId == c.id).map(this::itemJson).collect(Collectors.toList());
    }

    private Object listItems(User u, String cardId) {
        Card c = card(cardId);
        if (c == null) return fail("Card not found");
        if (!canSeeItems(u, c)) {
            boolean pending = requests.values().stream().anyMatch(a -> a.cardId == c.id && a.userId == u.id);
            return pending ? fail(14, "Access requested") : fail(13, "This card is private");
        }
        return ok(itemsOf(c));
    }

    private JsonObject type(String id) {
        for (JsonElement e : seed.getAsJsonArray("types")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(String.valueOf(id).trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private Object saveItem(User u, Req r, boolean update) {
        Item item;
        Card c;
        if (update) {
            item = items.get((int) parseDouble(r.f("item_id"), -1));
            if (item == null) return fail("Item not found");
            c = cards.get(item.cardId);
        } else {
            item = new Item();
            c = card(r.f("card_id"));
            if (c == null) return fail("Card not found");
        }
        if (c.userId != u.id) return fail("Only the owner can change this card");
        JsonObject type = type(r.f("type_id"));
        if (type == null) return fail("Unknown item type");
        item.type = type;
        item.value = r.form.getOrDefault("value", "");
        item.label = r.form.getOrDefault("label", "");
        item.color = r.form.getOrDefault("color", "");
        item.icon = r.form.getOrDefault("icon", "-");
        if (r.form.containsKey("fileUrl")) item.fileUrl = r.f("fileUrl");
        if (!update) {
            item.id = ++lastId;
            item.cardId = c.id;
            items.put(item.id, item);
        }
        return ok(itemsOf(c));
    }

    private Object removeItem(User u, String id) {
        Item item = items.get((int) parseDouble(id, -1));
        if (item == null) return fail("Item not found");
        if (cards.get(item.cardId).userId != u.id) return fail("Only the owner can change this card");
        items.remove(item.id);
        return ok(null);
    }

    /* ---------- access requests ---------- */

    private Object cardRequests(User u, int cardId) {
        Card c = cards.get(cardId);
        if (c == null) return fail("Card not found");
        if (c.userId != u.id) return fail("Only the owner can see access requests");
        return ok(requests.values().stream().filter(a -> a.cardId == cardId).map(this::requestJson).collect(Collectors.toList()));
    }

    private Object requestAccess(User u, int cardId) {
        Card c = cards.get(cardId);
        if (c == null) return fail("Card not found");
        if (c.userId == u.id) return fail("This is your own card");
        for (AccessRequest a : requests.values()) if (a.cardId == cardId && a.userId == u.id) return ok(requestJson(a));
        AccessRequest a = new AccessRequest();
        a.id = ++lastId;
        a.cardId = cardId;
        a.userId = u.id;
        requests.put(a.id, a);
        return ok(requestJson(a));
    }

    private Object changeRequest(User u, int cardId, Req r) {
        Card c = cards.get(cardId);
        if (c == null) return fail("Card not found");
        if (c.userId != u.id) return fail("Only the owner can change access requests");
        AccessRequest a = requests.get((int) parseDouble(r.f("card_request_id"), -1));
        if (a == null || a.cardId != cardId) return fail("Request not found");
        a.allowed = "1".equals(r.f("allowed"));
        return ok(requestJson(a));
    }

    /* ---------- bookmarks ---------- */

    private Object bookmarkList(User u) {
        Set<Integer> ids = bookmarks.getOrDefault(u.id, Set.of());
        return ok(ids.stream().map(cards::get).filter(c -> c != null).map(c -> cardJson(c, u)).collect(Collectors.toList()));
    }

    private Object toggleBookmark(User u, String id) {
        Card c = card(id);
        if (c == null) return fail("Card not found");
        Set<Integer> set = bookmarks.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        if (!set.remove(c.id)) set.add(c.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("card_id", c.id);
        m.put("user_id", u.id);
        return ok(m);
    }

    /* ---------- uploads ---------- */

    private Object upload(Req r) throws Unauthorized {
        if (r.badToken) throw new Unauthorized();
        Upload file = r.files.get("file");
        if (file == null || file.bytes.length == 0) return fail("No file uploaded");
        return ok(store(file, r.fileNames.get("file"), r.host));
    }

    private String store(Upload file, String fileName, String host) {
        String ext = "";
        if (fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}")) ext = fileName.substring(fileName.lastIndexOf('.'));
        String name = (++lastId) + ext.toLowerCase(Locale.ROOT);
        uploads.put(name, file);
        return "http://" + host + "/uploads/" + name;
    }

    /* ---------- small helpers ---------- */

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double parseDouble(String s, double fallback) {
        try {
            return s == null ? fallback : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

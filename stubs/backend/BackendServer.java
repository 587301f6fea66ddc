// Stand-in for the app's backend (http://user.api.appservice.example), which cannot be had here:
// a small working server for the customer app's /m/ calls, and for the shop app's scan of a
// customer's payment code (/biz/login, /biz/scanUserAuthCodePay). Shops, categories, banners and
// red packet templates come from seed.json beside it; users (MD5 passwords), SMS codes (printed on
// the console), sessions (cookie hb_login_id), received red packets, orders, payment codes and
// messages live in memory. Payments are real only as far as the app reports them paid.
// Start: java backend.BackendServer [port], or -Dbackend.port=... (127.0.0.1, port 8080 by default)
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final String SESSION_COOKIE = "hb_login_id";
    static final String BIZ_COOKIE = "biz_login_id";
    private static final long DAY = 24L * 3600 * 1000;
    private static final long CODE_LIFE = 10 * 60 * 1000;
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final long started = System.currentTimeMillis();
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    private final List<Map<String, Object>> categories;
    private final List<Map<String, Object>> banners;
    private final Map<Integer, Map<String, Object>> shops = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> templates = new LinkedHashMap<>();
    private final String bizPasswordMd5;

    private final List<User> users = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> bizSessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final List<UserHongbao> userHongbaos = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, AuthCode> authCodes = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<String> suggestions = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    static class User {
        int id;
        String mobile;
        String password;
        String userName;
        String avatar = "";
    }

    static class UserHongbao {
        int id;
        int userId;
        int hongbaoId;
        int status = 1;
        long start;
        long end;
        String code;
        int orderId;
    }

    static class Order {
        int id;
        String toOuterId;
        int userId;
        int shopId;
        int originPrice;
        int totalPrice;
        int payChannel;
        int status = 1;
        int receiveStatus = 0;
        String message = "";
        long createdAt;
        int usedHongbao;
        List<Integer> receivedHongbaos = new ArrayList<>();
    }

    static class AuthCode {
        String code;
        int userId;
        long createdAt;
        Order order;
    }

    static class Message {
        int id;
        int userId;
        String message;
        long createdAt;
    }

    static class Request {
        String path;
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> cookies = new HashMap<>();
        String setCookie;
    }

    private BackendServer(int port) throws IOException {
        Map<String, Object> seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        }
        categories = list(seed.get("categories"));
        banners = list(seed.get("banners"));
        for (Map<String, Object> shop : list(seed.get("shops"))) {
            shops.put(num(shop.get("id")), shop);
        }
        for (Map<String, Object> t : list(seed.get("hongbaos"))) {
            templates.put(num(t.get("id")), t);
        }
        bizPasswordMd5 = md5((String) seed.get("bizPassword"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on 127.0.0.1; port 0 picks a free one.
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The feedback received so far.
     */
    public synchronized List<String> suggestions() {
        return new ArrayList<>(suggestions);
    }

    /**
     * How many requests are being answered now.
     */
    public int busy() {
        return inFlight.get();
    }

    /**
     * The last SMS code sent to the mobile, as printed on the console.
     */
    public synchronized String smsCode(String mobile) {
        String[] found = null;
        for (Map.Entry<String, String[]> e : smsCodes.entrySet()) {
            if (e.getKey().endsWith(":" + mobile) && (found == null || Long.parseLong(e.getValue()[1]) >= Long.parseLong(found[1]))) {
                found = e.getValue();
            }
        }
        return found == null ? null : found[0];
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        BackendServer backend = start(port);
        System.out.println("[backend] listening on " + backend.getBaseUrl());
    }

    // ---- transport

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            Request req = parse(ex);
            String path = req.path;
            if (path.startsWith("/img/") || path.startsWith("/upload/")) {
                byte[] body = path.startsWith("/img/") ? resource("img/" + path.substring(5)) : uploads.get(path);
                send(ex, body == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", body == null ? new byte[0] : body, null);
                return;
            }
            if (path.startsWith("/page/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Object answer;
            synchronized (this) {
                answer = dispatch(req, ex);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8), req.setCookie);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(fail("服务器错误", "ERROR")).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void send(HttpExchange ex, int status, String type, byte[] body, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            ex.getResponseHeaders().set("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Request parse(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req.form);
        }
        if (ex.getRequestURI().getRawQuery() != null) {
            parseForm(ex.getRequestURI().getRawQuery(), req.form);
        }
        List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        req.cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> form) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                req.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return in == null ? null : readAll(in);
        }
    }

    private String page(String path) {
        String title = "红包优惠";
        if (path.startsWith("/page/banner/")) {
            int n = Integer.parseInt(path.substring("/page/banner/".length())) - 1;
            if (n >= 0 && n < banners.size()) {
                title = (String) banners.get(n).get("title");
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    // ---- envelope

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("message", "ok");
        m.put("resultCode", "SUCCESS");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> fail(String message, String code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("message", message);
        m.put("resultCode", code);
        m.put("data", null);
        return m;
    }

    private static Map<String, Object> fail(String message) {
        return fail(message, "FAIL");
    }

    private Object dispatch(Request req, HttpExchange ex) {
        switch (req.path) {
            case "/m/isLogin": return ok(user(req) != null ? 1 : 0);
            case "/m/login": return login(req);
            case "/m/regMobile": return sendCode(req, "register");
            case "/m/sendSmsCodeForForgetPwd": return sendCode(req, "forget");
            case "/m/registe": return register(req);
            case "/m/updatePwdForForget": return resetPassword(req);
            case "/m/getShopcat": return ok(categoryTree());
            case "/m/activity": return ok(bannerList());
            case "/m/queryShop": return queryShop(req);
            case "/m/queryHongbaoList": return queryHongbaoList(req);
            case "/m/hongbaoDetail": return hongbaoDetail(req);
            case "/m/shopInfo": return shopInfo(req);
            case "/m/suggest": return suggest(req);
            case "/biz/login": return bizLogin(req);
            case "/biz/scanUserAuthCodePay": return scanUserAuthCode(req);
            default: break;
        }
        User user = user(req);
        if (user == null) {
            return fail("请先登录", "NOT_LOGIN");
        }
        switch (req.path) {
            case "/m/userInfo": return ok(userJson(user));
            case "/m/updateUserInfo": return updateUserInfo(req, user);
            case "/m/updateAvatarImg": return updateAvatar(req, user);
            case "/m/updatePassWord": return updatePassword(req, user);
            case "/m/sendSmsForUpdateMobile": return sendCode(req, "mobile");
            case "/m/updateMobile": return updateMobile(req, user);
            case "/m/messageList": return messageList(req, user);
            case "/m/myHongbaoList": return myHongbaoList(req, user);
            case "/m/myHongbaoDetail": return myHongbaoDetail(req, user);
            case "/m/giveHongbao": return giveHongbao(req, user);
            case "/m/alipay": return pay(req, user, 1);
            case "/m/weixinpay": return pay(req, user, 2);
            case "/m/alipayResult": return alipayResult(req, user);
            case "/m/weixinpayResult": return weixinpayResult(req, user);
            case "/m/payOrderPage": return payOrderPage(req, user);
            case "/m/payOrderDetail": return payOrderDetail(req, user);
            case "/m/receivePayedHongbao": return receivePayedHongbao(req, user);
            case "/m/createUserAuthCode": return createUserAuthCode(user);
            case "/m/userAuthCodeResult": return userAuthCodeResult(req, user);
            default: return fail("接口不存在", "NOT_FOUND");
        }
    }

    // ---- accounts

    private User user(Request req) {
        Integer id = sessions.get(req.cookies.get(SESSION_COOKIE));
        return id == null ? null : findUser(id);
    }

    private User findUser(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    private User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("userName", u.userName);
        m.put("mobile", u.mobile);
        m.put("avatar", u.avatar);
        return m;
    }

    private void startSession(Request req, User u) {
        String token = token(16);
        sessions.put(token, u.id);
        req.setCookie = SESSION_COOKIE + "=" + token + "; Path=/";
    }

    private Object login(Request req) {
        User u = userByMobile(str(req, "mobile"));
        if (u == null || !u.password.equalsIgnoreCase(str(req, "password"))) {
            return fail("手机号或密码错误");
        }
        startSession(req, u);
        return ok(userJson(u));
    }

    private Object sendCode(Request req, String purpose) {
        String mobile = str(req, "mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            return fail("手机号格式不正确");
        }
        boolean registered = userByMobile(mobile) != null;
        if (purpose.equals("forget") && !registered) {
            return fail("该手机号未注册");
        }
        if (!purpose.equals("forget") && registered) {
            return fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[backend] SMS to " + mobile + " (" + purpose + "): verification code " + code);
        return ok(null);
    }

    /**
     * Checks and uses up the code sent to the mobile for the purpose.
     */
    private boolean useCode(String purpose, String mobile, String code) {
        String[] sent = smsCodes.get(purpose + ":" + mobile);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFE) {
            return false;
        }
        smsCodes.remove(purpose + ":" + mobile);
        return true;
    }

    private Object register(Request req) {
        String mobile = str(req, "mobile");
        String password = str(req, "password");
        if (userByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (password.length() != 32) {
            return fail("请输入密码");
        }
        if (!useCode("register", mobile, str(req, "checkCode"))) {
            return fail("验证码错误");
        }
        User u = new User();
        u.id = users.size() + 1;
        u.mobile = mobile;
        u.password = password;
        u.userName = "用户" + mobile.substring(7);
        users.add(u);
        message(u.id, "欢迎注册，附近的红包和优惠等你来领！");
        startSession(req, u);
        return ok(userJson(u));
    }

    private Object resetPassword(Request req) {
        User u = userByMobile(str(req, "mobile"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!useCode("forget", u.mobile, str(req, "checkCode"))) {
            return fail("验证码错误");
        }
        u.password = str(req, "password");
        return ok(null);
    }

    private Object updatePassword(Request req, User u) {
        if (!u.password.equalsIgnoreCase(str(req, "oldPassWord"))) {
            return fail("原密码错误");
        }
        u.password = str(req, "newPassWord");
        return ok(null);
    }

    private Object updateMobile(Request req, User u) {
        String mobile = str(req, "mobile");
        if (!u.password.equalsIgnoreCase(str(req, "password"))) {
            return fail("密码错误");
        }
        if (userByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!useCode("mobile", mobile, str(req, "checkCode"))) {
            return fail("验证码错误");
        }
        u.mobile = mobile;
        return ok(userJson(u));
    }

    private Object updateUserInfo(Request req, User u) {
        String name = str(req, "userName").trim();
        if (name.isEmpty()) {
            return fail("请输入昵称");
        }
        u.userName = name;
        return ok(userJson(u));
    }

    private Object updateAvatar(Request req, User u) {
        byte[] image = req.files.get("avatarImg");
        if (image == null || image.length == 0) {
            return fail("请选择头像");
        }
        String path = "/upload/avatar-" + u.id + "-" + (uploads.size() + 1) + ".jpg";
        uploads.put(path, image);
        u.avatar = getBaseUrl() + path;
        return ok(userJson(u));
    }

    private Object suggest(Request req) {
        String content = str(req, "content").trim();
        if (content.isEmpty()) {
            return fail("请输入您的意见");
        }
        suggestions.add(content);
        System.out.println("[backend] feedback from " + str(req, "client") + ": " + content);
        return ok(null);
    }

    private void message(int userId, String text) {
        Message m = new Message();
        m.id = messages.size() + 1;
        m.userId = userId;
        m.message = text;
        m.createdAt = System.currentTimeMillis();
        messages.add(m);
    }

    private Object messageList(Request req, User u) {
        List<Object> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.userId == u.id) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", m.id);
                json.put("message", m.message);
                json.put("createdAt", m.createdAt);
                list.add(json);
            }
        }
        return ok(page(req, list));
    }

    // ---- shops and red packets

    private List<Object> categoryTree() {
        List<Object> tree = new ArrayList<>();
        for (Map<String, Object> c : categories) {
            Map<String, Object> top = category(c, 0);
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> child : list(c.get("children"))) {
                Map<String, Object> json = category(child, num(c.get("id")));
                json.put("children", null);
                children.add(json);
            }
            top.put("children", children);
            tree.add(top);
        }
        return tree;
    }

    private Map<String, Object> category(Map<String, Object> c, int parentId) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", num(c.get("id")));
        json.put("name", c.get("name"));
        json.put("icon", c.get("icon") == null ? "" : c.get("icon"));
        json.put("parentId", parentId);
        return json;
    }

    /**
     * The category of the id, and its parent (0 for a top one); null when unknown.
     */
    private Object[] findCategory(int id) {
        for (Map<String, Object> c : categories) {
            if (num(c.get("id")) == id) {
                return new Object[]{c, 0};
            }
            for (Map<String, Object> child : list(c.get("children"))) {
                if (num(child.get("id")) == id) {
                    return new Object[]{child, num(c.get("id"))};
                }
            }
        }
        return null;
    }

    private List<Object> bannerList() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : banners) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("img", getBaseUrl() + b.get("img"));
            json.put("url", getBaseUrl() + b.get("url"));
            list.add(json);
        }
        return list;
    }

    /**
     * Kilometres between two points (haversine).
     */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private double shopDistance(Map<String, Object> shop, Request req) {
        double lat = dbl(req, "lat");
        double lon = dbl(req, "lon");
        if (lat == 0 && lon == 0) {
            return 0;
        }
        return distance(lat, lon, ((Number) shop.get("lat")).doubleValue(), ((Number) shop.get("lon")).doubleValue());
    }

    private boolean givesHongbao(int shopId) {
        for (Map<String, Object> t : templates.values()) {
            if (num(t.get("shopId")) == shopId && num(t.get("remainNum")) > 0) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> shopJson(Map<String, Object> s, Request req) {
        Map<String, Object> json = new LinkedHashMap<>();
        int id = num(s.get("id"));
        json.put("id", id);
        json.put("name", s.get("name"));
        json.put("img", getBaseUrl() + s.get("img"));
        json.put("catId", num(s.get("catId")));
        Object[] cat = findCategory(num(s.get("catId")));
        json.put("catName", cat == null ? "" : ((Map<?, ?>) cat[0]).get("name"));
        if (cat != null) {
            json.put("shopcat", category((Map<String, Object>) cat[0], (Integer) cat[1]));
        }
        json.put("zoneId", num(s.get("zoneId")));
        json.put("address", s.get("address"));
        json.put("mobile", s.get("mobile"));
        json.put("lat", s.get("lat"));
        json.put("lon", s.get("lon"));
        json.put("custFee", num(s.get("custFee")));
        json.put("discount", num(s.get("discount")));
        json.put("status", num(s.get("status")));
        json.put("startTime", s.get("startTime"));
        json.put("endTime", s.get("endTime"));
        json.put("parkingSpace", s.get("parkingSpace"));
        json.put("isHongbao", givesHongbao(id) ? 1 : 0);
        if (req != null) {
            json.put("distance", (float) shopDistance(s, req));
        }
        return json;
    }

    /**
     * Whether the shop is in the area, the category and the keyword the request asks for.
     */
    private boolean matches(Map<String, Object> shop, Request req, String... texts) {
        int zoneId = intParam(req, "zoneId");
        int catId = intParam(req, "catId");
        int pcatId = intParam(req, "pcatId");
        if (zoneId > 0 && num(shop.get("zoneId")) != zoneId) {
            return false;
        }
        int shopCat = num(shop.get("catId"));
        if (catId > 0 && shopCat != catId) {
            return false;
        }
        if (catId <= 0 && pcatId > 0) {
            Object[] cat = findCategory(shopCat);
            if (shopCat != pcatId && (cat == null || (Integer) cat[1] != pcatId)) {
                return false;
            }
        }
        String kw = str(req, "kw").trim();
        if (kw.isEmpty()) {
            return true;
        }
        for (String text : texts) {
            if (text != null && text.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private Object queryShop(Request req) {
        List<Map<String, Object>> found = new ArrayList<>();
        int radius = intParam(req, "radius");
        for (Map<String, Object> s : shops.values()) {
            double km = shopDistance(s, req);
            if (matches(s, req, (String) s.get("name"), (String) s.get("address"))
                    && (radius <= 0 || km == 0 || km * 1000 <= radius)) {
                found.add(shopJson(s, req));
            }
        }
        String orderby = str(req, "orderby");
        Comparator<Map<String, Object>> order;
        switch (orderby) {
            case "feelow": order = Comparator.comparingInt(s -> num(s.get("custFee"))); break;
            case "feehigh": order = Comparator.comparingInt(s -> -num(s.get("custFee"))); break;
            case "discount": order = Comparator.comparingInt(s -> num(s.get("discount"))); break;
            default: order = Comparator.comparingDouble(s -> ((Number) s.get("distance")).doubleValue()); break;
        }
        found.sort(order);
        return ok(page(req, new ArrayList<Object>(found)));
    }

    private String ruleDesc(Map<String, Object> t) {
        List<Object> rules = new ArrayList<>();
        Map<String, Object> use = new LinkedHashMap<>();
        use.put("title", "使用规则");
        use.put("descs", t.get("rules"));
        rules.add(use);
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("title", "使用限制");
        limit.put("descs", t.get("limits"));
        rules.add(limit);
        return gson.toJson(rules);
    }

    /**
     * A red packet template as the lists show it, with its details in "hongbao".
     */
    private Map<String, Object> templateJson(Map<String, Object> t, Request req) {
        Map<String, Object> shop = shops.get(num(t.get("shopId")));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", num(t.get("id")));
        json.put("hongbaoId", num(t.get("id")));
        json.put("name", t.get("name"));
        json.put("title", t.get("title"));
        json.put("img", getBaseUrl() + "/img/hongbao.png");
        json.put("cost", num(t.get("cost")));
        json.put("remainNum", num(t.get("remainNum")));
        if (req != null) {
            json.put("distance", (float) shopDistance(shop, req));
        }
        json.put("shop", shopJson(shop, req));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", num(t.get("id")));
        detail.put("title", t.get("title"));
        detail.put("startTime", started - DAY);
        detail.put("endTime", started + num(t.get("validDays")) * DAY);
        detail.put("ruleDesc", ruleDesc(t));
        detail.put("shop", shopJson(shop, null));
        json.put("hongbao", detail);
        return json;
    }

    private Object queryHongbaoList(Request req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : templates.values()) {
            Map<String, Object> shop = shops.get(num(t.get("shopId")));
            if (num(t.get("remainNum")) > 0 && matches(shop, req, (String) t.get("name"), (String) t.get("title"), (String) shop.get("name"))) {
                found.add(templateJson(t, req));
            }
        }
        found.sort(Comparator.comparingDouble(h -> ((Number) h.get("distance")).doubleValue()));
        return ok(page(req, new ArrayList<Object>(found)));
    }

    private Object hongbaoDetail(Request req) {
        Map<String, Object> t = templates.get(intParam(req, "id"));
        if (t == null) {
            return fail("红包不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> json = templateJson(t, req);
        Map<String, Object> hongbao = new LinkedHashMap<>((Map<String, Object>) json.get("hongbao"));
        hongbao.put("name", t.get("name"));
        hongbao.put("img", json.get("img"));
        hongbao.put("cost", json.get("cost"));
        data.put("hongbao", hongbao);
        List<Object> usable = new ArrayList<>();
        for (Object shopId : (List<?>) t.get("useShopIds")) {
            Map<String, Object> shop = shopJson(shops.get(num(shopId)), req);
            shop.put("zoneText", zoneText(num(shops.get(num(shopId)).get("zoneId"))));
            usable.add(shop);
        }
        data.put("shops", usable);
        return ok(data);
    }

    private static String zoneText(int zoneId) {
        switch (zoneId) {
            case 330102: return "上城区";
            case 330105: return "拱墅区";
            case 330106: return "西湖区";
            case 330108: return "滨江区";
            case 320102: return "玄武区";
            default: return "";
        }
    }

    private boolean usableAt(UserHongbao uh, int shopId) {
        for (Object id : (List<?>) templates.get(uh.hongbaoId).get("useShopIds")) {
            if (num(id) == shopId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 1 usable, 2 used, 3 expired and so only to be given away, 4 closed, 5 given.
     */
    private int status(UserHongbao uh) {
        return uh.status == 1 && System.currentTimeMillis() > uh.end ? 3 : uh.status;
    }

    private Map<String, Object> userHongbaoJson(UserHongbao uh) {
        Map<String, Object> json = templateJson(templates.get(uh.hongbaoId), null);
        json.put("id", uh.id);
        json.put("status", status(uh));
        json.put("userUseStartTime", uh.start);
        json.put("userUseEndTime", uh.end);
        return json;
    }

    private List<Object> usableHongbaos(User u, int shopId) {
        List<Object> list = new ArrayList<>();
        for (UserHongbao uh : userHongbaos) {
            if (u != null && uh.userId == u.id && status(uh) == 1 && usableAt(uh, shopId)) {
                list.add(userHongbaoJson(uh));
            }
        }
        return list;
    }

    private List<Object> receivable(int shopId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> t : templates.values()) {
            if (num(t.get("shopId")) == shopId && num(t.get("remainNum")) > 0) {
                list.add(templateJson(t, null));
            }
        }
        return list;
    }

    private Object shopInfo(Request req) {
        Map<String, Object> shop = shops.get(intParam(req, "shopId"));
        if (shop == null) {
            return fail("商户不存在");
        }
        int shopId = num(shop.get("id"));
        List<Object> mine = usableHongbaos(user(req), shopId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shop", shopJson(shop, null));
        data.put("discount", num(shop.get("discount")));
        data.put("hasThisShopHongbao", mine.isEmpty() ? 0 : 1);
        data.put("receiveableHongbao", receivable(shopId));
        Map<String, Object> inThisShop = new LinkedHashMap<>();
        inThisShop.put("records", mine);
        data.put("inThisShopUserHongbao", inThisShop);
        List<Object> photos = new ArrayList<>();
        int n = 0;
        for (Object img : (List<?>) shop.get("hjImg")) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("id", ++n);
            photo.put("img", getBaseUrl() + img);
            photos.add(photo);
        }
        data.put("hjImg", photos);
        return ok(data);
    }

    private Object myHongbaoList(Request req, User u) {
        List<Object> list = new ArrayList<>();
        for (int i = userHongbaos.size() - 1; i >= 0; i--) {
            if (userHongbaos.get(i).userId == u.id) {
                list.add(userHongbaoJson(userHongbaos.get(i)));
            }
        }
        return ok(page(req, list));
    }

    private UserHongbao findUserHongbao(User u, int id) {
        for (UserHongbao uh : userHongbaos) {
            if (uh.id == id && uh.userId == u.id) {
                return uh;
            }
        }
        return null;
    }

    private Object myHongbaoDetail(Request req, User u) {
        UserHongbao uh = findUserHongbao(u, intParam(req, "id"));
        if (uh == null) {
            return fail("红包不存在");
        }
        Map<String, Object> json = userHongbaoJson(uh);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userHongbao", json);
        data.put("shop", json.get("shop"));
        data.put("hongbao", json.get("hongbao"));
        data.put("hongbaoCode", uh.code);
        data.put("myScanUseHongbaoUrl", getBaseUrl() + "/biz/scanUseHongbao?token=" + uh.code);
        return ok(data);
    }

    private Object giveHongbao(Request req, User u) {
        UserHongbao uh = findUserHongbao(u, intParam(req, "userHongbaoId"));
        if (uh == null || (status(uh) != 1 && status(uh) != 3)) {
            return fail("该红包不能转赠");
        }
        uh.status = 5;
        message(u.id, "您已将红包“" + templates.get(uh.hongbaoId).get("name") + "”转赠给好友");
        return ok(getBaseUrl() + "/page/gift?token=" + uh.code);
    }

    // ---- payment

    private Map<String, Object> orderJson(Order o) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", o.id);
        json.put("toOuterId", o.toOuterId);
        json.put("shopId", o.shopId);
        json.put("originPrice", o.originPrice);
        json.put("totalPrice", o.totalPrice);
        json.put("payChannel", o.payChannel);
        json.put("status", o.status);
        return json;
    }

    private Order newOrder(int userId, int shopId) {
        Order o = new Order();
        o.id = orders.size() + 1;
        o.toOuterId = "P" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", o.id);
        o.userId = userId;
        o.shopId = shopId;
        o.createdAt = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    /**
     * /m/alipay and /m/weixinpay: an order waiting for payment, with the least amount the shop's
     * discount or the red packet allows.
     */
    private Object pay(Request req, User u, int channel) {
        Map<String, Object> shop = shops.get(intParam(req, "shopId"));
        if (shop == null) {
            return fail("商户不存在");
        }
        if (num(shop.get("status")) != 1) {
            return fail("该商户暂停收款");
        }
        int origin = intParam(req, "originAmount");
        int amount = intParam(req, "amount");
        UserHongbao used = null;
        if (!str(req, "userHongbaoIds[0]").isEmpty()) {
            used = findUserHongbao(u, intParam(req, "userHongbaoIds[0]"));
            if (used == null || status(used) != 1 || !usableAt(used, num(shop.get("id")))) {
                return fail("该红包不能在本店使用");
            }
        }
        int least = used != null ? Math.max(1, origin - num(templates.get(used.hongbaoId).get("cost")))
                : origin * num(shop.get("discount")) / 100;
        if (origin < 1 || amount < 1 || amount > origin || amount < least - 1) {
            return fail("支付金额有误");
        }
        Order o = null;
        String authCode = str(req, "authCode");
        if (!authCode.isEmpty()) {
            AuthCode code = authCodes.get(authCode);
            if (code == null || code.userId != u.id || code.order == null || code.order.status != 1) {
                return fail("付款码已失效");
            }
            o = code.order;
        }
        if (o == null) {
            o = newOrder(u.id, num(shop.get("id")));
        }
        o.originPrice = origin;
        o.totalPrice = amount;
        o.payChannel = channel;
        o.message = str(req, "message");
        o.usedHongbao = used == null ? 0 : used.id;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payOrder", orderJson(o));
        if (channel == 1) {
            data.put("payInfo", "partner=\"standin\"&out_trade_no=\"" + o.toOuterId + "\"&subject=\"" + shop.get("name")
                    + "\"&total_fee=\"" + String.format("%.2f", amount / 100.0) + "\"&service=\"mobile.securitypay.pay\"");
        } else {
            Map<String, Object> reqData = new LinkedHashMap<>();
            reqData.put("appId", "wxstandin");
            reqData.put("partnerId", "standin");
            reqData.put("prepayId", "prepay" + o.toOuterId);
            reqData.put("packageValue", "Sign=WXPay");
            reqData.put("nonceStr", token(8));
            reqData.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            reqData.put("sign", md5(o.toOuterId + amount).toUpperCase());
            data.put("unifiedOrderClientReqData", reqData);
        }
        return ok(data);
    }

    private Order findOrder(User u, String toOuterId, int id) {
        for (Order o : orders) {
            if (o.userId == u.id && (o.toOuterId.equals(toOuterId) || o.id == id)) {
                return o;
            }
        }
        return null;
    }

    private void paid(Order o) {
        o.status = 2;
        o.receiveStatus = 1;
        for (UserHongbao uh : userHongbaos) {
            if (uh.id == o.usedHongbao) {
                uh.status = 2;
            }
        }
        message(o.userId, "您在" + shops.get(o.shopId).get("name") + "消费¥" + String.format("%.2f", o.totalPrice / 100.0) + "，支付成功");
    }

    private Object alipayResult(Request req, User u) {
        Matcher trade = Pattern.compile("out_trade_no=\"([^\"]+)\"").matcher(str(req, "result"));
        if (!"9000".equals(str(req, "resultStatus")) || !str(req, "result").contains("success=\"true\"") || !trade.find()) {
            return fail("支付未完成");
        }
        Order o = findOrder(u, trade.group(1), -1);
        if (o == null || o.status != 1 || o.payChannel != 1) {
            return fail("订单不存在");
        }
        paid(o);
        return ok(orderJson(o));
    }

    private Object weixinpayResult(Request req, User u) {
        Order o = findOrder(u, "", intParam(req, "payOrderId"));
        if (o == null || o.status != 1 || o.payChannel != 2) {
            return fail("订单不存在");
        }
        paid(o);
        return ok(orderJson(o));
    }

    private Map<String, Object> billJson(Order o) {
        Map<String, Object> json = orderJson(o);
        json.put("title", shops.get(o.shopId).get("name"));
        json.put("receiveStatus", o.receiveStatus);
        json.put("message", o.message);
        json.put("createdAt", o.createdAt);
        json.put("shop", shopJson(shops.get(o.shopId), null));
        return json;
    }

    private Object payOrderPage(Request req, User u) {
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId == u.id && o.status >= 2) {
                list.add(billJson(o));
            }
        }
        return ok(page(req, list));
    }

    private Object payOrderDetail(Request req, User u) {
        Order o = findOrder(u, str(req, "toOuterId"), -1);
        if (o == null) {
            return fail("订单不存在");
        }
        Map<String, Object> data = billJson(o);
        data.put("receiveableHongbao", o.status == 2 && o.receiveStatus == 1 ? receivable(o.shopId) : new ArrayList<>());
        List<Object> received = new ArrayList<>();
        for (UserHongbao uh : userHongbaos) {
            if (o.receivedHongbaos.contains(uh.id)) {
                received.add(userHongbaoJson(uh));
            }
        }
        data.put("userHongbaos", received);
        return ok(data);
    }

    private Object receivePayedHongbao(Request req, User u) {
        Order o = findOrder(u, "", intParam(req, "payOrderId"));
        if (o == null || o.status != 2 || o.receiveStatus != 1) {
            return fail("该订单不能领取红包");
        }
        List<Map<String, Object>> chosen = new ArrayList<>();
        int total = 0;
        for (int i = 0; req.form.containsKey("ids[" + i + "]"); i++) {
            Map<String, Object> t = templates.get(intParam(req, "ids[" + i + "]"));
            if (t == null || num(t.get("shopId")) != o.shopId) {
                return fail("红包不存在");
            }
            if (num(t.get("remainNum")) <= 0) {
                return fail("红包已领完", "SHOP_BUY_HONGBAO_NONE");
            }
            chosen.add(t);
            total += num(t.get("cost"));
        }
        if (chosen.isEmpty()) {
            return fail("请选择红包");
        }
        if (total > o.originPrice) {
            return fail("所选红包超出本次可领金额");
        }
        for (Map<String, Object> t : chosen) {
            t.put("remainNum", num(t.get("remainNum")) - 1);
            UserHongbao uh = new UserHongbao();
            uh.id = userHongbaos.size() + 1;
            uh.userId = u.id;
            uh.hongbaoId = num(t.get("id"));
            uh.start = System.currentTimeMillis();
            uh.end = uh.start + num(t.get("validDays")) * DAY;
            uh.code = digits(12);
            uh.orderId = o.id;
            userHongbaos.add(uh);
            o.receivedHongbaos.add(uh.id);
        }
        o.receiveStatus = 2;
        message(u.id, "您领取了" + chosen.size() + "个红包，已放入我的红包");
        return ok(null);
    }

    private Object createUserAuthCode(User u) {
        authCodes.values().removeIf(c -> c.userId == u.id && c.order == null);
        AuthCode code = new AuthCode();
        code.code = "28" + digits(16);
        code.userId = u.id;
        code.createdAt = System.currentTimeMillis();
        authCodes.put(code.code, code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authCode", code.code);
        return ok(data);
    }

    private Object userAuthCodeResult(Request req, User u) {
        AuthCode code = authCodes.get(str(req, "authCode"));
        if (code == null || code.userId != u.id) {
            return fail("付款码不存在");
        }
        if (code.order == null || code.order.status != 1) {
            return ok(null);
        }
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("payOrder", orderJson(code.order));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authCode", code.code);
        data.put("extras", extras);
        return ok(data);
    }

    // ---- the shop app's side

    private Object bizLogin(Request req) {
        for (Map<String, Object> shop : shops.values()) {
            if (shop.get("bizMobile").equals(str(req, "mobile")) && bizPasswordMd5.equalsIgnoreCase(str(req, "password"))) {
                String token = token(16);
                bizSessions.put(token, num(shop.get("id")));
                req.setCookie = BIZ_COOKIE + "=" + token + "; Path=/";
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", num(shop.get("id")));
                data.put("mobile", shop.get("bizMobile"));
                data.put("userName", shop.get("name"));
                data.put("shopId", num(shop.get("id")));
                return ok(data);
            }
        }
        return fail("手机号或密码错误");
    }

    /**
     * The shop scans a customer's payment code: the order to pay waits on the code.
     */
    private Object scanUserAuthCode(Request req) {
        Integer shopId = bizSessions.get(req.cookies.get(BIZ_COOKIE));
        if (shopId == null) {
            return fail("请先登录", "NOT_LOGIN");
        }
        AuthCode code = authCodes.get(str(req, "authCode"));
        if (code == null || code.order != null || System.currentTimeMillis() - code.createdAt > CODE_LIFE) {
            return fail("付款码已失效");
        }
        int origin = intParam(req, "originAmount");
        int amount = intParam(req, "amount");
        if (origin < 1 || amount < 1 || amount > origin) {
            return fail("金额有误");
        }
        Order o = newOrder(code.userId, shopId);
        o.originPrice = origin;
        o.totalPrice = amount;
        o.payChannel = intParam(req, "payChanel");
        code.order = o;
        return ok(orderJson(o));
    }

    // ---- helpers

    private Map<String, Object> page(Request req, List<Object> all) {
        int pageSize = Math.max(1, intParam(req, "pageSize"));
        int pageNum = Math.max(1, intParam(req, "pageNum"));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        data.put("totalCount", all.size());
        data.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        data.put("records", all.subList(from, Math.min(all.size(), from + pageSize)));
        return data;
    }

    private static String str(Request req, String key) {
        String v = req.form.get(key);
        return v == null ? "" : v;
    }

    private static int intParam(Request req, String key) {
        try {
            return (int) Double.parseDouble(str(req, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(Request req, String key) {
        try {
            return Double.parseDouble(str(req, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return o == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) o;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String md5(String text) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

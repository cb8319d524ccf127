package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the app's API server (ApiService, TeacherApiService) and the H5 pages it opens.
 * Its courses, teachers, news, banners, config and users come from server/data.json; accounts,
 * SMS codes, tokens, orders, agreements, reviews and progress change in memory while it runs.
 * Every API call is a POST answered with {code, msg, data}: 200 is success, 600 means "log in again".
 * Images (img/...) are one placeholder tile; media (media/...) are placeholder bytes.
 * The SMS codes it sends are printed and appended to smsLog(port), where smsCode(phone) reads them.
 */
public class ApiServer {

    /** The system property that points the app at a server (AppSession.SERVER_PROPERTY). */
    public static final String PROPERTY = "xinli.api.server";

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final String base;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, Integer> progress = new HashMap<>();
    private final Map<String, JsonObject> reviews = new HashMap<>();
    private final Map<String, LinkedList<String>> searches = new HashMap<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;

    interface Route {
        JsonObject handle(Call call);
    }

    /** A failed call: its code and msg are the reply. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form fields (or JSON body) and the user its token belongs to. */
    class Call {
        final JsonObject fields;

        Call(JsonObject fields) {
            this.fields = fields;
        }

        String get(String key) {
            JsonElement e = fields.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user logged in with this call's token; 600 when there is none. */
        JsonObject user() {
            Integer id = tokens.get(get("token"));
            if (id == null) throw new Fail(600, "登录已失效，请重新登录");
            return find(data.getAsJsonArray("users"), "id", String.valueOf(id));
        }
    }

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        data = JsonParser.parseString(resource("data.json").replace("{base}", base)).getAsJsonObject();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + server.base + "; start the app with -D" + PROPERTY + "=" + server.base);
    }

    /**
     * Starts a server on a free port and points the app at it, once per JVM; returns its base URL.
     */
    public static synchronized String startLocal() throws IOException {
        String url = System.getProperty(PROPERTY);
        if (url == null) {
            url = new ApiServer(0).base;
            System.setProperty(PROPERTY, url);
        }
        return url;
    }

    public static Path smsLog(int port) {
        return Paths.get(System.getProperty("java.io.tmpdir"), "xinli-sms-" + port + ".log");
    }

    /** The last SMS code the server at PROPERTY sent to this phone, or null. */
    public static String smsCode(String phone) throws IOException {
        Path log = smsLog(Integer.parseInt(System.getProperty(PROPERTY).replaceAll(".*:(\\d+)/$", "$1")));
        String code = null;
        if (Files.exists(log)) {
            for (String line : Files.readAllLines(log, StandardCharsets.UTF_8)) {
                if (line.startsWith(phone + " ")) code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    // ===== HTTP =====

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            Route route = routes.get(path);
            if (route != null && "POST".equals(exchange.getRequestMethod())) {
                JsonObject reply;
                try {
                    reply = route.handle(new Call(parse(exchange, new String(body, StandardCharsets.UTF_8))));
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage(), null);
                }
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.isEmpty() || path.startsWith("h5/")) {
                page(exchange, path, body);
            } else if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", PLACEHOLDER_PNG);
            } else if (path.startsWith("media/")) {
                send(exchange, 200, "video/mp4", new byte[64 * 1024]);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Form fields (the first value of each name) or, for a JSON body, its members. */
    private static JsonObject parse(HttpExchange exchange, String body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject fields = new JsonObject();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String name = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            if (!fields.has(name)) fields.addProperty(name, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("missing resource server/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) reply.add("data", data);
        return reply;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(200, "成功", data);
    }

    // ===== H5 pages =====

    /** The H5 app (its hash routes include #/pay/{order_no}), the agreements and the documents. */
    private void page(HttpExchange exchange, String path, byte[] body) throws IOException {
        String html;
        if (path.isEmpty() || path.equals("h5/index.html")) {
            html = resource("h5/index.html");
        } else if (path.equals("h5/pay")) {
            html = pay(new String(body, StandardCharsets.UTF_8).replace("order_no=", ""));
        } else if (path.startsWith("h5/doc/")) {
            JsonObject doc = null;
            for (JsonElement p : data.getAsJsonArray("products")) {
                JsonObject found = find(p.getAsJsonObject().getAsJsonArray("documents"), "file_id", path.substring(7));
                if (found != null) doc = found;
            }
            if (doc == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/pdf", pdf("Document " + doc.get("file_id").getAsString()));
            return;
        } else {
            try {
                html = resource(path);
            } catch (IOException e) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF document that shows the given (ASCII) text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** Pays an order: the course joins the user's courses, or the listen booking is confirmed. */
    private String pay(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null) return "未找到订单";
        if (!order.get("paid").getAsBoolean()) {
            order.addProperty("paid", true);
            JsonObject user = find(data.getAsJsonArray("users"), "id", order.get("user_id").getAsString());
            if (order.has("course_id")) user.getAsJsonArray("courses").add(order.get("course_id"));
        }
        return "支付成功";
    }

    // ===== API =====

    private void routes() {
        JsonArray users = data.getAsJsonArray("users");
        routes.put("api/app/config", c -> ok(data.get("config")));
        routes.put("api/app/splash", c -> ok(data.get("splash")));
        routes.put("api/app/home", c -> ok(data.get("home")));
        routes.put("api/app/listen", c -> ok(data.get("listen")));
        routes.put("api/app/service", c -> {
            JsonObject service = data.getAsJsonObject("service").deepCopy();
            service.add("category_list", data.get("categories"));
            return ok(service);
        });
        routes.put("api/category/list", c -> ok(data.get("categories")));
        routes.put("api/app/home-category", c -> {
            String category = c.get("category_id");
            JsonObject reply = new JsonObject();
            JsonArray products = new JsonArray();
            for (JsonObject p : filter(data.getAsJsonArray("products"), "category_id", category)) {
                JsonObject product = new JsonObject();
                for (String key : new String[]{"id", "img", "price", "original_price", "name", "review_num", "review_star"}) {
                    product.add(key, p.get(key));
                }
                products.add(product);
            }
            reply.add("products", products);
            reply.add("teachers", array(filter(data.getAsJsonArray("teachers"), "category_id", category)));
            JsonArray videos = new JsonArray();
            for (JsonObject live : filter(data.getAsJsonArray("lives"), "category_id", category)) {
                JsonObject video = live.deepCopy();
                video.addProperty("access_token", "playback-" + live.get("live_id").getAsString() + "-" + UUID.randomUUID());
                videos.add(video);
            }
            reply.add("videos", videos);
            reply.add("weikes", array(filter(data.getAsJsonArray("weikes"), "category_id", category)));
            return ok(reply);
        });
        routes.put("api/app/check-version", c -> {
            JsonObject latest = data.getAsJsonObject("version");
            if (compareVersions(c.get("version"), latest.get("version").getAsString()) < 0) return ok(latest);
            JsonObject current = new JsonObject();
            current.addProperty("version", c.get("version"));
            current.addProperty("grade", 0);
            return ok(current);
        });

        // accounts
        routes.put("api/auth/sms", c -> {
            String phone = c.get("phone");
            String type = c.get("type");
            if (!phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
            boolean known = find(users, "phone", phone) != null;
            if (type.equals("reg") && known) throw new Fail(400, "该手机号已注册");
            if (!type.equals("reg") && !known) throw new Fail(400, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, new String[]{code, type});
            int port = http.getAddress().getPort();
            System.out.println("SMS to " + phone + " (" + type + "): " + code);
            try {
                Files.write(smsLog(port), (phone + " " + type + " " + code + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new Fail(500, "短信发送失败");
            }
            return envelope(200, "验证码已发送", null);
        });
        routes.put("api/auth/register", c -> {
            checkCode(c.get("phone"), c.get("captcha"), "reg");
            if (c.get("password").length() < 6) throw new Fail(400, "密码至少6位");
            JsonObject user = new JsonObject();
            user.addProperty("id", ++nextId);
            user.addProperty("phone", c.get("phone"));
            user.addProperty("password", c.get("password"));
            user.addProperty("cn_name", c.get("name"));
            user.addProperty("nickname", c.get("name"));
            user.addProperty("head_img", "");
            user.addProperty("head_img_url", "");
            user.addProperty("msg_unread", 0);
            user.addProperty("service_num", 0);
            user.add("svip", new JsonArray());
            user.add("courses", new JsonArray());
            user.add("purchases", new JsonArray());
            users.add(user);
            return envelope(200, "注册成功", null);
        });
        routes.put("api/auth/reset-password", c -> {
            checkCode(c.get("phone"), c.get("captcha"), "reset");
            if (c.get("password").length() < 6) throw new Fail(400, "密码至少6位");
            find(users, "phone", c.get("phone")).addProperty("password", c.get("password"));
            return envelope(200, "密码已重置", null);
        });
        routes.put("api/auth/login", c -> {
            JsonObject user = find(users, "phone", c.get("phone"));
            if (user == null || !user.get("password").getAsString().equals(c.get("password"))) {
                throw new Fail(400, "手机号或密码错误");
            }
            return login(user);
        });
        routes.put("api/auth/captcha-login", c -> {
            checkCode(c.get("phone"), c.get("captcha"), "");
            return login(find(users, "phone", c.get("phone")));
        });
        routes.put("api/user/info", c -> ok(publicUser(c.user())));
        routes.put("api/user/close", c -> {
            JsonObject user = c.user();
            checkCode(user.get("phone").getAsString(), c.get("captcha"), "close");
            users.remove(user);
            tokens.values().removeIf(id -> id == user.get("id").getAsInt());
            return envelope(200, "账号已注销", null);
        });
        routes.put("api/user/svip/list", c -> {
            JsonArray owned = new JsonArray();
            for (JsonElement e : c.user().getAsJsonArray("svip")) {
                JsonObject svip = find(data.getAsJsonArray("svips"), "svip_id", e.getAsJsonObject().get("svip_id").getAsString()).deepCopy();
                svip.add("end_time", e.getAsJsonObject().get("end_time"));
                owned.add(svip);
            }
            JsonObject reply = new JsonObject();
            reply.add("user_svip_list", owned);
            reply.addProperty("has_more_svip", owned.size() < data.getAsJsonArray("svips").size() ? 1 : 0);
            return ok(reply);
        });
        routes.put("api/user/yunxin", c -> ok(yunxin("user_" + c.user().get("id").getAsString())));
        Route nertcToken = c -> {
            c.user();
            return ok(yunxin(c.get("uid")));
        };
        routes.put("api/user/yunxin-nertc-token", nertcToken);
        routes.put("teacherapi/teacher/yunxin-nertc-token", nertcToken);
        routes.put("api/notify/notify", c -> {
            JsonObject user = c.user();
            JsonObject reply = new JsonObject();
            reply.add("msg_unread", user.get("msg_unread"));
            reply.add("service_num", user.get("service_num"));
            return ok(reply);
        });

        // teachers, courses, news
        routes.put("api/service/teacher/list", c -> {
            remember(c, "2");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("status").getAsInt() != -1 && matches(t, c, "name")) found.add(t);
            }
            return ok(page(found, c));
        });
        routes.put("api/listen/teacher", c -> ok(array(filter(data.getAsJsonArray("teachers"), "listen", "true"))));
        routes.put("api/course/list", c -> {
            if (c.fields.has("is_newest_info")) return ok(purchases(c.user()));
            remember(c, "1");
            JsonArray owned = tokens.containsKey(c.get("token")) ? c.user().getAsJsonArray("courses") : new JsonArray();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("courses")) {
                JsonObject course = e.getAsJsonObject();
                if (!matches(course, c, "name")) continue;
                JsonObject row = course.deepCopy();
                row.remove("video_list");
                row.addProperty("teacher_name", teacher(course).get("name").getAsString());
                row.addProperty("is_order", owned.contains(course.get("id")) ? 1 : 2);
                found.add(row);
            }
            return ok(page(found, c));
        });
        routes.put("api/course/info", c -> {
            JsonObject course = find(data.getAsJsonArray("courses"), "id", c.get("id"));
            if (course == null) throw new Fail(404, "课程不存在");
            JsonObject info = course.deepCopy();
            JsonObject teacher = teacher(course);
            info.add("teacher_name", teacher.get("name"));
            info.add("teacher_img", teacher.get("img"));
            info.add("teacher_des", teacher.get("title"));
            for (JsonElement v : info.getAsJsonArray("video_list")) {
                v.getAsJsonObject().add("course_id", course.get("id"));
                v.getAsJsonObject().remove("vid");
            }
            boolean owned = tokens.containsKey(c.get("token")) && c.user().getAsJsonArray("courses").contains(course.get("id"));
            info.addProperty("is_order", owned ? 1 : 0);
            return ok(info);
        });
        routes.put("api/course/video/token", c -> {
            JsonObject user = c.user();
            for (JsonElement e : data.getAsJsonArray("courses")) {
                JsonObject video = find(e.getAsJsonObject().getAsJsonArray("video_list"), "id", c.get("id"));
                if (video == null) continue;
                if (video.get("audition").getAsInt() != 1 && !user.getAsJsonArray("courses").contains(e.getAsJsonObject().get("id"))) {
                    throw new Fail(403, "请先购买课程");
                }
                JsonObject token = new JsonObject();
                if (video.has("vid")) {
                    token.add("vid", video.get("vid"));
                    // the player stand-in takes the play auth as the media's address
                    token.addProperty("play_auth", base + "media/" + video.get("vid").getAsString() + ".mp4?auth=" + UUID.randomUUID());
                }
                token.addProperty("access_token", "play-" + UUID.randomUUID());
                return ok(token);
            }
            throw new Fail(404, "视频不存在");
        });
        routes.put("api/course/video/get-progress", c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("progress", progress.getOrDefault(c.user().get("id") + ":" + c.get("id"), 0));
            return ok(reply);
        });
        routes.put("api/course/video/log", c -> {
            progress.put(c.user().get("id") + ":" + c.get("id"), c.getInt("progress", 0));
            return ok(null);
        });
        routes.put("api/news/list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("news")) {
                if (matches(e.getAsJsonObject(), c, "title")) found.add(e.getAsJsonObject());
            }
            return ok(page(found, c));
        });
        routes.put("api/search/history", c -> {
            JsonArray rows = new JsonArray();
            for (String keyword : searches.getOrDefault(c.user().get("id") + ":" + c.get("type"), new LinkedList<>())) {
                JsonObject row = new JsonObject();
                row.addProperty("keyword", keyword);
                rows.add(row);
            }
            return ok(rows);
        });
        routes.put("api/course/information", c -> {
            JsonObject product = find(data.getAsJsonArray("products"), "id", c.get("pid"));
            List<JsonObject> docs = new ArrayList<>();
            if (product != null) for (JsonElement e : product.getAsJsonArray("documents")) docs.add(e.getAsJsonObject());
            return ok(page(docs, c));
        });

        // orders and agreements
        routes.put("api/order/order", c -> {
            JsonObject user = c.user();
            JsonObject course = find(data.getAsJsonArray("courses"), "id", c.get("course_id"));
            if (course == null) throw new Fail(404, "课程不存在");
            if (user.getAsJsonArray("courses").contains(course.get("id"))) return envelope(202, "该商品已购买", null);
            if (course.get("is_free").getAsInt() == 1) {
                user.getAsJsonArray("courses").add(course.get("id"));
                return envelope(230, "购买成功", null);
            }
            return ok(order(user, "course_id", course.get("id").getAsString()));
        });
        routes.put("api/listen/listen", c -> {
            JsonObject user = c.user();
            if (find(data.getAsJsonArray("teachers"), "id", c.get("teacher_id")) == null) throw new Fail(404, "倾听师不存在");
            if (!c.get("phone").matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
            for (JsonObject o : orders.values()) {
                if (o.get("paid").getAsBoolean() && o.get("user_id").equals(user.get("id")) && has(o.get("teacher_id"), c.get("teacher_id"))) {
                    return envelope(230, "您已预约该倾听师", null);
                }
            }
            return ok(order(user, "teacher_id", c.get("teacher_id")));
        });
        routes.put("api/orders/agreement", c -> {
            JsonObject user = c.user();
            JsonObject purchase = find(user.getAsJsonArray("purchases"), "id", c.get("order_id"));
            if (purchase == null) throw new Fail(404, "订单不存在");
            JsonObject product = find(data.getAsJsonArray("products"), "id", purchase.get("product_id").getAsString());
            JsonObject reply = new JsonObject();
            reply.addProperty("agreement", "<h3>《" + product.get("name").getAsString() + "》学员服务协议</h3><p>学员："
                    + user.get("cn_name").getAsString() + "</p><p>订单号：" + purchase.get("id").getAsString()
                    + "</p><p>学员确认已了解课程内容与服务期限，并同意按约定参加学习。</p>");
            reply.addProperty("zhang_url", base + "img/seal.png");
            return ok(reply);
        });
        routes.put("api/orders/confirm-agreement", c -> {
            JsonObject purchase = find(c.user().getAsJsonArray("purchases"), "id", c.get("id"));
            if (purchase == null) throw new Fail(404, "订单不存在");
            if (c.get("name").trim().isEmpty()) throw new Fail(400, "请输入真实姓名");
            if (!c.get("idcard").matches("\\d{17}[\\dXx]")) throw new Fail(400, "请输入正确的身份证号");
            purchase.addProperty("is_agreement_confirm", 1);
            return ok(null);
        });
        routes.put("api/question/reset-answer", c -> {
            JsonObject purchase = null;
            for (JsonElement e : c.user().getAsJsonArray("purchases")) {
                if (c.get("product_id").equals(e.getAsJsonObject().get("product_id").getAsString())) purchase = e.getAsJsonObject();
            }
            if (purchase == null) throw new Fail(404, "未购买该产品");
            purchase.remove("exam_" + c.get("id"));
            return ok(null);
        });

        // lives
        routes.put("api/userlive/token", c -> {
            c.user();
            JsonObject token = new JsonObject();
            token.addProperty("access_token", (c.getInt("type", 1) == 2 ? "live-" : "playback-") + c.get("live_id") + "-" + UUID.randomUUID());
            return ok(token);
        });
        routes.put("api/userlive/review-info", c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("is_review", reviews.containsKey(c.user().get("id") + ":" + c.get("live_id")) ? 1 : 0);
            reply.add("meta", data.get("meta"));
            return ok(reply);
        });
        routes.put("api/userlive/review", c -> {
            int star = c.getInt("star", 0);
            if (star < 1 || star > 5) throw new Fail(400, "请选择评分");
            reviews.put(c.user().get("id") + ":" + c.get("live_id"), c.fields);
            return ok(null);
        });
        routes.put("api/notify/today-live", c -> {
            JsonArray today = new JsonArray();
            for (JsonElement e : purchases(c.user())) {
                JsonObject product = e.getAsJsonObject();
                for (JsonElement live : product.getAsJsonObject("newest_info").getAsJsonArray("live_list")) {
                    if (live.getAsJsonObject().get("day").getAsInt() != 0) continue;
                    JsonObject row = live.getAsJsonObject().deepCopy();
                    row.add("product_id", product.get("product_id"));
                    today.add(row);
                }
            }
            return ok(today);
        });
        Route log = c -> {
            logs.add(c.fields);
            return ok(null);
        };
        routes.put("api/service/order/unconnected-log", log);
        routes.put("teacherapi/service-order/unconnected-log", log);
    }

    private JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        JsonObject reply = envelope(200, "登录成功", new JsonObject());
        reply.addProperty("token", token);
        reply.getAsJsonObject("data").addProperty("token", token);
        return reply;
    }

    /** Checks and uses up the code last sent to this phone for this purpose. */
    private void checkCode(String phone, String captcha, String type) {
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(captcha) || !sent[1].equals(type)) throw new Fail(400, "验证码错误");
        codes.remove(phone);
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "cn_name", "nickname", "phone", "head_img", "head_img_url"}) {
            info.add(key, user.get(key));
        }
        return info;
    }

    private static JsonObject yunxin(String accid) {
        JsonObject account = new JsonObject();
        account.addProperty("accid", accid);
        account.addProperty("token", UUID.nameUUIDFromBytes(accid.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        return account;
    }

    /** A new unpaid order of the user for a course or a listen teacher; the reply holds its order_no. */
    private JsonObject order(JsonObject user, String key, String id) {
        JsonObject order = new JsonObject();
        order.addProperty(key, Integer.parseInt(id));
        order.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++nextId));
        order.add("user_id", user.get("id"));
        order.addProperty("paid", false);
        orders.put(order.get("order_no").getAsString(), order);
        JsonObject reply = new JsonObject();
        reply.add("order_no", order.get("order_no"));
        return reply;
    }

    /** The user's purchases with each product's newest lessons, lives (dated from today) and exam. */
    private JsonArray purchases(JsonObject user) {
        JsonArray list = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonElement e : user.getAsJsonArray("purchases")) {
            JsonObject purchase = e.getAsJsonObject();
            JsonObject product = find(data.getAsJsonArray("products"), "id", purchase.get("product_id").getAsString());
            JsonObject row = new JsonObject();
            row.add("id", purchase.get("id"));
            row.add("product_id", product.get("id"));
            row.add("product_name", product.get("name"));
            row.add("product_sub_name", product.get("sub_name"));
            row.add("product_img", product.get("img"));
            row.add("term_status", purchase.get("term_status"));
            row.add("is_agreement_confirm", purchase.get("is_agreement_confirm"));
            JsonObject newest = new JsonObject();
            newest.add("learn_course_list", product.get("learn_course_list"));
            JsonArray lives = new JsonArray();
            for (JsonElement live : product.getAsJsonArray("live_list")) {
                JsonObject copy = live.getAsJsonObject().deepCopy();
                long when = System.currentTimeMillis() + copy.get("day").getAsLong() * 86400000L;
                copy.addProperty("live_st", day.format(new Date(when)) + " " + copy.get("time").getAsString());
                lives.add(copy);
            }
            newest.add("live_list", lives);
            if (product.has("exam_month")) {
                JsonObject exam = product.getAsJsonObject("exam_month").deepCopy();
                JsonElement score = purchase.get("exam_" + exam.get("id").getAsString());
                exam.addProperty("status", score == null ? 0 : 1);
                exam.addProperty("score", score == null ? -1 : score.getAsInt());
                newest.add("exam_month", exam);
            }
            row.add("newest_info", newest);
            list.add(row);
        }
        return list;
    }

    private JsonObject teacher(JsonObject course) {
        return find(data.getAsJsonArray("teachers"), "id", course.get("teacher_id").getAsString());
    }

    /** Keeps the last ten searches of a logged-in user per type (1 courses, 2 teachers). */
    private void remember(Call c, String type) {
        if (c.get("search").isEmpty() || !tokens.containsKey(c.get("token"))) return;
        LinkedList<String> list = searches.computeIfAbsent(c.user().get("id") + ":" + type, k -> new LinkedList<>());
        list.remove(c.get("search"));
        list.addFirst(c.get("search"));
        while (list.size() > 10) list.removeLast();
    }

    private static final List<String> NOT_FILTERS = java.util.Arrays.asList(
            "p", "offset", "search", "token", "device", "brand_id", "version", "did");

    /**
     * search is looked for in the text field and the keywords; service_price is a range "min-max"
     * on min_price; any other field must equal the row's value, or be one of its values.
     */
    private static boolean matches(JsonObject row, Call c, String textField) {
        String search = c.get("search");
        if (!search.isEmpty() && !row.get(textField).getAsString().contains(search)
                && !(row.has("keywords") && row.get("keywords").toString().contains(search))) {
            return false;
        }
        for (String key : c.fields.keySet()) {
            String value = c.get(key);
            if (NOT_FILTERS.contains(key) || value.isEmpty()) continue;
            if (key.equals("service_price")) {
                String[] range = value.split("-", -1);
                double price = row.get("min_price").getAsDouble();
                if (price < Double.parseDouble(range[0]) || (!range[1].isEmpty() && price > Double.parseDouble(range[1]))) return false;
            } else if (!has(row.get(key), value)) {
                return false;
            }
        }
        return true;
    }

    private static boolean has(JsonElement field, String value) {
        if (field == null || field.isJsonNull()) return false;
        if (field.isJsonArray()) {
            for (JsonElement e : field.getAsJsonArray()) if (e.getAsString().equals(value)) return true;
            return false;
        }
        return field.getAsString().equals(value);
    }

    private static List<JsonObject> filter(JsonArray rows, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : rows) if (has(e.getAsJsonObject().get(key), value)) found.add(e.getAsJsonObject());
        return found;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        List<JsonObject> found = filter(rows, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** Page p (from 1) of offset rows, with the total. */
    private static JsonObject page(List<JsonObject> rows, Call c) {
        int size = c.getInt("offset", 10);
        int from = Math.max(0, (c.getInt("p", 1) - 1) * size);
        JsonObject page = new JsonObject();
        page.add("rows", array(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        page.addProperty("total", rows.size());
        return page;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? parseOr0(x[i]) : 0) - (i < y.length ? parseOr0(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int parseOr0(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static final byte[] PLACEHOLDER_PNG = placeholder();

    /** One solid tile for every image the data names. */
    private static byte[] placeholder() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, 0x7FA7C9);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}

// 后端替身（backend stand-in）：代替拿不到的真实服务器，供本机运行和测试时使用
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 后端替身。应用通过 HTTP 代理设置（-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=端口）把所有 http:// 请求发到这里，
 * 请求行带完整URL，Host 头是原主机，所以按 主机 + 路径（POST 再加 api）分发。
 * POST：表单字段 data = Des(JSON参数)，校验 sign 后查路由表；回复明文 JSON {state, msg, data}。
 * GET：下载、图片、H5游戏页、查询工具的轮播图与按钮。
 */
public final class BackendServer {
    static final String A = "appapi.service.example/index.php/zkapi/index/qqs7";
    static final String U = "appapi.service.example/index.php/zkuserapi/index/qqs7";
    static final String H = "h5api.service.example/index.php/zkapi/index/qqs7";
    static final String Q = "api.example/index.php/zkapi/index/";

    /** 请求里经过URL编码的参数，分发前解码 */
    private static final String[] URL_ENCODED = {"word_v", "servername", "rolename", "role_id", "user_beizhu"};
    private static final Pattern GAME_DOWNLOAD = Pattern.compile("/download/gameid/(\\w+)");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Op {
        JsonObject run(Map<String, String> params);
    }

    private final Catalogue cat = new Catalogue();
    private final Api api = new Api(cat);
    /** 路由表：主机 + 路径 + " " + api -> 处理 */
    private final Map<String, Op> routes = new HashMap<>();
    private final Set<String> endpoints = new HashSet<>();
    private final byte[] png = placeholderPng();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** 下一次请求失败（HTTP 500）的 POST api 名或 GET 路径片段 */
    private final Set<String> failNext = Collections.synchronizedSet(new HashSet<>());

    private BackendServer(int port) throws IOException {
        route(A, "appindex", api::appindex);
        route(A, "hotgame", api::hotgame);
        route(A, "newgame", api::newgame);
        route(A, "h5lunbo", api::h5lunbo);
        route(A, "splash", api::splash);
        route(A, "update", api::update);
        route(A, "gamelist", api::gamelist);
        route(A, "hotsearch", api::hotsearch);
        route(A, "gameinfo", api::gameinfo);
        route(A, "giftlist", api::giftlist);
        route(A, "rank", api::rank);
        route(A, "serverlist", api::serverlist);
        route(A, "gamelist_bt", api::gamelist_bt);
        route(A, "gameinfo_bt", api::gameinfo_bt);
        route(A, "newsinfo_bt", api::newsinfo_bt);
        route(U, "register", api::register);
        route(U, "login", api::login);
        route(U, "userinfo", api::userinfo);
        route(U, "change_pwd", api::change_pwd);
        route(U, "forget_code", api::forget_code);
        route(U, "forget_pwd", api::forget_pwd);
        route(U, "send_code", api::send_code);
        route(U, "bind_mobile", api::bind_mobile);
        route(U, "unbind_mobile", api::unbind_mobile);
        route(U, "feedback", api::feedback);
        route(U, "getCardstr", api::getCardstr);
        route(U, "mycard", api::mycard);
        route(U, "mycard_bt", api::mycard_bt);
        route(U, "coupon_list", api::coupon_list);
        route(U, "coupon_bind", api::coupon_bind);
        route(U, "getCoupon", api::getCoupon);
        route(U, "getCardstr_bt", api::getCardstr_bt);
        route(U, "history_user_bt", api::history_user_bt);
        route(U, "reward_gamelist", api::reward_gamelist);
        route(U, "appeal_reward", api::appeal_reward);
        route(U, "reward_list", api::reward_list);
        route(H, "h5index", api::h5index);
        route(H, "gamelist", api::h5gamelist);
        route(H, "gameinfo", api::h5gameinfo);
        route(H, "serverlist", api::h5serverlist);
        route(H, "newslist", api::newslist);
        route(H, "newsview", api::newsview);
        route(Q, "get_qq", api::get_qq);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    private void route(String endpoint, String name, Op op) {
        routes.put(endpoint + " " + name, op);
        endpoints.add(endpoint);
    }

    /** 在 port 上启动（0 = 任一空闲端口） */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** 已下发的短信验证码：手机号 -> 最近一次的码 */
    public Map<String, String> issuedCodes() {
        return api.issuedCodes();
    }

    /** 让下一次 api 名为 what 的 POST、或路径含 what 的 GET 以 HTTP 500 失败（测试用，模拟网络错误） */
    public void failNext(String what) {
        failNext.add(what);
    }

    /** 收到的反馈：{username, contact, content, time}，按收到的先后 */
    public List<JsonObject> feedbackReceived() {
        return api.feedbackReceived();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on 127.0.0.1:" + s.port()
                + " — run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = String.valueOf(ex.getRequestURI().getHost());
            host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod())) {
                post(ex, host + path);
            } else {
                get(ex, host, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "服务器异常".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void post(HttpExchange ex, String endpoint) throws IOException {
        if (!endpoints.contains(endpoint)) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + endpoint).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = form(readAll(ex.getRequestBody()));
        JsonObject reply;
        Map<String, String> p = null;
        try {
            p = GSON.fromJson(Des.decode(form.get("data")), new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (RuntimeException e) {
            // 解不开的 data 在下面回复
        }
        if (p != null && failNext.remove(p.get("api"))) {
            send(ex, 500, "text/plain; charset=utf-8", "服务器异常".getBytes(StandardCharsets.UTF_8));
            return;
        } else if (p == null) {
            reply = Api.error("请求数据无法解析");
        } else if (p.get("sign") == null || !p.get("sign").equals(AppUtils.getSignKey(p))) {
            reply = Api.error("签名错误，请求被拒绝");
        } else {
            for (String k : URL_ENCODED) if (p.containsKey(k)) p.put(k, URLDecoder.decode(p.get(k), "UTF-8"));
            Op op = routes.get(endpoint + " " + p.get("api"));
            if (op == null) {
                reply = Api.error("不支持的接口：" + p.get("api"));
            } else {
                synchronized (api) {
                    try {
                        reply = op.run(p);
                    } catch (Api.Refused r) {
                        reply = Api.error(r.getMessage());
                    }
                }
            }
        }
        System.out.println("POST " + endpoint + " " + (p == null ? "?" : p.get("api")) + " -> "
                + reply.get("state").getAsString() + " " + reply.get("msg").getAsString());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void get(HttpExchange ex, String host, String path) throws IOException {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String what : failNext.toArray(new String[0])) {
            if (path.contains(what) && failNext.remove(what)) {
                send(ex, 500, "text/plain; charset=utf-8", "服务器异常".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if (path.contains("/download")) {
            download(ex, host + path);
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            send(ex, 200, "image/png", png);
        } else if (host.equals("h5api.service.example") && path.startsWith("/index.php/index/play/gameid/")) {
            String[] parts = path.split("/");
            JsonObject h = cat.h5(parts[5]);
            if (h == null) {
                html(ex, 404, "游戏不存在", "没有编号为 " + parts[5] + " 的H5游戏。");
            } else {
                html(ex, 200, Catalogue.s(h, "gamename"), Catalogue.s(h, "game_des"));
            }
        } else if (host.equals("www.server.example") && path.startsWith("/app.php/server/")) {
            tool(ex, path.substring("/app.php/server/".length()));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 查询工具：get_huangshi 轮播图，button_list（第一行）与 button_list/row/2 按钮，page/编号 按钮打开的页面 */
    private void tool(HttpExchange ex, String what) throws IOException {
        JsonObject reply = new JsonObject();
        if (what.equals("get_huangshi")) {
            reply.add("data", cat.root.getAsJsonArray("cr_pages").deepCopy());
        } else if (what.equals("button_list") || what.equals("button_list/row/2")) {
            int row = what.endsWith("/2") ? 2 : 1;
            List<JsonObject> buttons = new ArrayList<>();
            for (JsonElement e : cat.root.getAsJsonArray("cr_buttons")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("row").getAsInt() == row) buttons.add(b);
            }
            buttons.sort((x, y) -> Integer.compare(x.get("sort").getAsInt(), y.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject b : buttons) {
                JsonObject o = Catalogue.pick(b, "id", "name", "status", "sort");
                o.addProperty("url", "http://www.server.example/app.php/server/page/" + Catalogue.s(b, "id"));
                list.add(o);
            }
            reply.add("list", list);
        } else if (what.startsWith("page/")) {
            JsonObject b = Catalogue.find(listOf(cat.root.getAsJsonArray("cr_buttons")), "id", what.substring(5));
            if (b == null) {
                html(ex, 404, "页面不存在", "没有这个页面。");
            } else {
                html(ex, 200, Catalogue.s(b, "name"), Catalogue.s(b, "name") + "的查询页面。");
            }
            return;
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static List<JsonObject> listOf(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static void html(HttpExchange ex, int status, String title, String text) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 下载的替身：以 url 开头、填满到 10 MB 多一点的文件（应用把不到 10 MB 的游戏包当作下载异常）。
     * 游戏下载（/download/gameid/编号）用 Content-Disposition 给出各自的文件名 game编号.apk。
     * 按每 4 ms 64 KB 分块发送，像真实网络一样要花些时间，下载中可以暂停。
     */
    private static void download(HttpExchange ex, String url) throws IOException {
        byte[] out = new byte[(10 << 20) + (64 << 10)];
        byte[] head = ("qqs7 backend stand-in download: http://" + url + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < out.length; i++) out[i] = i < head.length ? head[i] : (byte) i;
        Matcher game = GAME_DOWNLOAD.matcher(url);
        if (game.find()) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"game" + game.group(1) + ".apk\"");
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            for (int off = 0; off < out.length; off += 64 << 10) {
                os.write(out, off, Math.min(64 << 10, out.length - off));
                os.flush();
                Thread.sleep(4);
            }
        } catch (IOException e) {
            // 客户端暂停或删除了下载
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] placeholderPng() {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xDDDDDD));
        g.fillRect(0, 0, 64, 64);
        g.setColor(new Color(0xFFA81B));
        g.fillRect(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // no kept-alive connections: a test that later points the proxy at another server must not
        // reach the stand-in again through a pooled connection
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}

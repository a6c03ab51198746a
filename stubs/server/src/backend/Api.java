// 后端替身（backend stand-in）：各接口的处理，以及内存中的账号、验证码、礼包、返利、反馈和首充券
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static backend.Catalogue.filter;
import static backend.Catalogue.find;
import static backend.Catalogue.matches;
import static backend.Catalogue.page;
import static backend.Catalogue.pick;
import static backend.Catalogue.pickAll;
import static backend.Catalogue.s;

/**
 * 每个方法处理一个 api，参数是解密后的请求（URL编码的参数已解码），返回 {state, msg, data}。
 * 拒绝时抛出 Refused，由 BackendServer 转成 state "error"。BackendServer 持有本对象的锁逐个调用。
 */
final class Api {

    /** 请求被拒绝，msg 给用户看 */
    static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private static final class Account {
        final String username;
        final String uid;
        final long regtime;
        String password;
        String token;
        String tgid;
        String mobile = "";
        long lastlogin;
        final List<Claim> claims = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<JsonObject> rewards = new ArrayList<>();

        Account(String username, String password, String tgid, String uid) {
            this.username = username;
            this.password = password;
            this.tgid = tgid;
            this.uid = uid;
            this.regtime = now();
        }
    }

    /** 领到的礼包码 */
    private static final class Claim {
        final JsonObject pack;
        final String code;
        final long time = now();

        Claim(JsonObject pack, String code) {
            this.pack = pack;
            this.code = code;
        }
    }

    /** 账号持有的首充券，account 为绑定的游戏账号（空 = 未兑换） */
    private static final class Coupon {
        final JsonObject tpl;
        final long begin = now();
        String account = "";

        Coupon(JsonObject tpl) {
            this.tpl = tpl;
        }
    }

    private final Catalogue cat;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** 手机号 -> 最近下发的验证码 */
    private final Map<String, String> codes = new LinkedHashMap<>();
    /** 礼包编号 -> 已领数量 */
    private final Map<String, Integer> taken = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Random random = new Random();
    /** 返利申请单号（backorderid）的流水号 */
    private int orders;

    Api(Catalogue cat) {
        this.cat = cat;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject ok(JsonElement data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "ok");
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "成功");
    }

    static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "error");
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    synchronized Map<String, String> issuedCodes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(codes));
    }

    synchronized List<JsonObject> feedbackReceived() {
        return Collections.unmodifiableList(new ArrayList<>(feedback));
    }

    // ---------------------------------------------------------------- 首页、列表、详情（appapi zkapi）

    JsonObject appindex(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.add("plus_pic", cat.root.getAsJsonArray("banners").deepCopy());
        JsonArray ranking = new JsonArray();
        for (JsonObject g : filter(cat.games, g -> s(g, "is_recommend").equals("1"))) {
            JsonObject r = new JsonObject();
            r.addProperty("title", s(g, "plat_gamename"));
            r.addProperty("title2", s(g, "name"));
            r.addProperty("pic", s(g, "plat_gameicon"));
            r.addProperty("jianjie", s(g, "desciption2"));
            r.addProperty("url", s(g, "gameid"));
            ranking.add(r);
        }
        d.add("gameranking", ranking);
        return ok(d);
    }

    JsonObject hotgame(Map<String, String> p) {
        return ok(pickAll(filter(cat.games, g -> s(g, "is_recommend").equals("1")), Catalogue.GAME_BEAN));
    }

    JsonObject newgame(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.add("hot_ranking", pickAll(page(byNumber(cat.games, "hot"), "1"), Catalogue.GAME_BEAN));
        d.add("new_ranking", pickAll(page(newestFirst(cat.games), "1"), Catalogue.GAME_BEAN));
        return ok(d);
    }

    /** type "active" 为启动弹窗，否则为首页H5轮播 */
    JsonObject h5lunbo(Map<String, String> p) {
        String key = "active".equals(p.get("type")) ? "active_popup" : "h5_banners";
        return ok(cat.root.getAsJsonArray(key).deepCopy());
    }

    JsonObject splash(Map<String, String> p) {
        return ok(cat.root.getAsJsonArray("splash").deepCopy());
    }

    JsonObject update(Map<String, String> p) {
        return ok(cat.root.getAsJsonObject("update").deepCopy());
    }

    JsonObject gamelist(Map<String, String> p) {
        String interest = p.getOrDefault("interest_id", "");
        String zm = p.getOrDefault("zm", "");
        String word = p.get("word_v");
        List<JsonObject> found = filter(cat.games, g ->
                (interest.isEmpty() || interest.equals("0") || g.getAsJsonArray("interest_ids").contains(new JsonPrimitive(interest)))
                        && (zm.isEmpty() || zm.equals("all") || zm.equals("全部") || s(g, "zm").equalsIgnoreCase(zm))
                        && matches(s(g, "plat_gamename"), word));
        if ("new".equals(p.get("order"))) found = newestFirst(found);
        JsonObject d = new JsonObject();
        d.add("interest_list", cat.root.getAsJsonArray("interests").deepCopy());
        d.add("genre_list", new JsonArray());
        d.add("game_list", pickAll(page(found, p.get("page")), Catalogue.GAME_LIST));
        return ok(d);
    }

    JsonObject hotsearch(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonElement id : cat.root.getAsJsonArray("hotsearch")) a.add(pick(cat.game(id.getAsString()), Catalogue.SEARCH));
        return ok(a);
    }

    JsonObject gameinfo(Map<String, String> p) {
        String id = p.getOrDefault("gameid", "");
        JsonObject g = cat.game(id);
        if (g == null) throw new Refused("游戏不存在");
        JsonObject d = new JsonObject();
        d.add("gameinfo", pick(g, Catalogue.GAME_INFO));
        JsonArray server = new JsonArray();
        for (JsonObject sv : latestFirst("game", id)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", cat.serverId(sv));
            o.addProperty("gameid", id);
            o.addProperty("serverid", s(sv, "serverid"));
            o.addProperty("servername", s(sv, "servername"));
            o.addProperty("serveralias", s(sv, "servername"));
            o.addProperty("is_tuijian", s(sv, "is_tuijian"));
            o.addProperty("toserverid", "0");
            o.addProperty("begintime", String.valueOf(Catalogue.begintime(sv)));
            server.add(o);
        }
        d.add("server", server);
        JsonArray cards = new JsonArray();
        for (JsonObject pack : packs("game", id)) {
            JsonObject c = pick(pack, "cardid", "cardname", "cardcontent", "cardprice", "cardusage");
            c.addProperty("plat_cardid", s(pack, "cardid"));
            c.addProperty("plat_gameid", id);
            c.addProperty("plat_id", "1");
            c.addProperty("client_type", "1");
            c.addProperty("plat_gamename", s(g, "plat_gamename"));
            c.addProperty("plat_gameicon", s(g, "plat_gameicon"));
            addCounts(c, pack);
            cards.add(c);
        }
        d.add("cardlist", cards);
        return ok(d);
    }

    /** 有礼包的游戏，每项给出礼包款数 */
    JsonObject giftlist(Map<String, String> p) {
        String word = p.get("word_v");
        List<JsonObject> found = filter(cat.games, g -> !packs("game", s(g, "gameid")).isEmpty()
                && matches(s(g, "plat_gamename"), word));
        JsonArray a = new JsonArray();
        for (JsonObject g : page(found, p.get("page"))) {
            JsonObject o = pick(g, "gameid", "plat_gamename", "plat_gameicon", "client_type",
                    "is_first", "is_speed", "is_recommend", "is_bt");
            o.addProperty("cardcount", String.valueOf(packs("game", s(g, "gameid")).size()));
            a.add(o);
        }
        return ok(a);
    }

    JsonObject rank(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.add("download_ranking", pickAll(page(byNumber(cat.games, "downloads"), "1"), Catalogue.RANK));
        d.add("hot_ranking", pickAll(page(byNumber(cat.games, "hot"), "1"), Catalogue.RANK));
        return ok(d);
    }

    JsonObject serverlist(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.add("today_server", serverRows("game", 0));
        d.add("tommorow_server", serverRows("game", 1));
        return ok(d);
    }

    /** kind "game" 手游开服表, "h5" 页游开服表 */
    private JsonArray serverRows(String kind, int day) {
        JsonArray a = new JsonArray();
        for (JsonObject sv : cat.serversOf(kind, null, day)) {
            JsonObject o = kind.equals("h5") ? pick(cat.h5(s(sv, "gameid")), Catalogue.H5_SERVER)
                    : pick(cat.game(s(sv, "gameid")), Catalogue.SERVER_ROW);
            o.addProperty("serverid", s(sv, "serverid"));
            o.addProperty("begintime", String.valueOf(Catalogue.begintime(sv)));
            o.addProperty("type", "item");
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- BT游戏（appapi zkapi）

    JsonObject gamelist_bt(Map<String, String> p) {
        String word = p.get("word_v");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : cat.btgames) {
            JsonObject info = b.getAsJsonObject("info");
            if (matches(s(info, "gamename"), word)) found.add(info);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", String.valueOf(found.size()));
        d.add("list", pickAll(page(found, p.get("page")), Catalogue.BT_BEAN));
        return ok(d);
    }

    JsonObject gameinfo_bt(Map<String, String> p) {
        String id = p.getOrDefault("gameid", "");
        JsonObject b = cat.bt(id);
        if (b == null) throw new Refused("游戏不存在");
        JsonObject d = new JsonObject();
        d.add("gameinfo", b.getAsJsonObject("info").deepCopy());
        JsonArray news = new JsonArray();
        for (JsonElement n : b.getAsJsonArray("news")) news.add(pick(n.getAsJsonObject(), "id", "title"));
        d.add("newslist", news);
        JsonArray servers = new JsonArray();
        for (JsonObject sv : latestFirst("bt", id)) {
            JsonObject o = new JsonObject();
            o.addProperty("begintime", String.valueOf(Catalogue.begintime(sv)));
            o.addProperty("servername", s(sv, "servername"));
            servers.add(o);
        }
        d.add("serverlist", servers);
        JsonArray cards = new JsonArray();
        for (JsonObject pack : packs("bt", id)) {
            JsonObject c = pick(pack, "cardid", "cardname", "cardcontent");
            addCounts(c, pack);
            cards.add(c);
        }
        d.add("cardlist", cards);
        return ok(d);
    }

    /** 某游戏的开服，最新的在前（详情页的适配器倒序后取最后三个） */
    private List<JsonObject> latestFirst(String family, String id) {
        List<JsonObject> servers = cat.serversOf(family, id, null);
        Collections.reverse(servers);
        return servers;
    }

    JsonObject newsinfo_bt(Map<String, String> p) {
        for (JsonObject b : cat.btgames) {
            JsonObject n = find(asList(b.getAsJsonArray("news")), "id", p.getOrDefault("id", ""));
            if (n != null) return ok(pick(n, "content"));
        }
        throw new Refused("资讯不存在");
    }

    // ---------------------------------------------------------------- H5（h5api zkapi）

    JsonObject h5index(Map<String, String> p) {
        return ok(pickAll(filter(cat.h5games, h -> s(h, "is_index").equals("1")), Catalogue.H5_INDEX));
    }

    /** order "rank" 按人气排序 */
    JsonObject h5gamelist(Map<String, String> p) {
        String word = p.get("word_v");
        List<JsonObject> found = filter(cat.h5games, h -> matches(s(h, "gamename"), word));
        if ("rank".equals(p.get("order"))) found = byNumber(found, "plays");
        JsonObject d = new JsonObject();
        d.add("h5_gamelist", pickAll(page(found, p.get("page")), Catalogue.H5_LIST));
        return ok(d);
    }

    JsonObject h5gameinfo(Map<String, String> p) {
        String id = p.getOrDefault("gameid", "");
        JsonObject h = cat.h5(id);
        if (h == null) throw new Refused("游戏不存在");
        JsonObject d = new JsonObject();
        d.add("gameinfo", pick(h, Catalogue.H5_INFO));
        JsonArray server = new JsonArray();
        for (JsonObject sv : latestFirst("h5", id)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", cat.serverId(sv));
            o.addProperty("gameid", id);
            o.addProperty("times", String.valueOf(Catalogue.begintime(sv)));
            o.addProperty("serverid", s(sv, "serverid"));
            o.addProperty("plat_id", "2");
            server.add(o);
        }
        d.add("server", server);
        return ok(d);
    }

    JsonObject h5serverlist(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.add("today_server", serverRows("h5", 0));
        d.add("tommorow_server", serverRows("h5", 1));
        return ok(d);
    }

    /** 带 gameid 时为该游戏的全部活动，否则按 typeid 分页，新的在前 */
    JsonObject newslist(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>(cat.news);
        Collections.reverse(all);
        String gameid = p.get("gameid");
        List<JsonObject> found;
        if (gameid != null) {
            found = filter(all, n -> s(n, "gameid").equals(gameid));
        } else {
            String typeid = p.getOrDefault("typeid", "");
            found = page(filter(all, n -> typeid.isEmpty() || s(n, "typeid").equals(typeid)), p.get("page"));
        }
        return ok(pickAll(found, "id", "title", "des", "thumb"));
    }

    JsonObject newsview(Map<String, String> p) {
        JsonObject n = find(cat.news, "id", p.getOrDefault("id", ""));
        if (n == null) throw new Refused("活动不存在");
        return ok(pick(n, "id", "title", "gameid", "content"));
    }

    JsonObject get_qq(Map<String, String> p) {
        return ok(new JsonPrimitive(s(cat.root, "qq")));
    }

    // ---------------------------------------------------------------- 账号（appapi zkuserapi）

    JsonObject register(Map<String, String> p) {
        String username = p.getOrDefault("username", "");
        String password = p.getOrDefault("password", "");
        if (username.length() < 6) throw new Refused("用户名至少6位");
        if (password.length() < 6) throw new Refused("密码至少6位");
        if (accounts.containsKey(username)) throw new Refused("该用户名已被注册");
        Account a = new Account(username, password, p.getOrDefault("tgid", ""), String.valueOf(10000 + accounts.size() + 1));
        for (JsonObject tpl : cat.coupons) if (s(tpl, "newuser").equals("1")) a.coupons.add(new Coupon(tpl));
        accounts.put(username, a);
        return ok(signIn(a), "注册成功");
    }

    JsonObject login(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("username", ""));
        if (a == null) throw new Refused("账号不存在");
        if (!a.password.equals(p.get("password"))) throw new Refused("密码错误");
        return ok(signIn(a), "登录成功");
    }

    private JsonObject signIn(Account a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.lastlogin = now();
        JsonObject d = new JsonObject();
        d.addProperty("username", a.username);
        d.addProperty("token", a.token);
        d.addProperty("tgid", a.tgid);
        return d;
    }

    private Account user(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("username", ""));
        String token = p.getOrDefault("token", "");
        if (a == null || a.token == null || token.isEmpty()) throw new Refused("请先登录");
        if (!a.token.equals(token)) throw new Refused("登录已过期，请重新登录");
        return a;
    }

    JsonObject userinfo(Map<String, String> p) {
        Account a = user(p);
        JsonObject d = new JsonObject();
        d.addProperty("uid", a.uid);
        d.addProperty("username", a.username);
        d.addProperty("mobile", a.mobile);
        d.addProperty("tgid", a.tgid);
        d.addProperty("regtime", String.valueOf(a.regtime));
        d.addProperty("lastlogintime", String.valueOf(a.lastlogin));
        d.addProperty("status", "1");
        d.addProperty("ptb", "0");
        d.addProperty("integral", "0");
        d.addProperty("total_pay", "0");
        d.addProperty("icon", "");
        return ok(d);
    }

    JsonObject change_pwd(Map<String, String> p) {
        Account a = user(p);
        String password = p.getOrDefault("password", "");
        if (!a.password.equals(p.get("oldpwd"))) throw new Refused("原密码错误");
        if (password.length() < 6) throw new Refused("新密码至少6位");
        a.password = password;
        return ok(null, "密码修改成功");
    }

    JsonObject forget_code(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("username", ""));
        if (a == null) throw new Refused("账号不存在");
        if (a.mobile.isEmpty()) throw new Refused("该账号未绑定手机，无法找回密码，请联系客服");
        issueCode(a.mobile);
        return ok(null, "验证码已发送至手机" + a.mobile.substring(0, 3) + "****" + a.mobile.substring(7));
    }

    JsonObject forget_pwd(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("username", ""));
        if (a == null) throw new Refused("账号不存在");
        String password = p.getOrDefault("password", "");
        useCode(a.mobile, p.get("code"));
        if (password.length() < 6) throw new Refused("密码至少6位");
        a.password = password;
        codes.remove(a.mobile);
        return ok(null, "密码已重置，请用新密码登录");
    }

    /** type "bind" 向新手机发码，"unbind" 向已绑定的手机发码 */
    JsonObject send_code(Map<String, String> p) {
        Account a = user(p);
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) throw new Refused("请输入正确的手机号");
        if ("unbind".equals(p.get("type"))) {
            if (!mobile.equals(a.mobile)) throw new Refused("该手机号不是本账号绑定的手机");
        } else {
            if (!a.mobile.isEmpty()) throw new Refused("该账号已绑定手机");
            for (Account o : accounts.values()) if (mobile.equals(o.mobile)) throw new Refused("该手机号已被其他账号绑定");
        }
        issueCode(mobile);
        return ok(null, "验证码已发送");
    }

    JsonObject bind_mobile(Map<String, String> p) {
        Account a = user(p);
        String mobile = p.getOrDefault("mobile", "");
        if (!a.mobile.isEmpty()) throw new Refused("该账号已绑定手机");
        useCode(mobile, p.get("code"));
        a.mobile = mobile;
        codes.remove(mobile);
        return ok(null, "绑定成功");
    }

    JsonObject unbind_mobile(Map<String, String> p) {
        Account a = user(p);
        String mobile = p.getOrDefault("mobile", "");
        if (a.mobile.isEmpty() || !a.mobile.equals(mobile)) throw new Refused("该手机号不是本账号绑定的手机");
        useCode(mobile, p.get("code"));
        a.mobile = "";
        codes.remove(mobile);
        return ok(null, "解绑成功");
    }

    /** 短信的替身：打印在控制台，并记下 */
    private void issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[短信] " + mobile + " 验证码 " + code);
    }

    private void useCode(String mobile, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(mobile))) throw new Refused("验证码错误");
    }

    JsonObject feedback(Map<String, String> p) {
        Account a = user(p);
        String content = p.getOrDefault("content", "");
        if (content.trim().isEmpty()) throw new Refused("请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("username", a.username);
        f.addProperty("contact", p.getOrDefault("contact", ""));
        f.addProperty("content", content);
        f.addProperty("time", String.valueOf(now()));
        feedback.add(f);
        return ok(null, "感谢您的反馈");
    }

    // ---------------------------------------------------------------- 礼包

    private List<JsonObject> packs(String family, String gameid) {
        return filter(cat.gifts, g -> s(g, "family").equals(family) && s(g, "gameid").equals(gameid));
    }

    private void addCounts(JsonObject card, JsonObject pack) {
        card.addProperty("cardcountall", String.valueOf(pack.getAsJsonArray("codes").size()));
        card.addProperty("cardcountget", String.valueOf(taken.getOrDefault(s(pack, "cardid"), 0)));
    }

    /** 从库存中发出下一个码；每人每个礼包一次 */
    private Claim claim(Account a, String family, String cardid) {
        JsonObject pack = find(filter(cat.gifts, g -> s(g, "family").equals(family)), "cardid", cardid);
        if (pack == null) throw new Refused("礼包不存在");
        for (Claim c : a.claims) if (c.pack == pack) throw new Refused("您已领取过该礼包");
        int n = taken.getOrDefault(cardid, 0);
        JsonArray stock = pack.getAsJsonArray("codes");
        if (n >= stock.size()) throw new Refused("礼包已领完");
        taken.put(cardid, n + 1);
        Claim c = new Claim(pack, stock.get(n).getAsString());
        a.claims.add(c);
        return c;
    }

    JsonObject getCardstr(Map<String, String> p) {
        Account a = user(p);
        Claim c = claim(a, "game", p.getOrDefault("cardid", ""));
        JsonObject d = new JsonObject();
        d.addProperty("card", c.code);
        d.addProperty("cardid", s(c.pack, "cardid"));
        d.addProperty("cardname", s(c.pack, "cardname"));
        d.addProperty("gameid", s(c.pack, "gameid"));
        d.addProperty("gamename", cat.gameName("game", s(c.pack, "gameid")));
        return ok(d, "领取成功");
    }

    JsonObject getCardstr_bt(Map<String, String> p) {
        Account a = user(p);
        Claim c = claim(a, "bt", p.getOrDefault("cardid", ""));
        JsonObject d = new JsonObject();
        d.addProperty("card", c.code);
        return ok(d, "领取成功");
    }

    JsonObject mycard(Map<String, String> p) {
        Account a = user(p);
        JsonArray out = new JsonArray();
        for (Claim c : newestFirstClaims(a, "game")) {
            String gameid = s(c.pack, "gameid");
            JsonObject o = new JsonObject();
            o.addProperty("gameid", gameid);
            o.addProperty("plat_gameid", gameid);
            o.addProperty("plat_id", "1");
            o.addProperty("cardid", s(c.pack, "cardid"));
            o.addProperty("plat_cardid", s(c.pack, "cardid"));
            o.addProperty("cardstr", c.code);
            o.addProperty("plat_cardname", s(c.pack, "cardname"));
            o.addProperty("plat_gamename", cat.gameName("game", gameid));
            o.addProperty("plat_gameicon", cat.gameIcon("game", gameid));
            o.addProperty("expiry", LocalDate.now().plusDays(c.pack.get("valid_days").getAsInt())
                    .format(DateTimeFormatter.ISO_LOCAL_DATE));
            out.add(o);
        }
        return ok(out);
    }

    JsonObject mycard_bt(Map<String, String> p) {
        Account a = user(p);
        JsonArray out = new JsonArray();
        for (Claim c : newestFirstClaims(a, "bt")) {
            String gameid = s(c.pack, "gameid");
            JsonObject o = new JsonObject();
            o.addProperty("gamename", cat.gameName("bt", gameid));
            o.addProperty("gameicon", cat.gameIcon("bt", gameid));
            o.addProperty("card", c.code);
            o.addProperty("cardname", s(c.pack, "cardname"));
            out.add(o);
        }
        return ok(out);
    }

    private List<Claim> newestFirstClaims(Account a, String family) {
        List<Claim> out = filter(a.claims, c -> s(c.pack, "family").equals(family));
        Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- 首充券

    JsonObject coupon_list(Map<String, String> p) {
        Account a = user(p);
        JsonArray out = new JsonArray();
        for (Coupon c : a.coupons) {
            JsonObject o = pick(c.tpl, "coupon_id", "money", "title");
            o.addProperty("plat_gamename", cat.gameName("game", s(c.tpl, "gameid")));
            o.addProperty("begintime", String.valueOf(c.begin));
            o.addProperty("endtime", String.valueOf(c.begin + c.tpl.get("valid_days").getAsInt() * 86400L));
            o.addProperty("plat_account", c.account);
            out.add(o);
        }
        return ok(out);
    }

    JsonObject coupon_bind(Map<String, String> p) {
        Account a = user(p);
        String account = p.getOrDefault("account", "").trim();
        Coupon c = null;
        for (Coupon x : a.coupons) if (s(x.tpl, "coupon_id").equals(p.get("coupon_id"))) c = x;
        if (c == null) throw new Refused("首充券不存在");
        if (!c.account.isEmpty()) throw new Refused("该首充券已兑换");
        if (account.isEmpty()) throw new Refused("请填写游戏账号");
        c.account = account;
        return ok(null, "兑换成功");
    }

    JsonObject getCoupon(Map<String, String> p) {
        Account a = user(p);
        String gameid = p.getOrDefault("gameid", "");
        JsonObject tpl = find(cat.coupons, "gameid", gameid);
        if (tpl == null) throw new Refused("该游戏暂无首充券");
        for (Coupon c : a.coupons) if (c.tpl == tpl) throw new Refused("您已领取过该游戏的首充券");
        a.coupons.add(new Coupon(tpl));
        return ok(null, "领取成功，可在首充券中查看");
    }

    // ---------------------------------------------------------------- BT返利

    JsonObject history_user_bt(Map<String, String> p) {
        Account a = user(p);
        Set<String> names = new LinkedHashSet<>();
        for (int i = a.rewards.size() - 1; i >= 0; i--) names.add(s(a.rewards.get(i), "account"));
        JsonArray out = new JsonArray();
        for (String n : names) out.add(n);
        return ok(out);
    }

    /** 申请天数内、该游戏账号还未申请过的充值日 */
    JsonObject reward_gamelist(Map<String, String> p) {
        Account a = user(p);
        String gameid = p.getOrDefault("gameid", "");
        String account = p.getOrDefault("account", "");
        JsonObject b = cat.bt(gameid);
        if (b == null) throw new Refused("游戏不存在");
        int window = Integer.parseInt(s(b.getAsJsonObject("info"), "fl_shenqingtianshu"));
        JsonArray days = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("recharges")) {
            JsonObject r = e.getAsJsonObject();
            int ago = r.get("days_ago").getAsInt();
            String day = LocalDate.now().minusDays(ago).format(DateTimeFormatter.BASIC_ISO_DATE);
            if (ago > window || applied(a, gameid, account, day)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("day", Integer.parseInt(day));
            o.addProperty("total", s(r, "total"));
            days.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("days", days);
        return ok(d);
    }

    private boolean applied(Account a, String gameid, String account, String day) {
        for (JsonObject r : a.rewards) {
            if (s(r, "gameid").equals(gameid) && s(r, "account").equals(account) && s(r, "payday").equals(day)) return true;
        }
        return false;
    }

    JsonObject appeal_reward(Map<String, String> p) {
        Account a = user(p);
        String gameid = p.getOrDefault("gameid", "");
        JsonObject b = cat.bt(gameid);
        if (b == null) throw new Refused("游戏不存在");
        if ("0".equals(s(b.getAsJsonObject("info"), "fl_shenqingtianshu"))) throw new Refused("该游戏返利自动发放，无需申请");
        String account = p.getOrDefault("account", "");
        String payday = p.getOrDefault("payday", "");
        if (account.isEmpty()) throw new Refused("请填写游戏账号");
        if (p.getOrDefault("servername", "").isEmpty()) throw new Refused("请填写区服");
        if (p.getOrDefault("rolename", "").isEmpty()) throw new Refused("请填写角色名");
        if (payday.isEmpty() || p.getOrDefault("total", "").isEmpty()) throw new Refused("请选择充值日期");
        if (applied(a, gameid, account, payday)) throw new Refused("该日期的充值已申请过返利");
        JsonObject r = new JsonObject();
        r.addProperty("gameid", gameid);
        r.addProperty("gamename", s(b.getAsJsonObject("info"), "gamename"));
        r.addProperty("account", account);
        r.addProperty("backorderid", String.valueOf(100000 + ++orders));
        r.addProperty("servername", p.get("servername"));
        r.addProperty("rolename", p.get("rolename"));
        r.addProperty("role_id", p.getOrDefault("role_id", ""));
        r.addProperty("user_beizhu", p.getOrDefault("user_beizhu", ""));
        r.addProperty("payday", payday);
        r.addProperty("total", p.get("total"));
        r.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        a.rewards.add(r);
        return ok(null, "申请已提交，请耐心等待审核");
    }

    JsonObject reward_list(Map<String, String> p) {
        Account a = user(p);
        JsonArray out = new JsonArray();
        for (int i = a.rewards.size() - 1; i >= 0; i--) out.add(a.rewards.get(i).deepCopy());
        return ok(out);
    }

    // ---------------------------------------------------------------- 排序

    private static List<JsonObject> byNumber(List<JsonObject> list, String key) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((x, y) -> Long.compare(y.get(key).getAsLong(), x.get(key).getAsLong()));
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((x, y) -> s(y, "online").compareTo(s(x, "online")));
        return out;
    }

    private static List<JsonObject> asList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}

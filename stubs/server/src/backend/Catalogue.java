// 后端替身（backend stand-in）：数据目录 /catalogue.json，以及各接口列表项的拼装
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * 游戏、H5游戏、BT游戏、开服、活动、礼包、首充券和各类配置。图片地址在加载时由编号算出。
 */
final class Catalogue {
    static final int PAGE_SIZE = 10;

    static final String[] GAME_LIST = {"gameid", "plat_gameicon", "f_size", "name", "plat_gamename", "rebate_rate",
            "plat_packagename", "description", "desciption2", "is_first", "is_speed", "is_recommend", "is_bt"};
    static final String[] GAME_BEAN = {"gameid", "plat_gameicon", "f_size", "name", "plat_gamename", "rebate_rate",
            "plat_packagename", "description", "desciption2", "is_first", "is_speed", "is_recommend", "is_bt",
            "stars", "is_off", "is_rebate"};
    static final String[] RANK = {"gameid", "f_size", "plat_gameicon", "name", "stars", "plat_gamename",
            "rebate_rate", "plat_packagename"};
    static final String[] GAME_INFO = {"gameid", "plat_gameid", "pic1", "pic2", "pic3", "f_size", "plat_gameicon",
            "description", "plat_id", "genre_name", "plat_gamename", "rebate_rate", "has_coupon", "plat_packagename"};
    static final String[] SEARCH = {"gameid", "plat_gamename", "plat_gameicon"};
    static final String[] SERVER_ROW = {"gameid", "plat_gameid", "plat_gameicon", "f_size", "plat_id", "client_type",
            "stars", "plat_gamename", "genre_name"};
    static final String[] H5_LIST = {"gameid", "gamename", "gameicon", "genre_name", "game_des", "discount"};
    static final String[] H5_INDEX = {"gameid", "gamename", "gameicon", "discount"};
    static final String[] H5_SERVER = {"discount", "game_des", "gameicon", "gameid", "gamename", "genre_name",
            "plat_gameid", "plat_id"};
    static final String[] H5_INFO = {"gameid", "gamename", "gameicon", "genre_name", "game_des", "discount",
            "is_discount", "gameshoot1", "gameshoot2", "gameshoot3", "plat_id", "plat_gameid", "is_h5", "is_online"};
    static final String[] BT_BEAN = {"gameid", "gamename", "gameicon", "apksize", "cps_rate", "client_type",
            "is_index", "gamedes", "genre_name"};

    final JsonObject root;
    final List<JsonObject> games;
    final List<JsonObject> h5games;
    final List<JsonObject> btgames;
    final List<JsonObject> servers;
    final List<JsonObject> news;
    final List<JsonObject> gifts;
    final List<JsonObject> coupons;

    Catalogue() {
        try (Reader r = new InputStreamReader(Catalogue.class.getResourceAsStream("/catalogue.json"),
                StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /catalogue.json", e);
        }
        games = list("games");
        h5games = list("h5games");
        btgames = list("btgames");
        servers = list("servers");
        news = list("news");
        gifts = list("gifts");
        coupons = list("coupons");
        String img = s(root, "img");
        for (JsonObject g : games) {
            String id = s(g, "gameid");
            g.addProperty("plat_gameid", id);
            g.addProperty("plat_id", "1");
            g.addProperty("client_type", "1");
            g.addProperty("genre_name", s(g, "name"));
            g.addProperty("plat_gameicon", img + "/game/" + id + "/icon.png");
            for (int i = 1; i <= 3; i++) g.addProperty("pic" + i, img + "/game/" + id + "/shot" + i + ".jpg");
            g.addProperty("has_coupon", find(coupons, "gameid", id) != null ? "1" : "0");
        }
        for (JsonObject h : h5games) {
            String id = s(h, "gameid");
            h.addProperty("plat_gameid", id);
            h.addProperty("plat_id", "2");
            h.addProperty("is_h5", "1");
            h.addProperty("is_online", "1");
            h.addProperty("is_discount", "10.00".equals(s(h, "discount")) ? "0" : "1");
            h.addProperty("gameicon", img + "/h5/" + id + "/icon.png");
            for (int i = 1; i <= 3; i++) h.addProperty("gameshoot" + i, img + "/h5/" + id + "/shot" + i + ".jpg");
        }
        for (JsonObject b : btgames) {
            JsonObject info = b.getAsJsonObject("info");
            String id = s(info, "gameid");
            info.addProperty("gameicon", img + "/bt/" + id + "/icon.png");
            for (int i = 1; i <= 3; i++) info.addProperty("screenshot" + i, img + "/bt/" + id + "/shot" + i + ".jpg");
        }
        for (JsonObject n : news) n.addProperty("thumb", img + "/news/" + s(n, "id") + ".jpg");
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject game(String id) {
        return find(games, "gameid", id);
    }

    JsonObject h5(String id) {
        return find(h5games, "gameid", id);
    }

    /** BT游戏条目 {info, news, recharges} */
    JsonObject bt(String id) {
        for (JsonObject b : btgames) if (s(b.getAsJsonObject("info"), "gameid").equals(id)) return b;
        return null;
    }

    /** 游戏名：普通游戏、H5或BT */
    String gameName(String family, String gameid) {
        if ("bt".equals(family)) return s(bt(gameid).getAsJsonObject("info"), "gamename");
        if ("h5".equals(family)) return s(h5(gameid), "gamename");
        return s(game(gameid), "plat_gamename");
    }

    String gameIcon(String family, String gameid) {
        if ("bt".equals(family)) return s(bt(gameid).getAsJsonObject("info"), "gameicon");
        if ("h5".equals(family)) return s(h5(gameid), "gameicon");
        return s(game(gameid), "plat_gameicon");
    }

    /** 开服时间：当天零点 + day 天 + time（HH:mm），unix秒 */
    static long begintime(JsonObject server) {
        String[] hm = s(server, "time").split(":");
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return midnight + server.get("day").getAsInt() * 86400L
                + Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L;
    }

    /** 某类某游戏的开服（按时间排序） */
    List<JsonObject> serversOf(String family, String gameid, Integer day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sv : servers) {
            if (!s(sv, "family").equals(family)) continue;
            if (gameid != null && !s(sv, "gameid").equals(gameid)) continue;
            if (day != null && sv.get("day").getAsInt() != day) continue;
            out.add(sv);
        }
        out.sort((a, b) -> Long.compare(begintime(a), begintime(b)));
        return out;
    }

    /** 开服编号：在目录中的位置 */
    String serverId(JsonObject server) {
        return String.valueOf(servers.indexOf(server) + 1);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject find(Collection<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (s(o, key).equals(value)) return o;
        return null;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonArray pickAll(Collection<JsonObject> list, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(pick(o, keys));
        return a;
    }

    static <T> List<T> filter(Collection<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (keep.test(t)) out.add(t);
        return out;
    }

    /** 第page页（从1开始，每页10条），超出末尾为空 */
    static <T> List<T> page(List<T> all, String page) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            p = 1;
        }
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** 关键词为空时全部匹配，否则名称包含关键词（不分大小写） */
    static boolean matches(String name, String word) {
        return word == null || word.isEmpty()
                || name.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }
}

// Working replacement of the app's backend: the in-memory store of named collections, filled from seed.json and by what the app posts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Every row has a numeric "id"; callers are synchronized on Store.class by the server. */
final class Store {
    private static final Map<String, List<JsonObject>> colls = new HashMap<>();
    private static final Map<String, Integer> next = new HashMap<>();
    static JsonObject config = new JsonObject();

    static void load(File seed) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) { config.add(e.getKey(), e.getValue()); continue; }
            for (JsonElement row : e.getValue().getAsJsonArray()) add(e.getKey(), row.getAsJsonObject());
        }
    }

    static List<JsonObject> all(String name) { return colls.computeIfAbsent(name, k -> new ArrayList<>()); }

    static JsonObject add(String name, JsonObject row) {
        int id = row.has("id") ? Json.i(row, "id") : next.getOrDefault(name, 1);
        row.addProperty("id", id);
        if (!row.has("insertTime")) row.addProperty("insertTime", Json.now());
        next.put(name, Math.max(next.getOrDefault(name, 1), id + 1));
        all(name).add(row);
        return row;
    }

    static JsonObject get(String name, Object id) {
        String want = String.valueOf(id);
        for (JsonObject o : all(name)) if (Json.s(o, "id").equals(want)) return o;
        return null;
    }

    static JsonObject first(String name, String key, Object value) {
        String want = String.valueOf(value);
        for (JsonObject o : all(name)) if (Json.s(o, key).equals(want)) return o;
        return null;
    }

    static List<JsonObject> where(String name, Predicate<JsonObject> f) {
        return all(name).stream().filter(f).collect(Collectors.toList());
    }

    static List<JsonObject> by(String name, Object... kv) {
        return where(name, o -> { for (int i = 0; i + 1 < kv.length; i += 2) if (!Json.s(o, (String) kv[i]).equals(String.valueOf(kv[i + 1]))) return false; return true; });
    }

    static boolean remove(String name, Predicate<JsonObject> f) { return all(name).removeIf(f); }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = (page - 1) * size;
        if (from >= list.size() || from < 0) return Collections.emptyList();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>(list);
        l.sort(Comparator.comparingInt((JsonObject o) -> Json.i(o, "id")).reversed());
        return l;
    }

    static JsonArray array(List<JsonObject> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    // Users ---------------------------------------------------------------------------------

    static JsonObject user(String uid) { return first("users", "user_id", uid); }

    static JsonObject newUser(String phone) {
        int id = next.getOrDefault("users", 1);
        String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
        // the default nickname is unique: a save with a nickname another user holds is refused
        String nick = first("users", "nickname", "user" + tail) == null ? "user" + tail : "user" + tail + "_" + id;
        return add("users", Json.o("user_id", String.valueOf(100000 + id), "nickname", nick, "user_phone", phone,
                "wx_openid", "", "con_use_days", 0, "score_", 0, "level", 1, "gender", 0, "born_year", 0, "icon_url", "",
                "country", "", "province", "", "city", "", "usertag", "", "tribe", "", "labelFlag", "1", "text", ""));
    }

    static String nick(String uid) { return Json.s(user(uid), "nickname"); }
    static String icon(String uid) { return Json.s(user(uid), "icon_url"); }

    static JsonObject userObject(String uid) {
        JsonObject sq = first("skinQuality", "userId", uid);
        return Json.o("userId", uid, "nickName", nick(uid), "iconUrl", icon(uid), "skinType", sq == null ? "" : Json.s(sq, "dryOil"));
    }

    // Relations: likes, collections, follows, comments, views -------------------------------------

    static int count(String name, Object... kv) { return by(name, kv).size(); }
    static int has(String name, Object... kv) { return by(name, kv).isEmpty() ? 0 : 1; }

    static int likes(Object type, Object id) { return count("likes", "type", type, "typeId", id); }
    static int liked(String uid, Object type, Object id) { return has("likes", "userId", uid, "type", type, "typeId", id); }
    static int collections(Object type, Object id) { return count("collections", "collectionType", type, "collectionArticleId", id); }
    static int collected(String uid, Object type, Object id) { return has("collections", "userId", uid, "collectionType", type, "collectionArticleId", id); }
    static int follows(Object type, Object id) { return count("follows", "type", type, "typeId", id); }
    static int followed(String uid, Object type, Object id) { return has("follows", "userId", uid, "type", type, "typeId", id); }
    static int comments(Object composeType, Object id) {
        return where("comments", c -> Json.s(c, "composeType").equals(String.valueOf(composeType)) && Json.s(c, "composeId").equals(String.valueOf(id)) && Json.i(c, "deleteFlag") == 0).size();
    }
    static int commented(String uid, Object composeType, Object id) {
        return where("comments", c -> Json.s(c, "composeType").equals(String.valueOf(composeType)) && Json.s(c, "composeId").equals(String.valueOf(id)) && Json.s(c, "userId").equals(uid)).isEmpty() ? 0 : 1;
    }
    static int views(Object type, Object id) { return count("records", "pageViewType", type, "contentId", id); }
    static boolean shielded(String uid, Object type, Object id) { return has("shields", "userId", uid, "contentType", type, "contentId", id) == 1; }

    /** Points: the sum of the user's point records. */
    static int points(String uid) { return by("points", "userId", uid).stream().mapToInt(p -> Json.i(p, "integral")).sum(); }
    static int experience(String uid) { return by("points", "userId", uid).stream().mapToInt(p -> Math.max(0, Json.i(p, "integral"))).sum(); }

    static void addPoints(String uid, int integral, String typeName, int type) {
        add("points", Json.o("userId", uid, "integral", integral, "typeName", typeName, "type", type));
        JsonObject u = user(uid);
        if (u != null) u.addProperty("score_", points(uid));
    }
}

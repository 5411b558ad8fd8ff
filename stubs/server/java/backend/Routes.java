// Working replacement of the app's backend: the route table, and the rows of server-api.md sections 1-3, 12 and 13 plus the cloud-upload (cos.example) target.
package backend;

import backend.BackendServer.Handler;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Json.fail;
import static backend.Json.legacy;
import static backend.Json.o;
import static backend.Json.ok;

/**
 * Maps request paths, optionally tied to a host as "host /path", to handlers, and answers them
 * from the shared Store collections and the config object. find sends every request for the upload
 * host to cos, then tries the host-qualified key before the bare path, and install fills the table
 * only while it is empty, registering these routes before those of ReportRoutes and
 * CommunityRoutes. Most handlers read the request parameters, read or change Store rows and wrap
 * the result with ok, fail or legacy, while a few build a Reply directly. Uploaded bodies live in
 * an in-memory map that both cos and /getFilePathByName read, with files under the server folder
 * as cos's fallback, and ai/chatMsg stores its echo reply and then streams it as server-sent
 * events of eight code points each.
 */
final class Routes {
    private static final Map<String, Handler> table = new HashMap<>();
    static final Charset GB2312 = Charset.forName("GB2312");
    static final String COS = "cos.example";

    /** Registers one handler under several paths; a path may be "host /path" when it is bound to one host. */
    static void on(Handler h, String... paths) { for (String p : paths) table.put(p, h); }

    static Handler find(String host, String path) {
        if (COS.equals(host)) return Routes::cos;
        Handler h = table.get(host + " " + path);
        return h != null ? h : table.get(path);
    }

    static void install() {
        if (!table.isEmpty()) return;
        app();
        ReportRoutes.install();
        CommunityRoutes.install();
    }

    static String a(String name) { return "/afacer/" + name; }

    private static final Map<String, byte[]> objects = new HashMap<>();

    private static Object cos(Req q) throws Exception {
        String key = q.path.replaceFirst("^/+", "");
        if ("PUT".equals(q.method) || "POST".equals(q.method)) {
            objects.put(key, q.body);
            Reply r = Reply.of(200, "text/plain", new byte[0]);
            StringBuilder etag = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(q.body)) etag.append(String.format("%02x", b));
            r.headers.put("ETag", "\"" + etag + "\"");
            return r;
        }
        if ("DELETE".equals(q.method)) { objects.remove(key); return Reply.of(204, "text/plain", new byte[0]); }
        byte[] b = objects.containsKey(key) ? objects.get(key) : file("cos/" + key);
        if (b == null) { System.err.println("backend 404: " + q.method + " " + q.host + " " + q.path); return Reply.of(404, "text/plain", new byte[0]); }
        String type = key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg"
                : key.endsWith(".html") ? "text/html;charset=utf-8" : key.endsWith(".json") ? "application/json" : "application/octet-stream";
        return Reply.of(200, type, b);
    }

    /** A file of stubs/server (the seed's pictures under cos/, the plain pages under pages/), or null. */
    private static byte[] file(String path) throws IOException {
        File f = new File(BackendServer.dir(), path);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    static JsonObject cfg(String k) { return Store.config.has(k) ? Store.config.getAsJsonObject(k) : new JsonObject(); }

    static JsonObject userBean(JsonObject u) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"user_id", "nickname", "user_phone", "wx_openid", "icon_url", "country", "province", "city", "usertag", "tribe", "labelFlag", "text"}) b.addProperty(k, Json.s(u, k));
        for (String k : new String[]{"con_use_days", "score_", "level", "gender", "born_year"}) b.addProperty(k, Json.i(u, k));
        b.addProperty("score_", Store.points(Json.s(u, "user_id")));
        return b;
    }

    static long dayStart(long ms) {
        Calendar c = Calendar.getInstance(); c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static boolean today(JsonObject row) { return Json.parseTime(Json.s(row, "insertTime")) >= dayStart(System.currentTimeMillis()); }

    /** Stores the request's parameters as one row of {@code coll} and answers E0. */
    static Handler keep(String coll) { return q -> { Store.add(coll, q.p.deepCopy()); return ok(); }; }

    private static void app() {
        // 1. static files
        on(q -> cfg("splash"), "splash-assets.example /html_update_splash/update_splash_android_v3.txt");
        on(q -> {
            JsonObject s = cfg("splash").deepCopy();
            s.add("festival", Store.array(Store.all("festivals")));
            JsonArray test = new JsonArray();
            for (JsonObject r : Store.all("questionnaire")) test.add(o("id", Json.i(r, "id"), "option_count", Json.s(r, "optionCount"), "content", Json.s(r, "content"),
                    "option", Json.s(r, "optionContent"), "parent_id", Json.s(r, "questionnaireId"), "isMulti", Json.s(r, "isMultiple")));
            s.add("skin_test_1", test);
            s.add("tips", Json.tree(Store.all("tips").stream().map(t -> o("code", Json.s(t, "code"), "content", Json.s(t, "content"))).collect(Collectors.toList())));
            return Reply.text(s.toString(), GB2312);
        }, "update.example /html_update_splash/update_splash_test.txt");
        on(q -> Reply.of(200, "text/html;charset=utf-8", file("pages" + q.path)), "/privacy_policy.html", "/user_agreement.html");
        on(q -> updateText("update"), "/update_d19.txt");
        on(q -> updateText("updateTest"), "/update_d19_test.txt");
        on(q -> {
            JsonObject u = cfg("update");
            byte[] zip = new byte[22];
            zip[0] = 'P'; zip[1] = 'K'; zip[2] = 5; zip[3] = 6;
            return Json.i(u, "versionCode") > 0 ? Reply.of(200, "application/vnd.android.package-archive", zip) : Reply.of(404, "text/plain", new byte[0]);
        }, "/newapp-release.apk");
        on(q -> {
            JsonObject out = new JsonObject();
            for (JsonObject t : Store.all("skinTypes")) {
                JsonArray ids = new JsonArray();
                Store.all("goods").stream().filter(g -> Json.s(g, "skinType").contains(Json.s(t, "skinType"))).forEach(g -> ids.add(Json.i(g, "id")));
                out.add(Json.s(t, "skinType"), ids);
            }
            return out;
        }, "assets.example /skin-report/simple_skintype_product_id.json");
        on(q -> {
            byte[] b = objects.get(q.s("name"));
            if (b == null) System.err.println("backend 404: " + q.method + " " + q.host + " " + q.path + "?name=" + q.s("name"));
            return b == null ? Reply.of(404, "text/plain", new byte[0]) : Reply.of(200, "image/png", b);
        }, "/getFilePathByName");

        // 2. user, device, logging, labels, feedback
        on(q -> {
            JsonObject u = Store.user(q.s("userId"));
            return u == null ? new JsonArray() : Json.arr(userBean(u));
        }, "/Afacer/getUserInfo");
        on(Routes::doUser, "/Afacer/DoUserServlet");
        on(q -> ok(Store.where("users", u -> Json.i(u, "vest") == 1 && !Json.s(u, "user_id").equals(q.uid()))
                .stream().map(u -> o("nickName", Json.s(u, "nickname"), "iconUrl", Json.s(u, "icon_url"), "userId", Json.s(u, "user_id"))).collect(Collectors.toList())), a("searchSockList"));
        on(q -> {
            List<JsonObject> l = Store.by("imInfo", "userId", q.uid());
            return l.isEmpty() ? fail("201", "没有IM账号") : ok(l.get(l.size() - 1));
        }, a("getImInfo"));
        on(q -> { Store.remove("imInfo", r -> Json.s(r, "userId").equals(q.uid())); Store.add("imInfo", q.p.deepCopy()); return ok(); }, a("uploadImInfo"));
        on(keep("loginInfo"), a("addUserLoginInfo"));
        on(keep("devices"), a("addDeviceInfo"));
        on(keep("dailyLogs"), a("uploadDailyLogInfo"));
        on(keep("buriedPoints"), a("addBuriedPoint"));
        on(q -> ok(Store.array(Store.by("labels", "recordType", q.i("recordType", 1)).stream()
                .map(l -> o("labelId", Json.i(l, "id"), "labelImg", Json.s(l, "labelImg"), "labelName", Json.s(l, "labelName"), "recordType", Json.i(l, "recordType"))).collect(Collectors.toList()))), a("getLabelList"));
        on(q -> {
            Store.remove("labelRecords", r -> Json.s(r, "userId").equals(q.uid()));
            Store.add("labelRecords", q.p.deepCopy());
            JsonObject u = Store.user(q.uid());
            if (u != null) u.addProperty("labelFlag", "0");
            return ok();
        }, a("addLabelRecord"));
        on(q -> { Store.add("feedback", q.p.deepCopy()); return legacy(true, "0", null); }, "/Afacer/FeedbackServlet");

        // 3. home feed, search, pop-ups, notices, red dots
        on(q -> ok(flowPage(q, flow(q.uid(), null, null), true)), a("home/messageFlow"));
        on(q -> {
            String text = q.s("searchContent");
            search(q.uid(), text);
            return ok(flowPage(q, flow(q.uid(), text, null), false));
        }, a("home/searchContent"));
        on(q -> ok(flowPage(q, flow(q.uid(), null, q.uid()), false)), a("community/getUserReleaseContent"));
        on(q -> {
            LinkedHashSet<String> seen = new LinkedHashSet<>();
            JsonArray history = new JsonArray();
            for (JsonObject s : Store.newestFirst(Store.by("searches", "userId", q.uid())))
                if (seen.add(Json.s(s, "searchMessage")) && history.size() < 10) history.add(o("searchId", Json.i(s, "id"), "searchMessage", Json.s(s, "searchMessage"), "isHighlight", 0));
            JsonArray hot = new JsonArray();
            for (JsonObject h : Store.all("hotWords")) hot.add(o("searchId", Json.i(h, "id"), "searchMessage", Json.s(h, "searchMessage"), "isHighlight", Json.i(h, "isHighlight")));
            return ok(o("historyRecord", history, "hotRecord", hot));
        }, a("home/searchWord"));
        on(q -> { Store.remove("searches", s -> Json.s(s, "userId").equals(q.uid())); return ok(); }, a("home/clearSearchWord"));
        on(q -> {
            String text = q.s("searchContent");
            search(q.uid(), text);
            List<JsonObject> l = Store.where("goods", g -> text.isEmpty() || Json.s(g, "title").contains(text) || Json.s(g, "titleEn").toLowerCase().contains(text.toLowerCase()));
            return ok(Store.page(l, q.page(), q.size()).stream().map(g -> o("commentNum", ReportRoutes.reviews(g).size(), "grade", Json.num(g.get("grade"), 0),
                    "id", Json.i(g, "id"), "imageSrc", Json.s(g, "imageSrc"), "likeNum", Store.collections(6, Json.i(g, "id")), "mid", Json.s(g, "mid"),
                    "safetyNum", Json.num(g.get("safetyNum"), 0), "standardPriceCapacity", Json.s(g, "standardPriceCapacity"), "title", Json.s(g, "title"))).collect(Collectors.toList()));
        }, a("home/searchProductData"));
        on(q -> {
            JsonObject t = cfg("homeTips").deepCopy();
            t.addProperty("newestDynamicTime", Store.all("moments").stream().mapToLong(m -> Json.parseTime(Json.s(m, "insertTime"))).max().orElse(0));
            return ok(t);
        }, a("home/homeTips"));
        on(q -> {
            String uid = q.uid();
            JsonObject pop = Store.where("popUps", p -> Json.i(p, "requestPopUpType") == q.i("requestPopUpType", 1)
                    && Store.has("popUpCancels", "userId", uid, "popUpId", Json.i(p, "id")) == 0).stream().findFirst().orElse(null);
            List<JsonObject> subs = Store.where("subscripts", s -> Json.i(s, "requestPopUpType") == q.i("requestPopUpType", 1)
                    && Store.has("subscriptCancels", "userId", uid, "subscriptId", Json.i(s, "id")) == 0);
            return ok(o("popUpObject", pop, "subscriptObjectList", Store.array(subs)));
        }, a("home/popUpAndSubscript"));
        on(q -> { Store.add("popUpCancels", o("userId", q.uid(), "popUpId", q.i("id", 0), "requestPopUpType", q.i("requestPopUpType", 0))); return ok(); }, a("home/popUpCancel"));
        on(q -> { Store.add("subscriptCancels", o("userId", q.uid(), "subscriptId", q.i("id", 0))); return ok(); }, a("home/subscriptCancel"));
        on(q -> {
            JsonObject r = cfg("exposure").deepCopy();
            r.add("bannerList", Store.array(Store.all("banners")));
            for (String g : new String[]{"group1", "group2"}) {
                JsonObject grp = r.has(g) ? r.getAsJsonObject(g) : new JsonObject();
                List<JsonObject> goods = Store.by("showGoods", "exposureGroup", g);
                grp.add("part1", Json.tree(goods.stream().limit(2).map(Routes::part).collect(Collectors.toList())));
                grp.add("part2", Json.tree(goods.stream().skip(2).map(Routes::part).collect(Collectors.toList())));
                r.add(g, grp);
            }
            return o("flag", true, "code", "200", "message", "操作成功", "data", r);
        }, a("home/exposureGoodsMessage"));
        on(q -> ok(CommunityRoutes.relateUnread(q.uid())), a("getRelatedToMeNumber"));
        on(q -> ok((int) notices(q.uid()).stream().filter(n -> !read(q.uid(), n)).count()), a("getUnReadNoticeNum"));
        on(q -> ok(Store.page(Store.newestFirst(notices(q.uid())), q.page(), q.size()).stream().map(n -> o("id", Json.i(n, "id"),
                "messageTitle", Json.s(n, "messageTitle"), "message", Json.s(n, "message"), "messageType", Json.i(n, "messageType"),
                "messageStatus", read(q.uid(), n) ? 1 : 0, "releaseTime", Json.parseTime(Json.s(n, "insertTime")))).collect(Collectors.toList())), a("getNoticeList"));
        on(q -> {
            for (JsonObject n : notices(q.uid())) if (!read(q.uid(), n)) Store.add("noticeReads", o("userId", q.uid(), "noticeId", Json.i(n, "id")));
            return ok();
        }, a("changeAllMsgStatus"));

        // 12. drink-water reminders
        on(q -> {
            JsonObject r = q.p.deepCopy();
            r.add("recordId", r.remove("id"));
            r.addProperty("deleteFlag", 0);
            Store.add("drinks", r);
            return ok();
        }, a("uploadDrinkingRecord"));
        on(q -> {
            JsonObject r = Store.by("drinks", "userId", q.uid(), "recordId", q.s("id")).stream().findFirst().orElse(null);
            if (r == null) return fail("201", "记录不存在");
            q.p.entrySet().stream().filter(e -> !e.getKey().equals("id")).forEach(e -> r.add(e.getKey(), e.getValue()));
            return ok();
        }, a("updateDrinkingRecord"));
        on(q -> Store.remove("drinks", r -> Json.s(r, "userId").equals(q.uid()) && Json.s(r, "recordId").equals(q.s("id"))) ? ok() : fail("201", "记录不存在"), a("deleteDrinkingRecord"));
        on(q -> ok(Store.array(Store.where("drinks", r -> Json.s(r, "userId").equals(q.uid()) && Json.i(r, "deleteFlag") == 0).stream()
                .map(r -> Json.with(r, "id", r.get("recordId"))).collect(Collectors.toList()))), a("searchDrinkingRecord"));
        on(q -> ok(o("drinkingPlanList", Json.tree(plans(q.uid()).stream().map(Routes::plan).collect(Collectors.toList())), "userDisturbSetting", disturb(q.uid()))), a("searchUserRemindSetting"));
        on(q -> ok(plan(Store.add("plans", o("userId", q.uid(), "isOpen", q.i("isOpen", 1), "regularlyRemind", q.s("regularlyRemind"), "deleteFlag", 0)))), a("addDrinkingPlan"));
        on(q -> {
            JsonObject p = Store.by("plans", "userId", q.uid(), "id", q.s("planId")).stream().findFirst().orElse(null);
            if (p == null) return fail("201", "计划不存在");
            if (q.has("isOpen")) p.addProperty("isOpen", q.i("isOpen", 1));
            if (q.has("regularlyRemind")) p.addProperty("regularlyRemind", q.s("regularlyRemind"));
            p.addProperty("updateTime", Json.now());
            return ok();
        }, a("updateDrinkingPlan"));
        on(q -> Store.remove("plans", p -> Json.s(p, "userId").equals(q.uid()) && Json.s(p, "id").equals(q.s("planId"))) ? ok() : fail("201", "计划不存在"), a("deleteDrinkingPlan"));
        on(q -> {
            JsonObject s = disturbRow(q.uid());
            for (String k : s.keySet().toArray(new String[0])) if (q.has(k) && !k.equals("id") && !k.equals("userId"))
                s.add(k, s.get(k).isJsonPrimitive() && s.get(k).getAsJsonPrimitive().isNumber() ? Json.tree(q.i(k, 0)) : Json.tree(q.s(k)));
            return ok();
        }, a("updateDisturbSetting"));
        on(q -> {
            plans(q.uid()).forEach(p -> p.addProperty("isOpen", 0));
            disturbRow(q.uid()).addProperty("remindOpen", 0);
            return ok();
        }, a("closeAll"));

        // 13. IM helpers and the AI assistant
        on(keep("imChatRecords"), a("uploadImChatRecord"));
        on(Routes::behavior, a("getBehaviorInfo"));
        on(q -> {
            Store.add("notices", o("recipient", q.uid(), "messageTitle", q.s("title"), "message", q.s("content"), "messageType", q.i("type", 0), "jumpType", q.i("jumpType", 0)));
            return ok();
        }, a("pushMsg"));
        on(Routes::chat, a("ai/chatMsg"));
        on(q -> Store.remove("aiMessages", m -> Json.s(m, "msgStrId").equals(q.s("msgStrId")) && Json.s(m, "userId").equals(q.uid())) ? ok() : fail("201", "消息不存在"), a("ai/deleteMsg"));
        on(q -> {
            List<JsonObject> l = Store.newestFirst(Store.where("aiMessages", m -> Json.s(m, "userId").equals(q.uid()) && Json.i(m, "id") >= q.i("pageNum", 1)));
            return o("flag", true, "code", "200", "data", Json.tree(l.stream().limit(q.size()).map(Routes::aiMessage).collect(Collectors.toList())));
        }, a("ai/synchronousMessage"));
        on(q -> ok(aiMessage(aiStore(q))), a("ai/aydoAi"));
        on(q -> cfg("videoAndQrCode").size() == 0 ? fail("201", "未设置") : ok(cfg("videoAndQrCode")), a("getVideoAndQrCode"));
    }

    private static Reply updateText(String key) {
        JsonObject u = cfg(key);
        String text = String.join("&", "x", Json.s(u, "versionCode"), Json.s(u, "description"), Json.s(u, "apkUrl"), Json.s(u, "versionName"),
                Json.s(u, "mustUpdate"), Json.s(u, "mustUpdateMsg"));
        return Reply.text(text, GB2312);
    }

    private static Object doUser(Req q) {
        String type = q.s("type");
        if ("login".equals(type)) {
            String phone = q.s("user_phone");
            if (phone.isEmpty()) return legacy(false, "-1", null);
            JsonObject u = Store.first("users", "user_phone", phone);
            boolean created = u == null;
            if (created) u = Store.newUser(phone);
            return legacy(true, created ? "1" : "0", userBean(u));
        }
        if ("modify".equals(type)) {
            JsonObject u = Store.user(q.s("user_id"));
            if (u == null) return legacy(false, "-1", null);
            String nick = q.s("nickname", Json.s(u, "nickname"));
            String uid = Json.s(u, "user_id");
            if (!nick.isEmpty() && Store.where("users", o -> Json.s(o, "nickname").equals(nick) && !Json.s(o, "user_id").equals(uid)).size() > 0)
                return legacy(false, "-3", null);
            for (String k : userBean(u).keySet()) {
                if (k.equals("user_id") || k.equals("score_") || !q.p.has(k)) continue;
                String v = q.s(k);
                if ("null".equals(v)) continue;
                boolean num = k.equals("con_use_days") || k.equals("level") || k.equals("gender") || k.equals("born_year");
                if (num) u.addProperty(k, q.i(k, Json.i(u, k))); else u.addProperty(k, v);
            }
            return legacy(true, "0", userBean(u));
        }
        return legacy(false, "-2", null);
    }

    private static void search(String uid, String text) {
        if (!text.trim().isEmpty()) Store.add("searches", o("userId", uid, "searchMessage", text.trim()));
    }

    private static JsonObject part(JsonObject g) {
        return o("goodsId", Json.i(g, "id"), "discountPrice", Json.num(g.get("discountPrice"), 0), "goodsName", Json.s(g, "goodsName"),
                "goodsPicture", Json.s(g, "goodsPoster"), "goodsRoutingPath", Json.s(g, "goodsRoutingPath"), "goodsType", Json.i(g, "goodsType"),
                "price", Json.num(g.get("price"), 0), "showType", Json.i(g, "showType"));
    }

    /** Home feed cells: articles (0), moments (3) and videos (6), newest first, filtered by text or author. */
    static List<JsonObject> flow(String uid, String text, String author) {
        List<JsonObject> cells = new ArrayList<>();
        for (JsonObject r : Store.all("articles")) cells.add(cell(uid, 0, r, Json.s(r, "title"), Json.s(r, "describe"), Json.s(r, "picUrl"), Json.s(r, "authorId"), 0));
        for (JsonObject r : Store.where("moments", m -> Json.i(m, "deleteFlag") == 0))
            cells.add(cell(uid, 3, r, Json.s(r, "title"), Json.s(r, "content"), Json.s(r, "picture_1"), Json.s(r, "sponsorId"), Json.i(r, "topicId")));
        for (JsonObject r : Store.all("videos")) cells.add(cell(uid, 6, r, Json.s(r, "videoTitle"), Json.s(r, "videoDescribe"), Json.s(r, "poster"), Json.s(r, "authorId"), 0));
        cells.removeIf(c -> Store.shielded(uid, Json.i(c, "browserType"), Json.i(c, "id"))
                || (text != null && !(Json.s(c, "title") + " " + Json.s(c, "secondTitle")).contains(text))
                || (author != null && !author.equals(Json.s(c, "authorId"))));
        cells.sort((x, y) -> Long.compare(Json.l(y, "time"), Json.l(x, "time")));
        return cells;
    }

    private static JsonObject cell(String uid, int type, JsonObject r, String title, String second, String poster, String author, int secondId) {
        int id = Json.i(r, "id");
        return o("id", id, "browserType", type, "browserId", id, "secondId", secondId, "title", title, "secondTitle", second, "poster", poster,
                "iconUrl", Store.icon(author), "nickName", Store.nick(author), "authorId", author, "likeNum", Store.likes(type, id), "likeType", Store.liked(uid, type, id),
                "width", Json.i(r, "width") == 0 ? 750 : Json.i(r, "width"), "height", Json.i(r, "height") == 0 ? 1000 : Json.i(r, "height"),
                "routingPath", Json.s(r, "routingPath"), "bannerList", new JsonArray(), "time", Json.parseTime(Json.s(r, "insertTime")) * 10 + type);
    }

    private static List<JsonObject> flowPage(Req q, List<JsonObject> cells, boolean banner) {
        List<JsonObject> page = Store.page(cells, q.page(), q.size());
        if (banner && q.page() == 1 && !Store.all("banners").isEmpty()) {
            JsonObject b = o("id", 0, "browserType", -1, "title", "", "bannerList", Store.array(Store.all("banners")));
            page.add(0, b);
        }
        return page;
    }

    private static List<JsonObject> notices(String uid) {
        return Store.where("notices", n -> Json.s(n, "recipient").isEmpty() || Json.s(n, "recipient").equals(uid));
    }

    private static boolean read(String uid, JsonObject n) { return Store.has("noticeReads", "userId", uid, "noticeId", Json.i(n, "id")) == 1; }

    private static List<JsonObject> plans(String uid) { return Store.by("plans", "userId", uid); }

    private static JsonObject plan(JsonObject p) {
        return o("deleteFlag", 0, "insertAccount", Json.s(p, "userId"), "insertTime", Json.s(p, "insertTime"), "isOpen", Json.i(p, "isOpen"),
                "planId", Json.i(p, "id"), "regularlyRemind", Json.s(p, "regularlyRemind"), "updateAccount", Json.s(p, "userId"),
                "updateTime", Json.s(p, "updateTime").isEmpty() ? Json.s(p, "insertTime") : Json.s(p, "updateTime"), "userId", Json.s(p, "userId"));
    }

    private static JsonObject disturbRow(String uid) {
        JsonObject s = Store.first("disturb", "userId", uid);
        if (s == null) {
            s = cfg("disturbDefaults").deepCopy();
            s.addProperty("userId", uid);
            s = Store.add("disturb", s);
        }
        return s;
    }

    private static JsonObject disturb(String uid) {
        JsonObject s = disturbRow(uid).deepCopy();
        s.remove("insertTime");
        return s;
    }

    private static Object behavior(Req q) {
        String uid = q.uid();
        JsonObject u = Store.user(uid);
        List<JsonObject> det = ReportRoutes.detections(uid);
        List<JsonObject> logins = Store.by("loginInfo", "userId", uid);
        JsonObject last = det.isEmpty() ? null : det.get(det.size() - 1);
        JsonObject labels = Store.first("labelRecords", "userId", uid);
        JsonObject d = o("userId", uid, "tribe", Json.s(u, "tribe"), "country", Json.s(u, "country"), "province", Json.s(u, "province"), "city", Json.s(u, "city"),
                "gender", Json.i(u, "gender"), "bornYear", Json.i(u, "born_year"), "dailyLogNum", Store.count("dailyLogs", "userId", uid),
                "totalViewNum", Store.count("records", "userId", uid), "detectionNum", det.size(), "score", Store.points(uid),
                "avgScore", (int) det.stream().mapToInt(x -> Json.i(x, "totalScore")).average().orElse(0), "lastDetectionTime", last == null ? "" : Json.fmt(ReportRoutes.time(last)),
                "lastScore", Json.i(last, "totalScore"), "dayNum", Json.i(u, "con_use_days"), "level", ReportRoutes.level(uid).get("gradeNum").getAsInt(),
                "experience", Store.experience(uid), "skinCareDirection", Json.s(labels, "skinCareId"), "interestLabel", Json.s(labels, "interestId"),
                "nickName", Json.s(u, "nickname"), "articleViewNum", Store.count("records", "userId", uid, "pageViewType", 0),
                "topicViewNum", Store.count("records", "userId", uid, "pageViewType", 1), "answerViewNum", Store.count("records", "userId", uid, "pageViewType", 2),
                "activityViewNum", Store.count("records", "userId", uid, "pageViewType", 4), "lifeSquareViewNum", Store.count("records", "userId", uid, "pageViewType", 3),
                "knowledgeBaseViewNum", Store.count("records", "userId", uid, "pageViewType", 5),
                "newTime", logins.isEmpty() ? "" : Json.s(logins.get(logins.size() - 1), "insertTime"), "newAppVersion", "", "newPlatForm", logins.isEmpty() ? "" : "Android",
                "newPhoneMode", logins.isEmpty() ? "" : Json.s(logins.get(logins.size() - 1), "brand"), "oldTime", logins.isEmpty() ? "" : Json.s(logins.get(0), "insertTime"),
                "oldAppVersion", "", "oldPlatForm", logins.isEmpty() ? "" : "Android", "oldPhoneMode", logins.isEmpty() ? "" : Json.s(logins.get(0), "brand"),
                "insertTime", Json.s(u, "insertTime"), "timestamp", Json.parseTime(Json.s(u, "insertTime")) / 1000);
        return u == null ? fail("201", "用户不存在", d) : ok(d);
    }

    private static JsonObject aiStore(Req q) {
        String msg = q.s("message");
        String reply = "You said: \"" + msg + "\". There is no assistant model on this server, so this reply only repeats your "
                + msg.codePointCount(0, msg.length()) + "-character message back to you.";
        Store.remove("aiMessages", m -> Json.s(m, "msgStrId").equals(q.s("msgStrId")) && !q.s("msgStrId").isEmpty());
        return Store.add("aiMessages", o("userId", q.uid(), "msgStrId", q.s("msgStrId"), "senderContent", msg, "receiverContent", reply,
                "type", q.i("type", 0), "readStatus", 1, "sendTime", System.currentTimeMillis(), "replyTime", System.currentTimeMillis()));
    }

    private static JsonObject aiMessage(JsonObject m) {
        return o("msgId", Json.l(m, "id"), "msgStrId", Json.s(m, "msgStrId"), "senderContent", Json.s(m, "senderContent"),
                "receiverContent", Json.s(m, "receiverContent"), "type", Json.i(m, "type"), "readStatus", Json.i(m, "readStatus"),
                "sendTime", Json.l(m, "sendTime"), "replyTime", Json.l(m, "replyTime"));
    }

    private static Object chat(Req q) {
        JsonObject m = aiStore(q);
        String reply = Json.s(m, "receiverContent");
        // The reply in pieces of 8 characters, then an empty piece with finishReason "stop": the chat
        // ends its read-out when a piece leaves the reply unchanged.
        return Reply.stream(out -> {
            int[] cps = reply.codePoints().toArray();
            for (int i = 0; ; i = Math.min(i + 8, cps.length)) {
                boolean last = i == cps.length;
                JsonObject chunk = aiMessage(m);
                chunk.addProperty("receiverContent", new String(cps, i, Math.min(8, cps.length - i)));
                chunk.addProperty("finishReason", last ? "stop" : null);
                chunk.addProperty("reasoningContent", "");
                out.write(("data: " + chunk + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                if (last) break;
                Thread.sleep(20);
            }
        });
    }
}

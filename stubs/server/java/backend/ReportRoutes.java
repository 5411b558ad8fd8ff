// Working replacement of the app's backend: rows of server-api.md sections 4 (detections, questionnaires, reports), 5 (goods) and 11 (points, tasks, medals, membership, daily quiz, early sleep).
package backend;

import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Json.fail;
import static backend.Json.legacy;
import static backend.Json.o;
import static backend.Json.ok;
import static backend.Routes.a;
import static backend.Routes.cfg;
import static backend.Routes.on;

final class ReportRoutes {
    static final String[] DET_INT = {"age", "blowScore", "canThusScore", "cheekScore", "foreheadScore", "gender", "jawScore", "lowerEyelidScore", "noseScore",
            "percentile", "poreScore", "skinAge", "skinStatus", "smoothnessScore", "totalScore", "userTimesMoth", "visible", "wrinkleScore", "waterOilScore",
            "middlefaceScore", "water_oil_score_1", "water_oil_score_2"};
    static final String[] DET_STR = {"appAlgorithmVersion", "appVersion", "browPath1", "browPath2", "canThusPath1", "canThusPath2", "cheekPath1", "cheekPath2",
            "deviceId", "equipmentVersion", "foreheadPath1", "foreheadPath2", "guestId", "jawPath1", "jawPath2", "lowerEyelidPath1", "lowerEyelidPath2", "marks",
            "masterId", "nosePath1", "nosePath2", "poreSolutionId", "poreWordId", "reportId", "smoothnessSolutionId", "smoothnessWordId", "summarySolutionId",
            "summaryWordId", "systemMode", "systemVersion", "tags", "userTagsChecked", "wrinkleSolutionId", "wrinkleWordId", "waterOilWordId", "waterOilSolutionId",
            "middleface_path_1", "middleface_path_2"};
    /** Legacy form names of the face areas (UploadCollectTh, getUserAllFaceInfo) and their current names. */
    static final String[][] AREAS = {{"forehead", "forehead"}, {"nose", "nose"}, {"cheek", "cheek"}, {"jaw", "jaw"}, {"glabellum", "brow"},
            {"lowerEyelid", "lowerEyelid"}, {"canthus", "canThus"}};

    static void install() {
        // 4. detections, questionnaires, skin reports
        on(q -> { saveDetection(q.p.deepCopy()); return ok(); }, a("addDetectionReport"));
        on(q -> saveDetection(q.p.deepCopy()) ? ok() : fail("201", "报告不存在"), a("updateDetection"));
        on(q -> Store.remove("detections", d -> Json.s(d, "reportId").equals(q.s("reportId"))) ? ok() : fail("201", "报告不存在"), a("deleteDetection"));
        on(q -> ok(Store.array(detections(q.uid()).stream().map(ReportRoutes::detection).collect(Collectors.toList()))), a("searchAllDetection"));
        on(q -> ok(Store.page(weeks(q.uid()), q.page(), q.size())), a("searchMyWeeklyReport"));
        on(q -> ok(Store.page(months(q.uid()).stream().map(m -> brief(m)).collect(Collectors.toList()), q.page(), q.size())), a("searchMonthlyReport"));
        on(q -> {
            List<JsonObject> ms = months(q.uid());
            for (int i = 0; i < ms.size(); i++)
                if (Json.s(ms.get(i), "monthlyReportId").equals(q.s("monthlyReportId"))) return ok(monthInfo(q.uid(), ms.get(i), i + 1 < ms.size() ? ms.get(i + 1) : null));
            return fail("201", "报告不存在");
        }, a("getMonthlyReportInfo"));
        on(q -> ok(Store.array(questions(q.s("questionnaireId", "1")))), a("getQuestionnaireContent"));
        on(q -> {
            String id = Store.all("questionnaire").stream().map(r -> Json.s(r, "questionnaireId")).distinct()
                    .filter(qid -> Store.has("sheets", "userId", q.uid(), "questionnaireId", qid) == 0).findFirst().orElse("1");
            return ok(Store.array(questions(id)));
        }, a("getUserIdQuestionnaireContent"));
        on(q -> {
            JsonObject r = submit(q);
            return ok(o("skinType", skinCode(q.uid()), "skinReport", Json.s(r, "skinReportUrl"), "skinTypeId", Json.i(r, "skinTypeId"),
                    "skinQualityType", Json.s(r, "skinQualityType"), "skinQualityTypeLevel", Json.i(r, "skinQualityTypeLevel")));
        }, a("submitQuestionnaire"));
        on(q -> {
            JsonObject r = q.has("answerSheetContent") ? submit(q) : latestSheet(q.uid());
            return r == null ? fail("201", "尚未填写问卷") : ok(skinReport(r));
        }, a("answerQuestion"));
        on(q -> { JsonObject r = latestSheet(q.uid()); return r == null ? fail("201", "尚未填写问卷") : ok(o("skinReport", Json.s(r, "skinReportUrl"))); }, a("getSkinTypeReport"));
        on(q -> ok(skinQuality(q.uid())), a("getSkinQualityByUserId"));
        on(q -> {
            JsonObject s = skinQuality(q.uid());
            for (String k : new String[]{"dryOil", "dryOilLevel", "sensitiveTolerance", "sensitiveToleranceLevel", "pigment", "wrinkle"})
                if (q.has(k)) s.add(k, k.endsWith("Level") ? Json.tree(q.i(k, 0)) : Json.tree(q.s(k)));
            s.addProperty("updateTime", Json.now());
            return ok(s);
        }, a("modifySkinQuality"));
        on(q -> {
            List<JsonObject> todays = Store.newestFirst(Store.where("detections", Routes::today));
            List<String> users = todays.stream().map(d -> Json.s(d, "masterId")).distinct().collect(Collectors.toList());
            return ok(o("peopleNum", users.size(), "waterArmyList", Json.tree(users.stream().limit(10).map(u -> o("userId", u, "nickname", Store.nick(u), "iconUrl", Store.icon(u),
                    "detectionTimeToNow", ago(todays.stream().filter(d -> Json.s(d, "masterId").equals(u)).findFirst().get()))).collect(Collectors.toList()))));
        }, a("getTodayAccompanyDetectionNum"));
        on(q -> { JsonObject r = latestSheet(q.uid()); return r == null ? fail("201", "尚未填写问卷") : ok(skinReport(r)); }, a("getUserSimpleSkinReport"));
        on(q -> {
            JsonObject t = Store.first("skinTypes", "skinType", q.s("skinType", Json.s(latestSheet(q.uid()), "skinType")));
            if (t == null) return fail("201", "未知肤质");
            JsonArray goods = new JsonArray();
            for (JsonObject g : goodsFor(Json.s(t, "skinType")))
                goods.add(o("goodsId", Json.i(g, "id"), "price", Json.s(g, "price"), "stepName", Json.s(g, "stepName"), "title", Json.s(g, "title"), "content", Json.s(g, "content"),
                        "imageSrc", Json.s(g, "imageSrc"), "safetyNum", Json.s(g, "safetyNum"), "standardPriceCapacity", Json.s(g, "standardPriceCapacity"), "step", Json.s(g, "step"),
                        "commentNum", reviews(g).size(), "iosBuyLink", link(g, "iosLink"), "androidBuyLink", link(g, "androidLink"), "androidCouponLink", "", "iosCouponLink", "", "grade", Json.s(g, "grade")));
            return ok(o("background", Json.s(t, "background"), "skinType", Json.s(t, "skinType"), "skinTypeCn", Json.s(t, "skinTypeName"), "skinTypeName", Json.s(t, "skinTypeName"),
                    "skinTypeDesc", Json.s(t, "skinTypeDesc"), "stepDiagram", Json.s(t, "stepDiagram"), "stepText", Json.s(t, "stepText"), "userObject", Store.userObject(q.uid()), "skinQualityGoods", goods));
        }, a("getSkinQualityUserId"));
        on(q -> {
            JsonObject r = latestSheet(q.uid());
            List<JsonObject> goods = r == null ? Store.all("goods") : goodsFor(Json.s(r, "skinType"));
            return ok(goods.stream().map(g -> o("uid", Json.i(g, "id"), "productName", Json.s(g, "title"), "productPicUrl", Json.s(g, "imageSrc"), "aydoMallPrice", Json.s(g, "price"),
                    "tmallPrice", Json.s(g, "price"), "otherMallName", channelName(g), "channelLink", link(g, "androidLink"))).collect(Collectors.toList()));
        }, a("goods/singleReportProduct"));
        on(ReportRoutes::sheetServlet, "/Afacer/SheetOfResultServlet", "service.example /app/SheetOfResultServlet");
        on(q -> Json.tree(detections(q.s("user_id")).stream().filter(d -> Json.i(d, "visible") != 0).map(ReportRoutes::face).collect(Collectors.toList())),
                "/Afacer/getUserAllFaceInfo", "server.example /service/getUserAllFaceInfo");
        on(q -> {
            JsonObject d = Store.first("detections", "reportId", q.s("report_id"));
            if (d == null) return legacy(false, "-1", null);
            d.addProperty("visible", 0);
            return legacy(true, "0", null);
        }, "/Afacer/setFaceInfoInVisibleServlet", "server.example /api/setFaceInfoInVisibleServlet");
        on(q -> saveDetection(fromLegacy(q)) ? legacy(true, "0", null) : legacy(false, "-1", null), "server.example /app/UploadCollectTh", "server.example /app/ModifyUploadedCollectTh");
        on(q -> {
            if ("add".equals(q.s("type"))) {
                Store.add("clocks", o("clock_id", q.i("clock_id", 1), "user_id", q.s("user_id"), "isopen", q.s("isopen", "1"), "timestamp", q.s("timestamp")));
                return legacy(true, "0", null);
            }
            List<JsonObject> l = Store.by("clocks", "user_id", q.s("user_id"));
            if ("get".equals(q.s("type")) && !l.isEmpty()) return Json.tree(l.stream().map(c -> Json.without(c, "insertTime")).collect(Collectors.toList()));
            return o("code", q.s("user_id").isEmpty() ? "-1" : "get".equals(q.s("type")) ? "-5" : "-2");
        }, "/Afacer/ClockServlet", "/service/ClockServlet");

        // 5. goods, rankings, product square, show goods
        on(q -> { JsonObject s = latestSheet(q.uid()); return ok(skinTypeList(s == null ? "ALL" : Json.s(s, "skinType"), q.i("reqType", 1))); }, a("goods/getGoodsCategoryList"));
        on(q -> ok(skinTypeList(q.s("skinType", "ALL"), q.i("reqType", 1))), a("goods/getGoodsCategorySkinTypeList"));
        on(q -> ok(Store.page(Store.where("goods", g -> (q.s("categoryId").isEmpty() || q.s("categoryId").equals("0") || Json.s(g, "categoryId").equals(q.s("categoryId")))
                && ("ALL".equals(q.s("skinType", "ALL")) || q.s("skinType").isEmpty() || Json.s(g, "skinType").contains(q.s("skinType")))), q.page(), q.size())
                .stream().map(g -> goodsRank(g, q.uid())).collect(Collectors.toList())), a("goods/getGoodsList"));
        on(q -> ok(collectedGoods(q.uid()).stream().map(g -> Json.s(g, "categoryId")).distinct().map(id -> Store.get("goodsCategories", id))
                .filter(Objects::nonNull).map(c -> o("categoryId", Json.i(c, "id"), "categoryName", Json.s(c, "categoryName"))).collect(Collectors.toList())), a("goods/getGoodsCategoryCollection"));
        on(q -> ok(Store.page(collectedGoods(q.uid()).stream().filter(g -> q.s("goodsCategoryId").isEmpty() || Json.s(g, "categoryId").equals(q.s("goodsCategoryId")))
                .collect(Collectors.toList()), q.page(), q.size()).stream().map(g -> goodsRank(g, q.uid())).collect(Collectors.toList())), a("goods/getGoodsCategoryCollectionList"));
        on(q -> { JsonObject g = goods(q); return g == null ? fail("201", "商品不存在") : ok(goodsDetail(g, q.uid())); }, a("goods/getGoodsDetail"));
        on(q -> {
            JsonObject m = q.has("goodsDynamicId") ? Store.get("moments", q.s("goodsDynamicId"))
                    : Store.newestFirst(Store.by("moments", "goodsId", q.s("goodsId"), "sponsorId", q.uid())).stream().findFirst().orElse(null);
            JsonObject g = m == null ? Store.get("goods", q.s("goodsId")) : Store.get("goods", Json.s(m, "goodsId"));
            if (g == null) return fail("201", "商品不存在");
            JsonObject brief = goodsRank(g, q.uid());
            brief.addProperty("commentResult", "");
            return ok(o("dynamicInfo", m == null ? null : Json.with(CommunityRoutes.moment(m, q.uid()), "score", Json.i(m, "score"), "typeId", Json.i(m, "typeId"), "weight", Json.i(m, "weight")),
                    "goodsDetail", brief));
        }, a("goods/getGoodsDynamicContentDetail"));
        on(q -> {
            JsonObject g = goods(q);
            if (g == null) return fail("201", "商品不存在");
            List<JsonObject> comps = list(g, "compositions").stream().filter(c -> q.i("compositionType", 0) == 0 || Json.i(c, "compositionType") == q.i("compositionType", 0)).collect(Collectors.toList());
            return ok(o("goodsCompositionCount", comps.size(), "goodsCompositionObjects", Store.array(comps), "goodsId", Json.i(g, "id"), "imageSrc", Json.s(g, "imageSrc"),
                    "safetyNum", Json.s(g, "safetyNum"), "sdaApproval", Json.s(g, "sdaApproval"), "standardPriceCapacity", Json.s(g, "standardPriceCapacity"), "title", Json.s(g, "title"), "titleEn", Json.s(g, "titleEn")));
        }, a("goods/getGoodsComposition"));
        on(q -> {
            JsonObject g = goods(q);
            List<JsonObject> rv = g == null ? new ArrayList<>() : Store.newestFirst(reviews(g));
            if (q.i("reqType", 0) == 1) rv.removeIf(m -> CommunityRoutes.pictures(m).isEmpty());
            if (q.i("reqType", 1) == 2) rv.sort(Comparator.comparingInt((JsonObject m) -> -Store.likes(3, Json.i(m, "id"))));
            return ok(o("commentNum", rv.size(), "commentTypes", Json.tree(cfg("goodsCommentTypes").getAsJsonArray("list")),
                    "lists", Json.tree(Store.page(rv, q.page(), q.size()).stream().map(m -> goodsMoment(m, g, q.uid())).collect(Collectors.toList()))));
        }, a("goods/getGoodsDynamic"));
        // A goods review (score 1-5, text) is a moment on the goods; goodsDynamicId names the user's own review to
        // update, else a new one is kept.
        on(q -> {
            JsonObject g = goods(q);
            if (g == null || q.uid().isEmpty() || q.i("score", 0) < 1 || q.s("content").isEmpty()) return fail("201", "商品不存在或点评为空");
            JsonObject m = q.i("goodsDynamicId", -1) > 0 ? Store.get("moments", q.s("goodsDynamicId")) : null;
            if (m == null || !Json.s(m, "sponsorId").equals(q.uid()))
                m = Store.add("moments", o("sponsorId", q.uid(), "topicId", 0, "goodsId", Json.s(g, "id"), "title", "", "deleteFlag", 0));
            m.addProperty("score", q.i("score", 0));
            m.addProperty("content", q.s("content"));
            return ok(o("lifeSquareId", Json.i(m, "id")));
        }, a("goods/addGoodsDynamic"));
        on(q -> ok(Store.page(Store.by("showGoods", "categoryId", q.s("categoryId")), q.page(), q.size()).stream().map(ReportRoutes::showGoods).collect(Collectors.toList())),
                a("intelligenceAgency/getGoodsByCategoryId"));
        on(q -> o("flag", true, "code", "200", "data", o("intelligenceAgencyCategoryList", Store.array(Store.all("showCategories").stream()
                .map(c -> Json.without(c, "insertTime")).collect(Collectors.toList())), "bannerList", Store.array(Store.all("banners")))), a("intelligenceAgency/getCategoryList"));
        on(q -> {
            JsonObject g = Store.get("showGoods", q.s("goodsId"));
            if (g == null) return fail("201", "商品不存在");
            JsonObject d = showGoods(g);
            JsonObject rel = Store.get("goods", Json.s(g, "goodsRelationId"));
            d.add("goodsChannelObjectList", Json.tree(rel == null ? new JsonArray() : rel.get("channels")));
            d.add("goodsPictureList", Json.tree(list(g, "pictures").stream().map(p -> o("picture", Json.s(p, "picture"))).collect(Collectors.toList())));
            d.addProperty("goodsRelationId", Json.i(g, "goodsRelationId"));
            d.addProperty("goodsRelationMid", Json.s(rel, "mid"));
            d.addProperty("goodsRoutingPath2", Json.s(g, "goodsRoutingPath"));
            d.add("iconObject", o("icon", Json.s(g, "icon")));
            d.addProperty("id", Json.i(g, "id"));
            d.add("showGoodsChannelList", Json.tree(rel == null ? new ArrayList<>() : list(rel, "channels").stream().map(c -> Json.s(c, "channelName")).collect(Collectors.toList())));
            return o("flag", true, "code", "200", "data", d);
        }, a("intelligenceAgency/getGoodsDetails"));
        on(q -> {
            Calendar c = Calendar.getInstance();
            List<JsonObject> books = Store.all("dataBooks");
            JsonObject day = books.isEmpty() ? null : books.get((c.get(Calendar.DAY_OF_YEAR)) % books.size());
            return ok(o("dayDataBook", o("day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)), "month", String.valueOf(c.get(Calendar.MONTH) + 1),
                            "everydayDataBook", day == null ? new JsonArray() : Json.arr(o("id", Json.i(day, "id"), "title", Json.s(day, "title"), "prodImgUrlList", images(day)))),
                    "productSquareCategoryImgList", Json.tree(Store.all("squareCategories").stream().map(sc -> o("id", Json.i(sc, "id"), "img", Json.s(sc, "img"), "alias", Json.s(sc, "alias"),
                            "count", Store.count("dataBooks", "categoryId", Json.i(sc, "id")))).collect(Collectors.toList())),
                    "productSquareCategoryList", Json.tree(Store.all("squareCategories").stream().map(sc -> o("id", Json.i(sc, "id"), "name", Json.s(sc, "name"))).collect(Collectors.toList())),
                    "productSquareDataBookList", Json.tree(books.stream().map(ReportRoutes::book).collect(Collectors.toList()))));
        }, a("productSquare/selectSquareMessage"));
        on(q -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject sc : Store.all("squareCategories")) groups.computeIfAbsent(Json.s(sc, "group"), k -> new JsonArray()).add(o("id", Json.i(sc, "id"), "name", Json.s(sc, "name")));
            return ok(groups.entrySet().stream().map(e -> o("name", e.getKey(), "productSquareCategoryList", e.getValue())).collect(Collectors.toList()));
        }, a("productSquare/selectAllCategory"));
        on(q -> {
            JsonObject sc = Store.get("squareCategories", q.s("uid"));
            if (sc == null) return fail("201", "分类不存在");
            return ok(o("img", Json.s(sc, "img"), "title", Json.s(sc, "name"), "productSquareDataBookList",
                    Json.tree(Store.page(Store.by("dataBooks", "categoryId", q.s("uid")), q.page(), q.size()).stream().map(ReportRoutes::book).collect(Collectors.toList()))));
        }, a("productSquare/selectProductList"));
        on(q -> {
            JsonObject b = Store.get("dataBooks", q.s("uid"));
            if (b == null) return fail("201", "清单不存在");
            return ok(o("title", Json.s(b, "title"), "isCollection", Store.collected(q.uid(), 8, Json.i(b, "id")), "productSquareListDetailsList",
                    Json.tree(Store.page(bookGoods(b), q.page(), q.size()).stream().map(g -> o("buybackRate", Json.num(g.get("buybackRate"), 0), "cardBarrages", "",
                            "cardBarragesObjectList", new JsonArray(), "cardExtInfoList", new JsonArray(), "cardType", 1, "comments", reviews(g).size(),
                            "grade", Json.num(g.get("grade"), 0), "height", 750, "id", Json.i(g, "id"), "imageLitimgSrc", Json.s(g, "imageSrc"), "mid", Json.s(g, "mid"),
                            "purchaseUrl", link(g, "androidLink"), "shopLogo", "", "shopName", channelName(g), "standardPriceCapacity", Json.s(g, "standardPriceCapacity"),
                            "title", Json.s(g, "title"), "width", 750)).collect(Collectors.toList()))));
        }, a("productSquare/listDetails"));
        on(q -> ok(Store.page(Store.newestFirst(Store.by("collections", "userId", q.uid(), "collectionType", 8)), q.page(), q.size()).stream()
                .map(c -> Store.get("dataBooks", Json.s(c, "collectionArticleId"))).filter(Objects::nonNull)
                .map(b -> Json.with(book(b), "isCollection", 1, "tagId", Json.i(b, "categoryId"))).collect(Collectors.toList())), a("productSquare/collectionDetailedList"));
        on(q -> Json.tree(Store.page(Store.all("goods"), Math.max(1, q.i("curPage", 1)), q.i("pageSize", 0) <= 0 ? 1000 : q.i("pageSize", 0)).stream()
                .map(g -> o("itemId", Json.s(g, "id"), "name", Json.s(g, "title"), "pic", Json.s(g, "imageSrc"), "price", Json.s(g, "price"), "price_unit", "元",
                        "capacity", Json.s(g, "netContent").replaceAll("\\D+$", ""), "unit", Json.s(g, "netContent").replaceAll("^[\\d.]+", ""), "place_Origin", Json.s(g, "origin"), "score", Json.s(g, "grade"),
                        "score_count", String.valueOf(reviews(g).size()), "url", link(g, "androidLink"))).collect(Collectors.toList())),
                "/Afacer/SkinCareProductServlet", "service.example /app/SkinCareProductServlet");
        on(q -> {
            List<JsonObject> best = new ArrayList<>();
            Store.all("detections").stream().collect(Collectors.groupingBy(d -> Json.s(d, "masterId"))).forEach((u, l) ->
                    best.add(o("itemId", u, "user_name", Store.nick(u), "user_icon_url", Store.icon(u), "score", String.valueOf(l.stream().mapToInt(d -> Json.i(d, "totalScore")).max().orElse(0)))));
            best.sort(Comparator.comparingInt((JsonObject x) -> -Json.i(x, "score")));
            return Json.tree(best);
        }, "/Afacer/RanklistServlet");

        // 11. points, gifts, levels, tasks, medals, membership, leaderboard, daily quiz, early sleep
        on(q -> ok(Store.points(q.uid())), a("getUserScore"));
        on(q -> ok(Store.page(Store.all("gifts"), q.page(), q.size()).stream().map(g -> o("giftId", Json.i(g, "id"), "picUrl", Json.s(g, "picUrl"), "score", Json.i(g, "score"),
                "isOpen", Json.i(g, "isOpen"))).collect(Collectors.toList())), a("searchGiftList"));
        on(q -> { JsonObject g = Store.get("gifts", q.s("giftId")); return g == null ? fail("201", "礼品不存在") : ok(o("giftId", Json.i(g, "id"), "giftDescribe", Json.s(g, "giftDescribe"),
                "picUrl", Json.s(g, "picUrl"), "score", Json.i(g, "score"))); }, a("searchGiftView"));
        on(q -> {
            JsonObject g = Store.get("gifts", q.s("giftId"));
            if (g == null || Json.i(g, "isOpen") == 0) return fail("201", "该礼品暂不可兑换");
            if (Store.points(q.uid()) < Json.i(g, "score")) return fail("203", "积分不足");
            Store.addPoints(q.uid(), -Json.i(g, "score"), "exchange " + Json.s(g, "giftTitle"), 2);
            JsonObject c = Store.add("coupons", o("userId", q.uid(), "giftId", Json.i(g, "id"), "couponCode", UUID.randomUUID().toString().substring(0, 8).toUpperCase(), "isUsed", 0));
            return Json.env(true, "200", "兑换成功", giftInfo(c)); // the app toasts only messages in Chinese
        }, a("exchangeCoupon"));
        on(q -> ok(Store.page(Store.newestFirst(Store.by("coupons", "userId", q.uid())), q.page(), q.size()).stream().map(ReportRoutes::giftInfo).collect(Collectors.toList())), a("getMineGifts"));
        on(q -> { JsonObject c = Store.first("coupons", "couponCode", q.s("couponCode")); return c == null ? fail("201", "兑换码不存在") : ok(giftInfo(c)); }, a("getGiftInfo"));
        on(q -> ok(Store.page(Store.newestFirst(Store.where("points", p -> Json.s(p, "userId").equals(q.uid())
                && (q.i("type", 0) == 0 || (q.i("type", 0) == 1) == (Json.i(p, "integral") >= 0)))), q.page(), q.size()).stream()
                .map(p -> o("typeName", Json.s(p, "typeName"), "integral", Json.i(p, "integral"), "insertTime", Json.s(p, "insertTime"))).collect(Collectors.toList())), a("searchPointsRecord"));
        on(q -> ok(level(q.uid())), a("getUserLevelInfo"), a("getRecentlyLevel"));
        on(q -> ok(o("newbieTaskList", tasks(q.uid(), "newbie"), "dailyTaskList", tasks(q.uid(), "daily"), "qualifiedTaskList", tasks(q.uid(), "qualified"))), a("searchAllTasks"));
        on(q -> { JsonObject t = Store.get("tasks", q.s("taskId")); return t == null ? fail("201", "任务不存在") : ok(task(t, q.uid())); }, a("getTaskInfo"));
        on(q -> {
            JsonObject t = Store.get("tasks", q.s("taskId"));
            if (t == null) return fail("201", "任务不存在");
            if (Json.i(task(t, q.uid()), "isComplete") == 1) return fail("205", "任务已完成");
            Store.add("taskProgress", o("userId", q.uid(), "taskId", Json.i(t, "id")));
            if (Json.i(task(t, q.uid()), "isComplete") == 1) Store.addPoints(q.uid(), Json.i(t, "taskScore"), Json.s(t, "taskTitle"), 1);
            return ok();
        }, a("finishTask"));
        on(q -> ok(tasks(q.uid(), "newbie")), a("searchNewbieTasks"));
        on(q -> ok(medals(q.uid(), false)), a("searchAllMedal"));
        on(q -> ok(medals(q.uid(), true)), a("getRecentlyMedal"));
        on(q -> { JsonObject m = Store.get("medals", q.s("medalId")); return m == null ? fail("201", "勋章不存在") : ok(medal(m, q.uid())); }, a("getMedalInfo"));
        on(q -> {
            // the list code is period * 10 + kind: periods 1 yesterday, 2 today, 3 this week, 4 this month; kinds (periods 1, 2)
            // 1 tests, 2 points, 3 best score, 4 earliest test; (periods 3, 4) 1 tests, 2 days tested, 3 points, 4 best score
            int type = q.i("type", 1), period = type / 10;
            String kind = period == 0 ? (type == 2 ? "best" : "points")
                    : new String[]{"tests", "points", "best", "earliest"}[Math.max(0, Math.min(3, type % 10 - 1))];
            if (period >= 3) kind = new String[]{"tests", "days", "points", "best"}[Math.max(0, Math.min(3, type % 10 - 1))];
            long[] span = rankingSpan(period);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : Store.all("users")) {
                String uid = Json.s(u, "user_id");
                List<JsonObject> ds = detections(uid).stream().filter(d -> time(d) >= span[0] && time(d) < span[1]).collect(Collectors.toList());
                long score;
                switch (kind) {
                    case "tests": score = ds.size(); break;
                    case "days": score = ds.stream().map(d -> Routes.dayStart(time(d))).distinct().count(); break;
                    case "best": score = ds.stream().mapToInt(d -> Json.i(d, "totalScore")).max().orElse(0); break;
                    case "earliest": score = ds.isEmpty() ? 0 : time(ds.get(0)); break;
                    default: score = Store.by("points", "userId", uid).stream().filter(r -> { long t = Json.parseTime(Json.s(r, "insertTime")); return t >= span[0] && t < span[1]; })
                            .mapToInt(r -> Json.i(r, "integral")).sum();
                }
                if (score <= 0) continue;
                String shown = "earliest".equals(kind) ? new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(score)) : String.valueOf(score);
                rows.add(o("iconUrl", Json.s(u, "icon_url"), "isVisible", 1, "nickName", Json.s(u, "nickname"), "score", shown, "userId", uid, "order", score));
            }
            boolean ascending = "earliest".equals(kind);
            rows.sort(Comparator.comparingLong((JsonObject x) -> ascending ? Json.l(x, "order") : -Json.l(x, "order")));
            JsonObject me = null;
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).remove("order");
                rows.get(i).addProperty("index", i + 1);
                if (Json.s(rows.get(i), "userId").equals(q.uid())) me = rows.get(i);
            }
            if (me == null) me = o("iconUrl", Store.icon(q.uid()), "index", -1, "isVisible", 0, "nickName", Store.nick(q.uid()), "score", "0", "userId", q.uid());
            return ok(o("leaderBoardList", Json.tree(rows.stream().limit(50).collect(Collectors.toList())), "userInLeaderBoard", me));
        }, a("searchRankingList"));
        on(q -> {
            JsonObject mine = memberRank(q.uid());
            return ok(o("memberBenefitsList", Json.tree(Store.all("ranks").stream().map(r -> rank(r, q.uid())).collect(Collectors.toList())),
                    "memberBenefitsObject", mine != null ? mine : Store.all("ranks").isEmpty() ? null : rank(Store.all("ranks").get(0), q.uid())));
        }, a("member/getMemberBenefits"));
        on(q -> {
            JsonObject r = q.has("id") ? Store.get("ranks", q.s("id")) : Store.all("ranks").stream().findFirst().orElse(null);
            if (r == null) return fail("201", "会员等级不存在");
            JsonObject view = rank(r, q.uid());
            return ok(o("benefitsDetailsObjectList", r.get("benefitsDetails"), "isOpen", Json.i(view, "isOpen"), "memberBenefitsObject", view));
        }, a("member/getBenefitsDetails"));
        on(q -> {
            JsonObject r = Store.get("ranks", q.s("id"));
            if (r == null) return fail("201", "会员等级不存在");
            if (Json.i(rank(r, q.uid()), "isOpen") == 1) return fail("207", "已开通");
            if (Store.points(q.uid()) < Json.i(r, "rankPrice")) return fail("203", "积分不足");
            Store.addPoints(q.uid(), -Json.i(r, "rankPrice"), "open " + Json.s(r, "rankName"), 2);
            openRank(q.uid(), r);
            return Json.env(true, "200", "已开通" + Json.s(r, "rankName"), null);
        }, a("member/openMemberBenefits"));
        on(q -> {
            JsonObject c = Store.first("coupons", "couponCode", q.s("code"));
            JsonObject g = c == null ? null : Store.get("gifts", Json.s(c, "giftId"));
            JsonObject r = g == null ? null : Store.get("ranks", Json.s(g, "rankId"));
            if (g == null) return fail("201", "兑换码不存在");
            return o("flag", true, "code", "200", "data", o("benefitsDetailsObjectList", r == null ? new JsonArray() : r.get("benefitsDetails"), "gifUrl", Json.s(g, "picUrl"),
                    "routingPath", Json.s(g, "giftUrl"), "urls", Json.s(g, "giftUrl")));
        }, a("member/getMemberBenefitListByCode"));
        on(q -> {
            JsonObject c = Store.first("coupons", "couponCode", q.s("code"));
            JsonObject g = c == null ? null : Store.get("gifts", Json.s(c, "giftId"));
            JsonObject r = g == null ? null : Store.get("ranks", Json.s(g, "rankId"));
            if (r == null) return fail("201", "兑换码不存在");
            if (Json.i(c, "isUsed") == 1) return fail("207", "兑换码已使用");
            c.addProperty("isUsed", 1);
            c.addProperty("useTime", Json.now());
            openRank(q.uid(), r);
            return ok(o("routingPath", Json.s(r, "routingPath"), "vipRankInfo", rank(r, q.uid()), "code", q.s("code")));
        }, a("member/aydoGiftExchange"));
        on(q -> {
            JsonObject d = q.has("dailyAnswerId") ? Store.get("dailyAnswers", q.s("dailyAnswerId")) : Store.all("dailyAnswers").stream().reduce((x, y) -> y).orElse(null);
            return d == null ? fail("201", "暂无题目") : ok(daily(d, q.uid()));
        }, a("dailyAnswer/getDailyAnswer"));
        on(q -> {
            JsonObject d = Store.get("dailyAnswers", q.s("answerId"));
            if (d == null) return fail("201", "问题不存在");
            if (Store.has("dailyRecords", "userId", q.uid(), "answerId", Json.i(d, "id")) == 1) return fail("207", "已回答过", daily(d, q.uid()));
            boolean right = q.s("userSelectAnswer").equalsIgnoreCase(Json.s(d, "normAnswer"));
            Store.add("dailyRecords", o("userId", q.uid(), "answerId", Json.i(d, "id"), "userAnswer", q.s("userSelectAnswer").toUpperCase(), "integral", right ? Json.i(d, "integral") : 0));
            if (right) Store.addPoints(q.uid(), Json.i(d, "integral"), "daily answer", 1);
            return ok(daily(d, q.uid()));
        }, a("dailyAnswer/addDailyAnswerRecord"));
        on(q -> ok(dailyList(q, 1)), a("dailyAnswer/getAnswerList"));
        on(q -> ok(dailyList(q, 0)), a("dailyAnswer/getDailyAnswerList"));
        on(q -> ok(dailyList(q, -1)), a("dailyAnswer/getUnAnswerList"));
        on(q -> {
            long today = Routes.dayStart(System.currentTimeMillis()), yesterday = Routes.dayStart(today - 12 * 3600_000L);
            List<JsonObject> l = Store.where("sleepClocks", c -> { long t = Json.parseTime(Json.s(c, "insertTime")); return t >= yesterday && t < today; });
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < l.size(); i++) { JsonObject c = l.get(i); out.add(o("iconUrl", Store.icon(Json.s(c, "userId")), "index", i + 1,
                    "insertTime", Json.parseTime(Json.s(c, "insertTime")), "integral", Json.i(c, "integral"), "nickName", Store.nick(Json.s(c, "userId")), "userId", Json.s(c, "userId"))); }
            return ok(out);
        }, a("sleep/getYesterdayRankingList"));
        on(q -> {
            String uid = q.uid();
            if (Store.where("sleepClocks", c -> Json.s(c, "userId").equals(uid) && Routes.today(c)).size() > 0) return fail("401", "今天已打卡", sleep(uid));
            JsonObject s = cfg("sleep");
            int minute = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE);
            if (minute < minutes(Json.s(s, "beginTime")) || minute > minutes(Json.s(s, "endTime"))) return fail("402", "不在打卡时间内", sleep(uid));
            Store.add("sleepClocks", o("userId", uid, "integral", Json.i(s, "integral")));
            Store.addPoints(uid, Json.i(s, "integral"), "early sleep", 1);
            return ok(sleep(uid));
        }, a("sleep/sleepPunchClock"));
        on(q -> ok(sleep(q.uid())), a("sleep/getUserSleepPunchClock"));
    }

    // detections and reports ------------------------------------------------------------------

    /** [start, end) in ms of a ranking period: 1 yesterday, 2 today, 3 this week (from Monday), 4 this month; 0 all time. */
    static long[] rankingSpan(int period) {
        long today = Routes.dayStart(System.currentTimeMillis()), day = 24L * 3600 * 1000;
        Calendar c = Calendar.getInstance(); c.setTimeInMillis(today);
        switch (period) {
            case 1: return new long[]{today - day, today};
            case 2: return new long[]{today, today + day};
            case 3: { int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; return new long[]{today - back * day, today + day}; }
            case 4: c.set(Calendar.DAY_OF_MONTH, 1); return new long[]{c.getTimeInMillis(), today + day};
            default: return new long[]{0, Long.MAX_VALUE};
        }
    }

    static List<JsonObject> detections(String uid) {
        List<JsonObject> l = Store.by("detections", "masterId", uid);
        l.sort(Comparator.comparingLong(ReportRoutes::time));
        return l;
    }

    static long time(JsonObject d) { long t = Json.l(d, "timestamp"); return t > 1e11 ? t : t > 0 ? t * 1000 : Json.parseTime(Json.s(d, "insertTime")); }

    private static boolean saveDetection(JsonObject p) {
        if (Json.s(p, "masterId").isEmpty()) p.addProperty("masterId", Json.s(p, "userId"));
        JsonObject old = Json.s(p, "reportId").isEmpty() ? null : Store.first("detections", "reportId", Json.s(p, "reportId"));
        if (old != null) { p.entrySet().forEach(e -> old.add(e.getKey(), e.getValue())); return true; }
        if (!p.has("visible") || Json.s(p, "visible").isEmpty()) p.addProperty("visible", 1);
        Store.add("detections", p);
        return true;
    }

    private static JsonObject fromLegacy(Req q) {
        JsonObject p = new JsonObject();
        p.addProperty("reportId", q.s("report_id"));
        p.addProperty("masterId", q.s("master_id", q.s("user_id")));
        for (String[] a : AREAS) {
            for (int i = 1; i <= 2; i++) if (q.has(a[0] + "_name_" + i)) p.addProperty(a[1] + "Path" + i, q.s(a[0] + "_name_" + i));
            if (q.has(a[0] + "Score")) p.addProperty(a[1] + "Score", q.i(a[0] + "Score", 0));
        }
        for (String k : new String[]{"wrinkleScore", "poreScore", "smoothnessScore", "totalScore", "skinAge", "percentile", "gender", "age", "type", "visible", "marks", "tags"})
            if (q.has(k)) p.add(k, q.p.get(k));
        if (q.has("timeStamp")) p.addProperty("timestamp", q.l("timeStamp", 0));
        if (q.has("skinstatus")) p.addProperty("skinStatus", q.i("skinstatus", 0));
        return p;
    }

    static JsonObject detection(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String k : DET_INT) o.addProperty(k, Json.i(d, k));
        for (String k : DET_STR) o.addProperty(k, Json.s(d, k));
        if (!d.has("visible")) o.addProperty("visible", 1);
        long t = time(d);
        Calendar c = Calendar.getInstance(); c.setTimeInMillis(t);
        o.addProperty("detectionId", Json.i(d, "id"));
        o.addProperty("detectionTime", Json.fmt(t));
        o.addProperty("timestamp", t);
        o.addProperty("detectionType", Json.i(d, "type"));
        o.addProperty("detectionYear", Json.s(d, "year").isEmpty() ? String.valueOf(c.get(Calendar.YEAR)) : Json.s(d, "year"));
        o.addProperty("detectionMonth", Json.s(d, "month").isEmpty() ? String.valueOf(c.get(Calendar.MONTH) + 1) : Json.s(d, "month"));
        o.addProperty("weekNum", Json.s(d, "week").isEmpty() ? c.get(Calendar.WEEK_OF_YEAR) : Json.i(d, "week"));
        return o;
    }

    static JsonObject face(JsonObject d) {
        JsonObject o = detection(d);
        for (String[] a : AREAS) {
            o.addProperty(a[0] + "Score", Json.i(d, a[1] + "Score"));
            for (int i = 1; i <= 2; i++) o.addProperty(a[0] + "_name_" + i, Json.s(d, a[1] + "Path" + i));
        }
        o.addProperty("glabellumScore", Json.i(d, "browScore"));
        o.addProperty("canthusScore", Json.i(d, "canThusScore"));
        o.addProperty("date", Json.s(o, "detectionTime"));
        o.addProperty("gender", Json.s(d, "gender"));
        o.addProperty("guest_id", Json.s(d, "guestId"));
        o.addProperty("master_id", Json.s(d, "masterId"));
        o.addProperty("report_id", Json.s(d, "reportId"));
        o.addProperty("reportId", Json.s(d, "reportId"));
        o.addProperty("userId", Json.s(d, "masterId"));
        o.addProperty("timeStamp", Json.l(o, "timestamp"));
        o.addProperty("year", Json.s(o, "detectionYear"));
        o.addProperty("month", Json.s(o, "detectionMonth"));
        o.addProperty("week", Json.i(o, "weekNum"));
        o.addProperty("type", Json.i(d, "type"));
        o.addProperty("usertimes_month", Json.i(d, "userTimesMoth"));
        o.addProperty("skinstatus", Json.i(d, "skinStatus"));
        o.addProperty("index", Json.i(d, "id"));
        o.addProperty("insertTime", Json.s(d, "insertTime"));
        o.addProperty("updateTime", Json.s(d, "insertTime"));
        o.addProperty("deleteFlag", 0);
        return o;
    }

    /** Statistics of a group of detections under a prefix, e.g. "wfd" gives wfdAvgTotalScore, wfdDays, wfdNum; weekly beans read some averages as int, so those are whole numbers. */
    private static void stats(JsonObject out, String prefix, String daysKey, String numKey, List<JsonObject> l) {
        boolean weekly = daysKey.equals("Days");
        for (String k : new String[]{"Pore", "Smoothness", "Total", "Wrinkle"}) {
            double avg = l.stream().mapToInt(d -> Json.i(d, k.toLowerCase() + "Score")).average().orElse(0);
            out.addProperty(prefix + "Avg" + k + "Score", weekly ? (Number) Math.round(avg) : (Number) (Math.round(avg * 10) / 10.0));
        }
        out.addProperty(prefix + "AvgScorePercentile", (int) l.stream().mapToInt(d -> Json.i(d, "percentile")).average().orElse(0));
        out.addProperty(prefix + daysKey, (int) l.stream().map(d -> Json.fmt(time(d)).substring(0, 10)).distinct().count());
        out.addProperty(prefix + numKey, l.size());
    }

    private static final String[][] PARTS = {{"faceWeeklyReport", "fd", "0"}, {"cheekWeeklyReport", "cd", "1"}, {"eyesWeeklyReport", "ed", "2"}};

    private static List<JsonObject> weeks(String uid) {
        Map<String, List<JsonObject>> byWeek = new LinkedHashMap<>();
        for (JsonObject d : detections(uid)) {
            Calendar c = Calendar.getInstance(); c.setTimeInMillis(time(d));
            byWeek.computeIfAbsent(c.get(Calendar.YEAR) * 100 + c.get(Calendar.WEEK_OF_YEAR) + "", k -> new ArrayList<>()).add(d);
        }
        List<String> keys = new ArrayList<>(byWeek.keySet());
        List<JsonObject> out = new ArrayList<>();
        for (int i = keys.size() - 1; i >= 0; i--) {
            List<JsonObject> cur = byWeek.get(keys.get(i)), prev = i > 0 ? byWeek.get(keys.get(i - 1)) : new ArrayList<>();
            JsonObject w = new JsonObject();
            for (String[] p : PARTS) {
                JsonObject r = new JsonObject();
                stats(r, "w" + p[1], "Days", "Num", part(cur, p[2]));
                stats(r, "lw" + p[1], "Days", "Num", part(prev, p[2]));
                r.addProperty("userAge", cur.isEmpty() ? 0 : Json.i(cur.get(cur.size() - 1), "age"));
                r.addProperty("weeklyDate", (Json.fmt(time(cur.get(0))).substring(0, 10) + "-" + Json.fmt(time(cur.get(cur.size() - 1))).substring(0, 10)).replace("/", "-"));
                r.addProperty("weeklyId", Integer.parseInt(keys.get(i)));
                double now = Json.num(r.get("w" + p[1] + "AvgTotalScore"), 0), before = Json.num(r.get("lw" + p[1] + "AvgTotalScore"), 0);
                r.addProperty("weeklyTags", now >= before ? "up" : "down");
                r.addProperty("weeklyVerbalTrick", String.format("Average score %.1f this week, %.1f last week.", now, before));
                r.addProperty("randomNumber", cur.size() % 3);
                w.add(p[0], r);
            }
            out.add(w);
        }
        return out;
    }

    private static List<JsonObject> part(List<JsonObject> l, String type) {
        return "0".equals(type) ? l : l.stream().filter(d -> Json.s(d, "type").equals(type)).collect(Collectors.toList());
    }

    private static List<JsonObject> months(String uid) {
        Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
        for (JsonObject d : detections(uid)) byMonth.computeIfAbsent(Json.fmt(time(d)).substring(0, 7).replace("/", ""), k -> new ArrayList<>()).add(d);
        List<JsonObject> out = new ArrayList<>();
        byMonth.forEach((k, l) -> {
            JsonObject m = o("monthlyReportId", Integer.parseInt(k), "monthlyReportTitle", k.substring(0, 4) + "/" + k.substring(4) + " report", "yearOfMonthlyReport", k.substring(0, 4));
            stats(m, "mfd", "DetectionDays", "DetectionNum", part(l, "0"));
            stats(m, "mcd", "DetectionDays", "DetectionNum", part(l, "1"));
            stats(m, "med", "DetectionDays", "DetectionNum", part(l, "2"));
            m.add("detections", Json.tree(l));
            out.add(0, m);
        });
        return out;
    }

    private static JsonObject brief(JsonObject m) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"monthlyReportId", "monthlyReportTitle", "yearOfMonthlyReport", "mcdAvgTotalScore", "mcdDetectionDays", "mcdDetectionNum",
                "medAvgTotalScore", "medDetectionDays", "medDetectionNum", "mfdAvgTotalScore", "mfdDetectionDays", "mfdDetectionNum"}) b.add(k, m.get(k));
        return b;
    }

    private static JsonObject monthInfo(String uid, JsonObject m, JsonObject last) {
        JsonObject r = m.deepCopy();
        List<JsonObject> prev = new ArrayList<>();
        if (last != null) last.getAsJsonArray("detections").forEach(e -> prev.add(e.getAsJsonObject()));
        stats(r, "lmfd", "DetectionDays", "DetectionNum", part(prev, "0"));
        stats(r, "lmcd", "DetectionDays", "DetectionNum", part(prev, "1"));
        stats(r, "lmed", "DetectionDays", "DetectionNum", part(prev, "2"));
        r.remove("detections");
        r.addProperty("mfdPercentile", Json.i(r, "mfdAvgScorePercentile"));
        for (String k : new String[]{"pore", "smoothness", "wrinkle"}) {
            String K = Character.toUpperCase(k.charAt(0)) + k.substring(1);
            double now = Json.num(r.get("mfdAvg" + K + "Score"), 0), before = Json.num(r.get("lmfdAvg" + K + "Score"), 0);
            r.addProperty(k + "Trend", now >= before ? "up" : "down");
            r.addProperty(k + "Comments", String.format("%s %.1f this month against %.1f last month.", K, now, before));
        }
        double now = Json.num(r.get("mfdAvgTotalScore"), 0), before = Json.num(r.get("lmfdAvgTotalScore"), 0);
        r.addProperty("overallTrend", now >= before ? "up" : "down");
        r.addProperty("generalComments", String.format("%d detections on %d days, average score %.1f.", Json.i(r, "mfdDetectionNum"), Json.i(r, "mfdDetectionDays"), now));
        JsonObject sheet = latestSheet(uid);
        r.addProperty("skinCarePlanUrl", sheet == null ? "" : Json.s(sheet, "skinReportUrl"));
        r.addProperty("skinCareTrendUrl", "");
        r.addProperty("isCommit", sheet == null ? 0 : 1);
        return r;
    }

    private static String ago(JsonObject d) {
        long min = Math.max(0, (System.currentTimeMillis() - time(d)) / 60000);
        return min < 60 ? min + " min ago" : min / 60 + " h ago";
    }

    // questionnaires and skin type ------------------------------------------------------------

    /** The skin dimensions (SkinTestActivity's cards): key, level key, the letter of low answers, of high answers, and the words the card shows for each. */
    private static final String[][] DIMENSIONS = {{"dryOil", "dryOilLevel", "D", "O", "干性", "油性"}, {"sensitiveTolerance", "sensitiveToleranceLevel", "R", "S", "耐受", "敏感"},
            {"pigment", "", "N", "P", "非色素性", "色素性"}, {"wrinkle", "", "T", "W", "紧致性", "皱纹性"}};

    private static List<JsonObject> questions(String questionnaireId) {
        return Store.by("questionnaire", "questionnaireId", questionnaireId).stream().map(r -> o("content", Json.s(r, "content"), "isMultiple", Json.i(r, "isMultiple"),
                "optionContent", Json.s(r, "optionContent"), "optionCount", Json.i(r, "optionCount"), "questionId", Json.i(r, "id"),
                "questionnaireId", Json.i(r, "questionnaireId"))).collect(Collectors.toList());
    }

    /** Scores the answer sheet ("A-C-B") into the paper's dimension; the sheet's skin type among the seeded ones, from dry to oily, follows the user's dry/oily dimension. */
    private static JsonObject submit(Req q) {
        String[] answers = q.s("answerSheetContent").split("[-,]");
        double sum = 0; int n = 0;
        for (String s : answers) if (!s.trim().isEmpty()) { sum += Character.toUpperCase(s.trim().charAt(0)) - 'A'; n++; }
        double mean = n == 0 ? 0 : sum / n;
        JsonObject sq = skinQuality(q.uid());
        // the paper's dimension as the app reads it, e.g. D/O: level 4 heavy dry, 3 light dry, 2 light oily, 1 heavy oily;
        // papers 2-5 (SkinApi) are dry/oily, sensitive, pigment, wrinkle, the others dry/oily
        int level = mean < 0.75 ? 4 : mean < 1.5 ? 3 : mean < 2.25 ? 2 : 1;
        int d = Math.max(0, Arrays.asList("2", "3", "4", "5").indexOf(q.s("questionnaireId")));
        String[] dim = DIMENSIONS[d];
        sq.addProperty(dim[0], level >= 3 ? dim[2] : dim[3]);
        if (!dim[1].isEmpty()) sq.addProperty(dim[1], level);
        // dry/oily level 4 is the driest type, 3 and 2 the middle one, 1 the oiliest; an untested dimension as if answered low
        List<JsonObject> types = Store.all("skinTypes");
        int dryOil = Json.i(sq, "dryOilLevel");
        JsonObject t = types.get(dryOil == 1 ? types.size() - 1 : dryOil == 2 || dryOil == 3 ? types.size() / 2 : 0);
        if (d == 0) sq.addProperty("skinReport", Json.s(t, "skinReportUrl"));
        sq.addProperty("updateTime", Json.now());
        return Store.add("sheets", o("userId", q.uid(), "questionnaireId", q.s("questionnaireId", "1"), "answerSheetContent", q.s("answerSheetContent"),
                "skinType", Json.s(t, "skinType"), "skinTypeName", Json.s(t, "skinTypeName"), "skinTypeId", Json.i(t, "id"), "skinReportUrl", Json.s(t, "skinReportUrl"),
                "skinQualityType", level >= 3 ? dim[4] : dim[5], "skinQualityTypeLevel", dim[1].isEmpty() ? 0 : level));
    }

    /** The skin type as WebSkinReportActivity reads it: the user's four dimensions' letters (D/O, S/R, P/N, W/T), an untested one as if answered low. */
    static String skinCode(String uid) {
        JsonObject sq = skinQuality(uid);
        return Arrays.stream(DIMENSIONS).map(d -> Json.s(sq, d[0]).isEmpty() ? d[2] : Json.s(sq, d[0])).collect(Collectors.joining());
    }

    static JsonObject latestSheet(String uid) {
        List<JsonObject> l = Store.by("sheets", "userId", uid);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static JsonObject skinReport(JsonObject sheet) {
        JsonObject t = Store.get("skinTypes", Json.s(sheet, "skinTypeId"));
        return o("skinReportUrl", Json.s(sheet, "skinReportUrl"), "skinType", skinCode(Json.s(sheet, "userId")), "baseSkinPlan", Json.s(t, "baseSkinPlan"),
                "seniorSkinPlan", Json.s(t, "seniorSkinPlan"), "baseSetMealId", Json.i(t, "baseSetMealId"), "baseSetMealPrice", Json.num(t.get("baseSetMealPrice"), 0),
                "isPlayCartoon", Store.count("sheets", "userId", Json.s(sheet, "userId")) == 1 ? 1 : 0, "preciseCouponPrice", Json.i(t, "preciseCouponPrice"),
                "preciseSetMealId", Json.i(t, "preciseSetMealId"), "preciseSetMealPrice", Json.num(t.get("preciseSetMealPrice"), 0));
    }

    private static JsonObject skinQuality(String uid) {
        JsonObject s = Store.first("skinQuality", "userId", uid);
        if (s == null) s = Store.add("skinQuality", o("userId", uid, "deleteFlag", 0, "dryOil", "", "dryOilLevel", 0, "insertAccount", uid, "pigment", null,
                "sensitiveTolerance", "", "sensitiveToleranceLevel", 0, "skinReport", "", "updateAccount", uid, "updateTime", Json.now(), "wrinkle", null));
        s.addProperty("skinQualityId", Json.i(s, "id"));
        return s;
    }

    private static Object sheetServlet(Req q) {
        String uid = q.s("user_id");
        if (uid.isEmpty()) return legacy(false, "-1", null);
        if (Store.has("legacySheets", "user_id", uid, "choise_question_id", q.s("choise_question_id")) == 1) return legacy(false, "-3", null);
        Store.add("legacySheets", o("user_id", uid, "choise_question_id", q.s("choise_question_id"), "answer_sheet", q.s("answer_sheet")));
        return legacy(true, "0", null);
    }

    // goods -------------------------------------------------------------------------------------

    static List<JsonObject> reviews(JsonObject g) {
        return Store.where("moments", m -> Json.s(m, "goodsId").equals(Json.s(g, "id")) && Json.i(m, "deleteFlag") == 0);
    }

    private static JsonObject goods(Req q) {
        JsonObject g = Store.get("goods", q.s("goodsId"));
        return g != null || q.s("mid").isEmpty() ? g : Store.first("goods", "mid", q.s("mid"));
    }

    private static List<JsonObject> goodsFor(String skinType) { return Store.where("goods", g -> Json.s(g, "skinType").contains(skinType)); }

    private static List<JsonObject> collectedGoods(String uid) {
        return Store.newestFirst(Store.by("collections", "userId", uid, "collectionType", 6)).stream().map(c -> Store.get("goods", Json.s(c, "collectionArticleId")))
                .filter(Objects::nonNull).collect(Collectors.toList());
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static String link(JsonObject g, String key) { List<JsonObject> c = list(g, "channels"); return c.isEmpty() ? "" : Json.s(c.get(0), key); }
    private static String channelName(JsonObject g) { return link(g, "channelName"); }

    private static JsonObject skinTypeList(String skinType, int reqType) {
        JsonObject t = Store.first("skinTypes", "skinType", skinType);
        return o("listUpdateDate", Store.all("goods").stream().map(g -> Json.s(g, "insertTime")).max(String::compareTo).orElse(""), "skinName", t == null ? "All" : Json.s(t, "skinTypeName"),
                "skinType", skinType, "goodsCategoryList", Json.tree(Store.all("goodsCategories").stream().filter(c -> Json.i(c, "reqType") == 0 || Json.i(c, "reqType") == reqType)
                        .map(c -> o("categoryId", Json.i(c, "id"), "categoryName", Json.s(c, "categoryName"), "isNeed", Json.i(c, "isNeed"), "needSub", Json.s(c, "needSub"))).collect(Collectors.toList())),
                "skinNameList", Json.tree(Store.all("skinTypes").stream().map(s -> o("skinName", Json.s(s, "skinTypeName"), "skinType", Json.s(s, "skinType"))).collect(Collectors.toList())));
    }

    private static JsonObject commentResult(JsonObject m, String uid, boolean longTime) {
        if (m == null) return null;
        String author = Json.s(m, "sponsorId");
        JsonObject sq = Store.first("skinQuality", "userId", author);
        long t = Json.parseTime(Json.s(m, "insertTime"));
        return o("commentGrade", Json.s(m, "score"), "commentId", Json.i(m, "id"), "commentLikes", Store.likes(3, Json.i(m, "id")), "commentNum", Store.comments(2, Json.i(m, "id")),
                "commentTime", longTime ? (Object) t : String.valueOf(t), "content", Json.s(m, "content"), "iconUrl", Store.icon(author), "myLikes", Store.liked(uid, 3, Json.i(m, "id")),
                "nickName", Store.nick(author), "toNickName", "", "toUserId", "", "userId", author, "userSkinType", Json.s(sq, "dryOil"));
    }

    private static JsonObject goodsRank(JsonObject g, String uid) {
        List<JsonObject> rv = Store.newestFirst(reviews(g));
        return o("commentNum", rv.size(), "commentResult", rv.isEmpty() ? null : commentResult(rv.get(0), uid, true), "goodsId", Json.i(g, "id"), "grade", Json.s(g, "grade"),
                "imageSrc", Json.s(g, "imageSrc"), "netContent", Json.s(g, "netContent"), "safetyNum", Json.s(g, "safetyNum"),
                "standardPriceCapacity", Json.s(g, "standardPriceCapacity"), "title", Json.s(g, "title"), "titleEn", Json.s(g, "titleEn"));
    }

    private static JsonObject goodsDetail(JsonObject g, String uid) {
        int id = Json.i(g, "id");
        List<JsonObject> rv = Store.newestFirst(reviews(g));
        List<JsonObject> comps = list(g, "compositions");
        JsonObject sheet = latestSheet(uid);
        JsonObject d = g.deepCopy();
        d.remove("compositions"); d.remove("channels"); d.remove("id");
        d.addProperty("goodsId", id);
        d.addProperty("collectionLikes", Store.collected(uid, 6, id));
        d.addProperty("collectionNum", Store.collections(6, id));
        d.addProperty("commentGrade", Json.s(g, "grade"));
        d.addProperty("commentNum", rv.size());
        d.add("commentResult", Json.tree(rv.stream().limit(3).map(m -> commentResult(m, uid, false)).collect(Collectors.toList())));
        d.add("userComments", Json.tree(rv.stream().filter(m -> Json.s(m, "sponsorId").equals(uid)).map(m -> commentResult(m, uid, true)).collect(Collectors.toList())));
        d.add("commentTypes", Json.tree(cfg("goodsCommentTypes").getAsJsonArray("list")));
        d.add("compositionProportion", o("highRisk", comps.stream().filter(c -> Json.i(c, "acneRiskLevel") >= 3).count(), "mediumRisk", comps.stream().filter(c -> Json.i(c, "acneRiskLevel") == 2).count(),
                "lowRisk", comps.stream().filter(c -> Json.i(c, "acneRiskLevel") == 1).count(), "otherRisk", comps.stream().filter(c -> Json.i(c, "acneRiskLevel") == 0).count(),
                "lowRiskProportion", comps.isEmpty() ? 0 : 100 * comps.stream().filter(c -> Json.i(c, "acneRiskLevel") <= 1).count() / comps.size(), "total", comps.size()));
        d.add("detailFunctionList", Json.tree(comps.stream().filter(c -> !Json.s(c, "functionList").isEmpty()).map(c -> o("img", "", "name", Json.s(c, "functionList"), "numTitle", "1")).collect(Collectors.toList())));
        d.addProperty("detailFunctionText", comps.stream().map(c -> Json.s(c, "functionList")).filter(s -> !s.isEmpty()).distinct().collect(Collectors.joining(", ")));
        d.add("detailSafetyList", Json.tree(comps.stream().map(c -> o("img", "", "ingredientsId", Json.s(c, "compositionId"), "name", Json.s(c, "compositionName"), "numTitle", Json.s(c, "safetyScoreUpperLimit"))).collect(Collectors.toList())));
        d.addProperty("detailSafetyText", comps.size() + " ingredients");
        d.add("goodsBrand", o("brandId", Json.i(g, "brandId")));
        d.add("goodsChannels", Json.tree(list(g, "channels")));
        d.addProperty("goodsCompositionCount", comps.size());
        d.add("goodsRankList", new JsonArray());
        d.addProperty("haveDonePaper", sheet == null ? 0 : 1);
        if (!d.has("images")) d.add("images", Json.arr(Json.s(g, "imageSrc")));
        d.addProperty("lifeSquareId", rv.stream().filter(m -> Json.s(m, "sponsorId").equals(uid)).mapToInt(m -> Json.i(m, "id")).findFirst().orElse(0));
        d.add("skinScores", Json.tree(Store.all("skinTypes").stream().map(t -> o("score", Json.s(g, "skinType").contains(Json.s(t, "skinType")) ? "5" : "3",
                "skin", Json.s(t, "skinType"), "skinZh", Json.s(t, "skinTypeName"), "type", Json.i(t, "id"))).collect(Collectors.toList())));
        boolean match = sheet != null && Json.s(g, "skinType").contains(Json.s(sheet, "skinType"));
        d.addProperty("skinTypeDegree", match ? 1 : 0);
        d.add("skinTypeObject", o("matchingDegree", match ? "100" : "60", "matchingDegreeString", match ? "suits your skin" : "check before use", "skinTypeScopes", new JsonArray(), "visible", sheet == null ? 0 : 1));
        d.addProperty("tagGoodsId", (long) id);
        d.addProperty("videoId", 0);
        d.addProperty("videoObject", "");
        for (String k : new String[]{"acneEgrees", "drScore", "dryOilys", "dsScore", "orScore", "osScore", "sensibilitys", "mid", "netContent", "safetyNum"}) if (!d.has(k)) d.addProperty(k, "");
        if (!d.has("functionEffect")) d.add("functionEffect", new JsonArray());
        return d;
    }

    private static JsonObject goodsMoment(JsonObject m, JsonObject g, String uid) {
        JsonObject v = CommunityRoutes.moment(m, uid);
        List<JsonObject> cs = Store.where("comments", c -> Json.s(c, "composeType").equals("2") && Json.s(c, "composeId").equals(Json.s(m, "id")) && Json.i(c, "deleteFlag") == 0);
        JsonObject r = commentResult(m, uid, true);
        r.addProperty("id", Json.i(m, "id"));
        r.addProperty("likes", Store.likes(3, Json.i(m, "id")));
        r.addProperty("imageSrc", Json.s(g, "imageSrc"));
        r.addProperty("title", Json.s(g, "title"));
        r.addProperty("standardPriceCapacity", Json.s(g, "standardPriceCapacity"));
        for (String k : new String[]{"pictureNum", "picture_1", "picture_2", "picture_3", "picture_4", "picture_5", "picture_6", "picture_7", "picture_8", "picture_9", "isWidthBig", "picList"}) r.add(k, v.get(k));
        r.add("commentResult", Json.tree(cs.stream().map(c -> o("commentGrade", "", "commentId", Json.i(c, "id"), "commentLikes", Store.likes(1, Json.i(c, "id")),
                "commentNum", Store.count("comments", "parentId", Json.i(c, "id")), "commentTime", Json.l(c, "timestamp"), "content", Json.s(c, "content"),
                "iconUrl", Store.icon(Json.s(c, "userId")), "myLikes", Store.liked(uid, 1, Json.i(c, "id")), "nickName", Store.nick(Json.s(c, "userId")),
                "toNickName", Store.nick(Json.s(c, "toUserId")), "toUserId", Json.s(c, "toUserId"), "userId", Json.s(c, "userId"), "userSkinType", "")).collect(Collectors.toList())));
        return r;
    }

    private static JsonObject showGoods(JsonObject g) {
        return o("discountPrice", Json.num(g.get("discountPrice"), 0), "goodsDesc", Json.s(g, "goodsDesc"), "goodsDiscountRoutingPath", Json.s(g, "goodsRoutingPath"),
                "goodsId", Json.i(g, "id"), "goodsName", Json.s(g, "goodsName"), "goodsPoster", Json.s(g, "goodsPoster"), "goodsRoutingPath", Json.s(g, "goodsRoutingPath"),
                "goodsTags", Json.s(g, "goodsTags"), "goodsTitle", Json.s(g, "goodsTitle"), "price", Json.num(g.get("price"), 0), "showChannelType", Json.i(g, "showChannelType"));
    }

    private static List<JsonObject> bookGoods(JsonObject b) {
        List<JsonObject> l = new ArrayList<>();
        if (b.has("goodsIds")) b.getAsJsonArray("goodsIds").forEach(e -> { JsonObject g = Store.get("goods", e.getAsInt()); if (g != null) l.add(g); });
        return l;
    }

    private static JsonArray images(JsonObject b) { return Json.tree(bookGoods(b).stream().map(g -> Json.s(g, "imageSrc")).collect(Collectors.toList())).getAsJsonArray(); }

    private static JsonObject book(JsonObject b) {
        return o("id", Json.i(b, "id"), "title", Json.s(b, "title"), "subtitle", Json.s(b, "subtitle"), "count", bookGoods(b).size(), "prodImgUrlList", images(b));
    }

    // points, tasks, medals, ranks ----------------------------------------------------------------

    private static JsonObject giftInfo(JsonObject c) {
        JsonObject g = Store.get("gifts", Json.s(c, "giftId"));
        JsonObject r = g == null ? null : Store.get("ranks", Json.s(g, "rankId"));
        return o("couponCode", Json.s(c, "couponCode"), "getTime", Json.s(c, "insertTime"), "giftDescribe", Json.s(g, "giftDescribe"), "giftId", Json.i(g, "id"),
                "giftIntroduce", Json.s(g, "giftIntroduce"), "giftTitle", Json.s(g, "giftTitle"), "giftUrl", Json.s(g, "giftUrl"), "isOpen", Json.i(g, "isOpen"),
                "isUsed", Json.i(c, "isUsed"), "picUrl", Json.s(g, "picUrl"), "score", Json.i(g, "score"), "useTime", Json.s(c, "useTime"), "rankName", Json.s(r, "rankName"));
    }

    static JsonObject level(String uid) {
        int exp = Store.experience(uid);
        JsonObject cur = null, next = null;
        for (JsonObject l : Store.all("levels")) if (exp >= Json.i(l, "beginExperience")) cur = l; else if (next == null) next = l;
        JsonObject mine = memberRank(uid);
        long medals = Store.all("medals").stream().filter(m -> Json.i(medal(m, uid), "medalNum") > 0).count();
        long done = Store.all("tasks").stream().filter(t -> Json.i(task(t, uid), "isComplete") == 1).count();
        JsonObject sq = Store.first("skinQuality", "userId", uid);
        return o("gradeNum", cur == null ? 1 : Json.i(cur, "gradeNum"), "gradeName", Json.s(cur, "gradeName"), "gradeTitle", Json.s(cur, "gradeTitle"), "experience", exp,
                "beginExperience", Json.i(cur, "beginExperience"), "endExperience", next == null ? exp : Json.i(next, "beginExperience"), "score", Store.points(uid),
                "medalNum", medals, "finishCount", done + "/" + Store.all("tasks").size(), "skinQuality", Json.s(sq, "dryOil"), "showMemberRank", mine == null ? 0 : 1,
                "memberBenefitsObject", mine == null ? null : o("rankName", Json.s(mine, "rankName"), "img", Json.s(mine, "img"), "endTime", Json.s(mine, "endTime")));
    }

    private static JsonObject task(JsonObject t, String uid) {
        List<JsonObject> done = Store.where("taskProgress", p -> Json.s(p, "userId").equals(uid) && Json.s(p, "taskId").equals(Json.s(t, "id"))
                && (!"daily".equals(Json.s(t, "group")) || Routes.today(p)));
        int total = Math.max(1, Json.i(t, "totalProgress"));
        JsonObject v = t.deepCopy();
        v.remove("id"); v.remove("group"); v.remove("insertTime");
        v.addProperty("taskId", Json.i(t, "id"));
        v.addProperty("completedProgress", Math.min(total, done.size()));
        v.addProperty("totalProgress", total);
        v.addProperty("isComplete", done.size() >= total ? 1 : 0);
        v.addProperty("insertTime", done.isEmpty() ? "" : Json.s(done.get(done.size() - 1), "insertTime"));
        return v;
    }

    private static JsonArray tasks(String uid, String group) {
        return Json.tree(Store.by("tasks", "group", group).stream().map(t -> task(t, uid)).collect(Collectors.toList())).getAsJsonArray();
    }

    /** A medal's progress counts the user's rows of the collection it names (e.g. detections, comments, sleepClocks). */
    private static JsonObject medal(JsonObject m, String uid) {
        String coll = Json.s(m, "counts");
        String key = "detections".equals(coll) ? "masterId" : "userId";
        int have = Store.count(coll, key, uid), total = Math.max(1, Json.i(m, "totalProgress"));
        JsonObject v = m.deepCopy();
        v.remove("id"); v.remove("counts"); v.remove("insertTime");
        v.addProperty("medalId", Json.i(m, "id"));
        v.addProperty("completeProgress", String.valueOf(Math.min(have, total)));
        v.addProperty("totalProgress", total);
        v.addProperty("medalNum", have >= total ? 1 : 0);
        return v;
    }

    private static JsonObject medals(String uid, boolean achievedOnly) {
        List<JsonObject> l = Store.all("medals").stream().map(m -> medal(m, uid)).filter(m -> !achievedOnly || Json.i(m, "medalNum") > 0).collect(Collectors.toList());
        return o("medalNums", Store.all("medals").stream().filter(m -> Json.i(medal(m, uid), "medalNum") > 0).count(), "medalTypeNum", Store.all("medals").size(), "medalResultList", Json.tree(l));
    }

    private static JsonObject memberRank(String uid) {
        JsonObject mine = Store.newestFirst(Store.by("memberships", "userId", uid)).stream().filter(m -> Json.s(m, "endTime").compareTo(Json.now()) > 0).findFirst().orElse(null);
        return mine == null ? null : rank(Store.get("ranks", Json.s(mine, "rankId")), uid);
    }

    private static JsonObject rank(JsonObject r, String uid) {
        JsonObject mine = Store.newestFirst(Store.by("memberships", "userId", uid, "rankId", Json.s(r, "id"))).stream().findFirst().orElse(null);
        boolean open = mine != null && Json.s(mine, "endTime").compareTo(Json.now()) > 0;
        JsonObject v = r.deepCopy();
        v.remove("benefitsDetails"); v.remove("insertTime");
        v.addProperty("isOpen", open ? 1 : 0);
        v.addProperty("endTime", open ? Json.s(mine, "endTime") : "");
        return v;
    }

    private static void openRank(String uid, JsonObject r) {
        Store.add("memberships", o("userId", uid, "rankId", Json.i(r, "id"), "endTime", Json.fmt(System.currentTimeMillis() + 86400_000L * Math.max(1, Json.i(r, "duration")))));
    }

    private static JsonObject daily(JsonObject d, String uid) {
        JsonObject mine = Store.by("dailyRecords", "userId", uid, "answerId", Json.i(d, "id")).stream().findFirst().orElse(null);
        List<JsonObject> all = Store.by("dailyRecords", "answerId", Json.i(d, "id"));
        String[] options = Json.s(d, "selectAnswer").split("_");
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < options.length; i++) { String letter = String.valueOf((char) ('A' + i)); counts.add(String.valueOf(all.stream().filter(x -> Json.s(x, "userAnswer").equals(letter)).count())); }
        JsonObject v = d.deepCopy();
        v.remove("id");
        v.addProperty("answerId", Json.i(d, "id"));
        v.addProperty("insertTime", Json.parseTime(Json.s(d, "insertTime")));
        v.addProperty("updateTime", Json.parseTime(Json.s(d, "insertTime")));
        v.addProperty("deleteFlag", 0);
        v.addProperty("isVisible", 1);
        v.addProperty("userAnswer", mine == null ? "" : Json.s(mine, "userAnswer"));
        v.addProperty("selectAnswerCount", String.join("_", counts));
        return v;
    }

    private static List<JsonObject> dailyList(Req q, int answered) {
        String uid = q.uid();
        Function<JsonObject, Boolean> done = d -> Store.has("dailyRecords", "userId", uid, "answerId", Json.i(d, "id")) == 1;
        return Store.page(Store.newestFirst(Store.where("dailyAnswers", d -> answered == 0 || (answered == 1) == done.apply(d))), q.page(), q.size())
                .stream().map(d -> daily(d, uid)).collect(Collectors.toList());
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        try { return Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0); } catch (Exception e) { return 0; }
    }

    private static JsonObject sleep(String uid) {
        JsonObject s = cfg("sleep");
        List<JsonObject> mine = Store.by("sleepClocks", "userId", uid);
        JsonObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        boolean today = last != null && Routes.today(last);
        return o("buttonText", today ? Json.s(s, "doneText") : Json.s(s, "buttonText"), "count", mine.size(), "grade", String.valueOf(mine.size()),
                "infoText", Json.s(s, "infoText"), "insertTime", last == null ? 0 : Json.parseTime(Json.s(last, "insertTime")), "integral", Json.i(s, "integral"),
                "introText", Json.s(s, "introText"), "titleText", Json.s(s, "titleText"), "todayCount", Store.where("sleepClocks", Routes::today).size(), "type", today ? 1 : 0);
    }
}

// Working replacement of the app's backend: rows of server-api.md sections 6-10 (community, comments/likes/collections, Q&A, articles and knowledge, courses and videos).
package backend;

import backend.BackendServer.Handler;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Json.fail;
import static backend.Json.legacy;
import static backend.Json.o;
import static backend.Json.ok;
import static backend.Routes.a;
import static backend.Routes.cfg;
import static backend.Routes.on;

final class CommunityRoutes {
    /** Like types: 0 article, 1 comment, 2 answer, 3 moment, 5 video, 6 course. Comment composeTypes: 0 article, 1 answer, 2 moment, 4 video, 5 course, 6 knowledge.
     *  Collection types: 0 article, 1 moment, 2 answer, 4 video, 5 course, 6 goods, 7 channel, 8 goods list.
     *  Follow type 4 is knowledge, the only one the app posts; the other follow types are this store's own choice. */
    static final String QA_PAGES = "qa-pages.example";
    static final String FOLLOW_KNOWLEDGE = "4", FOLLOW_QUESTION = "2", FOLLOW_USER = "1", FOLLOW_MODULE = "3";

    static void install() {
        // 6. topics/channels, moments, follow, shield/report, relate-me
        on(q -> ok(o("topicList", Json.tree(Store.all("topicLists").stream().map(l -> o("title", Json.s(l, "title"), "topicsList", Json.tree(ids(l, "topicIds", "topics").stream()
                        .map(t -> o("topicId", Json.i(t, "id"), "topicName", Json.s(t, "topicName"), "topicIcon", Json.s(t, "topicIcon"), "routingPath", Json.s(t, "routingPath"),
                                "topicType", Json.i(t, "topicType"))).collect(Collectors.toList())))).collect(Collectors.toList())),
                "channelObject", Json.tree(Store.where("topics", t -> Json.i(t, "chosen") == 1).stream().map(CommunityRoutes::channelBrief).collect(Collectors.toList())))),
                a("community/getChosenTopicAndChannel"));
        on(q -> ok(Store.page(Store.newestFirst(Store.where("moments", m -> live(m) && Store.collected(q.uid(), 7, Json.i(m, "topicId")) == 1)), q.page(), q.size())
                .stream().map(m -> momentBrief(m, q.uid())).collect(Collectors.toList())), a("community/getMyFollowChannelDynamic"));
        on(q -> ok(Store.page(Store.all("topics"), q.page(), q.size()).stream().map(t -> {
            List<JsonObject> ms = Store.newestFirst(inTopic(Json.i(t, "id")));
            return o("channelContentList", Json.tree(ms.stream().limit(3).map(m -> o("lifeSquareId", Json.i(m, "id"), "image", Json.s(m, "picture_1"), "title", title(m))).collect(Collectors.toList())),
                    "channelIcon", Json.s(t, "topicIcon"), "channelId", Json.i(t, "id"), "channelName", Json.s(t, "topicName"), "channelPeopleNumber", people(Json.i(t, "id")),
                    "composeType", Json.i(t, "composeType"), "isLike", Store.collected(q.uid(), 7, Json.i(t, "id")),
                    "newestContentNickName", ms.isEmpty() ? "" : Store.nick(Json.s(ms.get(0), "sponsorId")), "newestContentTime", ms.isEmpty() ? "" : String.valueOf(Json.parseTime(Json.s(ms.get(0), "insertTime"))));
        }).collect(Collectors.toList())), a("community/getChosenRecommend"));
        on(q -> {
            JsonObject t = Store.get("topics", q.s("channelId"));
            if (t == null) return fail("201", "频道不存在");
            int id = Json.i(t, "id");
            List<String> users = inTopic(id).stream().map(m -> Json.s(m, "sponsorId")).distinct().collect(Collectors.toList());
            return ok(o("browseNumber", Store.views(7, id), "channelIcon", Json.s(t, "topicIcon"), "channelId", id, "channelName", Json.s(t, "topicName"), "channelPeopleNumber", people(id),
                    "channelUserList", Json.tree(users.stream().limit(6).map(u -> o("iconUrl", Store.icon(u), "userId", u)).collect(Collectors.toList())),
                    "description", Json.s(t, "topicDescription"), "isLike", Store.collected(q.uid(), 7, id), "sortCategory", cfg("community").get("sortCategory")));
        }, a("community/getChannelMessageByCategoryId"));
        on(q -> ok(Store.page(sorted(inTopic(q.i("channelId", 0)), q.i("requestType", 1) == 2), q.page(), q.size()).stream().map(m -> momentBrief(m, q.uid())).collect(Collectors.toList())),
                a("community/getChannelDynamic"));
        on(q -> ok(Store.page(Store.all("channelCategories"), q.page(), q.size()).stream().map(c -> o("categoryId", Json.s(c, "id"), "categoryName", Json.s(c, "categoryName"))).collect(Collectors.toList())),
                a("community/getChannelCategory"));
        on(q -> ok(Store.page(Store.by("topics", "categoryId", q.s("categoryId")), q.page(), q.size()).stream().map(t -> o("channelIcon", Json.s(t, "topicIcon"), "channelId", Json.i(t, "id"),
                "channelName", Json.s(t, "topicName"), "channelPeopleNumber", people(Json.i(t, "id")), "description", Json.s(t, "topicDescription"),
                "isLike", Store.collected(q.uid(), 7, Json.i(t, "id")))).collect(Collectors.toList())), a("community/getChannelByCategoryId"));
        on(q -> ok(Store.page(collected(q.uid(), 7, "topics"), q.page(), q.size()).stream().map(CommunityRoutes::channelBrief).collect(Collectors.toList())), a("community/getMyLikeChannel"));
        on(q -> {
            String who = q.s("toUserId", q.uid());
            int likes = Store.where("likes", l -> who.equals(author(Json.i(l, "type"), Json.s(l, "typeId")))).size();
            return ok(o("fansNumber", Store.follows(FOLLOW_USER, who), "followNumber", Store.count("follows", "userId", who, "type", FOLLOW_USER),
                    "isFollow", Store.followed(q.uid(), FOLLOW_USER, who), "likeNumber", likes, "userMsgCategory", cfg("community").get("userMsgCategory"), "userObject", Store.userObject(who)));
        }, a("community/getUserMessage"));
        on(q -> ok(Store.page(Store.newestFirst(Store.where("moments", m -> live(m) && Json.s(m, "sponsorId").equals(q.s("toUserId", q.uid())) && !Json.s(m, "goodsId").isEmpty())), q.page(), q.size())
                .stream().map(m -> {
                    JsonObject g = Store.get("goods", Json.s(m, "goodsId"));
                    List<String> pics = pictures(m);
                    return o("goodsComment", o("comment", Json.s(m, "content"), "picture1", pics.size() > 0 ? pics.get(0) : "", "picture2", pics.size() > 1 ? pics.get(1) : "",
                            "picture3", pics.size() > 2 ? pics.get(2) : "", "pictureNum", pics.size()), "goodsId", Json.i(g, "id"), "grade", Json.s(g, "grade"),
                            "imageSrc", Json.s(g, "imageSrc"), "title", Json.s(g, "title"));
                }).collect(Collectors.toList())), a("community/getUsedGoods"));
        on(q -> ok(Store.page(Store.all("topics"), q.page(), q.size()).stream().map(t -> topic(t, q.uid())).collect(Collectors.toList())), a("searchAllTopic"));
        on(q -> ok(Store.page(sorted(q.has("topicId") ? inTopic(q.i("topicId", 0)) : Store.where("moments", m -> live(m) && !Store.shielded(q.uid(), 3, Json.i(m, "id"))), q.i("reqType", 1) == 2),
                q.page(), q.size()).stream().map(m -> moment(m, q.uid())).collect(Collectors.toList())), a("searchAllDynamic"));
        on(q -> {
            JsonObject m = Store.get("moments", q.s("lifeSquareId"));
            if (m == null || !live(m)) return fail("201", "该动态已被删除");
            view(q.uid(), 3, Json.i(m, "id"));
            return ok(moment(m, q.uid()));
        }, a("getDynamicInfo"));
        on(q -> {
            JsonObject m = Store.get("moments", q.s("lifeSquareId"));
            if (m == null || !Json.s(m, "sponsorId").equals(q.uid())) return fail("201", "不是你的动态");
            m.addProperty("deleteFlag", 1);
            return ok();
        }, a("deleteDynamic"));
        on(q -> {
            if (q.s("content").trim().isEmpty()) return fail("201", "动态内容为空");
            if (q.has("topicId") && Store.get("topics", q.s("topicId")) == null) return fail("201", "话题不存在");
            return ok(moment(Store.add("moments", o("sponsorId", q.uid(), "topicId", q.i("topicId", 0), "title", q.s("title"), "content", q.s("content"), "deleteFlag", 0)), q.uid()));
        }, a("addDynamic"));
        on(q -> ok(Store.page(collected(q.uid(), 1, "moments"), q.page(), q.size()).stream().filter(CommunityRoutes::live).map(m -> moment(m, q.uid())).collect(Collectors.toList())),
                a("searchMyCollectLifeSquare"));
        on(q -> ok(Store.page(Store.newestFirst(Store.where("moments", m -> live(m) && Json.s(m, "sponsorId").equals(q.uid()))), q.page(), q.size()).stream()
                .map(m -> moment(m, q.uid())).collect(Collectors.toList())), a("searchMineCreationLifeSquare"));
        on(q -> ok(Store.page(Store.newestFirst(Store.by("topics", "sponsorId", q.uid())), q.page(), q.size()).stream().map(t -> topic(t, q.uid())).collect(Collectors.toList())),
                a("searchMineCreationTopic"));
        on(q -> ok(topic(Store.add("topics", o("topicName", q.s("topicName"), "topicDescription", q.s("topicDescription"), "topicIcon", q.s("topicIcon"),
                "sponsorId", q.uid(), "categoryId", q.s("categoryId"), "isOfficial", 0, "weight", 0)), q.uid())), a("addTopic"));
        on(q -> { JsonObject t = Store.get("topics", q.s("topicId")); return t == null ? fail("201", "话题不存在") : ok(topic(t, q.uid())); }, a("getTopicInfo"));
        on(q -> {
            if (Store.followed(q.uid(), q.s("type"), q.s("typeId")) == 1) return fail("207", "已关注");
            Store.add("follows", o("userId", q.uid(), "type", q.s("type"), "typeId", q.s("typeId")));
            return ok();
        }, "/community/addFollow");
        on(q -> Store.remove("follows", f -> Json.s(f, "userId").equals(q.uid()) && Json.s(f, "type").equals(q.s("type")) && Json.s(f, "typeId").equals(q.s("typeId")))
                ? ok() : fail("206", "未关注"), "/community/modifyFollow");
        on(q -> { Store.add("shields", o("userId", q.uid(), "contentId", q.s("contentId"), "contentType", q.s("contentType"))); return ok(); }, a("addShield"));
        on(Routes.keep("accusations"), a("addAccusing"));
        on(q -> { view(q.uid(), q.i("pageViewType", 0), q.i("contentId", 0)); return ok(); }, a("addRecord"), "/community/addRecord");
        on(q -> { seen(q.uid()); return ok(Store.page(events(q.uid()), q.page(), q.size()).stream().map(CommunityRoutes::relativeMe).collect(Collectors.toList())); }, a("getRelateToMeList"));
        on(q -> { seen(q.uid()); return ok(relate(q, false)); }, a("getRelateMeList"), a("getRelatedMeInfo"));
        on(q -> { seen(q.uid()); return ok(relate(q, true)); }, "/community/getRelateMeList", "/community/getRelatedMeInfo");

        // 7. comments, likes, collections
        on(CommunityRoutes::addComment, a("addComment"), "/community/addComment");
        on(q -> {
            List<JsonObject> l = Store.where("comments", c -> Json.i(c, "parentId") == 0 && live(c) && Json.s(c, "composeType").equals(q.s("composeType")) && Json.s(c, "composeId").equals(q.s("composeId")));
            l = q.i("reqType", 1) == 2 ? sortBy(l, c -> Store.likes(1, Json.i(c, "id"))) : Store.newestFirst(l);
            return ok(Store.page(l, q.page(), q.size()).stream().map(c -> comment(c, q.uid())).collect(Collectors.toList()));
        }, a("searchFirstComment"), "/community/searchFirstComment");
        on(q -> ok(Store.page(replies(q.i("parentId", 0)), q.page(), q.size()).stream().map(c -> child(c, q.uid())).collect(Collectors.toList())),
                a("searchSecondComment"), "/community/searchSecondComment");
        on(q -> {
            JsonObject c = Store.get("comments", q.s("id"));
            if (c == null || !Json.s(c, "userId").equals(q.uid())) return fail("201", "不是你的评论");
            c.addProperty("deleteFlag", 1);
            return ok();
        }, a("deleteOwnComment"), "/community/deleteOwnComment");
        on(q -> { JsonObject c = Store.get("comments", q.s("id")); return c == null || !live(c) ? fail("201", "该评论已被删除") : ok(comment(c, q.uid())); },
                a("getCommentInfo"), "/community/getCommentInfo");
        on(relation("likes", "type", "typeId", true), a("addGiveLike"), "/community/addGiveLike");
        on(relation("likes", "type", "typeId", false), a("cancelGiveLike"), "/community/cancelGiveLike");
        on(relation("collections", "collectionType", "collectionArticleId", true), a("addCollection"));
        on(relation("collections", "collectionType", "collectionArticleId", false), a("cancelCollection"));
        on(q -> {
            boolean add = "add".equals(q.s("type"));
            boolean had = Store.remove("likes", l -> Json.s(l, "userId").equals(q.s("user_id")) && Json.s(l, "type").equals("legacy") && Json.s(l, "typeId").equals(q.s("compose_id")));
            if (add) Store.add("likes", o("userId", q.s("user_id"), "type", "legacy", "typeId", q.s("compose_id")));
            return legacy(add || had, add || had ? "0" : "-1", null);
        }, "/Afacer/ZanServlet", "/app/ZanServlet");
        on(CommunityRoutes::legacyComments, "/Afacer/CommentServlet", "/app/CommentServlet", "/comments/CommentServlet");

        // 8. Q&A
        // the HTML pages of the seed questions and answers (what the app uploads lives on cos.example)
        for (String[] c : new String[][]{{"questions", "questionContent", "questionDescribe"}, {"answers", "respondContent", "thumbnailContent"}}) {
            for (JsonObject x : Store.all(c[0])) {
                String url = Json.s(x, c[1]);
                if (!url.startsWith("https://" + QA_PAGES + "/")) continue;
                on(q -> Reply.of(200, "text/html;charset=utf-8", ("<html><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8'></head><body><p>"
                        + Json.s(x, c[2]).replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)),
                        QA_PAGES + " " + url.substring(("https://" + QA_PAGES).length()));
            }
        }
        on(q -> ok(Store.page(sorted(Store.where("questions", x -> q.i("moduleId", 0) == 0 || Json.i(x, "moduleId") == q.i("moduleId", 0)), q.i("reqType", 1) == 2),
                q.page(), q.size()).stream().map(x -> questionBrief(x, q.uid())).collect(Collectors.toList())), a("getAllQuestion"));
        on(q -> {
            JsonObject x = Store.get("questions", q.s("questionId"));
            if (x == null) return fail("201", "问题不存在");
            JsonObject mine = Store.by("answers", "questionId", Json.i(x, "id"), "userId", q.uid()).stream().findFirst().orElse(null);
            return ok(o("answerId", Json.i(mine, "id"), "answerNum", Store.count("answers", "questionId", Json.i(x, "id")), "followNum", Store.follows(FOLLOW_QUESTION, Json.i(x, "id")),
                    "isFollow", Store.followed(q.uid(), FOLLOW_QUESTION, Json.i(x, "id")), "questionContent", Json.s(x, "questionContent"), "questionDescribe", Json.s(x, "questionDescribe"),
                    "questionId", Json.i(x, "id"), "questionTitle", Json.s(x, "questionTitle")));
        }, a("getQuestionInfo"), "/community/getQuestionInfo");
        on(q -> ok(Store.page(Store.newestFirst(Store.where("answers", x -> !q.has("questionId") || Json.s(x, "questionId").equals(q.s("questionId")))), q.page(), q.size())
                .stream().map(x -> answer(x, q.uid())).collect(Collectors.toList())), a("getAllAnswer"), "/community/getAllAnswer");
        on(q -> {
            JsonObject x = Store.get("answers", q.s("answerId"));
            if (x == null) return fail("201", "回答不存在");
            JsonObject v = answer(x, q.uid());
            view(q.uid(), 2, Json.i(x, "id"));
            return ok(o("answerId", Json.i(x, "id"), "answerNum", Json.i(v, "answerNum"), "collectionNum", Json.i(v, "collectionNum"), "commentNum", Json.i(v, "commentNum"),
                    "followQuestionNum", Store.follows(FOLLOW_QUESTION, Json.s(x, "questionId")), "giveLikeNum", Json.i(v, "giveLikeNum"), "isCollection", Json.i(v, "isMineCollection"),
                    "isFollow", Json.i(v, "isFollow"), "isMineGiveLike", Json.i(v, "isMineGiveLike"), "questionId", Json.i(x, "questionId"), "questionTitle", Json.s(v, "questionTitle"),
                    "respondContent", Json.s(x, "respondContent"), "responderIconUrl", Json.s(v, "iconUrl"), "responderId", Json.s(x, "userId"), "responderName", Json.s(v, "nickName"),
                    "updateTime", Json.s(v, "updateTime")));
        }, a("getAnswerInfo"), "/community/getAnswerInfo");
        on(q -> ok(Store.page(Store.all("modules"), q.page(), q.size()).stream().map(m -> o("moduleId", Json.i(m, "id"), "moduleTitle", Json.s(m, "moduleTitle"),
                "moduleDescribe", Json.s(m, "moduleDescribe"), "modulePic", Json.s(m, "modulePic"), "isOfficial", Json.i(m, "isOfficial"), "weight", Json.i(m, "weight"),
                "questionNum", Store.count("questions", "moduleId", Json.i(m, "id")), "isFollow", Store.followed(q.uid(), FOLLOW_MODULE, Json.i(m, "id")))).collect(Collectors.toList())),
                a("getModuleTemplates"), "/community/getModuleTemplates");
        on(q -> {
            if (Store.get("questions", q.s("questionId")) == null) return fail("201", "问题不存在");
            // one answer per user and question: the app then sends the same content to modifyAnswer
            if (Store.count("answers", "questionId", q.i("questionId", 0), "userId", q.uid()) > 0) return fail("201", "已回答过");
            JsonObject x = Store.add("answers", o("questionId", q.i("questionId", 0), "userId", q.uid(), "responseDescribe", q.s("responseDescribe"), "respondContent", q.s("respondContent"),
                    "thumbnailContent", q.s("thumbnailContent"), "containFigureNum", q.i("containFigureNum", 0), "updateTime", Json.now()));
            for (int i = 1; i <= 3; i++) x.addProperty("thumbnailPath_" + i, q.s("thumbnailPath_" + i));
            return ok();
        }, "/community/addAnswer");
        on(q -> {
            JsonObject x = Store.get("answers", q.s("answerId"));
            if (x == null || !Json.s(x, "userId").equals(q.uid())) return fail("201", "不是你的回答");
            for (String k : new String[]{"responseDescribe", "respondContent", "thumbnailContent"}) if (q.p.has(k)) x.addProperty(k, q.s(k));
            for (int i = 1; i <= 3; i++) x.addProperty("thumbnailPath_" + i, q.s("thumbnailPath_" + i));
            if (q.p.has("containFigureNum")) x.addProperty("containFigureNum", q.i("containFigureNum", 0));
            x.addProperty("updateTime", Json.now());
            return ok();
        }, "/community/modifyAnswer");
        on(q -> ok(Store.page(collected(q.uid(), 2, "answers"), q.page(), q.size()).stream().map(x -> answer(x, q.uid())).collect(Collectors.toList())), a("searchMyCollectAnswer"));
        on(q -> ok(Store.page(Store.newestFirst(Store.by("answers", "userId", q.uid())), q.page(), q.size()).stream().map(x -> answer(x, q.uid())).collect(Collectors.toList())),
                a("searchMineCreationAnswer"));
        on(q -> ok(Store.page(Store.newestFirst(Store.by("questions", "userId", q.uid())), q.page(), q.size()).stream().map(x -> o("questionId", Json.i(x, "id"),
                "questionTitle", Json.s(x, "questionTitle"), "answerNum", Store.count("answers", "questionId", Json.i(x, "id")), "followNum", Store.follows(FOLLOW_QUESTION, Json.i(x, "id")),
                "status", Json.i(x, "status"), "insertTime", Json.s(x, "insertTime"), "thumbnailPath", Json.s(x, "thumbnailPath"))).collect(Collectors.toList())), a("searchMineCreationQuestion"));
        on(q -> {
            if (q.s("questionTitle").isEmpty()) return fail("201", "请填写问题标题");
            return ok(questionBrief(Store.add("questions", o("userId", q.uid(), "moduleId", q.i("moduleId", 0), "questionTitle", q.s("questionTitle"),
                    "questionContent", q.s("questionContent"), "questionDescribe", q.s("questionDescribe"), "thumbnailPath", q.s("thumbnailPath"), "status", 1, "weight", 0)), q.uid()));
        }, a("addQuestion"));
        on(q -> {
            if (!"add".equals(q.s("types"))) return legacy(false, "-2", null);
            JsonObject r = Store.add("articles", o("title", q.s("article_title"), "authorId", q.s("article_author_id"), "articlePath", q.s("article_content"),
                    "status", q.s("status"), "tag", q.s("tag"), "articleTypeId", q.i("type", 0), "linedArticleId", q.s("lined_article_id"), "picUrl", q.s("cover_pic"),
                    "thumbnailPath", q.s("cover_pic"), "describe", "", "isOfficial", 0));
            return legacy(true, "0", String.valueOf(Json.i(r, "id")));
        }, "/Afacer/UserArticleServlet");

        // 9. articles and knowledge
        on(q -> {
            JsonObject r = Store.get("articles", q.s("articleId"));
            if (r == null) return fail("201", "文章不存在");
            view(q.uid(), 0, Json.i(r, "id"));
            return ok(article(r, q.uid()));
        }, a("getArticleInfo"));
        on(q -> ok(Store.page(articles(Store.where("articles", r -> q.i("articleTypeId", 0) == 0 || Json.i(r, "articleTypeId") == q.i("articleTypeId", 0)), q.i("orderBy", 0) == 1, q.uid()),
                q.page(), q.size()).stream().map(r -> article(r, q.uid())).collect(Collectors.toList())), a("searchByArticleType"));
        on(q -> ok(Store.page(Store.newestFirst(Store.by("collections", "userId", q.uid(), "collectionType", 0)), q.page(), q.size()).stream().map(c -> {
            JsonObject r = Store.get("articles", Json.s(c, "collectionArticleId"));
            return r == null ? null : Json.with(article(r, q.uid()), "collectionTime", Json.s(c, "insertTime"));
        }).filter(Objects::nonNull).collect(Collectors.toList())), a("searchMyCollectArticle"));
        on(q -> Json.tree(Store.page(articles(Store.all("articles"), false, q.s("user_id")), q.page(), q.size()).stream().map(r -> legacyArticle(r, q.s("user_id"))).collect(Collectors.toList())),
                "/Afacer/ArticleStore_userServlet_new", "/App/ArticleStore_userServlet_new", "server.example /service/ArticleStore_userServlet_new");
        on(q -> {
            JsonObject d = new JsonObject();
            d.add("followKnowledgeList", knowledgeList(Store.where("knowledge", k -> Store.followed(q.uid(), FOLLOW_KNOWLEDGE, Json.i(k, "id")) == 1), q.uid()));
            d.add("recommendedKnowledgeList", knowledgeList(Store.where("knowledge", k -> Json.i(k, "recommended") == 1), q.uid()));
            d.add("skinCareBaseKnowledgeList", knowledgeList(Store.by("knowledge", "knowledgeType", 1), q.uid()));
            d.add("skincareIngredientsList", knowledgeList(Store.by("knowledge", "knowledgeType", 2), q.uid()));
            d.add("skincareQuestionList", knowledgeList(Store.by("knowledge", "knowledgeType", 3), q.uid()));
            return ok(d);
        }, a("searchKnowledgeList"));
        on(q -> {
            JsonObject k = Store.get("knowledge", q.s("knowledgeId"));
            if (k == null) return fail("201", "知识不存在");
            int id = Json.i(k, "id");
            view(q.uid(), 5, id);
            JsonObject v = knowledge(k, q.uid());
            JsonObject t = Store.get("topics", Json.s(k, "topicId"));
            v.addProperty("topicId", Json.i(t, "id"));
            v.addProperty("topicName", Json.s(t, "topicName"));
            v.addProperty("commentNum", Store.comments(6, id));
            v.addProperty("isFollow", Store.followed(q.uid(), FOLLOW_KNOWLEDGE, id));
            v.addProperty("articleShow", Store.count("articles", "knowledgeId", id) > 0 ? 1 : 0);
            v.addProperty("lifeSquareShow", Store.count("moments", "knowledgeId", id) > 0 ? 1 : 0);
            v.addProperty("courseShow", Store.count("courses", "knowledgeId", id) > 0 ? 1 : 0);
            v.addProperty("videoShow", Store.count("videos", "knowledgeId", id) > 0 ? 1 : 0);
            v.addProperty("questionShow", Store.count("questions", "knowledgeId", id) > 0 ? 1 : 0);
            v.add("knowledgeInfoNavBars", cfg("community").get("knowledgeNavBars"));
            v.add("infoCommentLists", Json.tree(Store.newestFirst(Store.where("comments", c -> live(c) && Json.i(c, "parentId") == 0 && Json.s(c, "composeType").equals("6")
                    && Json.s(c, "composeId").equals(String.valueOf(id)))).stream().limit(3).map(c -> o("commentContent", Json.s(c, "content"), "giveLikeNum", Store.likes(1, Json.i(c, "id")),
                    "iconUrl", Store.icon(Json.s(c, "userId")), "id", Json.i(c, "id"), "insertTime", Json.s(c, "insertTime"), "nickName", Store.nick(Json.s(c, "userId")))).collect(Collectors.toList())));
            return ok(v);
        }, a("getKnowledgeInfo"));
        on(CommunityRoutes::knowledgeTab, a("getKnowledgeInfoList"));
        on(q -> ok(Store.all("knowledge").stream().map(k -> o("knowledgeId", Json.i(k, "id"), "knowledgeName", Json.s(k, "knowledgeName"), "knowledgeImg", Json.s(k, "knowledgeImg"),
                "keyWords", k.has("keyWords") ? k.get("keyWords") : new JsonArray())).collect(Collectors.toList())), a("searchKnowledgeKeyWords"));
        on(q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cfg("community").getAsJsonArray("knowledgeTypes")) {
                JsonObject t = e.getAsJsonObject();
                out.add(o("knowledgeType", Json.i(t, "type"), "knowledgeTypeName", Json.s(t, "name"), "knowledgeBaseList", Json.tree(Store.by("knowledge", "knowledgeType", Json.i(t, "type")).stream()
                        .map(k -> o("knowledgeId", Json.i(k, "id"), "knowledgeImg", Json.s(k, "knowledgeImg"), "knowledgeName", Json.s(k, "knowledgeName"))).collect(Collectors.toList()))));
            }
            return o("flag", true, "code", "200", "data", out);
        }, a("getKnowledgeSimpleList"));

        // 10. courses and videos
        on(q -> ok(Store.all("courseCategories").stream().map(c -> o("categoryId", Json.i(c, "id"), "categoryName", Json.s(c, "categoryName"))).collect(Collectors.toList())), a("getCategoryList"));
        on(q -> ok(Store.page(Store.all("courses"), q.page(), q.size()).stream().map(c -> course(c, q.uid())).collect(Collectors.toList())), a("searchCourseList"));
        on(q -> {
            List<JsonObject> mine = Store.newestFirst(Store.by("trainings", "userId", q.uid()));
            List<JsonObject> courses = mine.stream().map(t -> Json.s(t, "courseId")).distinct().map(id -> Store.get("courses", id)).filter(Objects::nonNull).collect(Collectors.toList());
            return ok(Store.page(courses, q.page(), q.size()).stream().map(c -> Json.with(course(c, q.uid()), "insertTime",
                    Json.parseTime(Json.s(mine.stream().filter(t -> Json.s(t, "courseId").equals(Json.s(c, "id"))).findFirst().orElse(null), "insertTime")))).collect(Collectors.toList()));
        }, a("getRecentlyPractice"));
        on(q -> ok(Store.page(Store.where("videos", v -> q.s("categoryId").isEmpty() || q.s("categoryId").equals("0") || Json.s(v, "categoryId").equals(q.s("categoryId"))), q.page(), q.size())
                .stream().map(v -> video(v, q.uid())).collect(Collectors.toList())), a("getRecommendedVideo"));
        on(q -> ok(Store.page(Store.newestFirst(Store.by("plays", "watcherId", q.uid())), q.page(), q.size()).stream().map(p -> Json.with(video(Store.get("videos", Json.s(p, "videoId")), q.uid()),
                "recordTime", Json.i(p, "recordTime"), "insertTime", Json.s(p, "insertTime"))).collect(Collectors.toList())), a("searchPlaysRecord"));
        on(q -> ok(Store.page(Store.newestFirst(Store.where("trainings", t -> Json.s(t, "userId").equals(q.uid()) && t.has("trainingTime"))), q.page(), q.size()).stream().map(t -> {
            JsonObject c = Store.get("courses", Json.s(t, "courseId"));
            return o("courseId", Json.i(c, "id"), "courseName", Json.s(c, "courseName"), "picUrl", Json.s(c, "picUrl"), "nickName", Store.nick(Json.s(c, "authorId")),
                    "trainingTime", Json.l(t, "trainingTime"), "insertTime", Json.s(t, "insertTime"));
        }).collect(Collectors.toList())), a("searchTrainingRecords"));
        on(q -> {
            JsonObject c = Store.get("courses", q.s("courseId"));
            if (c == null) return fail("201", "课程不存在");
            view(q.uid(), 6, Json.i(c, "id"));
            JsonObject v = course(c, q.uid());
            v.add("videoResultList", Json.tree(Store.by("videos", "courseId", Json.i(c, "id")).stream().map(x -> video(x, q.uid())).collect(Collectors.toList())));
            return ok(v);
        }, a("getCourseInfo"));
        on(q -> ok(Store.page(Store.where("courses", c -> !Json.s(c, "id").equals(q.s("courseId"))), q.page(), q.size()).stream().map(c -> course(c, q.uid())).collect(Collectors.toList())),
                a("getEveryOnePractice"));
        on(q -> {
            if (Store.get("courses", q.s("courseId")) == null) return fail("201", "课程不存在");
            if (Store.has("trainings", "userId", q.uid(), "courseId", q.s("courseId")) == 0) Store.add("trainings", o("userId", q.uid(), "courseId", q.s("courseId")));
            return ok();
        }, a("joinTraining"));
        on(q -> {
            JsonObject v = Store.get("videos", q.s("videoId"));
            if (v == null) return fail("201", "视频不存在");
            return ok(video(v, q.uid()));
        }, a("getVideoInfo"));
        on(q -> ok(Store.page(Store.where("videos", v -> !Json.s(v, "id").equals(q.s("videoId"))), q.page(), q.size()).stream().map(v -> video(v, q.s("watcherId"))).collect(Collectors.toList())),
                a("getEveryOneWatching"));
        on(q -> {
            JsonObject c = Store.get("courses", q.s("courseId"));
            if (c == null) return fail("201", "课程不存在");
            JsonObject t = Store.add("trainings", o("userId", q.uid(), "courseId", q.s("courseId"), "finishedSectionCount", q.i("finishedSectionCount", 0),
                    "contentType", q.s("contentType"), "isComplete", q.i("isComplete", 0), "progress", q.d("progress", 0), "trainingTime", q.l("trainingTime", 0)));
            return ok(o("courseId", Json.i(c, "id"), "courseTitle", Json.s(c, "courseName"), "trainingTime", Json.i(t, "trainingTime"),
                    "trainingNum", Store.where("trainings", x -> Json.s(x, "userId").equals(q.uid()) && Json.s(x, "courseId").equals(q.s("courseId")) && x.has("trainingTime")).size(), "insertTime", Json.parseTime(Json.s(t, "insertTime")),
                    "exceptedTime", Json.i(c, "exceptedTime"), "finishedSectionCount", Json.i(t, "finishedSectionCount"), "picUrl", Json.s(c, "picUrl")));
        }, a("addTrainingRecord"));
        on(q -> { Store.add("plays", o("watcherId", q.uid(), "videoId", q.s("videoId"), "recordTime", q.i("recordTime", 0))); return ok(); }, a("addPlaysRecord"));
        on(q -> ok(Store.page(Store.newestFirst(Store.by("collections", "userId", q.uid(), "collectionType", 4)), q.page(), q.size()).stream().map(c -> {
            JsonObject v = Store.get("videos", Json.s(c, "collectionArticleId"));
            return v == null ? null : Json.with(video(v, q.uid()), "collectionId", Json.i(c, "id"), "insertTime", Json.s(c, "insertTime"));
        }).filter(Objects::nonNull).collect(Collectors.toList())), a("searchMineCollectionVideo"));
        on(q -> ok(Store.page(collected(q.uid(), 5, "courses"), q.page(), q.size()).stream().map(c -> Json.with(course(c, q.uid()), "duration", Json.i(c, "courseDuration")))
                .collect(Collectors.toList())), a("searchMineCollectionCourse"));
    }

    // shared views ---------------------------------------------------------------------------------

    static boolean live(JsonObject o) { return Json.i(o, "deleteFlag") == 0; }

    static List<JsonObject> sortBy(List<JsonObject> l, Function<JsonObject, Integer> key) {
        List<JsonObject> s = Store.newestFirst(l);
        s.sort(Comparator.comparingInt((JsonObject x) -> -key.apply(x)));
        return s;
    }

    private static List<JsonObject> sorted(List<JsonObject> moments, boolean hot) {
        return hot ? sortBy(moments, m -> Store.likes(3, Json.i(m, "id")) + Store.comments(2, Json.i(m, "id"))) : Store.newestFirst(moments);
    }

    private static List<JsonObject> ids(JsonObject o, String key, String coll) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) { JsonObject x = Store.get(coll, Json.str(e, "")); if (x != null) l.add(x); }
        return l;
    }

    private static List<JsonObject> collected(String uid, int type, String coll) {
        return Store.newestFirst(Store.by("collections", "userId", uid, "collectionType", type)).stream().map(c -> Store.get(coll, Json.s(c, "collectionArticleId")))
                .filter(Objects::nonNull).collect(Collectors.toList());
    }

    private static void view(String uid, int type, int id) { Store.add("records", o("userId", uid, "pageViewType", type, "contentId", id)); }

    private static List<JsonObject> inTopic(int topicId) { return Store.where("moments", m -> live(m) && Json.i(m, "topicId") == topicId); }

    private static int people(int topicId) {
        return (int) java.util.stream.Stream.concat(inTopic(topicId).stream().map(m -> Json.s(m, "sponsorId")),
                Store.by("collections", "collectionType", 7, "collectionArticleId", topicId).stream().map(c -> Json.s(c, "userId"))).distinct().count();
    }

    private static JsonObject channelBrief(JsonObject t) {
        return o("channelId", Json.i(t, "id"), "channelName", Json.s(t, "topicName"), "channelIcon", Json.s(t, "topicIcon"),
                "newComposeNumber", (int) inTopic(Json.i(t, "id")).stream().filter(Routes::today).count());
    }

    private static JsonObject topic(JsonObject t, String uid) {
        int id = Json.i(t, "id");
        String sp = Json.s(t, "sponsorId");
        return o("childIconUrl", "", "childNickName", "", "childUserId", "", "contentNum", inTopic(id).size(), "viewNum", Store.views(7, id), "curPage", 0, "deleteFlag", 0,
                "insertAccount", sp, "insertTime", Json.s(t, "insertTime"), "isFollow", Store.collected(uid, 7, id), "isOfficial", Json.i(t, "isOfficial"), "pageSize", 0,
                "parentIconUrl", Store.icon(sp), "parentNickName", Store.nick(sp), "parentUserId", sp, "questionNum", 0, "reqType", 0, "sponsorId", sp, "sponsorName", Store.nick(sp),
                "topicDescription", Json.s(t, "topicDescription"), "topicId", id, "topicName", Json.s(t, "topicName"), "updateAccount", sp, "updateTime", Json.s(t, "insertTime"),
                "userId", sp, "weight", Json.i(t, "weight"));
    }

    static List<String> pictures(JsonObject m) {
        List<String> l = new ArrayList<>();
        for (int i = 1; i <= 9; i++) if (!Json.s(m, "picture_" + i).isEmpty()) l.add(Json.s(m, "picture_" + i));
        return l;
    }

    private static String title(JsonObject m) { return Json.s(m, "title").isEmpty() ? Json.s(m, "content") : Json.s(m, "title"); }

    static JsonObject moment(JsonObject m, String uid) {
        int id = Json.i(m, "id");
        String sp = Json.s(m, "sponsorId");
        JsonObject t = Store.get("topics", Json.s(m, "topicId"));
        List<String> pics = pictures(m);
        int w = Json.i(m, "width") == 0 ? 750 : Json.i(m, "width"), h = Json.i(m, "height") == 0 ? 1000 : Json.i(m, "height");
        JsonObject v = o("collectionNum", Store.collections(1, id), "commentNum", Store.comments(2, id), "content", Json.s(m, "content"), "followNum", Store.follows(FOLLOW_USER, sp),
                "followerId", "", "fromUserId", sp, "giveLikeNum", Store.likes(3, id), "giveLikeUserId", "", "iconUrl", Store.icon(sp), "insertTime", Json.s(m, "insertTime"),
                "isMineCollection", Store.collected(uid, 1, id), "isMineComment", Store.commented(uid, 2, id), "isMineFollow", Store.followed(uid, FOLLOW_USER, sp),
                "isMineGiveLike", Store.liked(uid, 3, id), "lifeSquareId", id, "nickName", Store.nick(sp), "pictureNum", pics.size());
        for (int i = 1; i <= 9; i++) v.addProperty("picture_" + i, Json.s(m, "picture_" + i));
        return Json.with(v, "sponsorId", sp, "topicDescription", Json.s(t, "topicDescription"), "title", Json.s(m, "title"), "topicId", Json.i(m, "topicId"),
                "topicName", Json.s(t, "topicName"), "deleteFlag", Json.i(m, "deleteFlag"), "height", h, "width", w, "isWidthBig", w > h, "picList", pics);
    }

    private static JsonObject momentBrief(JsonObject m, String uid) {
        int id = Json.i(m, "id");
        int w = Json.i(m, "width") == 0 ? 750 : Json.i(m, "width"), h = Json.i(m, "height") == 0 ? 1000 : Json.i(m, "height");
        return o("browses", (long) Store.views(3, id), "comments", Store.comments(2, id), "content", Json.s(m, "content"),
                "imageObject", o("imageList", pictures(m), "width", w, "height", h), "isLike", Store.liked(uid, 3, id), "lifeSquareId", id, "likes", Store.likes(3, id),
                "releaseTime", Json.parseTime(Json.s(m, "insertTime")), "title", Json.s(m, "title"), "userObject", Store.userObject(Json.s(m, "sponsorId")));
    }

    /** visibleMark: nine "-"-joined flags the article rows read (picture, title, description, avatar, name, comments, likes, top tag, and the row's function, 0 = open the article). */
    static JsonObject article(JsonObject r, String uid) {
        int id = Json.i(r, "id");
        String au = Json.s(r, "authorId");
        return o("articleId", id, "articlePath", Json.s(r, "articlePath"), "articleStyle", Json.s(r, "articleStyle"), "articleType", Json.i(r, "articleType"),
                "articleTypeId", Json.i(r, "articleTypeId"), "authorId", au, "collectionTime", null, "commentNum", Store.comments(0, id), "describe", Json.s(r, "describe"),
                "functionParam1", "", "functionParam2", "", "functionParam3", "", "functionParam4", "", "functionParam5", "", "giveLikeNum", Store.likes(0, id),
                "iconUrl", Store.icon(au), "collectionNum", Store.collections(0, id), "viewNum", Store.views(0, id), "isCollection", Store.collected(uid, 0, id),
                "isMineComment", Store.commented(uid, 0, id), "isMineGiveLike", Store.liked(uid, 0, id), "isOfficial", Json.i(r, "isOfficial"), "isTop", Json.i(r, "isTop"),
                "nickName", Store.nick(au), "permission", 0, "picUrl", Json.s(r, "picUrl"), "thumbnailPath", Json.s(r, "thumbnailPath"), "title", Json.s(r, "title"),
                "updateTime", iso(Json.s(r, "insertTime")), "visibleMark", "1-1-1-1-1-1-1-" + Json.i(r, "isTop") + "-0", "insertTime", Json.s(r, "insertTime"));
    }

    /** ArticleBeanV2.updateTime is a Date that some screens read with a plain Gson: ISO-8601 suits both readers. */
    private static String iso(String time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new java.util.Date(Json.parseTime(time)));
    }

    private static List<JsonObject> articles(List<JsonObject> l, boolean hot, String uid) {
        l = l.stream().filter(r -> !Store.shielded(uid, 0, Json.i(r, "id"))).collect(Collectors.toList());
        return hot ? sortBy(l, r -> Store.likes(0, Json.i(r, "id")) + Store.views(0, Json.i(r, "id"))) : Store.newestFirst(l);
    }

    private static JsonObject legacyArticle(JsonObject r, String uid) {
        JsonObject v = article(r, uid);
        int id = Json.i(r, "id");
        return Json.with(v, "id", id, "type", Json.i(r, "articleTypeId"), "url", Json.s(r, "articlePath"), "pic_url", Json.s(r, "picUrl"), "describle", Json.s(r, "describe"),
                "author_name", Json.s(v, "nickName"), "author_icon", Json.s(v, "iconUrl"), "comments_counts", Json.i(v, "commentNum"), "view_count", Json.i(v, "viewNum"),
                "stars", Json.i(v, "giveLikeNum"), "zan_user_id", Store.liked(uid, 0, id) == 1 ? uid : "", "visiblemark", Json.s(v, "visibleMark"), "icon_url", Json.s(v, "iconUrl"), "nickname", Json.s(v, "nickName"));
    }

    private static JsonObject knowledge(JsonObject k, String uid) {
        int id = Json.i(k, "id");
        List<JsonObject> arts = Store.newestFirst(Store.by("articles", "knowledgeId", id));
        int content = arts.size() + Store.count("moments", "knowledgeId", id) + Store.count("videos", "knowledgeId", id) + Store.count("courses", "knowledgeId", id);
        return o("empty", content == 0 ? 1 : 0, "contentNum", content, "knowledgeId", id, "knowledgeImg", Json.s(k, "knowledgeImg"), "knowledgeBackImg", Json.s(k, "knowledgeBackImg"),
                "knowledgeIntroduce", Json.s(k, "knowledgeIntroduce"), "knowledgeName", Json.s(k, "knowledgeName"), "knowledgeType", Json.i(k, "knowledgeType"),
                "knowledgeViewNum", Store.views(5, id), "knowledgeArticleListList", Json.tree(arts.stream().limit(3).map(r -> article(r, uid)).collect(Collectors.toList())));
    }

    private static JsonArray knowledgeList(List<JsonObject> l, String uid) {
        return Json.tree(l.stream().map(k -> knowledge(k, uid)).collect(Collectors.toList())).getAsJsonArray();
    }

    private static Object knowledgeTab(Req q) {
        int id = q.i("knowledgeId", 0);
        String uid = q.uid();
        boolean hot = q.i("orderBy", 0) == 1;
        switch (q.i("type", 1)) {
            case 2: return ok(Store.page(sorted(Store.where("moments", m -> live(m) && Json.i(m, "knowledgeId") == id), hot), q.page(), q.size()).stream().map(m -> moment(m, uid)).collect(Collectors.toList()));
            case 3: return ok(Store.page(Store.by("courses", "knowledgeId", id), q.page(), q.size()).stream().map(c -> course(c, uid)).collect(Collectors.toList()));
            case 4: return ok(Store.page(Store.by("videos", "knowledgeId", id), q.page(), q.size()).stream().map(v -> video(v, uid)).collect(Collectors.toList()));
            case 5: return ok(Store.page(Store.by("questions", "knowledgeId", id), q.page(), q.size()).stream().map(x -> questionBrief(x, uid)).collect(Collectors.toList()));
            default: return ok(Store.page(articles(Store.by("articles", "knowledgeId", id), hot, uid), q.page(), q.size()).stream().map(r -> article(r, uid)).collect(Collectors.toList()));
        }
    }

    private static JsonObject course(JsonObject c, String uid) {
        int id = Json.i(c, "id");
        String au = Json.s(c, "authorId");
        JsonObject cat = Store.get("courseCategories", Json.s(c, "categoryId"));
        List<JsonObject> tr = Store.by("trainings", "courseId", id);
        return o("courseId", id, "courseName", Json.s(c, "courseName"), "courseDescribe", Json.s(c, "courseDescribe"), "courseDuration", Json.i(c, "courseDuration"),
                "picUrl", Json.s(c, "picUrl"), "coursePicUrl", Json.s(c, "picUrl"), "nickName", Store.nick(au), "authorName", Store.nick(au), "iconUrl", Store.icon(au), "authorId", au,
                "isOfficial", Json.i(c, "isOfficial"), "actionCount", Json.i(c, "actionCount"), "exceptedTime", Json.i(c, "exceptedTime"),
                "userNum", (int) tr.stream().map(t -> Json.s(t, "userId")).distinct().count(), "trainingNum", tr.stream().filter(t -> t.has("trainingTime")).count(),
                "videoNum", Store.count("videos", "courseId", id), "giveLikeNum", Store.likes(6, id), "collectionNum", Store.collections(5, id),
                "isMineGiveLike", Store.liked(uid, 6, id), "isCollection", Store.collected(uid, 5, id), "isTraining", Store.has("trainings", "userId", uid, "courseId", id),
                "categoryId", Json.i(c, "categoryId"), "categoryName", Json.s(cat, "categoryName"), "videoResultList", new JsonArray());
    }

    private static JsonObject video(JsonObject v, String uid) {
        if (v == null) return o("videoId", 0);
        int id = Json.i(v, "id");
        String au = Json.s(v, "authorId");
        return o("videoId", id, "videoTitle", Json.s(v, "videoTitle"), "videoDescribe", Json.s(v, "videoDescribe"), "videoUrl", Json.s(v, "videoUrl"), "poster", Json.s(v, "poster"),
                "nickName", Store.nick(au), "authorName", Store.nick(au), "iconUrl", Store.icon(au), "authorId", au, "isOfficial", Json.i(v, "isOfficial"),
                "insertTime", Json.s(v, "insertTime"), "duration", Json.i(v, "duration"), "playNum", Store.count("plays", "videoId", id), "giveLikeNum", Store.likes(5, id),
                "commentNum", Store.comments(4, id), "collectionNum", Store.collections(4, id), "isMineGiveLike", Store.liked(uid, 5, id), "isCollection", Store.collected(uid, 4, id));
    }

    private static JsonObject questionBrief(JsonObject x, String uid) {
        int id = Json.i(x, "id");
        return o("questionId", id, "questionTitle", Json.s(x, "questionTitle"), "answerNum", Store.count("answers", "questionId", id),
                "isFollow", Store.followed(uid, FOLLOW_QUESTION, id), "thumbnailPath", Json.s(x, "thumbnailPath"), "weight", Json.i(x, "weight"));
    }

    private static JsonObject answer(JsonObject x, String uid) {
        int id = Json.i(x, "id");
        JsonObject qn = Store.get("questions", Json.s(x, "questionId"));
        String au = Json.s(x, "userId");
        return o("answerId", id, "questionTitle", Json.s(qn, "questionTitle"), "questionId", Json.i(x, "questionId"), "answerNum", Store.count("answers", "questionId", Json.i(x, "questionId")),
                "iconUrl", Store.icon(au), "nickName", Store.nick(au), "responderId", au, "respondContent", Json.s(x, "respondContent"), "content", Json.s(x, "thumbnailContent"),
                "thumbnailPath_1", Json.s(x, "thumbnailPath_1"), "thumbnailPath_2", Json.s(x, "thumbnailPath_2"), "thumbnailPath_3", Json.s(x, "thumbnailPath_3"),
                "thumbnailContent", Json.s(x, "thumbnailContent"), "isMineGiveLike", Store.liked(uid, 2, id), "isMineCollection", Store.collected(uid, 2, id),
                "giveLikeNum", Store.likes(2, id), "commentNum", Store.comments(1, id), "collectionNum", Store.collections(2, id),
                "isFollow", Store.followed(uid, FOLLOW_QUESTION, Json.i(x, "questionId")), "updateTime", Json.s(x, "updateTime").isEmpty() ? Json.s(x, "insertTime") : Json.s(x, "updateTime"));
    }

    // comments, likes, collections ------------------------------------------------------------------

    private static List<JsonObject> replies(int parentId) {
        return Store.where("comments", c -> Json.i(c, "parentId") == parentId && parentId != 0 && live(c));
    }

    private static Object addComment(Req q) {
        String content = q.s("content");
        if (content.trim().isEmpty()) return fail("201", "评论内容为空");
        boolean reply = q.i("addType", 1) == 2;
        JsonObject c = Store.add("comments", o("userId", q.uid(), "composeType", q.s("composeType"), "composeId", q.s("composeId"), "content", content,
                "parentId", reply ? q.i("parentId", 0) : 0, "toCommentId", reply ? q.i("toCommentId", q.i("parentId", 0)) : 0, "toUserId", reply ? q.s("childUserId") : "",
                "timestamp", System.currentTimeMillis(), "deleteFlag", 0));
        int id = Json.i(c, "id");
        if (!reply) return ok(o("id", id, "content", content, "userId", q.uid(), "nickName", Store.nick(q.uid()), "iconUrl", Store.icon(q.uid()), "timestamp", Json.l(c, "timestamp")));
        return ok(o("id", id, "content", content, "timestamp", Json.l(c, "timestamp"), "parentId", Json.i(c, "parentId"), "parentUserId", q.uid(),
                "parentNickName", Store.nick(q.uid()), "parentIconUrl", Store.icon(q.uid()), "childUserId", q.s("childUserId"), "childNickName", Store.nick(q.s("childUserId")),
                "childIconUrl", Store.icon(q.s("childUserId"))));
    }

    static JsonObject comment(JsonObject c, String uid) {
        int id = Json.i(c, "id");
        String from = Json.s(c, "userId"), to = Json.s(c, "toUserId");
        List<JsonObject> rs = replies(id);
        // the replies under the bean's field name (Gson readers) and its setter's name, setChildComment (fastjson readers)
        JsonElement kids = Json.tree(rs.stream().limit(2).map(r -> child(r, uid)).collect(Collectors.toList()));
        return o("id", id, "commentId", String.valueOf(id), "content", Json.s(c, "content"), "timestamp", Json.l(c, "timestamp"), "fromUserId", from,
                "fromIconUrl", Store.icon(from), "fromNickName", Store.nick(from), "giveLikeNum", Store.likes(1, id), "isMineGiveLike", Store.liked(uid, 1, id),
                "commentNum", rs.size(), "deleteFlag", Json.i(c, "deleteFlag"), "childCommentBean", kids, "childComment", kids,
                "parentId", String.valueOf(Json.i(c, "parentId")), "weight", 0, "toUserId", to, "toIconUrl", Store.icon(to), "toNickName", Store.nick(to));
    }

    private static JsonObject child(JsonObject c, String uid) {
        int id = Json.i(c, "id");
        String from = Json.s(c, "userId"), to = Json.s(c, "toUserId");
        return o("id", id, "commentId", String.valueOf(id), "content", Json.s(c, "content"), "timestamp", String.valueOf(Json.l(c, "timestamp")), "parentId", Json.i(c, "parentId"),
                "fromUserId", from, "fromNickName", Store.nick(from), "fromIconUrl", Store.icon(from), "toUserId", to, "toNickName", Store.nick(to), "toIconUrl", Store.icon(to),
                "isMineGiveLike", Store.liked(uid, 1, id), "giveLikeNum", Store.likes(1, id), "weight", 0);
    }

    /** Adds or cancels a like/collection; adding twice answers code "207", cancelling what is absent answers "206". */
    private static Handler relation(String coll, String typeKey, String idKey, boolean add) {
        return q -> {
            String uid = q.uid(), type = q.s(typeKey), id = q.s(idKey);
            boolean present = Store.has(coll, "userId", uid, typeKey, type, idKey, id) == 1;
            if (add) {
                if (present) return fail("207", "已操作过");
                Store.add(coll, o("userId", uid, typeKey, type, idKey, id));
                return ok();
            }
            if (!present) return fail("206", "尚未操作");
            Store.remove(coll, r -> Json.s(r, "userId").equals(uid) && Json.s(r, typeKey).equals(type) && Json.s(r, idKey).equals(id));
            return ok();
        };
    }

    private static Object legacyComments(Req q) {
        switch (q.s("type")) {
            case "add": {
                if (q.s("content").isEmpty()) return legacy(false, "-1", null);
                JsonObject c = Store.add("comments", o("userId", q.s("from_userid"), "toUserId", q.s("to_userid"), "composeType", q.s("compose_type"), "composeId", q.s("compose_id"),
                        "content", q.s("content"), "parentId", q.i("parent_id", 0), "toCommentId", q.i("comment_id", 0), "timestamp", System.currentTimeMillis(), "deleteFlag", 0));
                return legacy(true, "0", String.valueOf(Json.i(c, "id")));
            }
            case "delete": {
                JsonObject c = Store.get("comments", q.s("id"));
                if (c == null) return legacy(false, "-1", null);
                c.addProperty("deleteFlag", 1);
                return legacy(true, "0", null);
            }
            default: {
                List<JsonObject> top = Store.newestFirst(Store.where("comments", c -> Json.i(c, "parentId") == 0 && live(c) && Json.s(c, "composeId").equals(q.s("compose_id"))
                        && Json.s(c, "composeType").equals(q.s("compose_type"))));
                List<JsonObject> page = Store.page(top, Math.max(1, q.i("curPage", 1)), q.i("pageSize", 10) <= 0 ? 1000 : q.i("pageSize", 10)).stream().map(c -> {
                    String from = Json.s(c, "userId");
                    return o("id", Json.i(c, "id"), "comment_id", String.valueOf(Json.i(c, "id")), "content", Json.s(c, "content"), "userid_from", from,
                            "nickname_from", Store.nick(from), "icon_url_from", Store.icon(from), "timestamp", String.valueOf(Json.l(c, "timestamp") / 1000), "deleteFlag", 0,
                            "replyCommentContentBeanList", Json.tree(replies(Json.i(c, "id")).stream().map(r -> o("comment_id", String.valueOf(Json.i(r, "id")), "content", Json.s(r, "content"),
                                    "userid_from", Json.s(r, "userId"), "nickname_from", Store.nick(Json.s(r, "userId")), "nickname_to", Store.nick(Json.s(r, "toUserId")))).collect(Collectors.toList())));
                }).collect(Collectors.toList());
                // none: the DemoActivity screens read an empty content as "no comments"; TestActivity (/comments/) reads an array
                return legacy(true, "0", page.isEmpty() && !q.path.startsWith("/comments/") ? "" : page);
            }
        }
    }

    // relate-me -----------------------------------------------------------------------------------

    /** The author of content of like type {@code type}. */
    static String author(int type, String id) {
        String[] ck = type == 0 ? new String[]{"articles", "authorId"} : type == 1 ? new String[]{"comments", "userId"} : type == 2 ? new String[]{"answers", "userId"}
                : type == 3 ? new String[]{"moments", "sponsorId"} : type == 5 ? new String[]{"videos", "authorId"} : type == 6 ? new String[]{"courses", "authorId"} : null;
        return ck == null ? "" : Json.s(Store.get(ck[0], id), ck[1]);
    }

    /** One thing that happened to the user's content: kind like/comment/reply/collect/topic/answer. */
    private static List<JsonObject> events(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : Store.all("likes")) {
            if (Json.s(l, "userId").equals(uid) || "legacy".equals(Json.s(l, "type"))) continue;
            int type = Json.i(l, "type");
            if (!uid.equals(author(type, Json.s(l, "typeId")))) continue;
            out.add(o("kind", type == 1 ? "commentLike" : "contentLike", "by", Json.s(l, "userId"), "type", type, "id", Json.i(l, "typeId"), "time", Json.s(l, "insertTime")));
        }
        for (JsonObject c : Store.all("comments")) {
            if (Json.s(c, "userId").equals(uid) || !live(c)) continue;
            if (Json.i(c, "parentId") != 0) {
                JsonObject target = Store.get("comments", Json.i(c, "toCommentId") != 0 ? Json.i(c, "toCommentId") : Json.i(c, "parentId"));
                if (target != null && Json.s(target, "userId").equals(uid)) out.add(o("kind", "reply", "by", Json.s(c, "userId"), "id", Json.i(c, "id"), "target", Json.i(target, "id"), "time", Json.s(c, "insertTime")));
            } else if (uid.equals(author(likeTypeOfCompose(Json.i(c, "composeType")), Json.s(c, "composeId")))) {
                out.add(o("kind", "comment", "by", Json.s(c, "userId"), "id", Json.i(c, "id"), "time", Json.s(c, "insertTime")));
            }
        }
        for (JsonObject c : Store.all("collections")) {
            int type = Json.i(c, "collectionType");
            int likeType = type == 0 ? 0 : type == 1 ? 3 : type == 2 ? 2 : type == 4 ? 5 : type == 5 ? 6 : -1;
            if (likeType >= 0 && !Json.s(c, "userId").equals(uid) && uid.equals(author(likeType, Json.s(c, "collectionArticleId"))))
                out.add(o("kind", "collect", "by", Json.s(c, "userId"), "type", likeType, "id", Json.i(c, "collectionArticleId"), "time", Json.s(c, "insertTime")));
        }
        for (JsonObject m : Store.all("moments")) {
            JsonObject t = Store.get("topics", Json.s(m, "topicId"));
            if (t != null && live(m) && Json.s(t, "sponsorId").equals(uid) && !Json.s(m, "sponsorId").equals(uid))
                out.add(o("kind", "topic", "by", Json.s(m, "sponsorId"), "id", Json.i(m, "id"), "time", Json.s(m, "insertTime")));
        }
        for (JsonObject x : Store.all("answers")) {
            JsonObject qn = Store.get("questions", Json.s(x, "questionId"));
            if (qn != null && Json.s(qn, "userId").equals(uid) && !Json.s(x, "userId").equals(uid))
                out.add(o("kind", "answer", "by", Json.s(x, "userId"), "id", Json.i(x, "id"), "time", Json.s(x, "insertTime")));
        }
        out.sort((x, y) -> Json.s(y, "time").compareTo(Json.s(x, "time")));
        return out;
    }

    static int relateUnread(String uid) {
        JsonObject s = Store.first("relateSeen", "userId", uid);
        String since = s == null ? "" : Json.s(s, "seen");
        return (int) events(uid).stream().filter(e -> Json.s(e, "time").compareTo(since) > 0).count();
    }

    private static void seen(String uid) {
        Store.remove("relateSeen", s -> Json.s(s, "userId").equals(uid));
        Store.add("relateSeen", o("userId", uid, "seen", Json.now()));
    }

    private static JsonObject user(String uid) { return o("userId", uid, "nickName", Store.nick(uid), "iconUrl", Store.icon(uid)); }

    /** Content of like type {@code type}: the result objects of the relate-me beans. */
    private static JsonObject results(int type, int id, String uid) {
        JsonObject r = new JsonObject();
        JsonObject art = type == 0 ? Store.get("articles", id) : null, ans = type == 2 ? Store.get("answers", id) : null, mom = type == 3 ? Store.get("moments", id) : null;
        JsonObject vid = type == 5 ? Store.get("videos", id) : null, crs = type == 6 ? Store.get("courses", id) : null, kn = type == 7 ? Store.get("knowledge", id) : null;
        r.add("articleResult", art == null ? JsonNull.INSTANCE : article(art, uid));
        r.add("answerResult", ans == null ? JsonNull.INSTANCE : Json.with(answer(ans, uid), "content", Json.s(ans, "thumbnailContent")));
        r.add("lifeSquareResult", mom == null ? JsonNull.INSTANCE : moment(mom, uid));
        r.add("videoResult", vid == null ? JsonNull.INSTANCE : video(vid, uid));
        r.add("courseResult", crs == null ? JsonNull.INSTANCE : course(crs, uid));
        r.add("knowledgeResult", kn == null ? JsonNull.INSTANCE : o("isFollow", Store.followed(uid, FOLLOW_KNOWLEDGE, id), "knowledgeBackImg", Json.s(kn, "knowledgeBackImg"),
                "commentNum", Store.comments(6, id), "knowledgeId", id, "knowledgeName", Json.s(kn, "knowledgeName")));
        return r;
    }

    /** Comment composeType to like type: 0 article, 1 answer, 2 moment, 3 activity (none), 4 video, 5 course, 6 knowledge (7 here). */
    private static int likeTypeOfCompose(int composeType) { return new int[]{0, 2, 3, -1, 5, 6, 7}[Math.max(0, Math.min(6, composeType))]; }

    /** Adds the content results under the singular keys and under the *List keys (as arrays, or as objects). */
    private static JsonObject attach(JsonObject row, JsonObject res, boolean listsAsArrays) {
        for (String k : new String[]{"articleResult", "answerResult", "lifeSquareResult", "videoResult", "courseResult", "knowledgeResult"}) {
            JsonElement v = res.get(k);
            row.add(k, v);
            if (k.equals("videoResult") || k.equals("courseResult") || k.equals("knowledgeResult")) continue;
            row.add(k + "List", listsAsArrays ? (v.isJsonNull() ? new JsonArray() : Json.arr(v)) : v);
        }
        return row;
    }

    private static JsonObject relate(Req q, boolean community) {
        String uid = q.uid();
        List<JsonObject> ev = events(uid);
        JsonArray commentLikes = new JsonArray(), responds = new JsonArray(), contentComments = new JsonArray(), contentLikes = new JsonArray(),
                answered = new JsonArray(), topics = new JsonArray(), likeMyAnswer = new JsonArray(), respondMyAnswer = new JsonArray();
        for (JsonObject e : Store.page(ev, q.page(), q.size())) {
            String by = Json.s(e, "by"), time = Json.s(e, "time"), kind = Json.s(e, "kind");
            JsonObject who = o("userId", by, "nickName", Store.nick(by), "iconUrl", Store.icon(by), "insertTime", time);
            if (kind.equals("commentLike")) {
                JsonObject c = Store.get("comments", Json.i(e, "id"));
                int ct = Json.i(c, "composeType");
                commentLikes.add(attach(Json.with(who, "beCommentContent", Json.s(c, "content"), "beCommentId", Json.i(c, "id"), "beCommentType", ct, "commentId", Json.i(c, "id"),
                        "commentParentId", Json.i(c, "parentId"), "composeId", Json.i(c, "composeId"), "composeParentId", Json.i(c, "composeId"), "composeType", ct, "content", Json.s(c, "content")),
                        results(likeTypeOfCompose(ct), Json.i(c, "composeId"), uid), community));
            } else if (kind.equals("reply")) {
                JsonObject r = Store.get("comments", Json.i(e, "id")), t = Store.get("comments", Json.i(e, "target"));
                int ct = Json.i(r, "composeType");
                responds.add(attach(Json.with(who, "commentId", Json.i(r, "id"), "commentParentId", Json.i(r, "parentId"), "toCommentId", Json.i(t, "id"), "fromCommentId", Json.i(r, "id"),
                        "beCommentContent", Json.s(t, "content"), "beDeleteFlag", Json.i(t, "deleteFlag"), "beCommentDelete", Json.i(t, "deleteFlag"), "commentDelete", 0,
                        "beFromIconUrl", Store.icon(uid), "beFromNickName", Store.nick(uid), "beFromUserId", uid, "beInsertTime", Json.s(t, "insertTime"),
                        "beToIconUrl", Store.icon(Json.s(t, "toUserId")), "beToNickName", Store.nick(Json.s(t, "toUserId")), "beToUserId", Json.s(t, "toUserId"),
                        "commentContent", Json.s(r, "content"), "content", Json.s(r, "content"), "fromUserId", by, "composeType", ct, "composeId", Json.i(r, "composeId"),
                        "composeParentId", Json.i(r, "composeId"), "deleteFlag", 0), results(likeTypeOfCompose(ct), Json.i(r, "composeId"), uid), community));
            } else if (kind.equals("comment")) {
                JsonObject c = Store.get("comments", Json.i(e, "id"));
                int ct = Json.i(c, "composeType");
                contentComments.add(attach(Json.with(who, "commentContent", Json.s(c, "content"), "commentId", Json.i(c, "id"), "composeType", ct),
                        results(likeTypeOfCompose(ct), Json.i(c, "composeId"), uid), true));
                if (ct == 1) {
                    JsonObject ans = Store.get("answers", Json.s(c, "composeId"));
                    JsonObject qn = Store.get("questions", Json.s(ans, "questionId"));
                    respondMyAnswer.add(Json.with(who, "answerDelete", 0, "answerId", Json.i(ans, "id"), "commentId", Json.i(c, "id"), "commentNum", Store.comments(1, Json.i(ans, "id")),
                            "commentParentId", 0, "composeParentId", Json.i(qn, "id"), "content", Json.s(c, "content"), "fromUserId", by, "giveLikeNum", Store.likes(2, Json.i(ans, "id")),
                            "questionDelete", 0, "questionTitle", Json.s(qn, "questionTitle"), "respondDelete", 0));
                }
            } else if (kind.equals("contentLike") || kind.equals("collect")) {
                JsonObject row = attach(Json.with(who, "type", Json.i(e, "type")), results(Json.i(e, "type"), Json.i(e, "id"), uid), true);
                if (kind.equals("contentLike")) contentLikes.add(row);
                if (kind.equals("contentLike") && Json.i(e, "type") == 2) {
                    JsonObject ans = Store.get("answers", Json.i(e, "id"));
                    JsonObject qn = Store.get("questions", Json.s(ans, "questionId"));
                    likeMyAnswer.add(Json.with(who, "answerDelete", 0, "answerId", Json.i(ans, "id"), "commentNum", Store.comments(1, Json.i(ans, "id")), "commentParentId", "",
                            "composeParentId", Json.i(qn, "id"), "giveLikeNum", Store.likes(2, Json.i(ans, "id")), "questionDelete", 0, "questionTitle", Json.s(qn, "questionTitle")));
                }
            } else if (kind.equals("topic")) {
                JsonObject m = Store.get("moments", Json.i(e, "id"));
                JsonObject t = Store.get("topics", Json.s(m, "topicId"));
                topics.add(Json.with(who, "topicId", Json.i(t, "id"), "lifeSquareId", Json.i(m, "id"), "topicName", Json.s(t, "topicName"), "sponsorId", by));
            } else if (kind.equals("answer")) {
                JsonObject x = Store.get("answers", Json.i(e, "id"));
                JsonObject qn = Store.get("questions", Json.s(x, "questionId"));
                answered.add(Json.with(who, "answerId", Json.i(x, "id"), "questionId", Json.i(qn, "id"), "questionTitle", Json.s(qn, "questionTitle"), "responderId", by));
            }
        }
        JsonObject d = o("commentGiveLikeList", commentLikes, "commentRespondList", responds, "contentCommentList", contentComments, "contentGiveLikeList", contentLikes,
                "questionBeAnswerList", answered, "topicBeParticipationList", topics);
        if (community) {
            d.add("giveLikeMyAnswerList", likeMyAnswer);
            d.add("giveLikeMyCommentList", commentLikes);
            d.add("respondMyAnswerList", respondMyAnswer);
            d.add("respondMyCommentList", responds);
            d.addProperty("date", ev.isEmpty() ? Json.now() : Json.s(ev.get(0), "time"));
            d.addProperty("dataType", 0);
            d.addProperty("dataType_classtype", 0);
        }
        return d;
    }

    /** One RelativeMe row: mainType 0 like, 1 comment, 2 collection, 3 moment in my channel, 4 answer to my question. */
    private static JsonObject relativeMe(JsonObject e) {
        String kind = Json.s(e, "kind"), by = Json.s(e, "by"), time = Json.s(e, "time");
        JsonObject u = user(by);
        JsonObject r = o("timestamp", String.valueOf(Json.parseTime(time)), "collection", null, "comment", null, "giveLike", null, "topicNotify", null);
        switch (kind) {
            case "contentLike": case "collect": {
                JsonObject content = contentBrief(Json.i(e, "type"), Json.i(e, "id"));
                if (kind.equals("collect")) { r.addProperty("mainType", 2); r.add("collection", o("collectionContent", content, "composeType", Json.i(content, "composeType"), "insertTime", time, "user", u)); }
                else { r.addProperty("mainType", 0); r.add("giveLike", o("composeType", Json.i(content, "composeType"), "giveLikeComment", null,
                        "giveLikeContent", o("composeType", Json.i(content, "composeType"), "giveLikeContentContent", content, "insertTime", time, "user", u))); }
                break;
            }
            case "commentLike": {
                JsonObject c = Store.get("comments", Json.i(e, "id"));
                r.addProperty("mainType", 0);
                r.add("giveLike", o("composeType", Json.i(c, "composeType"), "giveLikeContent", null, "giveLikeComment", o("composeId", Json.i(c, "composeId"), "composeType", Json.i(c, "composeType"),
                        "giveLikeCommentComment", commentObject(c), "giveLikeCommentContent", o("composeId", Json.i(c, "composeId"), "composeType", Json.i(c, "composeType"), "isGoodsLife", 0),
                        "insertTime", time, "user", u)));
                break;
            }
            case "comment": case "reply": {
                JsonObject c = Store.get("comments", Json.i(e, "id"));
                JsonObject content = contentBrief(likeTypeOfCompose(Json.i(c, "composeType")), Json.i(c, "composeId"));
                r.addProperty("mainType", 1);
                boolean second = kind.equals("reply");
                r.add("comment", o("commentLevel", second ? 2 : 1,
                        "firstComment", second ? null : o("firstCommentContent", Json.with(content, "goodsId", 0), "commentObject", commentObject(c)),
                        "secondComment", !second ? null : o("secondCommentContent", o("composeId", Json.i(c, "composeId"), "composeType", Json.i(c, "composeType"), "goodsId", 0),
                                "commentObject", commentObject(c), "parentComment", commentObject(Store.get("comments", Json.i(e, "target"))))));
                break;
            }
            case "topic": {
                JsonObject m = Store.get("moments", Json.i(e, "id"));
                JsonObject t = Store.get("topics", Json.s(m, "topicId"));
                r.addProperty("mainType", 3);
                r.add("topicNotify", o("questionAnswer", null, "topicLife", o("topicContent", o("topicContent", Json.s(t, "topicName"), "topicId", Json.i(t, "id")),
                        "topicLifeContent", o("composeId", Json.i(m, "id"), "cover", Json.s(m, "picture_1"), "insertTime", time, "title", title(m)), "user", u)));
                break;
            }
            default: {
                JsonObject x = Store.get("answers", Json.i(e, "id"));
                JsonObject qn = Store.get("questions", Json.s(x, "questionId"));
                r.addProperty("mainType", 4);
                r.add("topicNotify", o("topicLife", null, "questionAnswer", o("questionAnswerContent", o("composeId", Json.i(x, "id"), "cover", Json.s(x, "thumbnailPath_1"), "insertTime", time,
                        "title", Json.s(x, "thumbnailContent")), "questionContent", o("questionContent", Json.s(qn, "questionTitle"), "questionId", Json.i(qn, "id")), "user", u)));
            }
        }
        return r;
    }

    private static JsonObject commentObject(JsonObject c) {
        if (c == null) return null;
        return o("content", Json.s(c, "content"), "contentId", Json.i(c, "id"), "insertTime", Json.s(c, "insertTime"), "parentId", Json.i(c, "parentId"),
                "toUser", o("nickName", Store.nick(Json.s(c, "toUserId"))), "user", user(Json.s(c, "userId")));
    }

    /** composeType (comment numbering) and title/cover of content of like type {@code type}. */
    private static JsonObject contentBrief(int type, int id) {
        switch (type) {
            case 0: { JsonObject a = Store.get("articles", id); return o("composeId", id, "composeType", 0, "cover", Json.s(a, "picUrl"), "title", Json.s(a, "title"), "isGoodsLife", 0); }
            case 2: { JsonObject a = Store.get("answers", id); return o("composeId", id, "composeType", 1, "cover", Json.s(a, "thumbnailPath_1"), "title", Json.s(a, "thumbnailContent"), "isGoodsLife", 0); }
            case 3: { JsonObject m = Store.get("moments", id); return o("composeId", id, "composeType", 2, "cover", Json.s(m, "picture_1"), "title", m == null ? "" : title(m),
                    "isGoodsLife", Json.s(m, "goodsId").isEmpty() ? 0 : 1); }
            case 5: { JsonObject v = Store.get("videos", id); return o("composeId", id, "composeType", 4, "cover", Json.s(v, "poster"), "title", Json.s(v, "videoTitle"), "isGoodsLife", 0); }
            case 6: { JsonObject c = Store.get("courses", id); return o("composeId", id, "composeType", 5, "cover", Json.s(c, "picUrl"), "title", Json.s(c, "courseName"), "isGoodsLife", 0); }
            default: return o("composeId", id, "composeType", 6, "cover", "", "title", "", "isGoodsLife", 0);
        }
    }
}

/*
 * Part of the stand-in for the app's server: products, tags, specials, promotions, banners,
 * articles, help, popups, the version check, favourites and reviews.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;

import static stubserver.StubServer.o;
import static stubserver.StubServer.page;

final class Catalog {

    static final class Comment {
        int id, userId, productId, platformId, result, baseLikes;
        String username, content, money, rate, speed, experience, date;
        long updated;
        final Set<Integer> likers = new HashSet<>();

        int likes() {
            return baseLikes + likers.size();
        }

        float score() {
            float sum = 0;
            int n = 0;
            for (String v : new String[] {rate, speed, experience}) {
                float f = num(v);
                if (f > 0) {
                    sum += f;
                    n++;
                }
            }
            return n == 0 ? 0 : sum / n;
        }
    }

    private static final int[] MONEY_STEPS = {500, 1000, 2000, 3000, 5000, 8000, 10000, 20000, 30000, 50000, 100000, 200000};
    private static final int[] DAY_STEPS = {7, 14, 21, 30, 60, 90, 180, 270, 360};

    private final StubServer s;
    private final JSONObject seed;
    final JSONObject cfg;
    final List<JSONObject> products = new ArrayList<>();
    private final Map<Integer, JSONObject> productById = new HashMap<>();
    private final Map<Integer, JSONObject> articleById = new HashMap<>();
    private final Map<Integer, LinkedHashSet<Integer>> favProducts = new HashMap<>();
    private final Map<Integer, LinkedHashSet<Integer>> favNews = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<Integer, String> resultNames = new HashMap<>();
    /** Applications: "userId:productId:source:time". */
    final List<String> applyLog = new ArrayList<>();

    Catalog(StubServer s, JSONObject seed) {
        this.s = s;
        this.seed = seed;
        this.cfg = seed.getJSONObject("config");
        for (Object p : seed.getJSONArray("products")) {
            products.add((JSONObject) p);
            productById.put(((JSONObject) p).getIntValue("id"), (JSONObject) p);
        }
        for (Object a : seed.getJSONArray("articles")) {
            articleById.put(((JSONObject) a).getIntValue("id"), (JSONObject) a);
        }
        for (Object r : seed.getJSONArray("results")) {
            resultNames.put(((JSONArray) r).getIntValue(0), ((JSONArray) r).getString(1));
        }
        for (Object c : seed.getJSONArray("comments")) {
            JSONObject j = (JSONObject) c;
            Comment m = new Comment();
            m.id = comments.size() + 1;
            m.productId = j.getIntValue("p");
            m.platformId = product(m.productId).getIntValue("pf");
            m.username = j.getString("user");
            m.result = j.getIntValue("result");
            m.rate = j.getString("rate");
            m.speed = j.getString("speed");
            m.experience = j.getString("experience");
            m.money = j.getString("money");
            m.content = j.getString("content");
            m.baseLikes = j.getIntValue("likes");
            m.date = j.getString("date");
            comments.add(m);
        }
    }

    void routes(Map<String, Handler> r) {
        r.put("GET /v1/product/lists", this::productList);
        r.put("GET /v1/product/searchtag", q -> o("loan_need_lists", seed.get("need"), "loan_has_lists", seed.get("has")));
        r.put("GET /v1/product/detail", this::detail);
        r.put("GET /v1/product/calculator", this::calculator);
        r.put("GET /v1/product/online", this::online);
        r.put("GET /v1/product/promotion", this::promotion);
        r.put("GET /v1/product/special", this::special);
        r.put("GET /v1/banners/special", this::specialBanners);
        r.put("GET /v1/oauth/application", this::application);
        r.put("POST /v1/data/apply/log", q -> {
            logApply(q.user(), product(q.i("productId", 0)), "log");
            return o();
        });
        r.put("POST /v1/favourite/collection", q -> favourite(q, favProducts, true, product(q.i("productId", 0)).getIntValue("id")));
        r.put("DELETE /v1/favourite/collection", q -> favourite(q, favProducts, false, q.i("productId", 0)));
        r.put("GET /v1/favourite/collectionlists", this::favouriteProducts);
        r.put("POST /v1/favourite/newscollection", q -> favourite(q, favNews, true, article(q.i("newsId", 0)).getIntValue("id")));
        r.put("DELETE /v1/favourite/newscollection", q -> favourite(q, favNews, false, q.i("newsId", 0)));
        r.put("GET /v1/favourite/newslists", this::favouriteNews);
        r.put("GET /v1/comment", this::ownComment);
        r.put("POST /v1/comment", this::saveComment);
        r.put("GET /v1/comment/lists", this::commentList);
        r.put("GET /v1/comment/score", this::commentScore);
        r.put("POST /v1/comment/useful", q -> like(q, true));
        r.put("DELETE /v1/comment/useful", q -> like(q, false));
        r.put("GET /v1/news/activity", this::newsList);
        r.put("GET /v1/news/guide", this::guides);
        r.put("GET /v1/banners/new", q -> {
            JSONObject a = article(q.i("newsId", 0));
            return o("footer_img_h5_link", s.url("h5/news" + a.getIntValue("id") + ".html"),
                    "sign", faved(favNews, q.user, a.getIntValue("id")));
        });
        r.put("GET /v1/banners", q -> {
            JSONArray list = new JSONArray();
            int n = 0;
            for (Object b : seed.getJSONArray("banners")) {
                JSONObject j = (JSONObject) b;
                list.add(o("src", s.url("img/banner" + (++n) + ".png"), "name", j.get("name"), "app_url", j.get("app_url")));
            }
            return list;
        });
        r.put("GET /v1/banners/advertisement", q -> o("img", cfg.get("advert_img")));
        r.put("GET /v1/push/popup", q -> {
            JSONObject p = seed.getJSONObject("popups").getJSONObject(q.s("position"));
            return p != null ? p : o("img", null, "url", "", "description", "", "name", "", "push_times", 0);
        });
        r.put("GET /v1/help", q -> seed.get("help"));
        r.put("GET /v1/help/shareours", q -> o("share_our", cfg.get("share_our")));
        r.put("GET /v1/versions/android", this::version);
    }

    JSONObject product(int id) {
        JSONObject p = productById.get(id);
        if (p == null) {
            throw new ApiError(404, 1900, "产品不存在");
        }
        return p;
    }

    private JSONObject article(int id) {
        JSONObject a = articleById.get(id);
        if (a == null) {
            throw new ApiError(404, 1900, "资讯不存在");
        }
        return a;
    }

    String logo(JSONObject p) {
        return s.url("img/logo" + p.getIntValue("id") + ".png");
    }

    void logApply(Accounts.User u, JSONObject p, String source) {
        applyLog.add(u.id + ":" + p.getIntValue("id") + ":" + source + ":" + StubServer.now());
    }

    /** Title of a page under /h5/. */
    String pageTitle(String name) {
        String id = name.replaceAll("\\D", "");
        String kind = name.replaceAll("\\d", "");
        if (!id.isEmpty() && "news".equals(kind) && articleById.containsKey(Integer.parseInt(id))) {
            return articleById.get(Integer.parseInt(id)).getString("title");
        }
        if (!id.isEmpty() && productById.containsKey(Integer.parseInt(id))) {
            String pn = productById.get(Integer.parseInt(id)).getString("name");
            return "apply".equals(kind) ? pn + "申请" : "guide".equals(kind) ? pn + "攻略" : pn;
        }
        String t = seed.getJSONObject("pages").getString(name);
        return t != null ? t : name;
    }

    private JSONArray tags(JSONObject p) {
        JSONArray out = new JSONArray();
        for (Object key : p.getJSONArray("tags")) {
            out.add(seed.getJSONObject("tags").get(key));
        }
        return out;
    }

    /** Fields shared by every product listing. */
    JSONObject brief(JSONObject p) {
        return o("platform_product_id", p.getIntValue("id"), "platform_id", p.getIntValue("pf"),
                "platform_product_name", p.getString("name"), "product_logo", logo(p),
                "product_introduct", p.getString("intro"), "tag_name", tags(p));
    }

    /** brief() with the introduction as plain text, for the lists that show it as it comes. */
    JSONObject plainBrief(JSONObject p) {
        return brief(p).fluentPut("product_introduct", p.getString("intro").replaceAll("<[^>]+>", ""));
    }

    /** A list item as the product lists read it (sort 5 shows the top amount in star). */
    JSONObject item(JSONObject p, int sort) {
        JSONObject o = brief(p);
        o.put("star", sort == 5 ? p.getString("max") : p.getString("star"));
        o.put("productType", sort);
        o.put("type", 0);
        o.put("success_count", p.getString("count"));
        o.put("comment_count", String.valueOf(commentsOf(p.getIntValue("id")).size()));
        o.put("use_count", "0");
        o.put("unnecount", 0);
        o.put("to_use", p.getJSONArray("use").contains(2) ? "2" : "1");
        o.put("apply_condition", p.getString("cond"));
        o.put("apply_material", p.getString("mat"));
        o.put("platform_name", p.getString("pn"));
        o.put("loan_max", p.getIntValue("max"));
        return o;
    }

    /** Interest per 30 days in percent, to compare daily and monthly rates. */
    private static float monthlyRate(JSONObject p) {
        float r = num(p.getString("rate"));
        return p.getString("alg").contains("月") ? r : r * 30;
    }

    private static Comparator<JSONObject> order(int sort) {
        switch (sort) {
            case 2:
                return Comparator.comparingInt((JSONObject p) -> -p.getIntValue("succ"));
            case 3:
                return Comparator.comparingInt((JSONObject p) -> p.getIntValue("mins"));
            case 4:
                return Comparator.comparingDouble(Catalog::monthlyRate);
            case 5:
                return Comparator.comparingInt((JSONObject p) -> -p.getIntValue("max"));
            default:
                return Comparator.comparingDouble((JSONObject p) -> -num(p.getString("star")))
                        .thenComparingInt(p -> -p.getIntValue("count"));
        }
    }

    private Object productList(Req q) {
        int sort = q.i("productType", 1);
        sort = sort < 1 || sort > 5 ? 1 : sort;
        int indent = q.i("indent", 0);
        int money = q.i("loanMoney", 0);
        int need = q.i("loanNeed", 0);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : products) {
            boolean ok = (indent <= 0 || p.getJSONArray("who").contains(indent))
                    && (money <= 0 || money >= p.getIntValue("min") && money <= p.getIntValue("max"))
                    && (need <= 0 || p.getJSONArray("need").contains(need));
            for (String h : q.s("loanHas").split(",")) {
                ok &= h.trim().isEmpty() || p.getJSONArray("has").contains((int) num(h));
            }
            if (ok) {
                found.add(p);
            }
        }
        if (found.isEmpty()) {
            throw new ApiError(404, 1500, "暂无符合条件的产品");
        }
        found.sort(order(sort));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : found) {
            items.add(item(p, sort));
        }
        return page(items, q);
    }

    private Object detail(Req q) {
        JSONObject p = product(q.i("productId", 0));
        int id = p.getIntValue("id");
        int mins = p.getIntValue("mins");
        int pass = Math.max(30, p.getIntValue("succ") - 8);
        JSONObject o = brief(p);
        o.put("platform_name", p.getString("pn"));
        o.put("success_num", p.getIntValue("succ") + "%");
        o.put("success_width", String.valueOf(p.getIntValue("succ")));
        o.put("fast_num", fastTime(mins));
        o.put("fast_width", String.valueOf(Math.max(10, 100 - mins / 50)));
        o.put("pass_num", pass + "%");
        o.put("pass_width", String.valueOf(pass));
        o.put("success_count", p.getString("count"));
        o.put("fast_time", fastTime(mins));
        o.put("comment_count", String.valueOf(commentsOf(id).size()));
        o.put("banner_img", p.getIntValue("banner") == 1 ? s.url("img/pbanner" + id + ".png") : "");
        o.put("apply_condition", p.getString("cond"));
        o.put("process", seed.get("process"));
        o.put("loan_detail", new JSONArray(Arrays.<Object>asList(
                o("title", "额度范围", "content", p.getIntValue("min") + "-" + p.getIntValue("max") + "元"),
                o("title", "期限范围", "content", p.getJSONArray("days").getIntValue(0) + "-" + p.getJSONArray("days").getIntValue(1) + "天"),
                o("title", "参考利率", "content", p.getString("alg") + p.getString("rate") + "%"),
                o("title", "还款方式", "content", p.getString("method")),
                o("title", "所需材料", "content", p.getString("mat")))));
        o.put("guide", p.getIntValue("guide") > 0 ? "<p>" + p.getString("name") + "申请攻略：资料真实完整，通过率更高。</p>" : null);
        o.put("h5_link", s.url("h5/p" + id + ".html"));
        o.put("news_link", p.getIntValue("guide") > 0 ? s.url("h5/guide" + id + ".html") : "");
        o.put("product_log_id", String.valueOf(id));
        o.put("sign", faved(favProducts, q.user, id));
        return o;
    }

    private static String fastTime(int mins) {
        return mins < 60 ? mins + "分钟" : mins < 1440 ? mins / 60 + "小时" : mins / 1440 + "天";
    }

    private Object calculator(Req q) {
        JSONObject p = product(q.i("productId", 0));
        int min = p.getIntValue("min");
        int max = p.getIntValue("max");
        int dMin = p.getJSONArray("days").getIntValue(0);
        int dMax = p.getJSONArray("days").getIntValue(1);
        List<String> money = new ArrayList<>();
        for (int v : MONEY_STEPS) {
            if (v >= min && v <= max) {
                money.add(v % 10000 == 0 ? v / 10000 + "万元" : v + "元");
            }
        }
        List<String> term = new ArrayList<>();
        for (int d : DAY_STEPS) {
            if (d >= dMin && d <= dMax) {
                term.add(d < 30 ? d + "天" : d == 360 ? "1年" : d / 30 + "个月");
            }
        }
        boolean monthly = p.getString("alg").contains("月");
        return o("platform_id", p.getIntValue("pf"), "interest_alg", p.getString("alg"), "interest_rate", p.getString("rate"),
                "avg_quota", (min + max) / 2, "pay_method", p.getIntValue("pay"), "loan_min", min, "loan_max", max,
                "period_min", dMin, "period_max", dMax, "interest_alg_num", monthly ? 1 : 2, "method", p.getString("method"),
                "loan_money", money, "loan_term", term);
    }

    private Object online(Req q) {
        JSONArray list = new JSONArray();
        for (JSONObject p : products) {
            if (p.getIntValue("online") == 1) {
                list.add(plainBrief(p));
            }
        }
        return list;
    }

    private Object promotion(Req q) {
        JSONArray list = new JSONArray();
        for (Object e : seed.getJSONArray("promotion")) {
            JSONObject j = (JSONObject) e;
            JSONObject p = product(j.getIntValue("p"));
            list.add(o("platform_product_id", String.valueOf(p.getIntValue("id")), "platform_product_name", p.getString("name"),
                    "mobile", j.getString("mobile"), "money", j.getString("money"),
                    "content", j.getString("mobile") + " 在" + p.getString("name") + "成功借款" + j.getString("money") + "元"));
        }
        String today = StubServer.now().substring(0, 10);
        int applied = 0;
        for (String a : applyLog) {
            applied += a.contains(today) ? 1 : 0;
        }
        return o("apply_num", String.valueOf(cfg.getIntValue("apply_num") + applied), "list", list);
    }

    private JSONObject specialById(int id) {
        for (Object e : seed.getJSONArray("specials")) {
            if (((JSONObject) e).getIntValue("id") == id) {
                return (JSONObject) e;
            }
        }
        throw new ApiError(404, 1900, "专题不存在");
    }

    private Object special(Req q) {
        JSONObject sp = specialById(q.i("specialId", 0));
        List<JSONObject> items = new ArrayList<>();
        for (Object id : sp.getJSONArray("products")) {
            JSONObject p = product((Integer) id);
            JSONObject o = plainBrief(p);
            o.put("loan_max", p.getIntValue("max"));
            o.put("success_count", p.getString("count"));
            o.put("productType", 1);
            o.put("star", Math.round(num(p.getString("star"))));
            items.add(o);
        }
        JSONObject page = page(items, q);
        page.put("title", sp.getString("title"));
        page.put("img", sp.getString("img"));
        return page;
    }

    private Object specialBanners(Req q) {
        JSONArray list = new JSONArray();
        if (q.i("adNum", 1) == 2) {
            for (Object e : seed.getJSONArray("hot")) {
                JSONObject j = (JSONObject) e;
                String link = j.getString("link");
                boolean web = link.contains("http");
                list.add(o("id", j.getString("id"), "title", j.getString("title"), "src", s.url("img/hot" + list.size() + ".png"),
                        "app_link", link, "h5_link", web ? link : s.url("h5/p" + link + ".html")));
            }
        } else {
            for (Object e : seed.getJSONArray("specials")) {
                JSONObject j = (JSONObject) e;
                list.add(o("id", String.valueOf(j.getIntValue("id")), "title", j.getString("title"),
                        "src", s.url("img/special" + j.getIntValue("id") + "s.png"), "app_link", "", "h5_link", ""));
            }
        }
        return o("hot_img", cfg.getString("hot_img"), "list", list);
    }

    private Object application(Req q) {
        Accounts.User u = q.user();
        JSONObject p = product(q.i("productId", 0));
        logApply(u, p, "oauth");
        return o("url", s.url("h5/apply" + p.getIntValue("id") + ".html"));
    }

    private static int faved(Map<Integer, LinkedHashSet<Integer>> favs, Accounts.User u, int id) {
        return u != null && favs.containsKey(u.id) && favs.get(u.id).contains(id) ? 1 : 0;
    }

    private Object favourite(Req q, Map<Integer, LinkedHashSet<Integer>> favs, boolean add, int id) {
        Accounts.User u = q.user();
        LinkedHashSet<Integer> set = favs.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        set.remove(id);
        if (add) {
            set.add(id);
        }
        return o("is_collection", add ? 1 : 0);
    }

    private static <T> List<T> newestFirst(Set<T> set) {
        List<T> list = new ArrayList<>(set);
        Collections.reverse(list);
        return list;
    }

    private Object favouriteProducts(Req q) {
        Accounts.User u = q.user();
        List<JSONObject> items = new ArrayList<>();
        for (int id : newestFirst(favProducts.getOrDefault(u.id, new LinkedHashSet<>()))) {
            items.add(item(product(id), 1));
        }
        return page(items, q);
    }

    private JSONObject articleItem(JSONObject a, Accounts.User u) {
        int id = a.getIntValue("id");
        return o("id", id, "theme_id", a.getIntValue("type"), "title", a.getString("title"),
                "cover_img", s.url("img/news" + id + ".png"), "cover_img_lager", s.url("img/newsL" + id + ".png"),
                "create_time", a.getString("time"), "footer_img_h5_link", s.url("h5/news" + id + ".html"),
                "sign", faved(favNews, u, id));
    }

    private Object favouriteNews(Req q) {
        Accounts.User u = q.user();
        List<JSONObject> items = new ArrayList<>();
        for (int id : newestFirst(favNews.getOrDefault(u.id, new LinkedHashSet<>()))) {
            items.add(articleItem(article(id), u));
        }
        return page(items, q);
    }

    private Object newsList(Req q) {
        int type = q.i("newsType", 11);
        List<JSONObject> items = new ArrayList<>();
        for (Object a : seed.getJSONArray("articles")) {
            if (((JSONObject) a).getIntValue("type") == type) {
                items.add(articleItem((JSONObject) a, q.user));
            }
        }
        items.sort(Comparator.comparing((JSONObject a) -> a.getString("create_time")).reversed());
        return page(items, q);
    }

    private Object guides(Req q) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : products) {
            if (p.getIntValue("guide") > 0) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt(p -> p.getIntValue("guide")));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : found) {
            JSONObject o = plainBrief(p);
            o.put("news_link", s.url("h5/guide" + p.getIntValue("id") + ".html"));
            items.add(o);
        }
        return page(items, q);
    }

    private List<Comment> commentsOf(int productId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.productId == productId) {
                out.add(c);
            }
        }
        return out;
    }

    private Comment commentOf(int userId, int productId) {
        for (Comment c : comments) {
            if (c.userId == userId && c.productId == productId && userId != 0) {
                return c;
            }
        }
        return null;
    }

    private JSONArray resultList() {
        JSONArray list = new JSONArray();
        for (Object r : seed.getJSONArray("results")) {
            list.add(o("result_name", ((JSONArray) r).getString(1)));
        }
        return list;
    }

    private Object ownComment(Req q) {
        Accounts.User u = q.user();
        Comment c = commentOf(u.id, product(q.i("productId", 0)).getIntValue("id"));
        if (c == null) {
            return o("result", 0, "loan_money", "", "content", "", "rate", "0", "speed", "0", "experience", "0",
                    "result_list", resultList());
        }
        return o("result", c.result, "loan_money", c.money, "content", c.content, "rate", c.rate, "speed", c.speed,
                "experience", c.experience, "result_list", resultList());
    }

    private Object saveComment(Req q) {
        Accounts.User u = q.user();
        JSONObject p = product(q.i("productId", 0));
        int result = q.i("resultId", 0);
        String content = q.s("content");
        if (!resultNames.containsKey(result)) {
            throw new ApiError(400, 1607, "请选择申请结果");
        }
        if (content.length() > 140) {
            throw new ApiError(400, 1607, "评价内容不能超过140字");
        }
        boolean full = result == 1 || result == 5;
        if (num(q.s("experience")) <= 0 || full && (num(q.s("rate")) <= 0 || num(q.s("speed")) <= 0)) {
            throw new ApiError(400, 1607, "星级评论要选择哦");
        }
        Comment c = commentOf(u.id, p.getIntValue("id"));
        if (c == null) {
            c = new Comment();
            c.id = comments.size() + 1;
            c.userId = u.id;
            c.productId = p.getIntValue("id");
            comments.add(c);
        }
        c.platformId = p.getIntValue("pf");
        c.result = result;
        c.content = content;
        c.money = full ? q.s("loanMoney") : "";
        c.rate = full ? q.s("rate") : "0";
        c.speed = full ? q.s("speed") : "0";
        c.experience = q.s("experience");
        c.date = StubServer.now().substring(0, 10);
        c.updated = System.nanoTime();
        return o();
    }

    private Object commentList(Req q) {
        JSONObject p = product(q.i("productId", 0));
        boolean featured = q.i("commentType", 1) == 0;
        List<Comment> list = commentsOf(p.getIntValue("id"));
        list.removeIf(c -> featured && c.likes() < 2);
        list.sort(Comparator.comparing((Comment c) -> c.date).thenComparingLong(c -> c.updated).reversed());
        List<JSONObject> items = new ArrayList<>();
        for (Comment c : list) {
            String name = c.userId == 0 ? c.username : s.accounts.users.get(c.userId).username;
            items.add(o("platform_comment_id", c.id, "username", name, "score", String.format("%.1f", c.score()),
                    "create_date", c.date, "content", c.content, "result", resultNames.get(c.result),
                    "use_count", String.valueOf(c.likes()), "is_useful", q.user != null && c.likers.contains(q.user.id) ? 1 : 0));
        }
        return page(items, q);
    }

    private Object commentScore(Req q) {
        JSONObject p = product(q.i("productId", 0));
        List<Comment> list = commentsOf(p.getIntValue("id"));
        float[] sum = new float[4];
        int[] n = new int[4];
        int featured = 0;
        for (Comment c : list) {
            float[] v = {num(c.rate), num(c.speed), num(c.experience), c.score()};
            for (int i = 0; i < 4; i++) {
                if (v[i] > 0) {
                    sum[i] += v[i];
                    n[i]++;
                }
            }
            featured += c.likes() >= 2 ? 1 : 0;
        }
        String[] avg = new String[4];
        for (int i = 0; i < 4; i++) {
            avg[i] = n[i] == 0 ? "0" : String.format("%.1f", sum[i] / n[i]);
        }
        return o("composite_rate", avg[0], "loan_speed", avg[1], "experience", avg[2], "score", avg[3],
                "tag_name", tags(p), "count_all", list.size(), "count_value", featured,
                "product_logo", logo(p), "platform_product_name", p.getString("name"));
    }

    private Object like(Req q, boolean add) {
        Accounts.User u = q.user();
        int id = q.i("commentId", 0);
        if (id < 1 || id > comments.size()) {
            throw new ApiError(404, 1900, "评论不存在");
        }
        Comment c = comments.get(id - 1);
        if (add) {
            c.likers.add(u.id);
        } else {
            c.likers.remove(u.id);
        }
        return o("is_useful", add ? 1 : 0);
    }

    private Object version(Req q) {
        JSONObject v = cfg.getJSONObject("version");
        String latest = v.getString("version_code");
        return o("version_code", latest, "app_url", s.url("apk/app-" + latest + ".apk"), "upgrade_point", v.getString("upgrade_point"),
                "is_upload", newer(latest, q.s("versionName")) ? v.getIntValue("is_upload") : 0);
    }

    /** Whether version a is above version b (dotted numbers). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (int) ((i < x.length ? num(x[i]) : 0) - (i < y.length ? num(y[i]) : 0));
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    static float num(String v) {
        try {
            return v == null ? 0 : Float.parseFloat(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

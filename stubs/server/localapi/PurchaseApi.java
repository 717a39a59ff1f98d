// Local API server: VIP and coin orders (Alipay order strings, WeChat pay requests), exchange
// cards, book sets bought with coins and the share data of a lesson. Payment itself is not
// rebuilt: an order is only created here; nothing marks it paid.
package localapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PurchaseApi implements Router.Area {
    /** Coins (面包币/分贝) bought per yuan. */
    private static final int COINS_PER_YUAN = 10;
    private static final String MERCHANT = "jiayin-local";

    private final State state;

    public PurchaseApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.on("jiayin_alipay_vip", r -> vipOrder(r, false))
                .on("jiayin_wxvip", r -> vipOrder(r, true))
                .on("jiayin_alipay_pay", r -> coinOrder(r, false))
                .on("jiayin_wxpay", r -> coinOrder(r, true))
                .on("exchange", this::exchange)
                .on("app_compilationinfo", this::compilationInfo)
                .on("app_buycompilation", this::buyCompilation)
                .on("jiayin_sharelesson", this::shareLesson);
    }

    /** viptype "vip90" or "vip365": an order for that plan at the server's price. */
    private Object vipOrder(Router.Req r, boolean wechat) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        for (JsonElement e : state.list("vip_plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (Json.str(plan, "viptype").equals(r.str("viptype"))) {
                return order(user, wechat, "vip", Json.str(plan, "viptype"), Json.str(plan, "name"), Json.str(plan, "price"));
            }
        }
        return Json.reply(0, "没有这个会员套餐");
    }

    /** fenbei: the coins to buy, a whole number of yuan's worth. */
    private Object coinOrder(Router.Req r, boolean wechat) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        int coins = r.num("fenbei");
        if (coins <= 0 || coins % COINS_PER_YUAN != 0) {
            return Json.reply(0, "充值金额不正确");
        }
        String price = String.format(Locale.ROOT, "%d.00", coins / COINS_PER_YUAN);
        return order(user, wechat, "fenbei", String.valueOf(coins), coins + "面包币", price);
    }

    /** Keeps a new unpaid order; Alipay gets its order string, WeChat the fields of its pay request. */
    private Object order(State.User user, boolean wechat, String kind, String item, String subject, String price) {
        JsonObject order;
        synchronized (state) {
            String no = String.format(Locale.ROOT, "JY%d%06d", System.currentTimeMillis() / 1000, state.orders.size() + 1);
            order = Json.obj("out_trade_no", no, "user_id", user.id, "kind", kind, "item", item, "subject", subject,
                    "total_amount", price, "channel", wechat ? "wechat" : "alipay", "status", "unpaid");
            state.orders.add(order);
        }
        String no = Json.str(order, "out_trade_no");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (wechat) {
            return Json.reply(200, "ok", "pay_info", Json.obj("appid", MERCHANT, "partnerid", MERCHANT,
                    "prepayid", "wx" + no, "package", "Sign=WXPay", "noncestr", state.newToken(), "timestamp", timestamp));
        }
        return "app_id=" + MERCHANT + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + no
                + "&subject=" + enc(subject) + "&total_amount=" + price + "&timestamp=" + timestamp;
    }

    /** exchange/{card}/{password}/{user_id}. */
    private JsonObject exchange(Router.Req r) {
        State.User user;
        synchronized (state) {
            user = state.users.get(r.seg(2, 0));
        }
        if (user == null) {
            return Json.reply(0, "请先登录");
        }
        if (r.seg(0).isEmpty() || r.seg(1).isEmpty()) {
            return Json.reply(0, "请输入卡号和卡密码");
        }
        // The server holds no exchange cards, so no card and password match one.
        return Json.reply(0, "卡号或密码错误");
    }

    /** A book set with its books; is_pay tells whether the signed-in user (if any) bought it. */
    private JsonObject compilationInfo(Router.Req r) {
        int id = r.num("compilation_id");
        JsonObject set = state.find("compilations", id);
        if (set == null) {
            return Json.reply(0, "没有这个绘本套装");
        }
        State.User user = state.user(r);
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : state.books(set.getAsJsonArray("books"))) {
            int bookId = Json.num(book, "id");
            books.add(Json.obj("type", HomeApi.isPicture(book) ? "picbook" : "book", "book_id", bookId, "book_img", state.cover(bookId)));
        }
        boolean bought;
        synchronized (state) {
            bought = user != null && user.compilations.contains(id);
        }
        return Json.reply(200, "ok", "result", Json.obj("cover", state.url("/media/banner/set-" + id + ".png"),
                "book_img", state.url("/media/cover/set-" + id + ".png"), "compilation_name", Json.str(set, "name"),
                "compilation_subname", Json.str(set, "subname"), "outline", Json.str(set, "outline"),
                "price_fenbei", Json.str(set, "price_fenbei"), "price_id", String.valueOf(id), "is_pay", bought ? 1 : 0,
                "book_list", books));
    }

    /** Buys a book set with the user's coins at the price the server gave. */
    private JsonObject buyCompilation(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        int id = r.num("compilation_id");
        JsonObject set = state.find("compilations", id);
        if (set == null) {
            return Json.reply(0, "没有这个绘本套装");
        }
        int price = Json.num(set, "price_fenbei");
        if (!r.str("price_id").equals(String.valueOf(id)) || r.num("price_fenbei") != price) {
            return Json.reply(0, "价格已变动，请刷新后再试");
        }
        synchronized (state) {
            if (user.compilations.contains(id)) {
                return Json.reply(0, "已购买过");
            }
            if (user.fenbei < price) {
                return Json.reply(0, "分贝不足");
            }
            user.fenbei -= price;
            user.compilations.add(id);
        }
        return Json.reply(200, "购买成功");
    }

    /** jiayin_sharelesson/{lesson_id}: the link, title, text and picture to share a lesson with. */
    private JsonObject shareLesson(Router.Req r) {
        int lessonId = r.seg(0, 0);
        for (JsonElement c : state.list("classes")) {
            JsonObject course = c.getAsJsonObject();
            for (JsonElement l : course.getAsJsonArray("lessons")) {
                JsonObject lesson = l.getAsJsonObject();
                if (Json.num(lesson, "id") == lessonId) {
                    return Json.reply(200, "ok", "result", Json.obj(
                            "book_url", state.url("/callapp_jiayin?name=lesson&scheme_id=" + Json.num(course, "id")),
                            "book_name", Json.str(lesson, "title"), "book_outline", Json.str(course, "outline"),
                            "book_cover", state.url("/media/cover/lesson-" + lessonId + ".png")));
                }
            }
        }
        return Json.reply(0, "没有这节课");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Local API server: the home screen, the hub dialog, categories and book lists, the user's own
// info and children as the start asks for them, and the version check.
package localapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class HomeApi implements Router.Area {
    private final State state;

    public HomeApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.on("kids_index_banner", r -> items("banners", "banner"))
                .on("kids_hot_recommend", r -> items("recommend", "cover"))
                .on("kids_index_banner2", r -> categories())
                .on("kidshd_special", r -> special())
                .on("kidshd_eliteinfo", this::elite)
                .on("kidshd_book", this::bookList)
                .on("kidshd_channel", this::channel)
                .on("kids_all_category", r -> allCategories())
                .on("jiayin_tags", r -> storyTags())
                .on("edu_elitebook", r -> selectedWorks())
                .on("jiayin_versionupdate", this::version)
                .on("kids_userinfo", this::userInfo)
                .on("kids_childlist", this::childList)
                .on("kids_readon", this::readOn)
                .on("kidshd_myfav", this::myFavourites);
    }

    static boolean isPicture(JsonObject book) {
        return Json.num(book, "type") == 1;
    }

    /** A banner-like entry {type, type_id, title, pic, link} from a catalogue reference. */
    private JsonObject item(JsonObject ref, String picKind) {
        String type = Json.str(ref, "type");
        int id = Json.num(ref, "id");
        if (type.equals("link")) {
            String page = Json.str(ref, "page");
            String title = Json.str(state.catalogue.getAsJsonObject("pages").getAsJsonObject(page), "title");
            return Json.obj("type", type, "type_id", 0, "title", title,
                    "pic", state.url("/media/" + picKind + "/page-" + page + ".png"), "link", state.url("/page/" + page));
        }
        JsonObject named = type.equals("tag") ? state.tags.get(id) : state.books.get(id);
        String pic = picKind.equals("cover") && !type.equals("tag") ? state.cover(id)
                : state.url("/media/" + picKind + "/" + type + "-" + id + ".png");
        return Json.obj("type", type, "type_id", id, "title", Json.str(named, "name"), "pic", pic, "link", "");
    }

    private JsonObject items(String key, String picKind) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement ref : state.list(key)) {
            result.add(item(ref.getAsJsonObject(), picKind));
        }
        return Json.reply(1, "ok", "result", result);
    }

    private JsonObject categories() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : state.list("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (Json.str(c, "type_value").startsWith("/")) {
                c.addProperty("type_value", state.url(Json.str(c, "type_value")));
            }
            c.addProperty("icon", Json.str(c, "icon"));
            result.add(c);
        }
        return Json.reply(1, "ok", "result", result);
    }

    private JsonObject special() {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement ref : state.list("specials")) {
            JsonObject item = item(ref.getAsJsonObject(), "special");
            item.remove("link");
            books.add(item);
        }
        return Json.reply(1, "ok", "page_count", 1, "books", books);
    }

    /** An elite list entry: "book" for audio books, "picbook" for picture books. */
    private JsonObject eliteBook(JsonObject book) {
        int id = Json.num(book, "id");
        return Json.obj("type", isPicture(book) ? "picbook" : "book", "type_id", id, "pic", state.cover(id), "title", Json.str(book, "name"));
    }

    /** One page (1-based) of the books, with the number of pages. */
    static JsonObject page(List<JsonObject> books, int page, int size, Function<JsonObject, JsonObject> shape) {
        size = Math.max(1, size);
        List<JsonObject> shown = new ArrayList<>();
        for (int i = (Math.max(1, page) - 1) * size; i < books.size() && shown.size() < size; i++) {
            shown.add(shape.apply(books.get(i)));
        }
        return Json.reply(1, "ok", "page_count", (books.size() + size - 1) / size, "books", shown);
    }

    /** Newest first, as "public_time" orders them. */
    private static List<JsonObject> newestFirst(List<JsonObject> books) {
        List<JsonObject> sorted = new ArrayList<>(books);
        sorted.sort((a, b) -> Json.str(b, "time").compareTo(Json.str(a, "time")));
        return sorted;
    }

    /** kidshd_eliteinfo/{id}[/{page}/{size}]: without a page, the whole list. */
    private JsonObject elite(Router.Req r) {
        JsonObject elite = state.catalogue.getAsJsonObject("elites").getAsJsonObject(r.seg(0));
        if (elite == null) {
            return Json.reply(0, "没有这个栏目");
        }
        List<JsonObject> books = state.books(elite.getAsJsonArray("books"));
        return page(books, r.seg(1, 1), r.seg(2, books.size()), this::eliteBook);
    }

    /** kidshd_book/{0 audio | 1 picture | 2 all}/{order}/{page}/{size}. */
    private JsonObject bookList(Router.Req r) {
        int kind = r.seg(0, -1);
        if (kind < 0 || kind > 2) {
            return Json.reply(0, "没有这个书单");
        }
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : state.books.values()) {
            if (kind == 2 || Json.num(book, "type") == kind) {
                books.add(book);
            }
        }
        return page(newestFirst(books), r.seg(2, 1), r.seg(3, 20), state::listBook);
    }

    /** kidshd_channel/{tagId}/{order}/{page}/{size}: the books of a tag. */
    private JsonObject channel(Router.Req r) {
        int tag = r.seg(0, 0);
        if (!state.tags.containsKey(tag)) {
            return Json.reply(0, "没有这个分类");
        }
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : state.books.values()) {
            for (JsonElement t : book.getAsJsonArray("tags")) {
                if (t.getAsInt() == tag) {
                    books.add(book);
                }
            }
        }
        return page(newestFirst(books), r.seg(2, 1), r.seg(3, 20), state::listBook);
    }

    private JsonObject allCategories() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tag : state.tags.values()) {
            list.add(Json.obj("tag_id", Json.str(tag, "id"), "tag_name", Json.str(tag, "name"), "icon", Json.str(tag, "icon")));
        }
        return Json.reply(1, "ok", "tag_list", list);
    }

    private JsonObject storyTags() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : state.list("story_tags")) {
            list.add(Json.obj("id", id.getAsInt(), "name", Json.str(state.tags.get(id.getAsInt()), "name")));
        }
        return Json.reply(200, "ok", "tags", list);
    }

    private JsonObject selectedWorks() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject book : state.books(state.list("selected_works"))) {
            int id = Json.num(book, "id");
            list.add(Json.obj("book_id", id, "book_type", Json.num(book, "type"), "book_img", state.cover(id)));
        }
        return Json.reply(200, "ok", "result", list);
    }

    /** jiayin_versionupdate/{versionCode}/{channel}: the newest version if it is newer. */
    private JsonObject version(Router.Req r) {
        JsonObject v = state.catalogue.getAsJsonObject("version");
        int newest = Json.num(v, "version_no");
        if (newest <= r.seg(0, 0)) {
            return Json.reply(0, "latest");
        }
        return Json.reply(200, "found", "info", Json.obj("version_no", newest, "remind", Json.num(v, "remind"),
                "force", Json.num(v, "force"), "content", Json.str(v, "content"),
                "version_url", state.url("/media/app/jiayin-" + newest + ".apk")));
    }

    private JsonObject userInfo(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        synchronized (state) {
            return Json.reply(1, "ok", "info", Json.obj("user_id", user.id, "nickname", user.nickname, "avatar", user.avatar,
                    "phone", user.phone, "is_vip", user.isVip() ? 1 : 0, "is_wechat", user.wechat ? 1 : 0,
                    "expire_time", user.vipUntil, "fenbei", String.valueOf(user.fenbei)));
        }
    }

    private JsonObject childList(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> info = new ArrayList<>();
        for (State.Child child : state.childrenOf(user)) {
            info.add(Json.obj("user_id", child.id, "avatar_small", child.avatar, "nickname", child.nickname));
        }
        return Json.reply(1, "ok", "info", info);
    }

    /** The child's books from its play logs, last played first. */
    private JsonObject readOn(Router.Req r) {
        State.Child child = state.childOf(state.user(r), r.str("kidsid"));
        if (child == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> result = new ArrayList<>();
        for (State.PlayLog log : state.lastPlays(child)) {
            JsonObject book = state.books.get(log.bookId);
            result.add(Json.obj("book_id", log.bookId, "type", Json.num(book, "type"), "book_img", state.cover(log.bookId),
                    "book_name", Json.str(book, "name"), "read_statust", "读到第" + log.sectionIndex + "节"));
        }
        return Json.reply(1, "ok", "result", result);
    }

    /** The account's favourites, last added first. */
    private JsonObject myFavourites(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> books = new ArrayList<>();
        synchronized (state) {
            for (int id : user.favourites) {
                JsonObject book = state.books.get(id);
                if (book != null) {
                    books.add(Json.obj("book_id", id, "book_img", state.cover(id), "book_type", Json.num(book, "type")));
                }
            }
        }
        Collections.reverse(books);
        return Json.reply(1, "ok", "books", books);
    }
}

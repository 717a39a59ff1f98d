// Local API server: the book players: a book with its sections, pages and suggestions, favouring a
// book, and the play log the players send while a section plays.
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayerApi implements Router.Area {
    /** How many other books a book suggests. */
    private static final int GUESS_COUNT = 6;

    private final State state;

    public PlayerApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.on("kids_bookinfo_hd", this::bookInfo)
                .on("kids_bookfav", this::bookFav)
                .on("kids_playlog", this::playLog);
    }

    /** A section's id: unique over the catalogue, from its book and its 1-based index. */
    static int sectionId(int bookId, int index) {
        return bookId * 100 + index;
    }

    private static String clock(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The book, its sections (with their pages for a picture book) and other books that share a tag. */
    private JsonObject bookInfo(Router.Req r) {
        int bookId = r.num("bookid");
        JsonObject book = state.books.get(bookId);
        if (book == null) {
            return Json.reply(0, "没有这本书");
        }
        State.User user = state.user(r);
        List<JsonObject> sections = new ArrayList<>();
        JsonArray list = book.getAsJsonArray("sections");
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            JsonObject s = list.get(i).getAsJsonObject();
            int index = i + 1;
            int seconds = Json.num(s, "seconds");
            total += seconds;
            int pages = Json.num(s, "pages");
            List<JsonObject> pics = new ArrayList<>();
            for (int p = 1; p <= pages; p++) {
                // A page ends at its share of the section, the last one 2 s before the audio does.
                // A section may give its pages' picture address instead.
                pics.add(Json.obj("id", sectionId(bookId, index) * 100 + p,
                        "pic_url", s.has("pic_url") ? Json.str(s, "pic_url") : state.url("/media/page/" + bookId + "-" + index + "-" + p + ".png"),
                        "list_order", p, "pic_outline", "", "duration", clock(p * (seconds - 2) / pages)));
            }
            sections.add(Json.obj("section_id", sectionId(bookId, index), "section_index", index,
                    // A section may give its own audio address: "" for a section without audio.
                    "section_title", Json.str(s, "title"), "audio", s.has("audio") ? Json.str(s, "audio")
                            : state.url("/media/audio/" + bookId + "-" + index + ".wav"),
                    "duration", seconds, "pay_status", Json.str(s, "pay").isEmpty() ? "payed" : Json.str(s, "pay"),
                    "playtime", 0, "pic_list", pics));
        }
        boolean fav;
        synchronized (state) {
            fav = user != null && user.favourites.contains(bookId);
        }
        JsonObject info = Json.obj("book_id", bookId, "book_name", Json.str(book, "name"), "book_img", state.cover(bookId),
                "book_author", Json.str(book, "author"), "anchor", Json.str(book, "anchor"),
                "book_outline", Json.str(book, "outline"), "public_time", Json.str(book, "time"),
                "total_duration", String.format(Locale.US, "%02d:%s", total / 3600, clock(total % 3600)),
                "book_sectcount", list.size(), "is_fav", fav ? 1 : 0, "book_type", Json.num(book, "type"),
                "book_audio", sections, "guess_book", guesses(book));
        return Json.reply(1, "ok", "info", info);
    }

    /** Other books with the most tags in common first (catalogue order among equals). */
    private List<JsonObject> guesses(JsonObject book) {
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject other : state.books.values()) {
            if (other != book && shared(book, other) > 0) {
                others.add(other);
            }
        }
        others.sort((a, b) -> shared(book, b) - shared(book, a));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject other : others.subList(0, Math.min(GUESS_COUNT, others.size()))) {
            int id = Json.num(other, "id");
            found.add(Json.obj("book_id", id, "book_name", Json.str(other, "name"), "book_img", state.cover(id),
                    "book_type", Json.num(other, "type")));
        }
        return found;
    }

    private static int shared(JsonObject a, JsonObject b) {
        int n = 0;
        for (JsonElement t : a.getAsJsonArray("tags")) {
            if (b.getAsJsonArray("tags").contains(t)) {
                n++;
            }
        }
        return n;
    }

    /** Toggles the favourite; fav_status 1 says it was a favourite and no longer is. */
    private JsonObject bookFav(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        int bookId = r.num("book_id");
        if (!state.books.containsKey(bookId)) {
            return Json.reply(0, "没有这本书");
        }
        synchronized (state) {
            boolean removed = user.favourites.remove(bookId);
            if (!removed) {
                user.favourites.add(bookId);
            }
            return Json.reply(1, removed ? "已取消收藏" : "已收藏", "fav_status", removed ? 1 : 0);
        }
    }

    /**
     * Where the child (or, with no child chosen, the account) is in a book, appended as the players
     * send it: playtime 0 when a section starts, then its position in seconds while it plays.
     */
    private JsonObject playLog(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        String kidsid = r.str("kidsid");
        if (!kidsid.isEmpty() && state.childOf(user, kidsid) == null) {
            return Json.reply(0, "没有这个孩子");
        }
        int bookId = r.num("bookid");
        JsonObject book = state.books.get(bookId);
        int index = r.num("article_index");
        if (book == null || index < 1 || index > book.getAsJsonArray("sections").size()
                || r.num("article_id") != sectionId(bookId, index)) {
            return Json.reply(0, "没有这一节");
        }
        State.PlayLog log = new State.PlayLog();
        log.userId = user.id;
        log.kidsid = kidsid;
        log.bookId = bookId;
        log.sectionIndex = index;
        log.playtime = Math.max(0, r.num("playtime"));
        state.addPlayLog(log);
        return Json.reply(1, "ok");
    }
}

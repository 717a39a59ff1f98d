// Local API server: search (the words everybody searches, the search categories, keyword search over
// the catalogue) and the bookcase (the account's favourites, the child's recently read books).
package localapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SearchApi implements Router.Area {
    /** Words shown under "everybody searches" (5 columns, 2 rows). */
    private static final int WORDS = 10;
    private static final int PAGE_SIZE = 20;

    private final State state;
    /** Word → times it was searched and found something; seeded from the catalogue's words. */
    private final Map<String, Integer> searched = new LinkedHashMap<>();

    public SearchApi(State state) {
        this.state = state;
        for (JsonElement word : state.list("search_words")) {
            searched.put(word.getAsString(), 0);
        }
    }

    @Override
    public void register(Router router) {
        router.on("kidshd_search_word", r -> words())
                .on("kids_search_category", r -> categories())
                .on("kidshd_search", this::search)
                .on("kids_myfavlist", this::favourites)
                .on("kidshd_justread", this::justRead);
    }

    /** The most searched words, most first (ties keep their first-seen order). */
    private synchronized JsonObject words() {
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(searched.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonObject> sw = new ArrayList<>();
        for (int i = 0; i < ranked.size() && i < WORDS; i++) {
            sw.add(Json.obj("name", ranked.get(i).getKey()));
        }
        return Json.reply(1, "ok", "sw", sw);
    }

    /** The tags that have books, as the search page's category grid shows them. */
    private JsonObject categories() {
        Set<Integer> used = new LinkedHashSet<>();
        for (JsonObject book : state.books.values()) {
            for (JsonElement t : book.getAsJsonArray("tags")) {
                used.add(t.getAsInt());
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tag : state.tags.values()) {
            if (used.contains(Json.num(tag, "id"))) {
                list.add(Json.obj("tag_id", Json.str(tag, "id"), "tag_name", Json.str(tag, "name"), "icon", Json.str(tag, "icon")));
            }
        }
        return Json.reply(1, "ok", "tag_list", list);
    }

    /** kidshd_search {searchword, book_type 0 all | 1 picture | 2 audio, pageid}: books whose name or author holds the word. */
    private JsonObject search(Router.Req r) {
        String word = r.str("searchword").trim();
        if (word.isEmpty()) {
            return Json.reply(0, "请输入书名或作者");
        }
        int kind = r.num("book_type");
        String needle = word.toLowerCase(Locale.ROOT);
        List<JsonObject> nameHits = new ArrayList<>();
        List<JsonObject> authorHits = new ArrayList<>();
        for (JsonObject book : state.books.values()) {
            int type = Json.num(book, "type");
            if (kind == 1 && type != 1 || kind == 2 && type != 0) {
                continue;
            }
            if (Json.str(book, "name").toLowerCase(Locale.ROOT).contains(needle)) {
                nameHits.add(book);
            } else if (Json.str(book, "author").toLowerCase(Locale.ROOT).contains(needle)) {
                authorHits.add(book);
            }
        }
        nameHits.addAll(authorHits);
        if (nameHits.isEmpty()) {
            return Json.reply(0, "没有找到相关的书");
        }
        if (kind == 0) {
            synchronized (this) {
                searched.merge(word, 1, Integer::sum);
            }
        }
        return HomeApi.page(nameHits, r.num("pageid"), PAGE_SIZE, state::listBook);
    }

    /** A bookcase entry {book_id, book_type, book_name, book_img}, or null for a book no longer in the catalogue. */
    private JsonObject shelfBook(int id) {
        JsonObject book = state.books.get(id);
        return book == null ? null : Json.obj("book_id", id, "book_type", Json.num(book, "type"),
                "book_name", Json.str(book, "name"), "book_img", state.cover(id));
    }

    /** kids_myfavlist {user_id, apptoken}: the account's favourites, last added first. */
    private JsonObject favourites(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> result = new ArrayList<>();
        synchronized (state) {
            for (int id : user.favourites) {
                JsonObject entry = shelfBook(id);
                if (entry != null) {
                    result.add(entry);
                }
            }
        }
        Collections.reverse(result);
        return Json.reply(1, "ok", "result", result);
    }

    /** kidshd_justread {kidsid, user_id, apptoken}: the child's books from its play logs, last played first. */
    private JsonObject justRead(Router.Req r) {
        State.Child child = state.childOf(state.user(r), r.str("kidsid"));
        if (child == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> info = new ArrayList<>();
        for (State.PlayLog log : state.lastPlays(child)) {
            info.add(shelfBook(log.bookId));
        }
        return Json.reply(1, "ok", "info", info);
    }
}

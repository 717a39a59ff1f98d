// Local API server (stands in for the app's own API host): the catalogue it was seeded with and
// everything users change (accounts, SMS codes, tokens, children, favourites, play logs), in memory.
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class State {
    public final String base;
    /** What the class lessons' times count from ("starts_in", minutes): the server's start. */
    public final LocalDateTime opened = LocalDateTime.now().withSecond(0).withNano(0);
    /** The data file as read; areas read their lists from it. */
    public final JsonObject catalogue;
    public final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> tags = new LinkedHashMap<>();

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Child> children = new LinkedHashMap<>();
    /** Phone or e-mail → the last code sent to it. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<PlayLog> playLogs = new ArrayList<>();
    /** Payment orders, oldest first: out_trade_no, user_id, kind, item, subject, total_amount, channel, status. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Live class rooms of the classroom service (RoomApi) by room name, made on first entry. */
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 1001;
    private int nextChildId = 5001;

    public static class User {
        public int id;
        public String phone = "";
        public String email = "";
        public String password = "";
        public String nickname;
        public String avatar;
        public String token;
        /** "yyyy-MM-dd" of the VIP end; "" when never VIP. */
        public String vipUntil = "";
        public int fenbei;
        public boolean wechat;
        public final Set<Integer> favourites = new LinkedHashSet<>();
        /** Ids of the book sets (compilations) bought with coins. */
        public final Set<Integer> compilations = new LinkedHashSet<>();
        /** Ids of the class lessons bought with coins (a whole class buys each of its lessons). */
        public final Set<Integer> lessons = new LinkedHashSet<>();
        /** Class lesson id → the furthest point watched, in seconds; the lesson logged last comes last. */
        public final Map<Integer, Integer> lessonSeconds = new LinkedHashMap<>();

        public boolean isVip() {
            return !vipUntil.isEmpty() && vipUntil.compareTo(LocalDate.now().toString()) >= 0;
        }
    }

    public static class Child {
        public String id;
        public int userId;
        public String nickname = "";
        public String avatar = "";
        public String sex = "";
        /** One of the app's age labels, e.g. "3岁"; "" until the profile is saved. */
        public String age = "";
    }

    /** A problem report (kids_errorreport) with its pictures: file name → bytes. */
    public static class Feedback {
        public int userId;
        public String contents;
        public String phone;
        public final Map<String, byte[]> pictures = new LinkedHashMap<>();
    }

    /** A live class room: its board, its teacher (in the room while the lesson is on), the students who came in, chat and channel. */
    public static class Room {
        public String id;
        public String name;
        public String channel;
        public int type;
        public boolean muteAllChat;
        public String boardId;
        public String boardToken;
        public Member teacher;
        /** Students who entered, by user id. */
        public final Map<String, Member> members = new LinkedHashMap<>();
        /** The student on the mic (co-video), or null. */
        public Member link;
        /** Chat messages as accepted: userName, message, type. */
        public final List<JsonObject> chat = new ArrayList<>();
        /** Messages sent on the room's RTM channel, in order: text, userId. */
        public final List<JsonObject> channelMessages = new ArrayList<>();
    }

    /** Someone in a room, as the classroom service describes a user. */
    public static class Member {
        public String userId;
        public String userName;
        /** 1 = teacher, 2 = student. */
        public int role;
        public int uid;
        /** The "token" header of the member's requests. */
        public String token;
        public String rtcToken;
        public String rtmToken;
        public boolean chatEnabled = true;
    }

    public static class PlayLog {
        public int userId;
        public String kidsid;
        public int bookId;
        public int sectionIndex;
        public int playtime;
    }

    public State(String base) throws IOException {
        this.base = base;
        try (InputStream in = State.class.getResourceAsStream("catalogue.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            catalogue = Json.GSON.fromJson(reader, JsonObject.class);
        }
        for (JsonElement e : catalogue.getAsJsonArray("books")) {
            books.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : catalogue.getAsJsonArray("tags")) {
            tags.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
    }

    /** An absolute URL on this server for a path starting with "/". */
    public String url(String path) {
        return base + path;
    }

    public String cover(int bookId) {
        return url("/media/cover/" + bookId + ".png");
    }

    public JsonArray list(String key) {
        return catalogue.getAsJsonArray(key);
    }

    /** The entry of the catalogue list (e.g. "classes", "compilations") with the id, or null. */
    public JsonObject find(String key, int id) {
        for (JsonElement e : list(key)) {
            if (Json.num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A book as the channel, book and search lists give it. */
    public JsonObject listBook(JsonObject book) {
        int id = Json.num(book, "id");
        JsonArray tags = book.getAsJsonArray("tags");
        String tagName = tags.size() > 0 ? Json.str(this.tags.get(tags.get(0).getAsInt()), "name") : "";
        return Json.obj("book_id", id, "book_type", Json.num(book, "type"), "book_img", cover(id),
                "book_name", Json.str(book, "name"), "tag_name", tagName, "book_author", Json.str(book, "author"),
                "book_outline", Json.str(book, "outline"));
    }

    /** Books of the catalogue with the given ids, in that order, unknown ids left out. */
    public List<JsonObject> books(JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            if (books.containsKey(id.getAsInt())) {
                found.add(books.get(id.getAsInt()));
            }
        }
        return found;
    }

    /** Length in seconds of section index (1-based) of a book, 0 when there is none. */
    public synchronized int sectionSeconds(int bookId, int index) {
        JsonObject book = books.get(bookId);
        JsonArray sections = book == null ? new JsonArray() : book.getAsJsonArray("sections");
        return index >= 1 && index <= sections.size() ? Json.num(sections.get(index - 1).getAsJsonObject(), "seconds") : 0;
    }

    /** The lesson of the catalogue's classes with the id, or null. */
    public JsonObject lesson(int id) {
        for (JsonElement c : catalogue.getAsJsonArray("classes")) {
            for (JsonElement lesson : c.getAsJsonObject().getAsJsonArray("lessons")) {
                if (Json.num(lesson.getAsJsonObject(), "id") == id) {
                    return lesson.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A new account with a fresh token, as a login or registration makes it. */
    public synchronized User addUser(String phone) {
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        user.nickname = "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
        user.avatar = url("/media/avatar/user" + user.id + ".png");
        user.token = newToken();
        users.put(user.id, user);
        return user;
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose phone number or e-mail address is the account, or null. */
    public synchronized User userByAccount(String account) {
        for (User user : users.values()) {
            if (!account.isEmpty() && (user.phone.equals(account) || user.email.equals(account))) {
                return user;
            }
        }
        return null;
    }

    /** The user the request names ("userid" or "user_id") if its "apptoken" is that user's token. */
    public synchronized User user(Router.Req req) {
        int id = req.num("userid") != 0 ? req.num("userid") : req.num("user_id");
        User user = users.get(id);
        return user != null && user.token.equals(req.str("apptoken")) ? user : null;
    }

    public synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** The SMS-gateway stand-in: keeps a new 6-digit code for the number and prints it. */
    public synchronized String sendCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(to, code);
        System.out.println("[localapi] SMS to " + to + ": your code is " + code);
        return code;
    }

    public synchronized Child addChild(User user) {
        Child child = new Child();
        child.id = String.valueOf(nextChildId++);
        child.userId = user.id;
        children.put(child.id, child);
        return child;
    }

    public synchronized List<Child> childrenOf(User user) {
        List<Child> found = new ArrayList<>();
        for (Child child : children.values()) {
            if (child.userId == user.id) {
                found.add(child);
            }
        }
        return found;
    }

    public synchronized void addPlayLog(PlayLog log) {
        playLogs.add(log);
    }

    /** The owner's child with that id, or null (also when user is null). */
    public synchronized Child childOf(User user, String kidsid) {
        Child child = children.get(kidsid);
        return user != null && child != null && child.userId == user.id ? child : null;
    }

    /** The latest play log of each catalogue book the child played, last played first. */
    public synchronized List<PlayLog> lastPlays(Child child) {
        List<PlayLog> found = new ArrayList<>();
        Set<Integer> seen = new LinkedHashSet<>();
        for (int i = playLogs.size() - 1; i >= 0; i--) {
            PlayLog log = playLogs.get(i);
            if (log.kidsid.equals(child.id) && books.containsKey(log.bookId) && seen.add(log.bookId)) {
                found.add(log);
            }
        }
        return found;
    }
}

// Local API server: the children of an account (create, save, read, delete), what each child read
// or listened to (from the play logs) and the problem reports sent from the settings.
package localapi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChildApi implements Router.Area {
    /** Children an account may hold, as the app counts them. */
    static final int MAX_CHILDREN = 3;
    /** Avatar pictures the app offers, ids "01".."37". */
    static final int AVATARS = 37;

    private final State state;

    public ChildApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.on("kids_createchild", this::create)
                .on("kidshd_saveinfo", this::save)
                .on("kidshd_kidsinfo", this::info)
                .on("kids_deletechild", this::delete)
                .on("kidshd_childlist", this::list)
                .on("kidshd_childinfo", this::summary)
                .on("kidshd_childbooklist", this::bookList)
                .on("kids_errorreport", this::report);
    }

    /** An empty profile; the app then fills it in with kidshd_saveinfo. */
    private JsonObject create(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        synchronized (state) {
            if (state.childrenOf(user).size() >= MAX_CHILDREN) {
                return Json.reply(0, "宝宝档案数量已达到上限");
            }
            return Json.reply(1, "创建成功", "kids_id", state.addChild(user).id);
        }
    }

    /** The address of avatar picture id, e.g. "07". */
    private String avatarUrl(String id) {
        return state.url("/media/avatar/kid-" + id + ".png");
    }

    private JsonObject save(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        synchronized (state) {
            State.Child child = state.childOf(user, r.str("kidsid"));
            if (child == null) {
                return Json.reply(0, "档案不存在");
            }
            String name = r.str("name").trim();
            int sex = r.num("sex");
            String avatar = r.str("avatar");
            int avatarId = avatar.matches("\\d{2}") ? Integer.parseInt(avatar) : 0;
            if (name.isEmpty()) {
                return Json.reply(0, "填写宝贝昵称");
            } else if (sex != 1 && sex != 2) {
                return Json.reply(0, "请选择宝贝性别");
            } else if (r.str("age").isEmpty()) {
                return Json.reply(0, "请选择宝贝年龄");
            } else if ((avatarId < 1 || avatarId > AVATARS) && (avatar.isEmpty() || !avatar.equals(child.avatar))) {
                // An avatar is a picture id, or the address this server gave for the child's avatar (kept as it is).
                return Json.reply(0, "请选择头像");
            }
            child.nickname = name;
            child.sex = String.valueOf(sex);
            child.age = r.str("age");
            if (avatarId > 0) {
                child.avatar = avatarUrl(avatar);
            }
            return Json.reply(1, "保存成功");
        }
    }

    /** What a child read (picture books) and listened to (audio books), from its play logs. */
    private static class Usage {
        int readCount;
        int readSeconds;
        int audioCount;
        int audioSeconds;

        void add(Usage other) {
            readCount += other.readCount;
            readSeconds += other.readSeconds;
            audioCount += other.audioCount;
            audioSeconds += other.audioSeconds;
        }

        void put(JsonObject o) {
            o.addProperty("read_count", readCount);
            o.addProperty("read_duration", duration(readSeconds));
            o.addProperty("audio_count", audioCount);
            o.addProperty("audio_duration", duration(audioSeconds));
        }
    }

    /** One book a child played: the furthest second reached in each section, the section starts, the last section. */
    private static class BookUse {
        final Map<Integer, Integer> sections = new LinkedHashMap<>();
        int starts;
        int lastSection;

        int seconds() {
            int sum = 0;
            for (int s : sections.values()) {
                sum += s;
            }
            return sum;
        }
    }

    static String duration(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The books a child played, last played first. */
    private Map<Integer, BookUse> books(State.Child child) {
        Map<Integer, BookUse> books = new LinkedHashMap<>();
        for (int i = state.playLogs.size() - 1; i >= 0; i--) {
            State.PlayLog log = state.playLogs.get(i);
            if (!log.kidsid.equals(child.id) || !state.books.containsKey(log.bookId)) {
                continue;
            }
            BookUse use = books.computeIfAbsent(log.bookId, id -> new BookUse());
            if (use.sections.isEmpty()) {
                use.lastSection = log.sectionIndex;
            }
            use.sections.merge(log.sectionIndex, log.playtime, Math::max);
            if (log.playtime == 0) {
                use.starts++;
            }
        }
        return books;
    }

    private Usage usage(State.Child child) {
        Usage usage = new Usage();
        for (Map.Entry<Integer, BookUse> e : books(child).entrySet()) {
            if (HomeApi.isPicture(state.books.get(e.getKey()))) {
                usage.readCount++;
                usage.readSeconds += e.getValue().seconds();
            } else {
                usage.audioCount++;
                usage.audioSeconds += e.getValue().seconds();
            }
        }
        return usage;
    }

    private JsonObject info(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        synchronized (state) {
            State.Child child = state.childOf(user, r.str("kidsid"));
            if (child == null) {
                return Json.reply(0, "档案不存在");
            }
            JsonObject info = Json.obj("user_id", Integer.parseInt(child.id), "avatar", child.avatar, "nickname", child.nickname,
                    "sex", child.sex.isEmpty() ? 0 : Integer.parseInt(child.sex), "age", child.age.isEmpty() ? null : child.age);
            usage(child).put(info);
            return Json.reply(1, "ok", "info", info);
        }
    }

    private JsonObject delete(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        synchronized (state) {
            State.Child child = state.childOf(user, r.str("kidsid"));
            if (child == null) {
                return Json.reply(0, "档案不存在");
            }
            state.children.remove(child.id);
            return Json.reply(1, "删除成功");
        }
    }

    private JsonObject list(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> info = new ArrayList<>();
        synchronized (state) {
            for (State.Child child : state.childrenOf(user)) {
                JsonObject o = Json.obj("user_id", Integer.parseInt(child.id), "avatar", child.avatar, "nickname", child.nickname);
                usage(child).put(o);
                info.add(o);
            }
        }
        return Json.reply(1, "ok", "info", info);
    }

    /** All the account's children together. */
    private JsonObject summary(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        Usage all = new Usage();
        JsonObject info;
        synchronized (state) {
            List<State.Child> children = state.childrenOf(user);
            for (State.Child child : children) {
                all.add(usage(child));
            }
            info = Json.obj("child_count", children.size());
        }
        all.put(info);
        return Json.reply(1, "ok", "info", info);
    }

    /** One tab a child: the books it played, last played first. */
    private JsonObject bookList(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> names = new ArrayList<>();
        List<List<JsonObject>> lists = new ArrayList<>();
        synchronized (state) {
            for (State.Child child : state.childrenOf(user)) {
                names.add(Json.obj("name", child.nickname));
                List<JsonObject> rows = new ArrayList<>();
                for (Map.Entry<Integer, BookUse> e : books(child).entrySet()) {
                    JsonObject book = state.books.get(e.getKey());
                    BookUse use = e.getValue();
                    int sections = book.getAsJsonArray("sections").size();
                    boolean done = use.lastSection == sections
                            && use.sections.get(sections) >= state.sectionSeconds(e.getKey(), sections) - 1;
                    rows.add(Json.obj("book_id", e.getKey(), "book_img", state.cover(e.getKey()), "book_type", Json.num(book, "type"),
                            "nickname", child.nickname, "times", "共" + use.starts + "次", "book_name", Json.str(book, "name"),
                            "read_status", done ? "已读完" : "读到第" + use.lastSection + "节", "duration", duration(use.seconds())));
                }
                lists.add(rows);
            }
        }
        return Json.reply(1, "ok", "info", Json.obj("name", names, "list", lists));
    }

    /** A multipart problem report: text fields and 1-3 pictures ("uploadimg"). */
    private JsonObject report(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        State.Feedback feedback = new State.Feedback();
        feedback.userId = user.id;
        feedback.contents = r.str("contents").trim();
        feedback.phone = r.str("phone").trim();
        for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
            if (file.getKey().startsWith("uploadimg/") && file.getValue().length > 0) {
                feedback.pictures.put(file.getKey().substring("uploadimg/".length()), file.getValue());
            }
        }
        if (feedback.contents.isEmpty()) {
            return Json.reply(0, "请填写要反映的问题");
        } else if (feedback.pictures.isEmpty() || feedback.pictures.size() > 3) {
            return Json.reply(0, "请上传1-3张图片");
        } else if (feedback.phone.isEmpty()) {
            return Json.reply(0, "请填写联系方式，便于客服联系");
        }
        synchronized (state) {
            state.feedback.add(feedback);
        }
        return Json.reply(1, "反馈成功，感谢您的支持");
    }
}

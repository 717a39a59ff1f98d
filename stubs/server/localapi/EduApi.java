// Local API server: the classes and their lessons (live lessons in a room, recorded ones as a video),
// buying a lesson or a whole class with coins, the lesson log (how far a lesson was watched), the
// learning centre (today's lessons, my classes, a class's lessons) and the learning history.
// Catalogue "classes": pricetype "2" sells the whole class at "price" coins, "1" each lesson at that
// price; a lesson with "pay": "unpay" must be bought, the others are free; "live" 1 is a live lesson,
// 0 a recorded one; "starts_in" counts minutes from the server's start, so the schedule (upcoming,
// live, finished) moves with the clock; "seconds" is the length of its recording (/media/video/{id}.wav).
package localapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class EduApi implements Router.Area {
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private final State state;

    /** A lesson with its class and its 1-based place in the class. */
    private static class Entry {
        JsonObject cls;
        JsonObject lesson;
        int index;

        int id() {
            return Json.num(lesson, "id");
        }
    }

    public EduApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.on("edu_classlist", r -> classList())
                .on("edu_lessonlist", this::lessonList)
                .on("edu_buyclass", this::buyClass)
                .on("edu_buylesson", this::buyLesson)
                .on("edu_savelog", this::saveLog)
                .on("edu_todaylesson", this::todayLessons)
                .on("edu_mypayedclass", this::myClasses)
                .on("edu_mypayedclasslist", this::myClassLessons)
                .on("edu_myclasslist", this::history);
    }

    private List<Entry> lessons() {
        List<Entry> all = new ArrayList<>();
        for (JsonElement c : state.list("classes")) {
            int index = 0;
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("lessons")) {
                Entry e = new Entry();
                e.cls = c.getAsJsonObject();
                e.lesson = l.getAsJsonObject();
                e.index = ++index;
                all.add(e);
            }
        }
        return all;
    }

    private List<Entry> lessonsOf(int classId) {
        List<Entry> found = new ArrayList<>();
        for (Entry e : lessons()) {
            if (Json.num(e.cls, "id") == classId) {
                found.add(e);
            }
        }
        return found;
    }

    private LocalDateTime start(Entry e) {
        return state.opened.plusMinutes(Json.num(e.lesson, "starts_in"));
    }

    private LocalDateTime end(Entry e) {
        return start(e).plusMinutes(Json.num(e.lesson, "minutes"));
    }

    /** 0 upcoming, 1 on now, 2 finished. */
    private int status(Entry e) {
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(start(e)) ? 0 : now.isBefore(end(e)) ? 1 : 2;
    }

    private static boolean isLive(Entry e) {
        return Json.num(e.lesson, "live") == 1;
    }

    private static boolean forSale(Entry e) {
        return Json.str(e.lesson, "pay").equals("unpay");
    }

    private static boolean canAttend(State.User user, Entry e) {
        return !forSale(e) || user != null && user.lessons.contains(e.id());
    }

    /** The recording of a finished lesson, or "". */
    private String recording(Entry e) {
        return status(e) == 2 && Json.num(e.lesson, "seconds") > 0 ? state.url("/media/video/" + e.id() + ".wav") : "";
    }

    private String page(Entry e, String key) {
        String name = Json.str(e.lesson, key);
        return name.isEmpty() ? "" : state.url("/page/" + name);
    }

    private String lessonTime(Entry e) {
        return start(e).format(DAY_TIME) + "-" + end(e).format(TIME);
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static double studyPercent(State.User user, Entry e) {
        int seconds = Json.num(e.lesson, "seconds");
        Integer watched = user == null ? null : user.lessonSeconds.get(e.id());
        return watched == null || seconds <= 0 ? 0 : Math.min(1.0, watched / (double) seconds);
    }

    private JsonObject infos(Entry e) {
        return Json.obj("lesson_time", lessonTime(e), "teacher_name", Json.str(e.cls, "teacher"),
                "description", Json.str(e.cls, "outline"), "lesson_name", Json.str(e.lesson, "title"),
                "outline", Json.str(e.lesson, "outline"), "learning_suggest", Json.str(e.lesson, "suggest"));
    }

    /** A lesson as the learning centre's and the history's lists give it. */
    private JsonObject item(State.User user, Entry e) {
        String recording = recording(e);
        boolean replay = isLive(e) && !recording.isEmpty();
        return Json.obj("class_id", Json.num(e.cls, "id"), "lesson_id", e.id(), "lesson_index", e.index,
                "class_name", Json.str(e.cls, "name"), "lesson_time", lessonTime(e), "study_percent", studyPercent(user, e),
                "room_name", Json.str(e.lesson, "room"), "kejian", page(e, "kejian"), "homework", page(e, "homework"),
                "video_url", replay ? recording : "", "mp4_url", recording,
                "start_time", replay ? millis(start(e)) : 0, "stop_time", replay ? millis(start(e)) + 1000L * Json.num(e.lesson, "seconds") : 0,
                "infos", infos(e));
    }

    /** A class as the class list and my classes give it. */
    private JsonObject classEntry(JsonObject cls) {
        int id = Json.num(cls, "id");
        return Json.obj("class_id", id, "class_cover", state.url("/media/class/" + id + ".png"), "class_name", Json.str(cls, "name"));
    }

    private JsonObject classList() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement c : state.list("classes")) {
            result.add(classEntry(c.getAsJsonObject()));
        }
        return Json.reply(200, "ok", "result", result);
    }

    /** The class's schedule; without a login (user_id 0) as a guest sees it. */
    private JsonObject lessonList(Router.Req r) {
        State.User user = state.user(r);
        if (user == null && r.num("user_id") != 0) {
            return Json.reply(0, "请重新登录");
        }
        JsonObject cls = state.find("classes", r.num("class_id"));
        if (cls == null) {
            return Json.reply(0, "没有这个班级");
        }
        List<JsonObject> lessons = new ArrayList<>();
        synchronized (state) {
            for (Entry e : lessonsOf(r.num("class_id"))) {
                String pay = !canAttend(user, e) ? "unpay" : forSale(e) ? "paid" : "free";
                lessons.add(Json.obj("id", e.id(), "lesson_name", Json.str(e.lesson, "title"), "lesson_index", e.index,
                        "room_name", Json.str(e.lesson, "room"), "pay_status", pay, "lesson_status", status(e),
                        "start_datetime", start(e).format(DAY_TIME), "study_percent", studyPercent(user, e),
                        "kejian", page(e, "kejian"), "homework", page(e, "homework"), "mp4_url", recording(e), "infos", infos(e)));
            }
        }
        return Json.reply(200, "ok", "result", Json.obj("class_name", Json.str(cls, "name"), "pricetype", Json.str(cls, "pricetype"),
                "lesson_count", lessons.size(), "final_price", Json.str(cls, "price"), "lesson_list", lessons));
    }

    /** Takes the price from the user's coins and gives the lessons, or says why not. */
    private JsonObject pay(State.User user, JsonObject cls, List<Entry> lessons) {
        int price = Json.num(cls, "price");
        if (user.fenbei < price) {
            return Json.reply(0, "面包币余额不足，请先充值");
        }
        user.fenbei -= price;
        for (Entry e : lessons) {
            user.lessons.add(e.id());
        }
        return Json.reply(200, "购买成功");
    }

    private JsonObject buyClass(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        JsonObject cls = state.find("classes", r.num("class_id"));
        if (cls == null) {
            return Json.reply(0, "没有这个班级");
        }
        if (!Json.str(cls, "pricetype").equals("2")) {
            return Json.reply(0, "本课程按节购买");
        }
        synchronized (state) {
            List<Entry> toBuy = new ArrayList<>();
            for (Entry e : lessonsOf(r.num("class_id"))) {
                if (!canAttend(user, e)) {
                    toBuy.add(e);
                }
            }
            return toBuy.isEmpty() ? Json.reply(0, "已购买过本课程") : pay(user, cls, toBuy);
        }
    }

    private JsonObject buyLesson(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        Entry lesson = null;
        for (Entry e : lessonsOf(r.num("class_id"))) {
            if (e.id() == r.num("lesson_id")) {
                lesson = e;
            }
        }
        if (lesson == null) {
            return Json.reply(0, "没有这节课");
        }
        if (Json.str(lesson.cls, "pricetype").equals("2")) {
            return Json.reply(0, "本课程需整部购买");
        }
        synchronized (state) {
            if (canAttend(user, lesson)) {
                return Json.reply(0, forSale(lesson) ? "已购买过本节课" : "本节课免费，无需购买");
            }
            List<Entry> one = new ArrayList<>();
            one.add(lesson);
            return pay(user, lesson.cls, one);
        }
    }

    /** How far the user got in a lesson (play_time, seconds); the furthest point counts for its progress. */
    private JsonObject saveLog(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        for (Entry e : lessonsOf(r.num("class_id"))) {
            if (e.id() == r.num("lesson_id")) {
                synchronized (state) {
                    if (!canAttend(user, e)) {
                        return Json.reply(0, "请先购买课程");
                    }
                    int seconds = Math.max(0, Math.min(r.num("play_time"), Json.num(e.lesson, "seconds")));
                    Integer before = user.lessonSeconds.remove(e.id());
                    user.lessonSeconds.put(e.id(), before == null ? seconds : Math.max(before, seconds));
                }
                return Json.reply(200, "ok");
            }
        }
        return Json.reply(0, "没有这节课");
    }

    /** Classes the user bought (any of their lessons or the whole class). */
    private List<JsonObject> boughtClasses(State.User user) {
        List<JsonObject> classes = new ArrayList<>();
        for (Entry e : lessons()) {
            if (user.lessons.contains(e.id()) && !classes.contains(e.cls)) {
                classes.add(e.cls);
            }
        }
        return classes;
    }

    /** The live lessons of the user's classes still to come today, with the time they span. */
    private JsonObject todayLessons(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        LocalDateTime today = LocalDate.now().atStartOfDay();
        List<JsonObject> list = new ArrayList<>();
        LocalDateTime from = null;
        LocalDateTime to = null;
        synchronized (state) {
            List<JsonObject> classes = boughtClasses(user);
            for (Entry e : lessons()) {
                if (classes.contains(e.cls) && isLive(e) && canAttend(user, e) && status(e) != 2
                        && start(e).isBefore(today.plusDays(1)) && end(e).isAfter(today)) {
                    list.add(Json.obj("class_id", Json.num(e.cls, "id"), "lesson_id", e.id(), "lesson_name", Json.str(e.lesson, "title"),
                            "lesson_index", e.index, "room_name", Json.str(e.lesson, "room")));
                    from = from == null || start(e).isBefore(from) ? start(e) : from;
                    to = to == null || end(e).isAfter(to) ? end(e) : to;
                }
            }
        }
        if (list.isEmpty()) {
            return Json.reply(200, "今天没有直播课");
        }
        return Json.reply(200, "ok", "result", Json.obj("class_time", from.format(TIME) + "-" + to.format(TIME), "list", list));
    }

    private JsonObject myClasses(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> result = new ArrayList<>();
        synchronized (state) {
            for (JsonObject cls : boughtClasses(user)) {
                result.add(classEntry(cls));
            }
        }
        return Json.reply(200, "ok", "result", result);
    }

    /** A bought class's lessons the user may attend: live ones still to come, and finished ones with a recording. */
    private JsonObject myClassLessons(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> live = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>();
        synchronized (state) {
            JsonObject cls = state.find("classes", r.num("class_id"));
            if (cls == null || !boughtClasses(user).contains(cls)) {
                return Json.reply(0, "尚未购买该班级");
            }
            for (Entry e : lessonsOf(r.num("class_id"))) {
                if (!canAttend(user, e)) {
                    continue;
                }
                if (!recording(e).isEmpty()) {
                    videos.add(item(user, e));
                } else if (isLive(e) && status(e) != 2) {
                    live.add(item(user, e));
                }
            }
        }
        return Json.reply(200, "ok", "result", Json.obj("live_list", live, "video_list", videos));
    }

    /** The lessons the user logged, last logged first: live ones still to come, finished ones to watch again. */
    private JsonObject history(Router.Req r) {
        State.User user = state.user(r);
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        List<JsonObject> live = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>();
        synchronized (state) {
            List<Entry> all = lessons();
            List<Integer> logged = new ArrayList<>(user.lessonSeconds.keySet());
            for (int i = logged.size() - 1; i >= 0; i--) {
                for (Entry e : all) {
                    if (e.id() == logged.get(i) && canAttend(user, e)) {
                        if (!recording(e).isEmpty()) {
                            videos.add(item(user, e));
                        } else if (isLive(e) && status(e) != 2) {
                            live.add(item(user, e));
                        }
                    }
                }
            }
        }
        return Json.reply(200, "ok", "result", Json.obj("live_list", live, "video_list", videos));
    }
}

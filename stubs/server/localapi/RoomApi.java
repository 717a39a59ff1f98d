// Local API server: the classroom service of the live class (the room REST paths
// edu/apps/{appId}/v1/room/... of RoomService): entering a lesson's room, the room and its user,
// the board, chat and co-video; and the channel relay the RTM stand-in reads (rtm/{channel}).
package localapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class RoomApi implements Router.Area {
    /** ChannelMsg.cmd values of the app. */
    private static final int CHAT = 1, ROOM_CHANGED = 2;
    /** CoVideoReq.type values of LargeClassContext. */
    private static final int APPLY = 1, EXIT = 2;

    private final State state;
    private int nextRoom = 1;
    private int nextUid = 10001;

    public RoomApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.on("edu", this::room).on("rtm", this::channel);
    }

    private static Router.Status error(int status, String msg) {
        return new Router.Status(status, Json.reply(status, msg));
    }

    /** The {code, msg, data} answer of chat and co-video (code 0 = done). */
    private static JsonObject result(int code, String msg) {
        return Json.reply(code, msg, "data", code == 0);
    }

    private Object room(Router.Req req) {
        if (!req.seg(0).equals("apps") || !req.seg(2).equals("v1") || !req.seg(3).equals("room")) {
            return error(404, "no such path");
        }
        if (!req.headers.getOrDefault("authorization", "").startsWith("Basic ")) {
            return error(401, "app authorization missing");
        }
        synchronized (state) {
            if (req.seg(4).equals("entry")) {
                return entry(req);
            }
            State.Room room = null;
            for (State.Room r : state.rooms.values()) {
                if (r.id.equals(req.seg(4))) {
                    room = r;
                }
            }
            State.Member member = null;
            if (room != null) {
                for (State.Member m : room.members.values()) {
                    if (m.token.equals(req.headers.get("token"))) {
                        member = m;
                    }
                }
            }
            if (member == null) {
                return error(401, "not in this room");
            }
            switch (req.seg(5)) {
                case "":
                    return Json.obj("user", user(member, true), "room", roomInfo(room, teaching(room) ? room.teacher : null));
                case "board":
                    return Json.obj("boardId", room.boardId, "boardToken", room.boardToken);
                case "chat":
                    return chat(req, room, member);
                case "covideo":
                    return coVideo(req, room, member);
                default:
                    return error(404, "no such path");
            }
        }
    }

    /** The class and the lesson of the catalogue whose room has the name, or null. */
    private JsonObject[] lesson(String room) {
        for (JsonElement c : state.list("classes")) {
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("lessons")) {
                if (!room.isEmpty() && Json.str(l.getAsJsonObject(), "room").equals(room)) {
                    return new JsonObject[]{c.getAsJsonObject(), l.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** Whether the room's lesson is on now, so its teacher is in the room. */
    private boolean teaching(State.Room room) {
        JsonObject lesson = lesson(room.name)[1];
        LocalDateTime start = state.opened.plusMinutes(Json.num(lesson, "starts_in"));
        LocalDateTime now = LocalDateTime.now();
        return !now.isBefore(start) && now.isBefore(start.plusMinutes(Json.num(lesson, "minutes")));
    }

    /** Enters the room of a live lesson of the catalogue (made on first entry); a lesson for sale must have been bought. */
    private Object entry(Router.Req req) {
        State.User user = state.users.get(req.num("userUuid"));
        if (user == null) {
            return error(403, "unknown user");
        }
        String name = req.str("roomUuid");
        JsonObject[] found = lesson(name);
        if (found == null) {
            return error(404, "no room " + name);
        }
        JsonObject cls = found[0];
        JsonObject lesson = found[1];
        if (Json.str(lesson, "pay").equals("unpay") && !user.lessons.contains(Json.num(lesson, "id"))) {
            return error(403, "lesson not bought");
        }
        State.Room room = state.rooms.get(name);
        if (room == null) {
            room = new State.Room();
            room.id = "room" + nextRoom++;
            room.name = name;
            room.channel = "channel-" + room.id;
            room.type = req.num("type");
            room.boardId = state.newToken();
            room.boardToken = state.newToken();
            room.teacher = member("teacher-" + Json.num(lesson, "id"), Json.str(cls, "teacher"), 1);
            state.rooms.put(name, room);
        }
        State.Member member = room.members.get(String.valueOf(user.id));
        if (member == null) {
            member = member(String.valueOf(user.id), req.str("userName"), 2);
            room.members.put(member.userId, member);
            send(room, member, Json.obj("cmd", ROOM_CHANGED));
        }
        member.userName = req.str("userName");
        return Json.obj("userToken", member.token, "roomId", room.id);
    }

    private State.Member member(String userId, String userName, int role) {
        State.Member m = new State.Member();
        m.userId = userId;
        m.userName = userName;
        m.role = role;
        m.uid = nextUid++;
        m.token = state.newToken();
        m.rtcToken = state.newToken();
        m.rtmToken = state.newToken();
        return m;
    }

    /** A user as the room answer gives it; tokens only to the user asking. */
    private static JsonObject user(State.Member m, boolean own) {
        JsonObject o = Json.obj("userId", m.userId, "userName", m.userName, "role", m.role, "uid", m.uid, "screenId", 0,
                "enableChat", m.chatEnabled ? 1 : 0, "enableVideo", 1, "enableAudio", 1);
        if (own) {
            o.addProperty("rtcToken", m.rtcToken);
            o.addProperty("rtmToken", m.rtmToken);
        }
        return o;
    }

    private static JsonObject roomInfo(State.Room room, State.Member teacher) {
        List<JsonObject> coVideo = new ArrayList<>();
        if (teacher != null) {
            coVideo.add(user(teacher, false));
        }
        if (room.link != null) {
            coVideo.add(user(room.link, false));
        }
        return Json.obj("roomId", room.id, "roomName", room.name, "channelName", room.channel, "type", room.type,
                "muteAllChat", room.muteAllChat ? 1 : 0, "onlineUsers", room.members.size() + (teacher != null ? 1 : 0),
                "coVideoUsers", coVideo);
    }

    /** A chat message is kept and sent on the room's channel, unless chat is closed for the sender. */
    private Object chat(Router.Req req, State.Room room, State.Member member) {
        if (req.str("message").trim().isEmpty()) {
            return result(1, "消息不能为空");
        }
        if (room.muteAllChat || !member.chatEnabled) {
            return result(2, "禁言中，不能发言");
        }
        JsonObject msg = Json.obj("userName", member.userName, "message", req.str("message"), "type", req.num("type"));
        room.chat.add(msg);
        send(room, member, Json.obj("cmd", CHAT, "data", msg));
        return result(0, "success");
    }

    /** A raised hand takes the mic when nobody holds it; exit gives it back. */
    private Object coVideo(Router.Req req, State.Room room, State.Member member) {
        int type = req.num("type");
        if (type == APPLY) {
            if (room.link != null && room.link != member) {
                return result(1, "已有同学在连麦，请稍后再举手");
            }
            room.link = member;
        } else if (type == EXIT) {
            if (room.link == member) {
                room.link = null;
            }
        } else {
            return result(1, "unknown type " + type);
        }
        send(room, member, Json.obj("cmd", ROOM_CHANGED));
        return result(0, "success");
    }

    private static void send(State.Room room, State.Member from, JsonObject msg) {
        room.channelMessages.add(Json.obj("text", Json.write(msg), "userId", String.valueOf(from.uid)));
    }

    /** The channel's messages after index "after" (none for a negative one) and the next index, to a member of its room. */
    private Object channel(Router.Req req) {
        synchronized (state) {
            for (State.Room room : state.rooms.values()) {
                if (!room.channel.equals(req.seg(0))) {
                    continue;
                }
                List<State.Member> all = new ArrayList<>(room.members.values());
                all.add(room.teacher);
                for (State.Member m : all) {
                    if (m.rtmToken.equals(req.str("token")) && m.uid == req.num("uid")) {
                        int size = room.channelMessages.size();
                        int after = Math.min(req.num("after"), size);
                        return Json.obj("next", size, "messages",
                                after < 0 ? new ArrayList<>() : room.channelMessages.subList(after, size));
                    }
                }
            }
            return error(401, "not in this channel");
        }
    }
}

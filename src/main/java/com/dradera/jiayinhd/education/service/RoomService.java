package com.dradera.jiayinhd.education.service;

import com.dradera.jiayinhd.education.bean.ResponseBody;
import com.dradera.jiayinhd.education.bean.request.ChatReq;
import com.dradera.jiayinhd.education.bean.request.CoVideoReq;
import com.dradera.jiayinhd.education.bean.response.RoomBoardRes;
import com.dradera.jiayinhd.education.bean.response.RoomRes;
import com.dradera.jiayinhd.education.service.bean.request.RoomEntryReq;
import com.dradera.jiayinhd.education.service.bean.response.RoomEntryRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Classroom REST service. Entry, room and board answer with the plain object; chat and co-video
 * answer with the {code, msg, data} envelope (code 0 = success).
 */
public interface RoomService {

    /** Enters (and creates if needed) the room; the userToken goes into the "token" header. */
    @POST("edu/apps/{appId}/v1/room/entry")
    Call<RoomEntryRes> roomEntry(@Path("appId") String appId, @Body RoomEntryReq body);

    /** The room and the requesting user (identified by the "token" header). */
    @GET("edu/apps/{appId}/v1/room/{roomId}")
    Call<RoomRes> room(@Path("appId") String appId, @Path("roomId") String roomId);

    @GET("edu/apps/{appId}/v1/room/{roomId}/board")
    Call<RoomBoardRes> roomBoard(@Path("appId") String appId, @Path("roomId") String roomId);

    /** Sends a chat message to the room; the server relays it to the room's RTM channel. */
    @POST("edu/apps/{appId}/v1/room/{roomId}/chat")
    Call<ResponseBody<Boolean>> roomChat(@Path("appId") String appId, @Path("roomId") String roomId, @Body ChatReq body);

    /** Raise hand / leave co-video (see LargeClassContext for the types). */
    @POST("edu/apps/{appId}/v1/room/{roomId}/covideo")
    Call<ResponseBody<Boolean>> coVideo(@Path("appId") String appId, @Path("roomId") String roomId, @Body CoVideoReq body);
}

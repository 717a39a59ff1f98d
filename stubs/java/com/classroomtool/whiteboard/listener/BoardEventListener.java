// Stand-in for the classroomtool library's whiteboard helpers (not served by any registry): board room events.
package com.classroomtool.whiteboard.listener;

import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SceneState;

public interface BoardEventListener {
    void onRoomPhaseChanged(RoomPhase phase);

    void onMemberStateChanged(MemberState state);

    void onSceneStateChanged(SceneState state);
}

/*
 * Hosts a shared whiteboard view, with BoardManager handling the room connection and board
 * settings. initData creates the whiteboard SDK from the bound view and registers this fragment as
 * the board listener. A caller then passes a room uuid and token to initBoardWithRoomToken to join
 * the room. Room phase callbacks drive the loading spinner, and layout changes of the board view
 * ask the manager to refresh its size.
 */
package com.dradera.jiayinhd.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnTouch;

import com.classroomtool.Base.ToastManager;
import com.classroomtool.whiteboard.listener.BoardEventListener;
import com.classroomtool.whiteboard.manager.BoardManager;
import com.herewhite.sdk.RoomParams;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.herewhite.sdk.WhiteboardView;
import com.herewhite.sdk.domain.DeviceType;
import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.SceneState;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.utils.MyLogger;

public class WhiteBoardFragment extends BaseFragment implements BoardEventListener {

    @BindView(R.id.white_board_view)
    WhiteboardView white_board_view;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    private WhiteSdk whiteSdk;
    /**
     * There is one manager per fragment instance, and every board operation here goes through it.
     */
    private BoardManager boardManager = new BoardManager();

    @Override
    protected void initView() {
        MyLogger.o("initView","----WhiteBoardFragment----");
        // Any change to the view's bounds triggers refreshViewSize, so the manager picks up the
        // new size.
        white_board_view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> boardManager.refreshViewSize());

    }

    @Override
    protected void initData() {
        // Sets up the SDK for touch devices. whiteSdk must exist before initBoardWithRoomToken,
        // which hands it to the manager.
        WhiteSdkConfiguration configuration = new WhiteSdkConfiguration(DeviceType.touch, 10, 0.1);
        whiteSdk = new WhiteSdk(white_board_view, activity, configuration);
        boardManager.setListener(this);
    }


    /**
     * Joins only when both values are non-empty and the current phase is not connected, so
     * repeated calls while connected do nothing. The spinner is shown before init and hidden by
     * onRoomPhaseChanged once the phase becomes connected. A failure while reading the phase is
     * shown as a short toast.
     */
    public void initBoardWithRoomToken(String uuid, String roomToken) {

        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(roomToken)) {
            return;
        }

        boardManager.getRoomPhase(new Promise<RoomPhase>() {
            @Override
            public void then(RoomPhase phase) {
                if (phase != RoomPhase.connected) {
                    Log.i("joinChannel", "uuid---" + uuid+"--roomToken--"+roomToken);
                    pb_loading.setVisibility(View.VISIBLE);
                    RoomParams roomParams = new RoomParams(uuid, roomToken);
                    boardManager.init(whiteSdk, roomParams);
                }
            }

            @Override
            public void catchEx(SDKError t) {
                ToastManager.showShort(t.getMessage());
            }
        });

    }


    public void disableDeviceInputs(boolean disable) {
        boardManager.isDisableDeviceInputs();
        boardManager.disableDeviceInputs(disable);
    }

    /**
     * When the camera lock actually changes, locking also disables device input temporarily.
     * Unlocking restores the temporary flag to the lasting input setting rather than simply
     * re-enabling input. Example: inputs disabled and the camera currently locked, disable false:
     * the else branch passes isDisableDeviceInputs() = true, so input stays off.
     */
    public void disableCameraTransform(boolean disable) {
        if (disable != boardManager.isDisableCameraTransform()) {
            if (disable) {
                boardManager.disableDeviceInputsTemporary(true);
            } else {
                boardManager.disableDeviceInputsTemporary(boardManager.isDisableDeviceInputs());
            }
        }
        boardManager.disableCameraTransform(disable);
    }

    public void setWritable(boolean active) {
        boardManager.setWritable(active);
    }

    /**
     * Only disconnects from the room; whiteSdk is left in place.
     */
    public void releaseBoard() {
        boardManager.disconnect();
    }


    /**
     * Gives the board focus on each touch down. Returning false leaves the event unconsumed, so
     * the view still handles the touch itself.
     */
    @OnTouch(R.id.white_board_view)
    boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            white_board_view.requestFocus();
            if (boardManager.isDisableCameraTransform()) {
                boardManager.isDisableDeviceInputs();
            }

        }
        return false;
    }

    /**
     * The spinner is visible for every phase except connected.
     */
    @Override
    public void onRoomPhaseChanged(RoomPhase phase) {
        pb_loading.setVisibility(phase == RoomPhase.connected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMemberStateChanged(MemberState memberState) {

    }

    @Override
    public void onSceneStateChanged(SceneState sceneState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_white_board;
    }

}

// Stand-in for the classroomtool library's whiteboard manager (not served by any registry). There is no
// board service: init() moves the room to connecting and then connected (reported to the listener on the
// main thread), the input/camera settings are kept (also when set before init), and disconnect()
// returns to disconnected without further callbacks.
package com.classroomtool.whiteboard.manager;

import android.os.Handler;
import android.os.Looper;

import com.classroomtool.whiteboard.listener.BoardEventListener;
import com.herewhite.sdk.RoomParams;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;

public class BoardManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BoardEventListener listener;
    private RoomPhase phase = RoomPhase.disconnected;
    private boolean disableDeviceInputs;
    private boolean disableCameraTransform;

    public void setListener(BoardEventListener listener) {
        this.listener = listener;
    }

    public void init(WhiteSdk whiteSdk, RoomParams roomParams) {
        setPhase(RoomPhase.connecting);
        setPhase(RoomPhase.connected);
    }

    public void getRoomPhase(final Promise<RoomPhase> promise) {
        final RoomPhase current = phase;
        handler.post(new Runnable() {
            @Override
            public void run() {
                promise.then(current);
            }
        });
    }

    public void refreshViewSize() {
        // Nothing is drawn, so there is nothing to lay out again.
    }

    public boolean isDisableDeviceInputs() {
        return disableDeviceInputs;
    }

    public void disableDeviceInputs(boolean disable) {
        disableDeviceInputs = disable;
    }

    public void disableDeviceInputsTemporary(boolean disable) {
    }

    public boolean isDisableCameraTransform() {
        return disableCameraTransform;
    }

    public void disableCameraTransform(boolean disable) {
        disableCameraTransform = disable;
    }

    public void setWritable(boolean writable) {
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        phase = RoomPhase.disconnected;
    }

    private void setPhase(final RoomPhase newPhase) {
        phase = newPhase;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRoomPhaseChanged(newPhase);
                }
            }
        });
    }
}

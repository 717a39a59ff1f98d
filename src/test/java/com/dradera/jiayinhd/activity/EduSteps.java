package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.httpRequest.InterfaceManager;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localapi.State;

/** Steps the class and lesson tests share, each done as the app does it. */
final class EduSteps {
    private EduSteps() {
    }

    /** The schedule of a class, opened as the class list opens it, once its lessons are shown. */
    static EduClassDetailActivity schedule(int classId, int lessons) {
        EduClassDetailActivity detail = AppHost.open(EduClassDetailActivity.class,
                new Intent().putExtra("class_id", classId));
        AppHost.pumpUntil("the lessons", () -> AppHost.items(detail, R.id.recyclerView) == lessons);
        AppHost.settle();
        return detail;
    }

    /** Buys the lesson at the row of the class schedule with the user's coins (enough of them). */
    static void buy(State.User user, int classId, int lessons, int row) {
        EduClassDetailActivity detail = schedule(classId, lessons);
        AppHost.tapItem(detail.getWindow().getDecorView(), R.id.recyclerView, row);
        AppHost.tap(shown().findViewById(R.id.tv_buy_lesson));
        AppHost.settle();
    }

    /** The dialog shown last, if it is still showing. */
    static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of a row of a list. */
    static List<String> row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        AppHost.pumpUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        List<String> texts = new ArrayList<>();
        AppHost.texts(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    /** A view of a row of a list. */
    static View inRow(View root, int listId, int position, int viewId) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        AppHost.pumpUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** The lesson log the lesson screens send (CoursePlayerActivity, CourseReplayActivity, StudentWatchCourseActivity). */
    static void saveLog(State.User user, int classId, int lessonId, int lessonIndex, int seconds) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user.id);
        map.put("apptoken", user.token);
        map.put("class_id", classId);
        map.put("lesson_id", lessonId);
        map.put("lesson_index", lessonIndex);
        map.put("play_time", seconds);
        InterfaceManager.executeHttpPostRequest(new Handler(Looper.getMainLooper()), "https://app.example/api/edu_savelog", map, 73);
        AppHost.settle();
    }
}

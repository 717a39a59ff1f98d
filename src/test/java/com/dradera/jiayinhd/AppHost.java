package com.dradera.jiayinhd;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.jiayinhd.activity.HomeActivity;
import com.dradera.jiayinhd.entity.UseridTokenBean;
import com.dradera.jiayinhd.httpRequest.ApiBase;
import com.dradera.jiayinhd.httpRequest.HttpClient;
import com.dradera.jiayinhd.storage.impl.UseridTokenCache;
import com.dradera.jiayinhd.utils.UIUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localapi.Json;
import localapi.LocalApi;
import localapi.State;
import okhttp3.Dispatcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the tests and StartApp: the local API server (one per sandbox), the
 * setting that points the app at it, the user's answers to the permission prompt, media info for
 * Robolectric's MediaPlayer, and running the main looper while replies arrive.
 */
public final class AppHost {
    private static final Pattern SECTION_AUDIO = Pattern.compile("/media/audio/(\\d+)-(\\d+)\\.wav");
    private static final Pattern LESSON_VIDEO = Pattern.compile("/media/video/(\\d+)\\.wav");
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static LocalApi api;

    private AppHost() {
    }

    /** Starts the server once, points the app at it and prepares this test's Android host. */
    public static synchronized LocalApi start() {
        if (api == null) {
            try {
                api = LocalApi.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(ApiBase.PROPERTY, api.base());
        // ButterKnife ignores taps until the looper has run after the last one; a test may have left it waiting.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs(
                ReflectionHelpers.getField(source, "dataSource")), 0));
        return api;
    }

    public static State state() {
        return start().state;
    }

    /** Length of the server's audio: a section URL by its section, a lesson recording by its lesson, a saved WAV file by its size. */
    private static int durationMs(String source) {
        Matcher m = SECTION_AUDIO.matcher(source);
        if (m.find()) {
            return 1000 * api.state.sectionSeconds(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        }
        m = LESSON_VIDEO.matcher(source);
        if (m.find() && api.state.lesson(Integer.parseInt(m.group(1))) != null) {
            return 1000 * Json.num(api.state.lesson(Integer.parseInt(m.group(1))), "seconds");
        }
        File file = new File(source.replaceFirst("^file://", ""));
        return file.isFile() ? (int) ((file.length() - 44) / 8) : 8000;
    }

    /**
     * Runs the main looper until the condition holds; fails after about 10 s. (Robolectric's clocks
     * stand still between looper steps, so the deadline counts real sleeps.)
     */
    public static void pumpUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            sleep(5);
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for about the given real time. */
    public static void pumpFor(int millis) {
        for (int i = 0; i < millis / 10; i++) {
            shadowOf(getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Launches the app as Android does (the launcher with the given intent, or none) and waits for the home lists. */
    public static ActivityController<HomeActivity> launchHome(Intent intent) {
        start();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        pumpUntil("the home lists", () -> items(home, R.id.recyclerView_recommend) > 0 && items(home, R.id.recyclerView_book) > 0
                && items(home, R.id.recyclerView_audio) > 0 && items(home, R.id.recyclerView_special) > 0);
        settle();
        return controller;
    }

    /** Runs the main looper until every API request has been answered and its reply handled. */
    public static void settle() {
        Dispatcher calls = HttpClient.getInstance().ok.dispatcher();
        pumpUntil("the API replies", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Number of items of a RecyclerView of the activity. */
    public static int items(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the view as a finger would; the looper runs after it as it does between a user's taps. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the item at the position of a RecyclerView, as a finger would. */
    public static void tapItem(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        pumpUntil("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A new account on the server, kept by the app as its phone login keeps it. */
    public static State.User login(String phone) {
        State.User user = state().addUser(phone);
        UIUtils.saveToken(user.token);
        UseridTokenBean bean = new UseridTokenBean();
        bean.setUserid(user.id);
        bean.setApptoken(user.token);
        UseridTokenCache cache = UseridTokenCache.getUseridTokenCache(RuntimeEnvironment.getApplication());
        cache.setDataBean(bean);
        cache.save();
        return user;
    }

    /** Builds the screen with the intent (or none) and takes it to resumed, as Android starts it; closeAll() ends it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return keep(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** Keeps the screen for closeAll(). */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> screen) {
        OPENED.add(screen);
        return screen;
    }

    /** Destroys the screens open() and keep() were given, latest first, so none stays registered on EventBus. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Types the text into the field as a user would; the looper then runs on past the app's short typing delays. */
    public static void type(EditText field, String text) {
        field.setText(text);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The last code the server's SMS stand-in sent to the phone number or e-mail address (null if none). */
    public static String sentCode(String to) {
        State state = state();
        synchronized (state) {
            return state.smsCodes.get(to);
        }
    }

    /** The activity the app asked Android to start next, or fails. */
    public static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        return intent;
    }

    /** Texts of the visible TextViews under the view, in drawing order. */
    public static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The first fragment of that type the activity holds, nested ones included; null if none. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Touches the middle of the view with a finger (down, then up) through its window, as touch listeners see it. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** The latest dialog still showing that holds a view with the id; null if none. */
    public static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }
}

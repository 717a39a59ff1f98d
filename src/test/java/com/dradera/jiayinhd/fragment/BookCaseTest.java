/*
 * Robolectric tests that seed the shared local server state from AppHost with favourites and play
 * logs, launch the home screen, open the bookcase and check what its favourites and recently-read
 * fragments list. Each test edits the State, then waits with pumpUntil until a list's adapter
 * reaches the expected count, because loading runs asynchronously. Book names are read back by
 * scrolling each row into view. A tap on a row is checked through the next started intent: the
 * player class and its "bookid" extra. After each test the static VIP flag in HttpConstant is
 * reset, so a value set during one test does not carry into the next.
 */
package com.dradera.jiayinhd.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.activity.HomeActivity;
import com.dradera.jiayinhd.httpRequest.HttpConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localapi.State;

import static org.junit.Assert.assertEquals;

/** J18-J20: the bookcase of a logged-in user: favourites and the child's recently read books. */
@RunWith(RobolectricTestRunner.class)
public class BookCaseTest {

    @After
    public void reset() {
        // USER_IS_OPEN_VIP is static and lives as long as the JVM, so without this reset a value
        // left by one test would leak into the next test class run in the same process.
        HttpConstant.USER_IS_OPEN_VIP = false;
    }

    @Test
    public void bookcaseShowsFavouritesAndRecentlyReadAndOpensThem() {
        State.User user = AppHost.login("13800000201");
        State.Child child = AppHost.state().addChild(user);
        // The user's favourites are changed directly while holding the state object's monitor, so
        // any reader that locks the same object sees the whole change at once.
        synchronized (AppHost.state()) {
            user.favourites.addAll(Arrays.asList(101, 203));
        }
        // Book 202 is logged twice, around 105. The list checked below has only two rows, with
        // 202's title first and 105 at position 1, so a book read again appears once and the
        // latest read comes first.
        read(user, child, 202);
        read(user, child, 105);
        read(user, child, 202);

        HomeActivity home = openBookcase(AppHost.launchHome(null));
        // count returns -1 until the fragment's view and adapter exist, so this waits for the
        // loaded list and not merely an empty one.
        AppHost.pumpUntil("the favourites", () -> count(home, MyFavListFragment.class) == 2);
        assertEquals(Arrays.asList("小马过河", "小熊的早晨"), names(home, MyFavListFragment.class));
        // The first row opens book 203 even though 101 was added first, so the row order is not
        // the order the favourites were added in.
        AppHost.tapItem(AppHost.fragment(home, MyFavListFragment.class).getView(), R.id.recyclerView, 0);
        Intent audio = AppHost.nextStarted(home);
        assertEquals(AblumAudioPlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(203, audio.getIntExtra("bookid", 0));

        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // The TabLayout's first child is the strip that holds the tab views; its child 2 is the
        // third tab, the recently-read list.
        AppHost.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        AppHost.pumpUntil("the recently read books", () -> count(home, RecentlyReadFragment.class) == 2);
        assertEquals(Arrays.asList("三字经", "一粒种子"), names(home, RecentlyReadFragment.class));
        // Position 1 is book 105, which opens in the picture player, while 203 above opened in the
        // audio player, so the player chosen follows the book.
        AppHost.tapItem(AppHost.fragment(home, RecentlyReadFragment.class).getView(), R.id.recyclerView, 1);
        Intent picture = AppHost.nextStarted(home);
        assertEquals(AblumPicturePlayerActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(105, picture.getIntExtra("bookid", 0));
    }

    @Test
    public void onlyThisAccountsAndChildsBooksShowAndFavouritesFollowTheServer() {
        // Another account with its own child, favourite and read book; none of these may appear in
        // this user's bookcase.
        State.User other = AppHost.state().addUser("13800000202");
        State.Child otherChild = AppHost.state().addChild(other);
        State.User user = AppHost.login("13800000203");
        State.Child child = AppHost.state().addChild(user);
        // The second child's read book 103 is left out of the expected list, while book 201 of the
        // first child shows.
        State.Child secondChild = AppHost.state().addChild(user);
        synchronized (AppHost.state()) {
            other.favourites.add(102);
            user.favourites.add(204);
        }
        read(other, otherChild, 102);
        read(user, secondChild, 103);
        read(user, child, 201);

        ActivityController<HomeActivity> controller = AppHost.launchHome(null);
        HomeActivity home = openBookcase(controller);
        AppHost.pumpUntil("the favourites", () -> count(home, MyFavListFragment.class) == 1);
        assertEquals(Arrays.asList("太阳系旅行"), names(home, MyFavListFragment.class));
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        AppHost.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        AppHost.pumpUntil("the recently read books", () -> count(home, RecentlyReadFragment.class) == 1);
        assertEquals(Arrays.asList("月亮船"), names(home, RecentlyReadFragment.class));

        // Favoured, unfavoured and read in a player meanwhile: both lists follow when the bookcase is back.
        synchronized (AppHost.state()) {
            user.favourites.remove(204);
            user.favourites.addAll(Arrays.asList(108, 209));
        }
        read(user, child, 202);
        // Pausing and resuming the home activity stands in for coming back from a player; the
        // lists are expected to reload at that point.
        controller.pause().resume();
        AppHost.pumpUntil("the new favourites", () -> count(home, MyFavListFragment.class) == 2);
        assertEquals(Arrays.asList("弟子规", "我会自己穿衣服"), names(home, MyFavListFragment.class));
        AppHost.pumpUntil("the book just read", () -> count(home, RecentlyReadFragment.class) == 2);
        // Book 202 was read after 201, so it comes first.
        assertEquals(Arrays.asList("三字经", "月亮船"), names(home, RecentlyReadFragment.class));

        // A login the server no longer knows gets no favourites.
        synchronized (AppHost.state()) {
            // A fresh token replaces the one the app logged in with, so the server no longer
            // recognises the app's login. The favourites list then drops to 0 rows; it is an empty
            // adapter, not -1.
            user.token = AppHost.state().newToken();
        }
        controller.pause().resume();
        AppHost.pumpUntil("the refused list", () -> count(home, MyFavListFragment.class) == 0);
    }

    /**
     * Records one play of section 1 of a book by the given user's child, which is all the
     * recently-read lists here need.
     */
    private static void read(State.User user, State.Child child, int bookId) {
        State.PlayLog log = new State.PlayLog();
        log.userId = user.id;
        log.kidsid = child.id;
        log.bookId = bookId;
        log.sectionIndex = 1;
        AppHost.state().addPlayLog(log);
    }

    /**
     * Taps the bookcase icon and waits until the fragment both exists and is visible, since it can
     * be attached before it is shown.
     */
    private static HomeActivity openBookcase(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.get();
        AppHost.tap(home.findViewById(R.id.image_bookcase));
        AppHost.pumpUntil("the bookcase", () -> AppHost.fragment(home, BookCaseFragment.class) != null
                && AppHost.fragment(home, BookCaseFragment.class).isVisible());
        return home;
    }

    /**
     * Returns null while the fragment or its view is not built yet, so polling from pumpUntil does
     * not throw.
     */
    private static RecyclerView list(HomeActivity home, Class<? extends Fragment> type) {
        Fragment f = AppHost.fragment(home, type);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Returns -1 for "not built yet", so it cannot be mistaken for a loaded empty list of 0.
     */
    private static int count(HomeActivity home, Class<? extends Fragment> type) {
        RecyclerView list = list(home, type);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * A RecyclerView binds only the rows it lays out. Scrolling to each position and waiting for
     * its view holder makes rows that start off screen readable. Callers wait on count first,
     * because the list is assumed to exist.
     */
    private static List<String> names(HomeActivity home, Class<? extends Fragment> type) {
        RecyclerView list = list(home, type);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            AppHost.pumpUntil("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
            names.add(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_book_name)).getText().toString());
        }
        return names;
    }
}

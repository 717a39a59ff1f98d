/*
 * Drives the home tab of a freshly launched HomeActivity, with no user logged in, and checks that
 * tapping each kind of entry starts the right screen with the right extras. Each tap is followed
 * by assertOpened, which takes the next started intent from the activity. Taps and checks must
 * therefore alternate one to one, or an intent left by an earlier tap would be compared against a
 * later expectation. HubDialogTest reuses assertOpened.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10: taps on the home tab open what the server's entries name. */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowseTest {

    @Test
    public void bannersBooksAndCategoriesOpenWhatTheyName() {
        // The root view of frag_group is kept so that tapItem looks up the home fragment's
        // recycler views inside it.
        HomeActivity home = AppHost.launchHome(null).get();
        View tab = home.findViewById(R.id.frag_group);

        // The first banner is the picture book 101.
        XBanner banner = home.findViewById(R.id.mBanner);
        // The banner's first child is its ViewPager, and that pager's first child stands for the
        // first banner page.
        AppHost.tap(((ViewPager) banner.getChildAt(0)).getChildAt(0));
        assertOpened(home, AblumPicturePlayerActivity.class, "bookid", 101);

        // Hot picks: a picture book, an audio book, a tag, a page.
        AppHost.tapItem(tab, R.id.recyclerView_recommend, 0);
        assertOpened(home, AblumPicturePlayerActivity.class, "bookid", 102);
        AppHost.tapItem(tab, R.id.recyclerView_recommend, 1);
        assertOpened(home, AblumAudioPlayerActivity.class, "bookid", 202);
        AppHost.tapItem(tab, R.id.recyclerView_recommend, 2);
        // The tag id is compared as the String "2", not an int, because assertOpened compares with
        // Object.equals and the boxed type must match the stored extra.
        Intent tag = assertOpened(home, CategoryBookListActivity.class, "tagId", "2");
        assertEquals("童话寓言", tag.getStringExtra("bookCategoryType"));
        AppHost.tapItem(tab, R.id.recyclerView_recommend, 3);
        Intent page = assertOpened(home, MyWebViewActivity.class, "webViewTitle", "暑期共读计划");
        // The page's URL is the local server's base joined with a relative path, so the check
        // holds whatever port the server runs on.
        assertEquals(AppHost.start().base() + "/page/summer", page.getStringExtra("webViewUrl"));

        // Hot audio books: a book, and the "more" cell after the 7 books.
        AppHost.tapItem(tab, R.id.recyclerView_audio, 0);
        assertOpened(home, AblumAudioPlayerActivity.class, "bookid", 201);
        AppHost.tapItem(tab, R.id.recyclerView_audio, 7);
        assertOpened(home, CategoryBookListActivity.class, "homeMoreBook", "moreAudio");

        // The category strip: 全部分类 and 限时免费 on the first page.
        GridView strip = (GridView) ((ViewPager) home.findViewById(R.id.viewPager)).getChildAt(0);
        // Children count from 0, so these are the fourth and fifth cells of the strip's first
        // page.
        AppHost.tap(strip.getChildAt(3));
        // A null key makes assertOpened check only the target class.
        assertOpened(home, AllCategoryActivity.class, null, null);
        AppHost.tap(strip.getChildAt(4));
        assertOpened(home, CategoryBookListActivity.class, "tagId", "670");
    }

    /**
     * Pops the next started intent and checks its component class. When key is non-null, it also
     * checks that the extra exists and equals value, so an Integer 101 never matches a String
     * "101". The intent is returned so callers can check more extras.
     */
    static Intent assertOpened(HomeActivity home, Class<?> screen, String key, Object value) {
        Intent intent = AppHost.nextStarted(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) {
            assertTrue(key + " missing", intent.hasExtra(key));
            assertEquals(value, intent.getExtras().get(key));
        }
        return intent;
    }
}

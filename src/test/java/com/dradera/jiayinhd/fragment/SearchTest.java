/*
 * Robolectric tests of the search tab on the home screen, launched with no account. They check the
 * hot words and categories, run keyword searches by filling the field and tapping the search
 * button, and open players and category lists from the results. Results load asynchronously, so
 * each check waits on counts, which gives the row count of the all, picture-book and audio-book
 * tabs in that order, or -1 while a tab is not built. Names are read by scrolling each row into
 * view.
 */
package com.dradera.jiayinhd.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AblumPicturePlayerActivity;
import com.dradera.jiayinhd.activity.HomeActivity;
import com.dradera.jiayinhd.activity.SearchCategoryBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J14, J15: the search tab's words and categories, and a keyword's results, as a new user. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void landingShowsTheWordsAndCategoriesAndACategoryOpensItsList() {
        HomeActivity home = openSearch();
        List<String> words = new ArrayList<>();
        AppHost.texts(home.findViewById(R.id.recyclerView_everybody), words);
        // containsAll is used because the word list may hold more words and in any order. The list
        // itself is the failure message.
        assertTrue(words.toString(), words.containsAll(Arrays.asList("小熊", "月亮", "恐龙", "三字经", "小星星", "老虎")));
        List<String> categories = new ArrayList<>();
        AppHost.texts(home.findViewById(R.id.recyclerView_category), categories);
        assertEquals(Arrays.asList("睡前故事", "童话寓言", "科普百科", "国学经典", "儿歌童谣", "英语启蒙", "成长习惯"), categories);

        // The third category is tapped. The list it opens is asked for that category's name and
        // tag id "3".
        AppHost.tapItem(home.findViewById(R.id.frag_group), R.id.recyclerView_category, 2);
        Intent open = AppHost.nextStarted(home);
        assertEquals(SearchCategoryBookActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("科普百科", open.getStringExtra("bookCategoryType"));
        assertEquals("3", open.getStringExtra("tagId"));

        // Only spaces: nothing is searched, the browse panel stays.
        EditText field = home.findViewById(R.id.searchView);
        // Text made only of spaces empties the field and runs no search, so the browse panel stays
        // and the results stay hidden.
        field.setText("   ");
        AppHost.tap(home.findViewById(R.id.tv_search));
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nestedScrollView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.search_layout).getVisibility());
    }

    @Test
    public void firstSearchShowsEachTabsResultsAndATapOpensThePlayer() {
        HomeActivity home = openSearch();
        search(home, "月亮");
        // The "all" tab holds the picture-book and audio-book results together: 2 = 1 + 1.
        AppHost.pumpUntil("the results", () -> counts(home).equals(Arrays.asList(2, 1, 1)));
        assertEquals(Arrays.asList("月亮的味道", "月亮船"), names(home, SearchAllResultFragment.class));

        AppHost.tapItem(page(home, SearchAudioResultBookFragment.class), R.id.recyclerView, 0);
        Intent audio = AppHost.nextStarted(home);
        assertEquals(AblumAudioPlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(201, audio.getIntExtra("bookid", 0));
        AppHost.tapItem(page(home, SearchPicResultBookFragment.class), R.id.recyclerView, 0);
        Intent picture = AppHost.nextStarted(home);
        assertEquals(AblumPicturePlayerActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(102, picture.getIntExtra("bookid", 0));

        // A word no book has: every tab shows the empty list instead of the last results.
        search(home, "火车");
        AppHost.pumpUntil("the empty results", () -> counts(home).equals(Arrays.asList(0, 0, 0)));
    }

    @Test
    public void hotWordsAndAuthorsAreSearchedAndTheCrossReturnsToBrowsing() {
        HomeActivity home = openSearch();
        List<String> words = new ArrayList<>();
        AppHost.texts(home.findViewById(R.id.recyclerView_everybody), words);
        // The hot word's position is looked up by its text, so the check does not depend on the
        // order of the words.
        AppHost.tapItem(home.findViewById(R.id.frag_group), R.id.recyclerView_everybody, words.indexOf("恐龙"));
        // Tapping a hot word puts it in the search field and starts the search.
        assertEquals("恐龙", ((EditText) home.findViewById(R.id.searchView)).getText().toString());
        AppHost.pumpUntil("the hot word's results", () -> counts(home).equals(Arrays.asList(1, 1, 0)));
        assertEquals(Arrays.asList("恐龙去哪儿了"), names(home, SearchPicResultBookFragment.class));

        // A name of an author finds his books of both kinds.
        search(home, " 陈石 ");
        AppHost.pumpUntil("the author's books", () -> counts(home).equals(Arrays.asList(4, 2, 2)));
        assertEquals(Arrays.asList("太阳系旅行", "海底世界"), names(home, SearchAudioResultBookFragment.class));

        // The cross empties the field and returns from the results to the browse panel.
        AppHost.tap(home.findViewById(R.id.iv_del));
        assertEquals("", ((EditText) home.findViewById(R.id.searchView)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nestedScrollView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.search_layout).getVisibility());
    }

    private static HomeActivity openSearch() {
        HomeActivity home = AppHost.launchHome(null).get();
        AppHost.tap(home.findViewById(R.id.image_search));
        // Waits for at least one hot word and exactly seven categories before settling, so the
        // lists are fully bound.
        AppHost.pumpUntil("the words and categories", () -> AppHost.items(home, R.id.recyclerView_everybody) > 0
                && AppHost.items(home, R.id.recyclerView_category) == 7);
        AppHost.settle();
        return home;
    }

    private static void search(HomeActivity home, String word) {
        ((EditText) home.findViewById(R.id.searchView)).setText(word);
        AppHost.tap(home.findViewById(R.id.tv_search));
    }

    private static View page(HomeActivity home, Class<? extends Fragment> type) {
        Fragment f = AppHost.fragment(home, type);
        // Returns null while the fragment is absent, which counts turns into -1.
        return f == null ? null : f.getView();
    }

    /** Number of results on the tabs all, picture books, audio books (-1 while a tab does not exist). */
    private static List<Integer> counts(HomeActivity home) {
        List<Integer> counts = new ArrayList<>();
        for (Class<? extends Fragment> type : Arrays.asList(SearchAllResultFragment.class, SearchPicResultBookFragment.class,
                SearchAudioResultBookFragment.class)) {
            View page = page(home, type);
            RecyclerView list = page == null ? null : page.findViewById(R.id.recyclerView);
            counts.add(list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount());
        }
        return counts;
    }

    /**
     * Scrolls to each row and waits for its view holder, since only rows that are laid out can be
     * read.
     */
    private static List<String> names(HomeActivity home, Class<? extends Fragment> type) {
        RecyclerView list = page(home, type).findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            AppHost.pumpUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
            names.add(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_book_name)).getText().toString());
        }
        return names;
    }
}

/*
 * Opens the category book list as the search tab does and checks its paging. open passes the title
 * and tag id as extras and builds the screen. The first page holds 20 rows, and scrolling to row
 * 19 asks for the next page, which is added at the end. name scrolls a row into view before
 * reading it. The tests cover a 22-book category (20 then 2), a 3-book category that stays at 3,
 * an unknown tag id that gives the server's toast and an empty list, and a second page that fails
 * once and is fetched when the user scrolls to the end again.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** J16: a category's books from the search tab, 20 a page, the next page added at the list's end. */
@RunWith(RobolectricTestRunner.class)
public class SearchCategoryBookTest {

    @Test
    public void scrollingToTheEndAddsTheNextPage() {
        SearchCategoryBookActivity list = open("睡前故事", "1");
        // 22 books have that tag, newest first: a page of 20, then the last 2.
        AppHost.pumpUntil("the first page", () -> AppHost.items(list, R.id.recyclerView) == 20);
        assertEquals("睡前故事", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        ((RecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(19);
        // Row 19 is the last of the first 20, so reaching it adds the remaining 2 for 22.
        AppHost.pumpUntil("the second page", () -> AppHost.items(list, R.id.recyclerView) == 22);
        assertEquals("月亮船", name(list, 0));
        // Row 21 is the second page's last book, so the page was appended and did not replace the
        // first.
        assertEquals("晚安故事集", name(list, 21));

        // Row 20 is the first book of the second page; it opens the picture player with book id
        // 111.
        AppHost.tapItem(list.getWindow().getDecorView(), R.id.recyclerView, 20);
        Intent book = AppHost.nextStarted(list);
        assertEquals(AblumPicturePlayerActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(111, book.getIntExtra("bookid", 0));
        AppHost.tap(list.findViewById(R.id.image_back));
        assertEquals(true, list.isFinishing());
    }

    @Test
    public void theLastPageEndsLoadingAndAnUnknownCategoryIsToldOf() {
        SearchCategoryBookActivity list = open("儿歌童谣", "5");
        // 3 books: one page; reaching its end asks for nothing more.
        AppHost.pumpUntil("the only page", () -> AppHost.items(list, R.id.recyclerView) == 3);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(2);
        AppHost.settle();
        // Three rows is less than a page of 20, and the count stays at 3 after the scroll has
        // settled.
        assertEquals(3, AppHost.items(list, R.id.recyclerView));
        assertEquals("月亮船", name(list, 0));

        SearchCategoryBookActivity unknown = open("不存在", "99");
        AppHost.pumpUntil("the server's message", () -> "没有这个分类".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown tag id leaves the list empty as well as showing the server's message.
        assertEquals(0, AppHost.items(unknown, R.id.recyclerView));
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() {
        SearchCategoryBookActivity list = open("睡前故事", "1");
        AppHost.pumpUntil("the first page", () -> AppHost.items(list, R.id.recyclerView) == 20);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The server loses the category while the second page is asked for, then has it again.
        Map<Integer, JsonObject> tags = new LinkedHashMap<>(AppHost.state().tags);
        AppHost.state().tags.remove(1);
        try {
            rows.scrollToPosition(19);
            AppHost.pumpUntil("the server's message", () -> "没有这个分类".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppHost.state().tags.clear();
            AppHost.state().tags.putAll(tags);
        }
        // Scrolled up and down again to the end, as a user tries once more.
        rows.scrollBy(0, -100000);
        AppHost.settle();
        rows.scrollToPosition(19);
        AppHost.pumpUntil("the second page", () -> AppHost.items(list, R.id.recyclerView) == 22);
        assertEquals("晚安故事集", name(list, 21));
    }

    /** Started as the search tab's category grid starts it. */
    private static SearchCategoryBookActivity open(String title, String tagId) {
        AppHost.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCategoryBookActivity.class)
                .putExtra("bookCategoryType", title).putExtra("tagId", tagId);
        return Robolectric.buildActivity(SearchCategoryBookActivity.class, intent).setup().get();
    }

    /**
     * Scrolls the row into view and waits for its holder, since findViewHolderForAdapterPosition
     * gives null for a row not laid out.
     */
    private static String name(SearchCategoryBookActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.scrollToPosition(position);
        AppHost.pumpUntil("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_book_name)).getText().toString();
    }
}

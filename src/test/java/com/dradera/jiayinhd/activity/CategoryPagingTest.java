/*
 * Robolectric tests for browsing by category and loading a category's books in pages of 20. The
 * first test follows the path from the category list to a category's book list, checking the
 * intent extras passed at each step, and loads the second page by scrolling to the end. The second
 * test swaps the router's handler for the category channel so that the second page fails once. It
 * then checks that the list stays at 20 until a later scroll to the end asks again. The original
 * handler is put back in a finally block, so later tests get the normal answers.
 */
package com.dradera.jiayinhd.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import localapi.Json;
import localapi.Router;

import static org.junit.Assert.assertEquals;

/** J11, J12: all categories, then a category's books, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagingTest {

    @Test
    public void allCategoriesLeadToAPagedBookList() {
        AppHost.start();
        AllCategoryActivity all = Robolectric.buildActivity(AllCategoryActivity.class).setup().get();
        // Seven categories are expected once the list has loaded.
        AppHost.pumpUntil("the categories", () -> AppHost.items(all, R.id.recyclerView) == 7);
        AppHost.tapItem(all.getWindow().getDecorView(), R.id.recyclerView, 0);
        Intent open = AppHost.nextStarted(all);
        assertEquals(CategoryBookListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("睡前故事", open.getStringExtra("bookCategoryType"));
        assertEquals("1", open.getStringExtra("tagId"));

        // 22 books have that tag: a page of 20, then the last 2 when the list is scrolled to its end.
        CategoryBookListActivity list = Robolectric.buildActivity(CategoryBookListActivity.class, open).setup().get();
        AppHost.pumpUntil("the first page", () -> AppHost.items(list, R.id.recyclerView) == 20);
        assertEquals("睡前故事", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        // Scrolling to index 19, the last of the first page, is what triggers the request for the
        // next page.
        grid.scrollToPosition(19);
        AppHost.pumpUntil("the second page", () -> AppHost.items(list, R.id.recyclerView) == 22);
        AppHost.tapItem(list.getWindow().getDecorView(), R.id.recyclerView, 21);
        Intent book = AppHost.nextStarted(list);
        assertEquals(AblumAudioPlayerActivity.class.getName(), book.getComponent().getClassName());
        // The 22nd book, at index 21, opens the audio player for book 212.
        assertEquals(212, book.getIntExtra("bookid", 0));
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() {
        Router router = AppHost.start().router;
        // Reads the router's private endpoint map by reflection to keep the normal handler, which
        // the replacement delegates to and the finally block restores.
        Map<String, Router.Endpoint> endpoints = ReflectionHelpers.getField(router, "endpoints");
        Router.Endpoint channel = endpoints.get("kidshd_channel");
        // A one-element array lets the lambda record that it has already failed once.
        boolean[] failed = {false};
        // The second page fails once.
        router.on("kidshd_channel", r -> {
            // Fails only the request whose segment selects page 2, and only on the first time;
            // every other request gets the normal answer.
            if (r.seg(2, 1) == 2 && !failed[0]) {
                failed[0] = true;
                return Json.reply(0, "服务器繁忙");
            }
            return channel.answer(r);
        });
        try {
            CategoryBookListActivity list = Robolectric.buildActivity(CategoryBookListActivity.class, new Intent()
                    .putExtra("bookCategoryType", "睡前故事").putExtra("tagId", "1")).setup().get();
            AppHost.pumpUntil("the first page", () -> AppHost.items(list, R.id.recyclerView) == 20);
            RecyclerView grid = list.findViewById(R.id.recyclerView);
            grid.scrollToPosition(19);
            AppHost.pumpUntil("the failure", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            // A failed page adds nothing, so the list still holds exactly the first 20.
            assertEquals(20, AppHost.items(list, R.id.recyclerView));
            // Scrolled up and down again to the end, which asks for the page once more.
            grid.scrollBy(0, -5000);
            grid.scrollBy(0, 5000);
            AppHost.pumpUntil("the second page", () -> AppHost.items(list, R.id.recyclerView) == 22);
        } finally {
            // Restores the normal handler even if an assertion failed.
            router.on("kidshd_channel", channel);
        }
    }
}

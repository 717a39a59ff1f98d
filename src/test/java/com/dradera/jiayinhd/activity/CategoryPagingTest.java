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

import static org.junit.Assert.assertEquals;

/** J11, J12: all categories, then a category's books, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagingTest {

    @Test
    public void allCategoriesLeadToAPagedBookList() {
        AppHost.start();
        AllCategoryActivity all = Robolectric.buildActivity(AllCategoryActivity.class).setup().get();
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
        grid.scrollToPosition(19);
        AppHost.pumpUntil("the second page", () -> AppHost.items(list, R.id.recyclerView) == 22);
        AppHost.tapItem(list.getWindow().getDecorView(), R.id.recyclerView, 21);
        Intent book = AppHost.nextStarted(list);
        assertEquals(AblumAudioPlayerActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(212, book.getIntExtra("bookid", 0));
    }
}

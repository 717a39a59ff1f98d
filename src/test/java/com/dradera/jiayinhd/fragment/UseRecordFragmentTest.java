package com.dradera.jiayinhd.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.Children;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.ParentSetActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localapi.State;

import static org.junit.Assert.assertEquals;

/** J26: the usage records of the parent settings, one tab a child, built from what the children played. */
@RunWith(RobolectricTestRunner.class)
public class UseRecordFragmentTest {
    private ActivityController<ParentSetActivity> screen;

    @After
    public void reset() {
        screen.pause().stop().destroy();
    }

    @Test
    public void eachChildHasATabOfWhatItPlayedLastFirst() {
        State.User user = AppHost.login("13800007051");
        State.Child mia = Children.add(user, "米娅", 2, "4岁", "03");
        State.Child leo = Children.add(user, "乐乐", 1, "6岁", "12");
        Children.add(user, "朵朵", 2, "3岁", "20");
        Children.played(mia, 101, 1, 10);
        Children.played(leo, 101, 1, 4);
        Children.played(leo, 212, 1, 8);
        Children.played(leo, 212, 2, 3);
        screen = Robolectric.buildActivity(ParentSetActivity.class).setup();
        ParentSetActivity parent = screen.get();
        ((TabLayout) parent.findViewById(R.id.tabLayout)).getTabAt(1).select();
        UseRecordFragment records = AppHost.fragment(parent, UseRecordFragment.class);
        ViewPager pages = records.getView().findViewById(R.id.viewPager);
        AppHost.pumpUntil("the children's tabs", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        AppHost.settle();
        SlidingTabLayout tabs = records.getView().findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        AppHost.texts(tabs, titles);
        assertEquals(Arrays.asList("米娅", "乐乐", "朵朵"), titles);
        assertEquals(Arrays.asList("小熊的早晨", "米娅", "共1次", "已读完", "00:00:10"), row(records, 0, 0));

        AppHost.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, pages.getCurrentItem());
        AppHost.pumpUntil("乐乐's records", () -> list(records, 1) != null && list(records, 1).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("晚安故事集", "乐乐", "共2次", "读到第2节", "00:00:11"), row(records, 1, 0));
        assertEquals(Arrays.asList("小熊的早晨", "乐乐", "共1次", "读到第1节", "00:00:04"), row(records, 1, 1));
        // 朵朵 has read nothing yet: her tab is empty.
        AppHost.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        AppHost.pumpUntil("朵朵's records", () -> list(records, 2) != null);
        assertEquals(0, list(records, 2).getAdapter().getItemCount());

        AppHost.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        AppHost.tapItem(list(records, 1), R.id.recyclerView, 0);
        Intent open = AppHost.nextStarted(parent);
        assertEquals(AblumAudioPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(212, open.getIntExtra("bookid", 0));
    }

    @Test
    public void aChildPageMadeWithoutRecordsShowsAnEmptyList() {
        AppHost.login("13800007052");
        screen = Robolectric.buildActivity(ParentSetActivity.class).setup();
        UseRecordChildInfoFragment page = UseRecordChildInfoFragment.getInstance();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The record list of a child's tab, once its page exists (all pages are kept). */
    private static RecyclerView list(UseRecordFragment records, int tab) {
        ViewPager pager = records.getView().findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
    }

    /** Book name, child, times, status and duration of a row. */
    private static List<String> row(UseRecordFragment records, int tab, int position) {
        RecyclerView list = list(records, tab);
        list.scrollToPosition(position);
        AppHost.pumpUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.tv_book_name, R.id.tv_nickname, R.id.tv_times, R.id.tv_read_status, R.id.tv_read_duration}) {
            texts.add(((TextView) item.findViewById(id)).getText().toString());
        }
        return texts;
    }
}

/*
 * Drives each share entry point (the book-set screen, the finished-picture-book screen and the
 * course player) through AppHost with a fresh login per test, then checks the WeChat bind row in
 * the settings. The shared path is in share: tap the button, settle, find the dialog that holds
 * the chosen target, tap the target, settle, then check the latest toast and that no dialog with
 * that target remains. The player's share button has no id of its own in the test, so shareButton
 * finds it with find, a depth-first search of the video view by exact text. AppHost.closeAll runs
 * after every test.
 */
package com.dradera.jiayinhd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.education.classsroom.channel.Lesson;
import com.dradera.jiayinhd.entity.BookDetailDataBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Sharing a book set, a finished picture book and a lesson, and binding WeChat: no share client is here, and the app says so. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @After
    public void reset() {
        AppHost.closeAll();
    }

    @Test
    public void aBookSetCannotBeSharedWithoutTheClients() {
        AppHost.login("13800000601");
        // The set is chosen only by the "compilation_id" extra; settle lets the screen load before
        // its share button is tapped.
        CollectionToBuyActivity set = AppHost.open(CollectionToBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionToBuyActivity.class).putExtra("compilation_id", 1));
        AppHost.settle();
        // The same share button is used twice, so each share call must leave the sheet closed for
        // the next one to open a fresh sheet.
        share(set.findViewById(R.id.iv_buy_share), R.id.layout_share_wx, "请先安装微信客户端");
        share(set.findViewById(R.id.iv_buy_share), R.id.layout_share_weibo, "请先安装微博客户端");
    }

    @Test
    public void aFinishedPictureBookCannotBeSharedWithoutTheClients() {
        AppHost.login("13800000602");
        // The book is built as JSON and turned into an InfoBean by Gson, so the screen gets the
        // same object shape the server returns; "guess_book" is an empty array, and the cover
        // comes from the test state for book 101.
        String book = "{\"book_id\":101,\"book_name\":\"小熊的早晨\",\"book_outline\":\"小熊起床、刷牙、吃早饭。\","
                + "\"book_img\":\"" + AppHost.state().cover(101) + "\",\"total_duration\":\"00:10\",\"guess_book\":[]}";
        // No settle follows the open, because share settles after its first tap.
        PicBookReadOverActivity over = AppHost.open(PicBookReadOverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicBookReadOverActivity.class)
                        .putExtra("infoBean", new Gson().fromJson(book, BookDetailDataBean.InfoBean.class)));
        share(over.findViewById(R.id.iv_introduction), R.id.layout_share_wx_circle, "请先安装微信客户端");
    }

    @Test
    public void aLessonCannotBeSharedWithoutTheClients() {
        AppHost.login("13800000603");
        // openLesson reuses one variable for both lessons, and the first player is not closed
        // before the second one opens.
        CoursePlayerActivity player = openLesson(new Lesson(1, 12, "第二课 月亮的味道", 2));
        share(shareButton(player), R.id.layout_share_weibo, "请先安装微博客户端");

        // A lesson the server does not know has nothing to share.
        player = openLesson(new Lesson(1, 99, "第九十九课", 99));
        // This tap does not go through share, because share fails at once when no sheet appears.
        AppHost.tap(shareButton(player));
        AppHost.settle();
        assertEquals("无法获取分享数据", ShadowToast.getTextOfLatestToast());
        // With no share data the sheet never opens, so no dialog holding the WeChat target can be
        // found.
        assertNull(AppHost.dialogWith(R.id.layout_share_wx));
    }

    @Test
    public void weChatCannotBeBoundWithoutItsClient() {
        AppHost.login("13800000604");
        SystemSettingActivity settings = AppHost.open(SystemSettingActivity.class, null);
        AppHost.settle();
        TextView status = settings.findViewById(R.id.tv_wx_bind_status);
        assertEquals("未绑定", status.getText().toString());
        AppHost.tap(status);
        AppHost.settle();
        // After the refusal the label must still read unbound, so a failed bind does not change
        // the shown status.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("未绑定", status.getText().toString());
    }

    /** Opens the share sheet with the button, picks the target and expects the app's message; the sheet is gone. */
    private static void share(View button, int target, String message) {
        AppHost.tap(button);
        AppHost.settle();
        // dialogWith finds the sheet by the target id it contains, not by its type, so the same
        // helper works for every screen's sheet.
        Dialog sheet = AppHost.dialogWith(target);
        assertNotNull(sheet);
        AppHost.tap(sheet.findViewById(target));
        AppHost.settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Choosing a target dismisses the sheet even when the share is refused.
        assertNull(AppHost.dialogWith(target));
    }

    private static CoursePlayerActivity openLesson(Lesson lesson) {
        CoursePlayerActivity player = AppHost.open(CoursePlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoursePlayerActivity.class).putExtra("lesson", lesson));
        AppHost.settle();
        return player;
    }

    /** The video view's share button. */
    private static View shareButton(CoursePlayerActivity player) {
        // The search starts at the video view, so any other view with the same text elsewhere on
        // the screen is never matched.
        View button = find(player.findViewById(R.id.videoView), "分享");
        assertNotNull(button);
        return button;
    }

    private static View find(View view, String text) {
        // contentEquals compares the whole CharSequence without calling toString, so only an
        // exact, full-text match counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are visited in index order and the search recurses before moving to the next
        // sibling, so the first match in pre-order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no match in this subtree; shareButton turns a null from the root into a
        // failed assertion.
        return null;
    }
}

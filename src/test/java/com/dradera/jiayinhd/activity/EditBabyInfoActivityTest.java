/*
 * Drives the child profile editor along two routes: from the archive list's popup menu, or opened
 * directly with a kidsid extra. The first test checks the chips loaded from the profile, the
 * refusal of an empty nickname, and that a saved rename and age reach the child object and the
 * archive row while the avatar stays the same. The second runs the avatar picker round trip and
 * passes the picker's result back to the editor before saving. archiveAction and rowName are
 * package-visible and CurrentChildTest calls them too.
 */
package com.dradera.jiayinhd.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.Children;
import com.dradera.jiayinhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import localapi.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: editing a child's profile, opened from the parent settings' archive list. */
@RunWith(RobolectricTestRunner.class)
public class EditBabyInfoActivityTest {
    /**
     * Every controller opened through open() goes here, so reset can close it after each test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void reset() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aParentRenamesAChildAndTheArchiveListFollows() {
        State.User user = AppHost.login("13800007021");
        State.Child mia = Children.add(user, "米娅", 2, "4岁", "03");
        // The avatar is captured before editing, so the later check proves that saving a new name
        // and age leaves it alone.
        String avatar = mia.avatar;
        ParentSetActivity parent = open(ParentSetActivity.class, null);
        AppHost.pumpUntil("the archives", () -> AppHost.items(parent, R.id.recyclerView) == 1);
        EditBabyInfoActivity edit = open(EditBabyInfoActivity.class, archiveAction(parent, 0, R.id.tv_edit_archives));
        AppHost.pumpUntil("the profile", () -> nickname(edit).getText().toString().equals("米娅"));
        // Settling after the nickname appears lets the chip lists lay out their rows before
        // chosen() looks up their view holders.
        AppHost.settle();
        assertEquals("编辑档案", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(chosen(edit, R.id.sexRecyclerView, 1) && !chosen(edit, R.id.sexRecyclerView, 0));
        assertTrue(chosen(edit, R.id.ageRecyclerView, 3));

        // With the nickname emptied, save must only show the toast and keep the screen open.
        AppHost.type(nickname(edit), "");
        AppHost.tap(edit.findViewById(R.id.tv_save));
        assertEquals("填写宝贝昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        AppHost.type(nickname(edit), "米米");
        // Age chip 3 showed "4岁", so tapping chip 4 should save "5岁"; the asserts below confirm
        // that position n stands for n+1.
        AppHost.tapItem(edit.getWindow().getDecorView(), R.id.ageRecyclerView, 4);
        AppHost.tap(edit.findViewById(R.id.tv_save));
        AppHost.pumpUntil("the saved profile", edit::isFinishing);
        // The save changes the very object Children.add returned, so its fields can be read
        // directly.
        assertEquals("米米", mia.nickname);
        assertEquals("5岁", mia.age);
        assertEquals(avatar, mia.avatar);
        // The parent screen stays alive under the editor, and its row 0 updates to the new name.
        AppHost.pumpUntil("the renamed row", () -> rowName(parent, 0).equals("米米"));
    }

    @Test
    public void aNewAvatarChosenWhileEditingIsSaved() {
        State.User user = AppHost.login("13800007022");
        State.Child leo = Children.add(user, "乐乐", 1, "6岁", "12");
        // Opened directly with the child's id as kidsid, so no archive list is needed.
        EditBabyInfoActivity edit = open(EditBabyInfoActivity.class, new Intent().putExtra("kidsid", leo.id));
        AppHost.pumpUntil("the profile", () -> nickname(edit).getText().toString().equals("乐乐"));

        AppHost.tap(edit.findViewById(R.id.iv_avatar));
        Intent choose = AppHost.nextStarted(edit);
        assertEquals(SelectHeaderPhotoActivity.class.getName(), choose.getComponent().getClassName());
        SelectHeaderPhotoActivity photos = open(SelectHeaderPhotoActivity.class, choose);
        // When the picker is reached from the editor it hides save-and-next and offers only save.
        assertEquals(View.GONE, photos.findViewById(R.id.tv_save_and_next).getVisibility());
        CreateBabyArchivesActivityTest.pickAvatar(photos, 5);
        AppHost.tap(photos.findViewById(R.id.tv_save));
        assertTrue(photos.isFinishing());
        // Picking avatar position 5 returns result code 2 with photoId "05", which later shows up
        // as kid-05.png.
        assertEquals(2, shadowOf(photos).getResultCode());
        assertEquals("05", shadowOf(photos).getResultIntent().getStringExtra("photoId"));
        // Choosing a photo alone leaves the child unchanged; only the editor's save applies it.
        assertTrue(leo.avatar.endsWith("kid-12.png"));

        // Robolectric does not pass results between activities by itself, so the picker's result
        // is handed to the editor by hand.
        shadowOf(edit).receiveResult(choose, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        AppHost.tap(edit.findViewById(R.id.tv_save));
        AppHost.pumpUntil("the saved profile", edit::isFinishing);
        assertTrue(leo.avatar.endsWith("kid-05.png"));
        assertEquals("乐乐", leo.nickname);
    }

    /** Opens the screen as Android would for the intent (null: a plain start). */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so the screen is showing
        // when it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Touches a row's menu button in the archive list, taps the menu entry and returns what it started. */
    static Intent archiveAction(ParentSetActivity parent, int row, int entry) {
        RecyclerView list = parent.findViewById(R.id.recyclerView);
        // The row's menu button is touched rather than tapped, and the popup is then found as the
        // latest one the application shadow has seen.
        AppHost.touch(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_pop));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        AppHost.tap(menu.getContentView().findViewById(entry));
        assertFalse(menu.isShowing());
        // Only the edit entry starts a screen whose intent is returned; every other entry returns
        // null.
        return entry == R.id.tv_edit_archives ? AppHost.nextStarted(parent) : null;
    }

    static String rowName(ParentSetActivity parent, int row) {
        RecyclerView list = parent.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // The holder is null until the row is laid out, and the "" returned then lets callers
        // simply poll with equals.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private static EditText nickname(EditBabyInfoActivity edit) {
        return edit.findViewById(R.id.edit_nickname);
    }

    /** Whether the chip at the position shows as chosen (white text on the coloured chip). */
    private static boolean chosen(EditBabyInfoActivity edit, int listId, int position) {
        RecyclerView list = edit.findViewById(listId);
        TextView chip = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_baby_info);
        // Compares resolved colour ints, so a chip drawn in any colour other than white counts as
        // not chosen.
        return chip.getCurrentTextColor() == ContextCompat.getColor(edit, R.color.white);
    }
}

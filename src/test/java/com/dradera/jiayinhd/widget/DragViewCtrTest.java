package com.dradera.jiayinhd.widget;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dradera.jiayinhd.AppHost;
import com.dradera.jiayinhd.R;
import com.dradera.jiayinhd.activity.AblumAudioPlayerActivity;
import com.dradera.jiayinhd.activity.AudioBookPlayerTest;
import com.dradera.jiayinhd.activity.HomeActivity;
import com.dradera.jiayinhd.activity.PictureBookPlayerTest;
import com.dradera.jiayinhd.service.AudioPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.chapter;
import static com.dradera.jiayinhd.activity.AudioBookPlayerTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating now-playing button on other screens. */
@RunWith(RobolectricTestRunner.class)
public class DragViewCtrTest {

    @After
    public void reset() {
        AppHost.closeAll();
        AudioBookPlayerTest.resetPlayer();
    }

    @Test
    public void thePlayingAudioBookFloatsOnOtherScreensAndATapReturnsToIt() {
        AblumAudioPlayerActivity player = AudioBookPlayerTest.open(203);
        assertFalse(button(player).isShown());
        AppHost.tap(chapter(player, "第一集"));
        play(1100);

        ActivityController<HomeActivity> screen = AppHost.keep(AppHost.launchHome(null));
        HomeActivity home = screen.get();
        ImageView button = button(home);
        assertTrue(button.isShown());
        assertTrue(((AnimationDrawable) button.getDrawable()).isRunning());
        AppHost.touch(button);
        Intent back = AppHost.nextStarted(home);
        assertEquals(AblumAudioPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(203, back.getIntExtra("bookid", 0));
        // Another touch opens it once more, not once for each of its events.
        AppHost.touch(button);
        AppHost.nextStarted(home);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Paused, it stands still; once the book is over, it is gone.
        AppHost.tap(player.findViewById(R.id.iv_play));
        screen.pause().resume();
        assertTrue(button.isShown());
        assertFalse(((AnimationDrawable) button.getDrawable()).isRunning());
        AppHost.tap(player.findViewById(R.id.iv_play));
        play(16000);
        assertFalse(AudioPlayer.get().isPlaying());
        screen.pause().resume();
        assertFalse(button.isShown());
    }

    @Test
    public void aPictureBookDoesNotFloat() {
        PictureBookPlayerTest.open(107);
        play(1100);
        HomeActivity home = AppHost.keep(AppHost.launchHome(null)).get();
        assertFalse(button(home).isShown());
    }

    private static ImageView button(android.app.Activity screen) {
        View decor = screen.getWindow().getDecorView();
        return decor.findViewById(R.id.imageView);
    }
}

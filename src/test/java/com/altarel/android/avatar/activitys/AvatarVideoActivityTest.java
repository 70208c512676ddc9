package com.altarel.android.avatar.activitys;

import static com.altarel.AppDriver.*;
import static com.altarel.android.avatar.AvatarDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.altarel.LaunchApp;
import com.altarel.android.avatar.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The avatar video: once, with no way back, on the first visit to the Avatar tab; again from the tab's button. */
@RunWith(RobolectricTestRunner.class)
public class AvatarVideoActivityTest {
    @Test
    public void playsToItsEndOnceThenOnRequest() {
        Activity main = loginToMain("video" + System.nanoTime() + "@example.com");
        AudioManager audio = main.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        click(main, com.altarel.base.R.id.radio_referral);
        Activity video = next(main);
        assertTrue(video instanceof AvatarVideoActivity);
        // Muted: a hint to turn the sound up.
        assertEquals(View.VISIBLE, video.findViewById(R.id.layout_volume).getVisibility());
        video.onBackPressed();
        assertFalse(video.isFinishing());
        LaunchApp.finishVideos(video.getWindow().getDecorView());
        assertTrue(video.isFinishing());
        assertTrue(PrefsUtils.isAvatarVideoShow(AppMgr.getInstance().getUser().user.userId));
        resume(main);

        // Away and back: it does not play again by itself.
        click(main, com.altarel.base.R.id.radio_home);
        click(main, com.altarel.base.R.id.radio_referral);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(next(main));
        // The tab's video button plays it with the sound on, and back leaves it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        com.altarel.AppDriver.pastRepeatGuard();
        click(tab(main).layoutVideoPlay);
        Activity again = next(main);
        assertEquals(View.GONE, again.findViewById(R.id.layout_volume).getVisibility());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** At 2.6 s of play the video stops and asks for a shake. */
    @Test
    public void stopsAtTheShakePrompt() {
        Activity main = loginToMain("shake" + System.nanoTime() + "@example.com");
        click(main, com.altarel.base.R.id.radio_referral);
        Activity video = next(main);
        VideoView view = video.findViewById(R.id.video_view);
        view.start();
        view.seekTo(2700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(view.isPlaying());
        assertEquals(View.VISIBLE, video.findViewById(R.id.layout_shake).getVisibility());
    }
}

package com.altarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.base.pages.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app from a command line (README): launches the launcher activity under Robolectric, lets its
 * timers run, follows the activities it starts, prints the last screen's view tree and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(LaunchApp.class, "run"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println(r.wasSuccessful() ? "app ran" : "app failed");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Launches SplashActivity and follows the screens it starts until none follows; returns the last. */
    public static Activity start() {
        ARouter.openLog(); // routes into parts not built yet are logged (AppDriver.lostRoutes)
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + current.getClass().getSimpleName());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            finishVideos(current.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Activity next = AppDriver.next(current);
            if (next == null) break;
            current = next;
            System.out.println("screen: " + current.getClass().getSimpleName());
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    /** A prepared player, as a completion listener gets it (some loop their video by starting it again). */
    static MediaPlayer player() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource("video");
            player.prepare();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return player;
    }

    /**
     * Videos that were started play to their end: Robolectric's VideoView plays nothing by itself. A video with a
     * source is prepared first (its listener may start the player it is handed, as some screens do).
     */
    public static void finishVideos(View v) {
        if (v instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) v);
            MediaPlayer player = player();
            if (video.getVideoURIString() != null && video.getOnPreparedListener() != null) video.getOnPreparedListener().onPrepared(player);
            if ((video.getCurrentVideoState() == ShadowVideoView.START || player.isPlaying()) && video.getOnCompletionListener() != null) {
                video.getOnCompletionListener().onCompletion(player);
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) finishVideos(((ViewGroup) v).getChildAt(i));
    }

    @Test
    public void run() throws Exception {
        Activity screen = start();
        View root = screen.getWindow().getDecorView();
        dump(root, "");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("shot", "target/screenshots/launch.png"));
        out.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = v.getId() != View.NO_ID && v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}

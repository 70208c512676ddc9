// Stand-in for libpag's PAGView (native renderer, can't load on the JVM): a View that draws nothing; play() reports start, then repeat and end after the composition's duration, to its listeners.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    private int played;
    private boolean playing;
    private final Runnable tick = this::onCycleDone;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    /** 0 or less repeats until stop(). */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Without a composition it plays a zero-length one. */
    public void play() {
        if (playing) return;
        playing = true;
        played = 0;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        schedule();
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
    }

    /** An endless play of a zero-length composition waits for stop() instead of cycling. */
    private void schedule() {
        long ms = composition == null ? 0 : composition.durationMicros / 1000;
        if (repeatCount > 0 || ms > 0) handler.postDelayed(tick, ms);
    }

    private void onCycleDone() {
        if (!playing) return;
        played++;
        if (repeatCount <= 0 || played < repeatCount) {
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(this);
            schedule();
        } else {
            playing = false;
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
        }
    }
}

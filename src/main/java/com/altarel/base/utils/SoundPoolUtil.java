package com.altarel.base.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Short effects from raw resources: each is loaded, played once ready, and kept until unload().
 */
public class SoundPoolUtil {

    private static SoundPoolUtil instance;

    private final Context context;
    private final SoundPool pool;
    private final List<Integer> loaded = new ArrayList<>();

    private SoundPoolUtil(Context context) {
        this.context = context.getApplicationContext();
        pool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        pool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            if (status == 0) soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        });
    }

    public static synchronized SoundPoolUtil getInstance(Context context) {
        if (instance == null) instance = new SoundPoolUtil(context);
        return instance;
    }

    public void playSoundWithRedId(int rawId) {
        loaded.add(pool.load(context, rawId, 1));
    }

    public void unload() {
        for (int id : loaded) pool.unload(id);
        loaded.clear();
    }
}

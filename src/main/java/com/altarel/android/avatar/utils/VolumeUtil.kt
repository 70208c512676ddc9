package com.altarel.android.avatar.utils

import android.content.Context
import android.media.AudioManager

/**
 * Reads the device's media volume, which the avatar video screen checks before it plays with sound.
 */
class VolumeUtil(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    /**
     * The current music stream volume, from 0 to the stream's maximum; null when there is no audio service.
     */
    fun getMediaVolume(): Int? {
        return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
}

/*
 * Vibrates the device and notifies a listener when the accelerometer shows a sharp shake. resume
 * registers this object for game-rate accelerometer events and pause unregisters it. Between those
 * calls, onSensorChanged tests each reading and allows at most one trigger per 1.2 seconds.
 */
package com.altarel.android.avatar.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import com.altarel.base.app.AppMgr

class VibratorUtil : SensorEventListener {
    private val sensorManager = AppMgr.getInstance().context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val vibrator = AppMgr.getInstance().context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Time in milliseconds of the last trigger; starting at 0 lets the first shake fire at once.
     */
    private var lastTime: Long = 0
    private var isPause = false

    fun resume() {
        isPause = false
        sensorManager.registerListener(
            this, sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER
            ), SensorManager.SENSOR_DELAY_GAME
        )
    }

    fun pause() {
        sensorManager.unregisterListener(this)
        isPause = true
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if (event.sensor?.type != Sensor.TYPE_ACCELEROMETER) return
        val values = event.values

        // Fires when x or y exceeds 25 or z exceeds 30 m/s² and more than 1200 ms have passed
        // since lastTime. Only positive values count, so x = 30 triggers but x = -30 does not.
        if ((values[0] > 25 || values[1] > 25 || values[2] > 30) && System.currentTimeMillis() - lastTime > 1200) {
            lastTime= System.currentTimeMillis()
            onVibrateListener?.onVibrate()
            vibrator.vibrate(300)
        }
    }

    /**
     * Optional callback run just before the 300 ms vibration; while it is null, shakes only
     * vibrate.
     */
    private var onVibrateListener: OnVibrateListener?= null

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * 设置监听
     *
     * @param listener [OnVibrateListener]
     */
    fun setOnVibrateListener(listener: OnVibrateListener) {
        this.onVibrateListener = listener
    }

    /**
     * Callback invoked once for each shake that passes the threshold and time checks.
     */
    interface OnVibrateListener {
        /**
         * 振动
         */
        fun onVibrate()

    }
}

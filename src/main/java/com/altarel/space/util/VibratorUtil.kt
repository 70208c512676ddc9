/*
 * Detects a shake from accelerometer readings and answers it with a listener callback and a 300 ms
 * vibration. The sensor and vibrator services are fetched once, at construction, from the app-wide
 * context. resume() registers this object for accelerometer events at game rate and pause()
 * unregisters it, so no shake is seen until resume() has been called. Each event goes through
 * onSensorChanged, which checks per-axis thresholds and a 1200 ms cooldown kept in lastTime.
 */
package com.altarel.space.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator

import com.altarel.base.app.AppMgr

/**
 * des: 震动工具类
 */
class VibratorUtil : SensorEventListener {
    /**
     * Millisecond time of the last trigger; starting at 0 lets the first qualifying shake pass the
     * cooldown.
     */
    private var lastTime: Long = 0 //震动时间戳
    private var onVibrateListener: OnVibrateListener? = null
    private val vibrator: Vibrator?
    private val sensorManager: SensorManager?
    private var isPause: Boolean = false

    init {
        sensorManager = AppMgr.getInstance().context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        vibrator = AppMgr.getInstance().context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }


    fun resume() {
        isPause = false

        if (sensorManager != null) {
            //注册监听器，第一个参数是SensorEventListener监听器，第二个是需要监听的传感器，第三个是传感器获取传感器信息的频率
            sensorManager!!.registerListener(this,
                    (sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)),
                    SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun pause() {
        sensorManager!!.unregisterListener(this)
        isPause = true

    }


    override fun onSensorChanged(event: SensorEvent?) {
        val sensor: Sensor? = event?.sensor
        // A null event or sensor yields a null type, and the event is then ignored.
        val type: Int? = if (event != null && sensor !=null) sensor.type else null
        if (event != null && type != null) {
            //摇一摇所要获取的传感器类型为TYPE_ACCELEROMETER，加速度传感器，这里判断是否是指定传感器
            if (type == Sensor.TYPE_ACCELEROMETER) {

                //values的下标0、1、2分别为X、Y、Z方向的加速度
                val arrayOfFloat: FloatArray = event.values
                val f1 = arrayOfFloat[0]
                val f2 = arrayOfFloat[1]
                val f3 = arrayOfFloat[2]

                //任一方向的加速度超过阈值时触发摇一摇
                if (f1 > 25 || f2 > 25 || f3 > 30) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: with the last trigger at 10000 ms, an event at 11000 is dropped and
                    // one at 11300 fires.
                    if (currentTimeMillis - lastTime > 1200) { //两次触发间隔需超过1200毫秒
                        lastTime = System.currentTimeMillis()
                        // The listener is notified before the vibration starts; with no listener
                        // set, only the vibration happens.
                        onVibrateListener?.onVibrate()
                        vibrator?.vibrate(300) //震动时间300毫秒
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    fun setOnVibrateListener(onVibrateListener: OnVibrateListener) {
        this.onVibrateListener = onVibrateListener
    }

    interface OnVibrateListener {
        fun onVibrate()
    }
}

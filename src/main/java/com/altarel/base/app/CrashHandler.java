/*
 * Installs itself as the process's default uncaught-exception handler while keeping the previous
 * one. Every uncaught throwable is logged. Main-thread throwables are then passed to the saved
 * handler, so they end the app as usual, while throwables from other threads are only logged and
 * their thread still terminates.
 */
package com.altarel.base.app;

import android.os.Looper;

import com.altarel.base.log.RLog;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    //单例模式
    private CrashHandler() {

    }

    private static class InstanceHolder {
        private static final CrashHandler instance = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.instance;
    }

    public void init() {
        // The previous handler is captured before the swap; it is the one that receives
        // main-thread crashes.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        logCrashInfo(ex);

        //主线程进行默认处理，子线程异常只记录日志
        if (thread == Looper.getMainLooper().getThread()) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void logCrashInfo(Throwable ex) {
        RLog.e("=========CrashHandler unCaughtException begin==================");
        ex.printStackTrace();
        RLog.e("UnCaught exception", ex);
        RLog.e(TAG, "===========WANGING!======CrashHandler uncaughtException======END=====");
    }
}

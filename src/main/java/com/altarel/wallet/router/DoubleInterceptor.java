/*
 * ARouter interceptor that blocks a repeat navigation to the same route within 900 ms. It keeps
 * the last allowed path and its timestamp across calls. A navigation is interrupted only when the
 * gap is short and the path matches case-insensitively; any other navigation continues and becomes
 * the new reference point.
 */
package com.altarel.wallet.router;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.Calendar;

public class DoubleInterceptor implements IInterceptor {
    public static final int MIN_CLICK_DELAY_TIME = 900;
    private static final String TAG = DoubleInterceptor.class.toString();
    private String path = "";
    private long lastClickTime = 0;
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        long curTime = Calendar.getInstance().getTimeInMillis();

        // For example, open "/a" at t=1000 and again at t=1500: the gap is 500 ms, under 900, and
        // the path matches, so it is interrupted. A third attempt at t=1950 gives a gap of 950 ms
        // and passes. A different path at t=1500 would also pass.
        if (curTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            if (path != null && path.equalsIgnoreCase(postcard.getPath())) {
                Log.e(TAG, "点击过快");
                callback.onInterrupt(new RuntimeException("点击过快"));
                // Returning here leaves path and lastClickTime unchanged, so the window is
                // measured from the last allowed navigation, not the last attempt.
                return;
            }
        }
        path = postcard.getPath();
        Log.e(TAG,"path = " + path + " time = " + (curTime - lastClickTime));
        lastClickTime = curTime;
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
    private boolean isContainsUrl(String path) {
        return false;
    }
}

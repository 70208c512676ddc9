/*
 * Shows a toast at the top centre of the screen using a custom layout. Every public method passes
 * a text, a duration and one of four background drawables to the private show. Each call builds
 * and shows a new Toast.
 */
package com.altarel.base.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altarel.base.R;
import com.altarel.base.utils.SysUtils;

public class TopToast {

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT, R.drawable.shape_toast_bg_grey);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG, R.drawable.shape_toast_bg_grey);
    }

    /**
     * warn toast
     *
     * @param context
     * @param text
     */
    public static void showWarnToast(Context context, String text) {

        show(context, text, Toast.LENGTH_SHORT, R.drawable.shape_toast_bg_yellow);

    }

    /**
     * success toast
     *
     * @param context
     * @param text
     */
    public static void showGreenToast(Context context, String text) {


        show(context, text, Toast.LENGTH_SHORT, R.drawable.shape_toast_bg_green);

    }

    /**
     * normal infomation
     *
     * @param context
     * @param text
     */
    public static void showGreyToast(Context context, String text) {

        show(context, text, Toast.LENGTH_SHORT, R.drawable.shape_toast_bg_grey);

    }

    /**
     * error
     *
     * @param context
     * @param text
     */
    public static void showRedToast(Context context, String text) {

        show(context, text, Toast.LENGTH_SHORT, R.drawable.shape_toast_bg_red);

    }

    private static void show(Context context, String text, int duration, int res) {
        // Inflated with a null root, so the top view of toast_view has no layout params of its
        // own.
        View v = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        LinearLayout layout = v.findViewById(R.id.toast_container);

        layout.setBackgroundResource(res);
        TextView tv = v.findViewById(R.id.toast_tv);
        tv.setText(text);

        Toast toast = new Toast(context);

        // Zero offsets keep the toast against the top edge, centred horizontally.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(duration);

        // The cast needs toast_container to sit inside a LinearLayout in the inflated layout; a
        // null here would fail on the next line.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // Screen width minus 20 dp: on a 1080 px screen at density 3 this is 1080 - 60 = 1020 px.
        params.width = SysUtils.getScreenWidth() - SysUtils.dip2px(20);

        layout.setLayoutParams(params);
        toast.setView(v);

        toast.show();
    }
}

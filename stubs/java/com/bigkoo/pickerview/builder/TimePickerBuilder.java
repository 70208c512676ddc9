// Stand-in for Android-PickerView's TimePickerBuilder (not served): takes the options and builds a TimePickerView on a
// spinner-style android.widget.DatePicker under an optional cancel / title / submit bar.
package com.bigkoo.pickerview.builder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String cancelText, submitText, titleText = "";
    private int titleSize = 18, titleColor = Color.BLACK, submitColor = Color.BLACK, cancelColor = Color.BLACK;
    private int titleBgColor = Color.WHITE, bgColor = Color.WHITE;
    private Calendar date, startDate, endDate;
    private boolean outSideCancelable = true, showTopToolBar = true;
    private ViewGroup decorView;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        cancelText = context.getString(android.R.string.cancel);
        submitText = context.getString(android.R.string.ok);
    }

    public TimePickerBuilder setCancelText(String text) { cancelText = text; return this; }

    public TimePickerBuilder setSubmitText(String text) { submitText = text; return this; }

    public TimePickerBuilder setTitleText(String text) { titleText = text; return this; }

    public TimePickerBuilder setTitleSize(int sp) { titleSize = sp; return this; }

    public TimePickerBuilder setTitleColor(int color) { titleColor = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { submitColor = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { cancelColor = color; return this; }

    public TimePickerBuilder setTitleBgColor(int color) { titleBgColor = color; return this; }

    public TimePickerBuilder setBgColor(int color) { bgColor = color; return this; }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) { this.startDate = startDate; this.endDate = endDate; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

    public TimePickerBuilder isShowTopToolBar(boolean show) { showTopToolBar = show; return this; }

    /** Defaults to the activity's content view. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) { this.decorView = decorView; return this; }

    // The DatePicker shows year, month and day (the only fields the callers pick) in its own style, and the picker is
    // always shown in the decor view, so these options change nothing.
    public TimePickerBuilder setType(boolean[] type) { return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public TimePickerBuilder isCyclic(boolean cyclic) { return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) { return this; }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) { return this; }

    public TimePickerBuilder setTextColorCenter(int color) { return this; }

    public TimePickerBuilder isDialog(boolean dialog) { return this; }

    public TimePickerView build() {
        DatePicker picker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        picker.setBackgroundColor(bgColor);
        if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        Calendar shown = date != null ? date : Calendar.getInstance();
        picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView cancel = null, submit = null;
        if (showTopToolBar) {
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(titleBgColor);
            bar.addView(cancel = text(cancelText, cancelColor, "cancel"));
            TextView title = text(titleText, titleColor, null);
            title.setTextSize(titleSize);
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit = text(submitText, submitColor, "submit"));
            panel.addView(bar);
        }
        panel.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup decor = decorView != null ? decorView : ((Activity) context).findViewById(android.R.id.content);
        TimePickerView view = new TimePickerView(decor, panel, picker, listener, outSideCancelable);
        if (cancel != null) {
            cancel.setOnClickListener(view);
            submit.setOnClickListener(view);
        }
        return view;
    }

    private TextView text(String text, int color, String tag) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setTag(tag);
        return view;
    }
}

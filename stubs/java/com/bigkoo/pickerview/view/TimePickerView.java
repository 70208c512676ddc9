// Stand-in for Android-PickerView's TimePickerView (not served): shows the builder's panel at the bottom of the decor view
// over a veil that takes the touches; a click on a view tagged "submit" hands the picked date on, one tagged "cancel" closes.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView implements View.OnClickListener {
    private final ViewGroup decorView;
    private final FrameLayout root;
    private final DatePicker picker;
    private final OnTimeSelectListener listener;

    public TimePickerView(ViewGroup decorView, View panel, DatePicker picker, OnTimeSelectListener listener, boolean outSideCancelable) {
        this.decorView = decorView;
        this.picker = picker;
        this.listener = listener;
        root = new FrameLayout(decorView.getContext());
        root.setClickable(true);
        if (outSideCancelable) root.setOnClickListener(v -> dismiss());
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void show() {
        if (root.getParent() == null) decorView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        decorView.removeView(root);
    }

    /** The date is the picked day at midnight. */
    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            listener.onTimeSelect(date.getTime(), v);
        } else if ("cancel".equals(v.getTag())) {
            dismiss();
        }
    }
}

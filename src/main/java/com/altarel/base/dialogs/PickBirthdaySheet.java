/*
 * Shows a year, month and day wheel picker over the activity's content view. It is limited to
 * about the last hundred years and preset to the same day eighteen years back. Save dismisses the
 * picker and hands the chosen Date to the callback.
 */
package com.altarel.base.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class PickBirthdaySheet {
    /**
     * Kept in a field because the select listener dismisses it. That listener is created before
     * build returns but only runs after show, by which time the field is set.
     */
    TimePickerView pvTime;

    public interface OnPickBirthdayCallback{
        void onBirthdayPicked(Date birthday);
    }

    public void show(Activity context, OnPickBirthdayCallback callback) {
        Calendar selected = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar from = Calendar.getInstance();
        // Only year, month and day are set here, so the range start keeps the current time of day
        // from getInstance.
        from.set(now.get(Calendar.YEAR) - 100, 1, 1);
        // Defaults to today's month and day in the current year minus 18. On 29 February, the
        // lenient Calendar turns that date in a non-leap target year into 1 March.
        selected.set(now.get(Calendar.YEAR) - 18, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                pvTime.dismiss();

               if (callback != null) callback.onBirthdayPicked(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("Cancel").setSubmitText("Save")
                .setTitleSize(20)//标题文字大小
                .setTitleText("")
                // 中间标题
                .setLineSpacingMultiplier(2f)
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false) // 是否循环滚动
                .setTitleColor(Color.BLACK)// 标题文字颜色
                .setSubmitColor(Color.BLACK)// 确定按钮文字颜色
                .setCancelColor(Color.BLACK)// 取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)// 标题背景颜色
                .setBgColor(Color.WHITE)// 滚轮背景颜色
                .setDate(selected)// 默认选择十八年前的今天
                .setRangDate(from, now)// 起始终止年月日设定
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) // 是否只显示中间的label
                .isDialog(false)// 是否显示为对话框样式
                .setDecorView((ViewGroup) (context.getWindow().getDecorView().findViewById(android.R.id.content)))
                .build();

        pvTime.show();
    }
}

/*
 * Cuts the text to a maximum line count and appends a colored, clickable "more" suffix, then sends
 * taps on that suffix to a listener. The constructors that take attributes read the line limit,
 * suffix text and color, then register a pre-draw listener that runs once, measures the laid-out
 * text and replaces it with the truncated version. onTouchEvent uses getClickableSpan to track a
 * press on the MoreClickSpan across down, move and up, and fires the click on up. The one-argument
 * constructor reads no attributes and adds no pre-draw listener.
 */
package com.altarel.base.widgets.moretxt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.altarel.base.R;

@SuppressLint("AppCompatCustomView")
public class MoreTextView extends AppCompatTextView {
    private ClickableSpan mPressedSpan; // 被按下的ClickSpan
    private int maxLine;// 记录最大的显示行数
    private String moreString; // 自定义要显示的内容
    private int moreColor = Color.WHITE; // 自定义显示字符的颜色
    private Paint paint; //画笔
    private MoreClickSpan.OnMoreSpanClickListener listener;
    /**
     * Last value returned by onTouchEvent. A move or any other unhandled action returns whatever
     * the preceding down or up stored.
     */
    private boolean result = false;
    /**
     * Held in a field so the listener can unregister itself after its single run.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public MoreTextView(Context context) {
        super(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithConstructor(context, attrs, R.attr.MoreTextViewStyle);
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithConstructor(context, attrs, defStyle);
    }

    public void setListener(MoreClickSpan.OnMoreSpanClickListener listener) {
        this.listener = listener;
    }

    private void initWithConstructor(Context context, AttributeSet attrs, int style) {
        // 获取用户设置的显示行数、显示内容和颜色
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MoreTextView, style, 0);
        // With the default Integer.MAX_VALUE, getLineCount never exceeds maxLine, so no truncation
        // happens.
        maxLine = a.getInt(R.styleable.MoreTextView_more_action_text_maxLines, Integer.MAX_VALUE);
        moreString = a.getString(R.styleable.MoreTextView_more_action_text);
        moreColor = a.getColor(R.styleable.MoreTextView_more_action_text_color, Color.WHITE);
        a.recycle();

        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = this.getText();
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        final int action = event.getAction();
        switch (action) {
            // A press on the suffix span claims the gesture and highlights the span's range. Any
            // other press goes to the default TextView handling.
            case MotionEvent.ACTION_DOWN:
                MoreClickSpan moreSpan = getClickableSpan(this, spannable, event);
                this.mPressedSpan = moreSpan;
                if (moreSpan != null && moreSpan instanceof MoreClickSpan) {
                    result = true;
                    Selection.setSelection(spannable, spannable.getSpanStart(this.mPressedSpan), spannable.getSpanEnd(this.mPressedSpan));
                } else {
                    result = super.onTouchEvent(event);
                }
                break;
            // The click fires only if the press that began on the span was not cancelled by a
            // move. The pressed span and the selection are cleared in both branches.
            case MotionEvent.ACTION_UP:
                if (this.mPressedSpan != null && this.mPressedSpan instanceof MoreClickSpan) {
                    ((MoreClickSpan) this.mPressedSpan).onClick(this);
                    result = true;
                } else {
                    result = super.onTouchEvent(event);
                }
                this.mPressedSpan = null;
                Selection.removeSelection(spannable);
                break;
            // Sliding off the pressed span, onto another span or onto no span, cancels the press
            // so the following up does not click.
            case MotionEvent.ACTION_MOVE:
                MoreClickSpan moreClick = getClickableSpan(this, spannable, event);
                if (this.mPressedSpan != null && this.mPressedSpan != moreClick) {
                    this.mPressedSpan = null;
                    Selection.removeSelection(spannable);
                }
                break;
        }
        return result;
    }


    private void init() {
        paint = getPaint();
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // Empty text needs no truncation. The listener still removes itself, and returning
                // false skips this draw pass.
                if (TextUtils.isEmpty(MoreTextView.this.getText().toString())) {
                    MoreTextView.this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                    return false;
                }

                if (getLineCount() > maxLine) {
                    Layout layout = MoreTextView.this.getLayout();
                    // A layout with the same paint, width and spacing gives character offsets for
                    // each line. getLineEnd(maxLine - 1) is the offset just past the last
                    // character allowed to show.
                    StaticLayout staticLayout = new StaticLayout(MoreTextView.this.getText(), layout.getPaint(), layout.getWidth(), Layout.Alignment.ALIGN_NORMAL, layout.getSpacingMultiplier(), layout.getSpacingAdd(), false);
                    int lineEnd = staticLayout.getLineEnd(maxLine - 1);
                    CharSequence stringStr = MoreTextView.this.getText().subSequence(0, lineEnd);
                    //最后一行末尾字符的宽度
                    int nameStrWidth = (int) layout.getPaint().measureText(String.valueOf(stringStr.charAt(lineEnd - 1)));
                    float s1Width = layout.getPaint().measureText(moreString);
                    try {
                        int lineCharWidth = nameStrWidth;
                        int count = 1;
                        // Character widths are summed backwards from lineEnd until they exceed the
                        // suffix width, and count ends as the number of characters summed. With
                        // 10px characters and a 25px suffix, the sums are 10, 20 and 30, so count
                        // is 3 and three characters are dropped. If the suffix is wider than all
                        // the earlier text, charAt gets a negative index, the catch below handles
                        // it and the text stays unchanged.
                        while (lineCharWidth <= s1Width) {
                            count++;
                            lineCharWidth = lineCharWidth + (int) layout.getPaint().measureText(String.valueOf(stringStr.charAt(lineEnd - count)));
                        }
                        CharSequence charSequence = MoreTextView.this.getText().subSequence(0, lineEnd - count);
                        SpannableStringBuilder showSb = new SpannableStringBuilder(charSequence);
                        SpannableString spanStr = new SpannableString(moreString);
                        // Both spans start at index 3, so the first three characters of the suffix
                        // keep the view's own color and cannot be clicked. A suffix shorter than
                        // three characters makes setSpan throw, and the catch handles that.
                        spanStr.setSpan(new ForegroundColorSpan(moreColor), 3, spanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spanStr.setSpan(new MoreClickSpan(getContext(), listener), 3, spanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        showSb.append(spanStr);
                        MoreTextView.this.setText(showSb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The listener is removed after its first run, so text set later is never
                // truncated again.
                MoreTextView.this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);

                // Returning false cancels this frame, so the next pass draws the replaced text.
                return false;
            }

        };


        getViewTreeObserver().addOnPreDrawListener(preDrawListener);

    }

    /**
     * The touch point is moved into text coordinates by removing the padding and adding the
     * scroll. It is then mapped to a line and to the nearest character offset on that line. The
     * first MoreClickSpan covering that offset is returned, or null if there is none.
     */
    private MoreClickSpan getClickableSpan(TextView widget, Spannable spannable, MotionEvent event) {
        // textView的触摸坐标
        int x = (int) event.getX();
        int y = (int) event.getY();

        // 获得textView中点击的坐标
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();

        // 获得点击坐标所对应的行数
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        MoreClickSpan[] moreSpans = spannable.getSpans(off, off, MoreClickSpan.class);
        MoreClickSpan moreSpan = null;
        if (moreSpans != null && moreSpans.length > 0) {
            moreSpan = moreSpans[0];
        }
        return moreSpan;
    }

}

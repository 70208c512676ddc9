package com.altarel.base.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.altarel.base.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Wrapping row of selectable text labels. A tap flips a label's selected state and reports it with
 * the label's data and index; the label styles (background, colour) show selection through their
 * state lists.
 */
public class LabelsView extends FlexboxLayout {
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final int labelBackground;
    private final ColorStateList labelTextColor;
    private final float labelTextSize;
    private final int paddingHorizontal;
    private final int paddingVertical;
    private final int wordMargin;
    private final int lineMargin;
    private OnLabelSelectChangeListener onLabelSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
        labelBackground = a.getResourceId(R.styleable.LabelsView_labelBackground, 0);
        labelTextColor = a.getColorStateList(R.styleable.LabelsView_labelTextColor);
        labelTextSize = a.getDimension(R.styleable.LabelsView_labelTextSize, 0);
        paddingHorizontal = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingHorizontal, (int) (12 * density));
        paddingVertical = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingVertical, (int) (6 * density));
        wordMargin = a.getDimensionPixelSize(R.styleable.LabelsView_wordMargin, (int) (8 * density));
        lineMargin = a.getDimensionPixelSize(R.styleable.LabelsView_lineMargin, (int) (8 * density));
        a.recycle();
    }

    /**
     * Replaces the labels; provider gives each one's text and may mark it selected.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            if (labelBackground != 0) {
                label.setBackgroundResource(labelBackground);
            }
            if (labelTextColor != null) {
                label.setTextColor(labelTextColor);
            }
            if (labelTextSize > 0) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            }
            label.setText(provider.getLabelText(label, position, data));
            label.setOnClickListener(v -> {
                boolean select = !v.isSelected();
                v.setSelected(select);
                if (onLabelSelectChangeListener != null) {
                    onLabelSelectChangeListener.onLabelSelectChange(label, data, select, position);
                }
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, wordMargin, lineMargin);
            addView(label, lp);
        }
    }

    public void setLabelSelect(TextView label, boolean select) {
        label.setSelected(select);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        onLabelSelectChangeListener = listener;
    }
}

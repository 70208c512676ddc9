/*
 * Resizes the compound drawables set on the radio button to one width, keeping each drawable's
 * aspect ratio. The width comes from the CustomDrawable size attribute, or is 16 dp by default.
 */
package com.altarel.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.altarel.base.R;

public class SizedDrawableRadio extends AppCompatRadioButton {

    float size = 16;

    public SizedDrawableRadio(Context context) {
        super(context);
        init(context, null);
    }

    public SizedDrawableRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SizedDrawableRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomDrawable);
            final float density = context.getResources().getDisplayMetrics().density;
            // The attribute comes back in pixels, so dividing by density stores size in dp; the
            // default is 16 dp converted to pixels, which round-trips to 16.
            size = array.getDimension(R.styleable.CustomDrawable_size, size * density) / density;
            array.recycle();
        }


        int mSize = dip2px(context, size);


        Drawable[] drawables = getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            Drawable dr = drawables[i];
            if (dr != null) {
                // Height follows the intrinsic aspect ratio, and it multiplies before the integer
                // division: a 48 px width on a 200×100 drawable gives 48*100/200 = 24.
                dr.setBounds(0, 0, mSize, mSize * dr.getIntrinsicHeight() / dr.getIntrinsicWidth());
            }
        }
        // Setting them back applies the new bounds; the WithIntrinsicBounds variant would replace
        // them with intrinsic sizes.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

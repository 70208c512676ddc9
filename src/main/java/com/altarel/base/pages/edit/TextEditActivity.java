/*
 * A full-screen text editor where the user types text and picks its font, color, alignment and
 * style, then hands the settings back to the caller. All choices live in one TextEditStatus
 * object, previousStatus, which each handler changes before calling onTextStatusChanged to
 * re-apply gravity, style and color to the editable field and to borderText, its overlaid copy.
 * onCreate must call initialize first, because the default font and the selected font row come
 * from fontIds and fontAdapter, which are built there. Tapping back, save or the text area stores
 * the text size and returns the status with RESULT_OK to an activity launched through start with
 * request code 4112.
 */
package com.altarel.base.pages.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.TextEditStatus;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.SoftKeyBoardListener;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.colorseek.ColorSeekBar;
import com.altarel.base.widgets.colorseek.OnColorChangeListener;

import java.util.ArrayList;
import java.util.List;

public class TextEditActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, OnColorChangeListener, TextWatcher, TextEditFontAdapter.OnFontChangedListener {
    private AppCompatEditText editText;
    private AppCompatTextView borderText;
    private ImageView style;
    private ImageView alignment;
    private ColorSeekBar colorSeekBar;
    private RelativeLayout colorThumb;
    private View colorThumbDisplay;
    private RecyclerView fontRecycleView;
    private TextEditFontAdapter fontAdapter;
    private List<Integer> fontIds;
    /**
     * The only copy of the edit state. It starts as the status passed in, or a new one, and the
     * same object is returned on save.
     */
    private TextEditStatus previousStatus;


    public static void start(Activity context, TextEditStatus previous) {
        Intent intent = new Intent(context, TextEditActivity.class);
        // With no status given, the extra is left out and onCreate falls back to a new
        // TextEditStatus.
        if (previous != null)
            intent.putExtra("previous", previous);
        context.startActivityForResult(intent, 4112);
    }


    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_edit_text);
        initialize();
        if (getIntent() != null && getIntent().hasExtra("previous")) {
            previousStatus = (TextEditStatus) getIntent().getSerializableExtra("previous");
            Log.d(TAG, "old text status " + GsonUtils.toJsonString(previousStatus));
        } else {
            previousStatus = new TextEditStatus();
        }

        // -1 means no font was chosen, so the first entry of getFontIds, opensans_regular, is
        // used.
        if (previousStatus.fontResId == -1) {
            // set default font
            previousStatus.fontResId = fontIds.get(0);
        }
        Typeface typeface = ResourcesCompat.getFont(this, previousStatus.fontResId);
        editText.setTypeface(typeface);
        borderText.setTypeface(typeface);
        // If the stored font is not in the list, indexOf gives -1 and no row shows the selected
        // mark, because the adapter marks a row only when selectedIndex equals its position.
        int selectedPos = fontIds.indexOf(previousStatus.fontResId);
        fontAdapter.resetSelectedPosition(selectedPos);

        // Setting the text triggers onTextChanged, which already syncs borderText and status.text.
        // Alignment, style and color are only applied here when there is restored text. A fresh
        // status keeps the layout defaults until the first control change.
        if (!TextUtils.isEmpty(previousStatus.text)) {
            borderText.setText(previousStatus.text);
            editText.setText(previousStatus.text);
            onTextStatusChanged();
        }
        // Focus is requested with touch-mode focus enabled so that editing starts at once. If the
        // keyboard opens, the listener below lifts the font list.
        autoRequestKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Detaches this watcher so the text field stops calling back into a destroyed activity.
        editText.removeTextChangedListener(this);
        super.onDestroy();
    }

    private void autoRequestKeyboard() {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    private void initialize() {
        // title_back is routed to saveAndFinish in onClick, so going back also returns a result
        // rather than cancelling.
        View emptyTouch = findViewById(R.id.title_back);
        View saveBtn = findViewById(R.id.text_save);
        View textContainer = findViewById(R.id.text_container);

        editText = findViewById(R.id.editor);
        borderText = findViewById(R.id.editor_border);
        style = findViewById(R.id.text_style);
        alignment = findViewById(R.id.text_alignment);
        colorSeekBar = findViewById(R.id.colorSlider);
        colorThumb = findViewById(R.id.seek_thumb);
        colorThumbDisplay = findViewById(R.id.seek_thumb_color);
        fontRecycleView = findViewById(R.id.font_recycleview);

        emptyTouch.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        textContainer.setOnClickListener(this);

        style.setOnClickListener(this);
        alignment.setOnClickListener(this);
        editText.addTextChangedListener(this);
        initSeekbar();
        initFontsRecycler();

        // keep the font list above the soft keyboard
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                moveFontRecycleWhenKeyboardDisplayed(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                moveFontRecycleWhenKeyboardDisplayed(false, 0);
            }
        });
    }

    /**
     * The cast requires the font list's parent to be a FrameLayout. A bottom margin equal to the
     * keyboard height keeps the list just above the keyboard, and hiding the keyboard resets it to
     * 0. beginDelayedTransition is called before the new params are set so that the change is
     * animated.
     */
    private void moveFontRecycleWhenKeyboardDisplayed(boolean hasDisplay, int keyboardHeight) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fontRecycleView.getLayoutParams();
        params.bottomMargin = hasDisplay ? keyboardHeight : 0;
        TransitionManager.beginDelayedTransition(fontRecycleView);
        fontRecycleView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three targets save and finish. This handler has no path that discards changes.
        if (id == R.id.title_back || id == R.id.text_save || id == R.id.text_container) {
            saveAndFinish();
        } else if (id == R.id.text_alignment) {
            // Steps to the next alignment and swaps the button icon to match before re-applying.
            previousStatus.alignment = TextEditStatus.getNextAlignmentStatus(previousStatus.alignment);
            // 2: left, 3: right, otherwise centered
            if (previousStatus.alignment == TextEditStatus.ALIGNMENT_LEFT) {
                alignment.setImageResource(R.drawable.icon_text_edit_alignment_left);
            } else if (previousStatus.alignment == TextEditStatus.ALIGNMENT_RIGHT) {
                alignment.setImageResource(R.drawable.icon_text_edit_alignment_right);
            } else {
                alignment.setImageResource(R.drawable.icon_text_edit_alignment);
            }
            onTextStatusChanged();
        } else if (id == R.id.text_style) {
            // Cycles the style. onTextStatusChanged then decides between plain, bordered and
            // filled.
            previousStatus.style = TextEditStatus.getNextStyleStatus(previousStatus.style);
            onTextStatusChanged();
        }
    }

    private void saveAndFinish() {
        // getTextSize reports pixels, so the saved size is in px.
        previousStatus.textSize = editText.getTextSize();
        Intent intent = new Intent();
        // The caller reads the status back under Intent.EXTRA_RETURN_RESULT.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, previousStatus);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initFontsRecycler() {
        fontIds = getFontIds();
        fontAdapter = new TextEditFontAdapter(fontIds);
        fontAdapter.setListener(this);
        fontRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontRecycleView.setAdapter(fontAdapter);
    }

    /**
     * Order matters: index 0 is the default font, and list indices are the adapter positions used
     * for the selection mark.
     */
    private List<Integer> getFontIds() {
        List<Integer> fonts = new ArrayList<>();
        fonts.add(R.font.opensans_regular);
        fonts.add(R.font.opensans_bold);
        fonts.add(R.font.opensans_bold_italic);
        fonts.add(R.font.bebasneue_regular);
        fonts.add(R.font.font_page_neue);
        fonts.add(R.font.capsmall);
        fonts.add(R.font.canterbury);
        fonts.add(R.font.komikax);
        fonts.add(R.font.sf_sport_night);
        return fonts;
    }

    /**
     * Builds the seek bar gradient with evenly spaced stops. There are 10 colors, so step = 1/9 ≈
     * 0.111: white sits at 0, red at 0.111 and black at 1.0. The repeated orange stop gives a
     * solid orange band from 2/9 to 3/9.
     */
    private void initSeekbar() {
        List<Integer> list = new ArrayList<>();
        //gradient colors
        list.add(Color.WHITE);
        list.add(Color.RED);
        list.add(Color.parseColor("#FF7F00"));
        list.add(Color.parseColor("#FF7F00"));
        list.add(Color.YELLOW);
        list.add(Color.GREEN);
        list.add(Color.parseColor("#2F2F4F"));
        list.add(Color.BLUE);
        list.add(Color.parseColor("#9F5F9F"));
        list.add(Color.BLACK);
        int[] color = new int[list.size()];
        float[] pos = new float[list.size()];
        float step = 1f / (list.size() - 1);
        for (int i = 0; i < list.size(); ++i) {
            color[i] = list.get(i);
            pos[i] = i * step;
        }
        colorSeekBar.setColorSeeds(color, pos);
        colorSeekBar.setOnColorChangeListener(this);
        colorSeekBar.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            colorThumb.setVisibility(View.VISIBLE);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            colorThumb.setVisibility(View.INVISIBLE);
        }
        return false;
    }

    @Override
    public void onColorChangeListener(int colorBarPosition, int color) {
        colorThumbDisplay.setBackgroundColor(color);
        int totalH = SysUtils.dip2px(this, 160);
        float pos = colorBarPosition / 1000f * totalH + SysUtils.dip2px(this, 8);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) colorThumb.getLayoutParams();
        params.topMargin = (int) pos;
        colorThumb.setLayoutParams(params);

        previousStatus.textColor = color;
        onTextStatusChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // sync text
        borderText.setText(editText.getText());
        previousStatus.text = editText.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Re-applies alignment, style and color from previousStatus to both views. Every control
     * handler calls it after changing the status.
     */
    private void onTextStatusChanged() {
        int gravity;
        // 1: center, 2: left, otherwise right
        if (previousStatus.alignment == TextEditStatus.ALIGNMENT_CENTER) {
            gravity = Gravity.CENTER;
        } else if (previousStatus.alignment == TextEditStatus.ALIGNMENT_LEFT) {
            gravity = Gravity.LEFT;
        } else {
            gravity = Gravity.RIGHT;
        }
        editText.setGravity(gravity);
        borderText.setGravity(gravity);

        // 1: plain text, 3: bordered text, otherwise filled background
        if (previousStatus.style == TextEditStatus.STYLE_NORMAL) {
            // Plain style hides the border copy and draws the text in the chosen color on a
            // transparent background.
            borderText.setVisibility(View.GONE);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setTextColor(previousStatus.textColor);
        } else if (previousStatus.style == TextEditStatus.STYLE_STROKEN) {
            // Bordered style shows the overlaid borderText copy behind transparent editor text.
            borderText.setVisibility(View.VISIBLE);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setTextColor(previousStatus.textColor);
        } else {
            // Filled style uses the chosen color as the background and switches the text to black
            // on white, or white on any other color, so the text stays readable.
            borderText.setVisibility(View.GONE);
            editText.setBackgroundColor(previousStatus.textColor);
            if (previousStatus.textColor == Color.WHITE) {
                editText.setTextColor(Color.BLACK);
            } else {
                editText.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onFontChanged(Integer fontResId) {
        previousStatus.fontResId = fontResId;
        Typeface typeface = ResourcesCompat.getFont(this, fontResId);
        editText.setTypeface(typeface);
        borderText.setTypeface(typeface);
    }

    /**
     * Pairs a color value with a float position.
     */
    public static class ColorPos {
        int color;
        float position;

        public ColorPos(int color, float position) {
            this.color = color;
            this.position = position;
        }
    }
}

/*
 * Shows a screen for writing a short note to one peer and hands it back to the caller. The caller
 * launches it for a result with a peer id and a cost label. While the user types, the screen keeps
 * the input bar above the soft keyboard and makes the edit box taller once the text wraps past one
 * line. Send returns the trimmed text in a NotePack. All callbacks use the views found in
 * initialize, so that method must run before any of them fire.
 */
package com.altarel.base.pages.chat.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.NotePack;
import com.altarel.base.utils.SoftKeyBoardListener;
import com.altarel.base.utils.SysUtils;

public class NoteEditActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * True while the edit box is at its short height. It flips only in changeEditTextHeight, so
     * the resize runs on each change between one and several lines, not on every keystroke.
     */
    private boolean modeNormal = true;
    private EditText editText;
    private TextView limit, send, cost;
    private LinearLayout inputBar;
    private String peerId;

    public static void start(Activity activity, String id, String ticket) {
        Intent intent = new Intent(activity, NoteEditActivity.class);
        intent.putExtra("userId", id);
        intent.putExtra("cost", ticket);
        // The caller's result handler must match request code 4144. The "userId" and "cost" extras
        // are read back in onCreate and initialize.
        activity.startActivityForResult(intent, 4144);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        setContentView(R.layout.activity_note_edit);
        peerId = getIntent().getStringExtra("userId");
        initialize();
    }

    @Override
    protected void onDestroy() {
        editText.removeTextChangedListener(this);
        super.onDestroy();
    }

    private void initialize() {
        findViewById(R.id.layer).setOnClickListener(this);
        limit = (TextView) findViewById(R.id.limit);
        cost = (TextView) findViewById(R.id.tv_cost);
        cost.setText(getIntent().getStringExtra("cost"));
        send = (TextView) findViewById(R.id.send);
        send.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.edit);
        inputBar = (LinearLayout) findViewById(R.id.input_bar);
        editText.addTextChangedListener(this);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                moveInputbar(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                moveInputbar(false, 0);
            }
        });
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                showSoftKeyboard(editText);
            }
        }, 300);
    }

    private void moveInputbar(boolean isShow, int keyboardHeight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
        // The bottom margin takes the keyboard height reported by the listener, which lifts the
        // bar above the keyboard; on hide the margin goes back to 0.
        layoutParams.bottomMargin = isShow ? keyboardHeight : 0;
        // Called before the params change so that the margin change animates.
        TransitionManager.beginDelayedTransition(inputBar);
        inputBar.setLayoutParams(layoutParams);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Send is enabled only for non-blank text, so "   " leaves it disabled.
        findViewById(R.id.send).setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        // The counter shows the trimmed length, so "hi " shows "2/200"; this line only displays
        // the count and does not cap input.
        limit.setText(s.toString().trim().length() + "/200");
        if (editText.getLineCount() > 1) {
            if (modeNormal) {
                changeEditTextHeight(true);
            }
        } else {
            if (!modeNormal) {
                changeEditTextHeight(false);
            }
        }
    }

    private void changeEditTextHeight(boolean more) {
        modeNormal = !more;
        limit.setVisibility(more ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
        TransitionManager.beginDelayedTransition(inputBar);
        // The box is 84dp tall in multi-line mode and 32dp otherwise, converted to pixels. The
        // counter shows only in the tall mode.
        params.height = SysUtils.dip2px(more ? 84.0F : 32.0F);
        editText.setLayoutParams(params);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used, so this returns null.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layer) {
            finish();
        } else if (id == R.id.send) {
            returnData();
        }
    }

    private void returnData() {
        String s = editText.getText().toString().trim();
        // Blank text shows a red snackbar and leaves the screen open.
        if (TextUtils.isEmpty(s)) {
            showRedSnack("Please input something.");
            return;
        }
        NotePack notePack = new NotePack(peerId, s);
        Intent data = new Intent();
        // The caller reads the NotePack from the EXTRA_RETURN_RESULT extra when the result is
        // RESULT_OK.
        data.putExtra(Intent.EXTRA_RETURN_RESULT, notePack);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}

/*
 * Edits the user's display name with a 16-character limit, a live character counter and input
 * filtering. A TextWatcher enables Save and colours it only while the trimmed text is non-empty.
 * Two filters cap the length and strip unwanted characters. Save trims trailing spaces and sends
 * the name through the presenter. On success a review notice is shown and the screen finishes with
 * RESULT_OK after one second.
 */
package com.altarel.base.pages.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.customtitleview.CustomTitleView;

public class EditNameActivity extends BaseActivity<EditNameContract.Presenter> implements TextWatcher, View.OnClickListener, EditNameContract.IView {

    public static void start(Activity from) {
        Intent starter = new Intent(from, EditNameActivity.class);
        from.startActivityForResult(starter, 4098);
    }

    private TextView next;
    private EditText editText;
    private String nameDigitsNormal;
    private TextView textLimit;
    /**
     * Shared by the LengthFilter, the counter text and the post-trim check in prepareUpdateName.
     */
    private static final int MAX_LENGTH = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Removed before the base teardown so no text change reaches the watcher during
        // destruction.
        editText.removeTextChangedListener(this);
        super.onDestroy();
    }

    private void initialize() {
        CustomTitleView customTitle = findViewById(R.id.base_title);
        customTitle.setTitle("Edit Name");
        next = customTitle.findViewById(com.muheda.customtitleview.R.id.title_right);
        next.setText("Save");
        next.setEnabled(false);
        next.setOnClickListener(this);

        nameDigitsNormal = getString(R.string.name_digits);
        textLimit = findViewById(R.id.text_limit);
        editText = findViewById(R.id.name_edit);
        editText.addTextChangedListener(this);
        // The watcher is already attached, so setting the cached name enables Save and fills the
        // counter. The filters are installed afterwards, so the prefilled name is not passed
        // through them.
        if (!TextUtils.isEmpty(AppMgr.getInstance().getUser().user.userName)) {
            editText.setText(AppMgr.getInstance().getUser().user.userName);
            next.setTextColor(getColor(R.color.white));
        } else {
            next.setTextColor(getColor(R.color.textAuxiliary));
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops a single typed space when the field is empty or the cursor is at the
                // start, so a name cannot begin with a space.
                if (source.equals(" ") && (dest == null || dest.equals("") || dstart == 0)) {
                    return "";
                }
                // Only SpannableStringBuilder input is cleaned, in place, before it is returned.
                // The loop runs backwards so each deletion leaves the indices still to visit
                // unchanged. Example: "a-b" loses '-' and becomes "ab". Other input passes
                // unchanged.
                if (source instanceof SpannableStringBuilder) {
                    RLog.d(TAG, "SpannableStringBuilder");
                    SpannableStringBuilder sp = (SpannableStringBuilder) source;
                    for (int i = end - 1; i >= start; i--) {
                        char at = source.charAt(i);
                        Character.UnicodeBlock c = Character.UnicodeBlock.of(at);
                        // keep letters, digits, underscores and high and low surrogates (emoji)
                        if (!Character.isLetterOrDigit(at) && !Character.toString(at).equals("_") && c != Character.UnicodeBlock.HIGH_SURROGATES && c != Character.UnicodeBlock.LOW_SURROGATES) {
                            sp.delete(i, i + 1);
                        }
                    }
                }
                return source;
            }
        }});
    }

    @Override
    public EditNameContract.Presenter createPresenter() {
        return new EditNameContract.Presenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text of only spaces counts as empty and keeps Save disabled.
        boolean empty = TextUtils.isEmpty(s.toString().trim());
        next.setTextColor(getColor(empty ? R.color.textAuxiliary : R.color.white));
        next.setEnabled(!empty);
        // The counter shows the untrimmed length. Example: "Ann " shows 4/16.
        textLimit.setText(editText.getText().toString().length() + "/" + MAX_LENGTH);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == com.muheda.customtitleview.R.id.title_right) {
            prepareUpdateName();
        }
    }

    private void prepareUpdateName() {
        String name = editText.getText().toString();
        // Strips trailing spaces, stopping before index 0. Example: "ab  " has length 4; the loop
        // passes indices 3 and 2 and stops at 'b', giving substring(0, 2) = "ab".
        if (!TextUtils.isEmpty(name) && name.endsWith(" ")) {
            char[] chars = name.toCharArray();
            int index = chars.length;
            for (int i = chars.length - 1; i > 0 && chars[i] == ' '; i--, index--)
                ;
            name = name.substring(0, index);
            if (name.length() > MAX_LENGTH) {
                showRedSnack("up to " + MAX_LENGTH + " characters");
                return;
            }
        }
        showProgressDialog("");
        mPresenter.updateNamme(name);
    }

    @Override
    public void onUpdateNameResult(boolean isSuccess, String msg) {
        dismissProgress();
        if (isSuccess) {
            showGreenSnack("Your profile is under review.");
            // The one-second delay lets the review notice be seen. The isFinishing check skips the
            // result and finish if the screen is already closing.
            textLimit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing())
                        return;
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }, 1000);
        } else {
            showRedSnack(msg);
        }
    }
}

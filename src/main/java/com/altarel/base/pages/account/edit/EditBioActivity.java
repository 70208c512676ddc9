/*
 * Edits the user's bio. The field is prefilled from the cached user, and each text change updates
 * the Save button state and a length counter. Save sends the trimmed text through
 * EditBioContract.Presenter. A successful update finishes with RESULT_OK for the caller, which
 * used request 4100. A failure shows the message and keeps the screen open.
 */
package com.altarel.base.pages.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.customtitleview.CustomTitleView;

public class EditBioActivity extends BaseActivity<EditBioContract.Presenter> implements TextWatcher, View.OnClickListener, EditBioContract.IView {

    /**
     * MAX_LENGTH is used here only in the counter text.
     */
    private static final int MAX_LENGTH = 200;
    private TextView limit;
    private TextView next;
    private EditText editText;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EditBioActivity.class);
        activity.startActivityForResult(intent, 4100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bio);
        initialize();
    }

    @Override
    protected void onDestroy() {
        editText.removeTextChangedListener(this);
        super.onDestroy();
    }

    private void initialize() {
        CustomTitleView topTitle = findViewById(R.id.base_title);
        topTitle.setTitle("Edit Bio");
        next = topTitle.findViewById(com.muheda.customtitleview.R.id.title_right);
        next.setText("Save");
        // Save starts disabled and is enabled by onTextChanged once the field holds non-blank
        // text.
        next.setEnabled(false);
        next.setOnClickListener(this);

        limit = findViewById(R.id.limit);
        editText = findViewById(R.id.bio_edit);
        // The listener is attached before setText, so a prefilled bio runs through onTextChanged.
        // That sets the counter and enables Save.
        editText.addTextChangedListener(this);
        if (!TextUtils.isEmpty(AppMgr.getInstance().getUser().user.bio)) {
            editText.setText(AppMgr.getInstance().getUser().user.bio);
            next.setTextColor(getColor(R.color.white));
        } else {
            next.setTextColor(getColor(R.color.textAuxiliary));
        }
    }


    @Override
    public EditBioContract.Presenter createPresenter() {
        return new EditBioContract.Presenter(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank or whitespace-only text disables Save; for example, "  " gives enable false.
        boolean enable = !TextUtils.isEmpty(s.toString().trim());
        next.setTextColor(getColor(enable ? R.color.white : R.color.textAuxiliary));
        next.setEnabled(enable);
        // The counter uses the untrimmed length; for example, "hi " shows 3/200.
        limit.setText(editText.getText().toString().length() + "/" + MAX_LENGTH);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // title_right is the Save view taken from the custom title bar in initialize.
        if (v.getId() == com.muheda.customtitleview.R.id.title_right) {
            prepareUpdateName();
        }
    }

    /**
     * Sends the trimmed text as the new bio, and the dialog is dismissed in onUpdateBioResult.
     */
    private void prepareUpdateName() {
        String name = editText.getText().toString().trim();
        showProgressDialog("");
        mPresenter.updateBio(name);
    }


    @Override
    public void onUpdateBioResult(boolean success, String message) {
        dismissProgress();
        if (success) {
            // The caller's onActivityResult receives RESULT_OK under request 4100, and no data
            // intent is attached.
            setResult(RESULT_OK);
            finish();
        } else {
            showRedSnack(message);
        }
    }

}

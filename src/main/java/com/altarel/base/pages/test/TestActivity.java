/*
 * Test screen for a few custom widgets: a MoreTextView showing the account deletion notice, a
 * button that toggles a StrokenEdit border, and a button that opens the comment bottom sheet. The
 * screen uses no presenter.
 */
package com.altarel.base.pages.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.posts.CommentSheetFragment;
import com.altarel.base.widgets.StrokenEdit;
import com.altarel.base.widgets.TopToast;
import com.altarel.base.widgets.moretxt.MoreClickSpan;
import com.altarel.base.widgets.moretxt.MoreTextView;

public class TestActivity extends BaseActivity implements View.OnClickListener {
    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    MoreTextView txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initialize();
    }

    private void initialize() {
        findViewById(R.id.flash).setOnClickListener(this);
        findViewById(R.id.bottom_sheet_test).setOnClickListener(this);
        txt = findViewById(R.id.text);
        txt.setText(getString(R.string.del_account_notice));
        // Clicking the "more" span shows a top toast and then sets the same notice text again. The
        // reset is posted to the view's queue, so it runs after the current click dispatch has
        // finished instead of replacing the text while the span is still handling its click.
        txt.setListener(new MoreClickSpan.OnMoreSpanClickListener() {
            @Override
            public void onClick(View view) {
                TopToast.show(TestActivity.this, "hahahahah");
                txt.post(new Runnable() {
                    @Override
                    public void run() {
                        txt.setText(getString(R.string.del_account_notice));
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.flash) {
            StrokenEdit strokenEdit = findViewById(R.id.stroken_edit);
            // Reads the current border state and inverts it, so each click flips the border.
            strokenEdit.showBorder(!strokenEdit.isShowBorder());

        } else if (id == R.id.bottom_sheet_test) {
            CommentSheetFragment f = new CommentSheetFragment();
            // Each click creates and shows a new sheet instance, tagged with the class's simple
            // name.
            f.show(getSupportFragmentManager(), f.getClass().getSimpleName());
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}

package com.altarel.android.task.pages;

import android.content.Context;
import android.view.View;

import com.altarel.android.task.R;
import com.altarel.customtitleview.ITitleView;

/**
 * The token center's title button that opens the records.
 */
public class TokenRightRecordView extends ITitleView {

    public TokenRightRecordView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_view_right_record;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initListener(View view) {
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        getView().findViewById(R.id.right_record).setOnClickListener(listener);
    }
}

package com.altarel.wallet.activitys.swap.view;

import android.content.Context;
import android.view.View;

import com.altarel.customtitleview.ITitleView;
import com.altarel.wallet.R;

/**
 * The swap screen's title-bar link to its transactions: clicks go to the right_transactions view, whose id the
 * screen's click handler matches.
 */
public class RightTransactionsView extends ITitleView {
    public RightTransactionsView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_view_right_transactions;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initListener(View view) {
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        getView().findViewById(R.id.right_transactions).setOnClickListener(listener);
    }
}

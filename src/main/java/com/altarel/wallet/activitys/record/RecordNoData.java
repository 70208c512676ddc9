package com.altarel.wallet.activitys.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altarel.base.widgets.stateView.BaseView;
import com.altarel.wallet.R;
import com.altarel.wallet.databinding.WalletViewRecordNoDataBinding;

import java.util.HashMap;

/**
 * The records' and transactions' empty state (their state views' NET_NO_DATA): only inflates
 * wallet_view_record_no_data.
 */
public class RecordNoData extends BaseView<Object, WalletViewRecordNoDataBinding> {
    public RecordNoData(Context context, Object o, ViewGroup viewGroup) {
        super(context, o, viewGroup);
    }

    @Override
    protected BaseView<Object, WalletViewRecordNoDataBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initView(View view, boolean usingCacheTag) {
    }

    @Override
    protected void initListener(View view, boolean usingCacheTag) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_view_record_no_data;
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class<?>> configure) {
    }
}

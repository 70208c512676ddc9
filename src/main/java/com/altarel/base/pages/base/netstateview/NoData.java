package com.altarel.base.pages.base.netstateview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.altarel.base.R;
import com.altarel.base.databinding.NetNoDataBinding;
import com.altarel.base.widgets.stateView.BaseView;

import java.util.HashMap;

/**
 * Empty-data state; its content comes only from its layout.
 */
public class NoData extends BaseView<Object, NetNoDataBinding> {
    public NoData(Context context, @Nullable Object object, @Nullable ViewGroup parentView) {
        super(context, object, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.net_no_data;
    }

    @Override
    protected void initView(View rootView, boolean fromCache) {
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class<?>> viewClz) {
    }

    @Override
    protected void initListener(View rootView, boolean fromCache) {
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}

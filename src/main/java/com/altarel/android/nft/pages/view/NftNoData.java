/*
 * Empty-state view that only supplies the nft_view_no_data layout to BaseView, typed with
 * NftViewNoDataBindingImpl. Its configuration, view setup and listener hooks are left empty, and
 * it builds no combination builder.
 */
package com.altarel.android.nft.pages.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altarel.android.nft.R;
import com.altarel.android.nft.databinding.NftViewNoDataBindingImpl;
import com.altarel.base.widgets.stateView.BaseView;

import java.util.HashMap;

public class NftNoData extends BaseView<Object, NftViewNoDataBindingImpl> {

    /**
     * The data argument is passed straight to BaseView, and this class reads none of it.
     */
    public NftNoData(Context context, Object data, ViewGroup parentView) {
        super(context, data, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nft_view_no_data;
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class<?>> params) {

    }

    @Override
    protected void initView(View view, boolean view_created) {

    }

    @Override
    protected void initListener(View view, boolean view_created) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}

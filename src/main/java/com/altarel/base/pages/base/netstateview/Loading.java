/*
 * Full-page loading indicator. It inflates net_loading through BaseView as NetLoadingBinding and
 * makes its lottie view visible. It adds no view configuration or listeners, and it has no
 * combination builder.
 */
package com.altarel.base.pages.base.netstateview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.altarel.base.R;
import com.altarel.base.databinding.NetLoadingBinding;
import com.altarel.base.widgets.stateView.BaseView;

import java.util.HashMap;

public class Loading extends BaseView<Object, NetLoadingBinding> {
    public Loading(Context context, @Nullable Object object, @Nullable ViewGroup parentView) {
        super(context, object, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.net_loading;
    }

    @Override
    protected void initView(View rootView, boolean fromCache) {
        // Visibility is set only for a non-cached init, so a cached root keeps the state it had
        // before.
        if (!fromCache) {
            mBinding.lottieView.setVisibility(View.VISIBLE);
        }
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

/*
 * Loading indicator for dialogs. It inflates net_dialog_loading through BaseView and binds it as
 * NetDialogLoadingBinding. Its only work is showing the lottie view. It adds no view configuration
 * or listeners, and it returns null from combinationViewBuilder.
 */
package com.altarel.base.pages.base.netstateview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.base.R;
import com.altarel.base.databinding.NetDialogLoadingBinding;
import com.altarel.base.widgets.stateView.BaseView;

import java.util.HashMap;

public class DialogLoading extends BaseView<Object, NetDialogLoadingBinding> {
    public DialogLoading(@NonNull Context context, @Nullable Object object, @Nullable ViewGroup parentView) {
        super(context, object, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.net_dialog_loading;
    }

    @Override
    protected void initView(View rootView, boolean fromCache) {
        // The lottie view is made visible only when fromCache is false. A call with fromCache true
        // leaves its visibility as it already was.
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

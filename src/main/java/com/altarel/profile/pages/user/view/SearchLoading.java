/*
 * Acts as a loading state by giving BaseView the base module's profile_search_net_loading layout.
 * On first initialisation it makes the layout's lottieView visible. It takes no data and registers
 * no listeners or configuration.
 */
package com.altarel.profile.pages.user.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altarel.base.R;
import com.altarel.base.databinding.ProfileSearchNetLoadingBinding;
import com.altarel.base.widgets.stateView.BaseView;

import java.util.HashMap;

/**
 * @Describe 搜索网络加载布局
 */
public class SearchLoading extends BaseView<Object, ProfileSearchNetLoadingBinding> {

    public SearchLoading(Context context, Object owner, ViewGroup container) {
        super(context, owner, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_search_net_loading;
    }

    @Override
    protected void initView(View rootView, boolean isRegainData) {
        // Skipped when isRegainData is true, so a re-initialisation leaves the lottieView's
        // current visibility unchanged.
        if (!isRegainData) {
            mBinding.lottieView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener(View rootView, boolean isRegainData) {

    }


    @Override
    protected void initViewConfigure(HashMap<String, Class<?>> configMap) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}

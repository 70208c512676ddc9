/*
 * Presents the view_match_no_data layout through BaseView, typed on ViewMatchNoDataBinding with a
 * plain Object as its data. It adds no views, listeners or configuration of its own: each init
 * hook is left empty, so BaseView's own handling drives everything.
 */
package com.altarel.space.pages.match.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altarel.base.widgets.stateView.BaseView;
import com.altarel.space.R;
import com.altarel.space.databinding.ViewMatchNoDataBinding;

import java.util.HashMap;

public class MatchNoData extends BaseView<Object, ViewMatchNoDataBinding> {
    public MatchNoData(Context context, Object o, ViewGroup viewGroup) {
        super(context, o, viewGroup);
    }

    @Override
    protected BaseView<Object, ViewMatchNoDataBinding>.ConbinationBuilder combinationViewBuilder() {
        // Gives no combination builder, so this view relies only on its single layout id.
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
        return R.layout.view_match_no_data;
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class<?>> configure) {

    }
}

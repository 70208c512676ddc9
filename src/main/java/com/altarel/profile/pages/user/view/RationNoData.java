/*
 * Shows a no-data state whose message comes from the view's String data. It gives BaseView the
 * profile_view_ration_no_data layout, and on a first initialisation it writes the message into the
 * info TextView. Listeners, configuration and the combination builder are left empty.
 */
package com.altarel.profile.pages.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarel.base.widgets.stateView.BaseView;
import com.altarel.profile.R;
import com.altarel.profile.databinding.ProfileViewRationNoDataBinding;

import java.util.HashMap;

public class RationNoData extends BaseView<String, ProfileViewRationNoDataBinding> {

    public RationNoData(Context context, Object owner, ViewGroup container) {
        super(context, owner, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_view_ration_no_data;
    }

    @Override
    protected void initView(View rootView, boolean isRegainData) {
        // When isRegainData is true, or data is null or empty, the info view keeps the text the
        // layout gives it.
        if (!isRegainData && !TextUtils.isEmpty(data)) {
            ((TextView) rootView.findViewById(R.id.info)).setText(data);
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

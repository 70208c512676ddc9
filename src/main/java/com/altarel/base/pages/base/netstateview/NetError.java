/*
 * Error view built from net_error. A tap anywhere on its root view is forwarded to the data object
 * given at construction, if that object implements ReplaceInterface. Other initialisation hooks do
 * nothing, and combinationViewBuilder returns null.
 */
package com.altarel.base.pages.base.netstateview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.base.R;
import com.altarel.base.databinding.NetErrorBinding;
import com.altarel.base.widgets.stateView.BaseView;

import java.util.HashMap;

public class NetError extends BaseView<Object, NetErrorBinding> {
    public NetError(@NonNull Context context, @Nullable Object object, @Nullable ViewGroup parentView) {
        super(context, object, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.net_error;
    }

    @Override
    protected void initView(View rootView, boolean fromCache) {
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class<?>> viewClz) {
    }

    @Override
    protected void initListener(View rootView, boolean fromCache) {
        // The click listener is installed only on a non-cached init; a cached root keeps whatever
        // listener it already holds.
        if (!fromCache) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Data that is null or of any other type makes the tap do nothing, because
                    // instanceof is false for null.
                    if (data instanceof ReplaceInterface) {
                        ((ReplaceInterface) data).replace();
                    }


                }
            });

        }
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}

/*
 * Shows the avatar_net_error layout as a BaseView state view and turns its whole root into a tap
 * target: outside layout preview, a tap calls replace() on the view's data when that data
 * implements ReplaceInterface.
 */
package com.altarel.android.avatar.activitys.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altarel.android.avatar.R;
import com.altarel.android.avatar.databinding.AvatarNetErrorBinding;
import com.altarel.base.pages.base.netstateview.ReplaceInterface;
import com.altarel.base.widgets.stateView.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public class AvatarNetError extends BaseView<Object, AvatarNetErrorBinding> {
    public AvatarNetError(@NotNull Context context, Object data, @Nullable ViewGroup viewGroup) {
        super(context, data, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.avatar_net_error;
    }

    @Override
    protected void initListener(@NotNull View rootView, boolean isPreview) {
        // In preview no listener is set, so the preview stays inert.
        if (isPreview) return;
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For data of any other type, or null, the tap does nothing.
                if (data instanceof ReplaceInterface) {
                    ((ReplaceInterface) data).replace();
                }
            }
        });
    }

    /**
     * The layout is used as inflated; the click handler is the only behaviour added.
     */
    @Override
    protected void initView(View rootView, boolean isPreview) {

    }

    @Override
    protected void initViewConfigure(HashMap<String, Class<?>> hashMap) {

    }

    @Override
    protected BaseView<Object, AvatarNetErrorBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}

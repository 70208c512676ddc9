/*
 * Declares the mintNow, refreshLayout and viewPager views of the avatar_fragment_genesis layout,
 * along with static methods that inflate or bind it. Each overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the non-deprecated forms pass
 * DataBindingUtil's default component. A subclass supplies the views through the protected
 * constructor.
 */
package com.altarel.android.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class AvatarFragmentGenesisBinding extends ViewDataBinding {

    @NonNull
    public final TextView mintNow;
    @NonNull
    public final LinearLayout refreshLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * viewPager is an androidx ViewPager2. All three views are final and set once, and
     * _localFieldCount goes to the base class as the number of observed fields.
     */
    protected AvatarFragmentGenesisBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mintNow
        , LinearLayout refreshLayout
        , ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mintNow = mintNow;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
    }


    @NonNull
    public static AvatarFragmentGenesisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarFragmentGenesisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AvatarFragmentGenesisBinding>inflateInternal(inflater, com.altarel.android.avatar.R.layout.avatar_fragment_genesis, root, attachToRoot, component);
    }

    @NonNull
    public static AvatarFragmentGenesisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarFragmentGenesisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent together with false means the view returns detached.
        return ViewDataBinding.<AvatarFragmentGenesisBinding>inflateInternal(inflater, com.altarel.android.avatar.R.layout.avatar_fragment_genesis, null, false, component);
    }

    @NonNull
    public static AvatarFragmentGenesisBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarFragmentGenesisBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an inflated avatar_fragment_genesis layout.
        return (AvatarFragmentGenesisBinding)bind(component, view, com.altarel.android.avatar.R.layout.avatar_fragment_genesis);
    }
}

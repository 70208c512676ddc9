package com.altarel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.R;
import com.altarel.base.widgets.CustomByRecyclerView;

/**
 * Typed holder for the fragment_main_session layout: the chat list, its empty view and the add-friend and social links.
 */
public abstract class FragmentMainSessionBinding extends ViewDataBinding {
    @NonNull
    public final TextView addFriend;
    @NonNull
    public final TextView discord;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TextView instagram;
    @NonNull
    public final CustomByRecyclerView sessionRecycler;
    @NonNull
    public final TextView tiktok;
    @NonNull
    public final TextView twitter;

    protected FragmentMainSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView addFriend, TextView discord, LinearLayout emptyView, TextView instagram, CustomByRecyclerView sessionRecycler, TextView tiktok, TextView twitter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFriend = addFriend;
        this.discord = discord;
        this.emptyView = emptyView;
        this.instagram = instagram;
        this.sessionRecycler = sessionRecycler;
        this.tiktok = tiktok;
        this.twitter = twitter;
    }
    @NonNull
    public static FragmentMainSessionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainSessionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_session, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMainSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainSessionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_session, null, false, component);
    }
    @NonNull
    public static FragmentMainSessionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainSessionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_main_session.
        return (FragmentMainSessionBinding)bind(component, view, R.layout.fragment_main_session);
    }
}

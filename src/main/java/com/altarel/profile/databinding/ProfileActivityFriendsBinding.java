package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.altarel.profile.R;

/**
 * Typed holder for the profile_activity_friends layout; fields: followers, following, friends, layoutBack, viewPager2.
 */
public abstract class ProfileActivityFriendsBinding extends ViewDataBinding {
    @NonNull
    public final TextView followers;
    @NonNull
    public final TextView following;
    @NonNull
    public final TextView friends;
    @NonNull
    public final ImageView layoutBack;
    @NonNull
    public final ViewPager2 viewPager2;

    protected ProfileActivityFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView followers,
        TextView following,
        TextView friends,
        ImageView layoutBack,
        ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followers = followers;
        this.following = following;
        this.friends = friends;
        this.layoutBack = layoutBack;
        this.viewPager2 = viewPager2;
    }
    @NonNull
    public static ProfileActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_activity_friends, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_activity_friends, null, false, component);
    }
    @NonNull
    public static ProfileActivityFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileActivityFriendsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProfileActivityFriendsBinding)bind(component, view, R.layout.profile_activity_friends);
    }
}

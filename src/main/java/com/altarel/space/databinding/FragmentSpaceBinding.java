package com.altarel.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.altarel.base.widgets.stateView.StateView;
import com.altarel.space.view.TagLinearLayout;
import com.moxun.tagcloudlib.view.TagCloudView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.space.R;

/**
 * Typed holder for the fragment_space layout; fields: bottomView, filter, imageBg, layoutData, layoutDate, layoutMatches, layoutTag, layoutTitle, matchesTime, minBottom, minTop, noData, secBottom, secTop, shakeItOff, stateView, tagCloud, viewBg, webView.
 */
public abstract class FragmentSpaceBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomView;
    @NonNull
    public final TextView filter;
    @NonNull
    public final ImageView imageBg;
    @NonNull
    public final FrameLayout layoutData;
    @NonNull
    public final LinearLayout layoutDate;
    @NonNull
    public final LinearLayout layoutMatches;
    @NonNull
    public final TagLinearLayout layoutTag;
    @NonNull
    public final LinearLayout layoutTitle;
    @NonNull
    public final TextView matchesTime;
    @NonNull
    public final TextView minBottom;
    @NonNull
    public final TextView minTop;
    @NonNull
    public final TextView noData;
    @NonNull
    public final TextView secBottom;
    @NonNull
    public final TextView secTop;
    @NonNull
    public final ImageView shakeItOff;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final TagCloudView tagCloud;
    @NonNull
    public final View viewBg;
    @NonNull
    public final WebView webView;

    protected FragmentSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomView,
        TextView filter,
        ImageView imageBg,
        FrameLayout layoutData,
        LinearLayout layoutDate,
        LinearLayout layoutMatches,
        TagLinearLayout layoutTag,
        LinearLayout layoutTitle,
        TextView matchesTime,
        TextView minBottom,
        TextView minTop,
        TextView noData,
        TextView secBottom,
        TextView secTop,
        ImageView shakeItOff,
        StateView stateView,
        TagCloudView tagCloud,
        View viewBg,
        WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.filter = filter;
        this.imageBg = imageBg;
        this.layoutData = layoutData;
        this.layoutDate = layoutDate;
        this.layoutMatches = layoutMatches;
        this.layoutTag = layoutTag;
        this.layoutTitle = layoutTitle;
        this.matchesTime = matchesTime;
        this.minBottom = minBottom;
        this.minTop = minTop;
        this.noData = noData;
        this.secBottom = secBottom;
        this.secTop = secTop;
        this.shakeItOff = shakeItOff;
        this.stateView = stateView;
        this.tagCloud = tagCloud;
        this.viewBg = viewBg;
        this.webView = webView;
    }
    @NonNull
    public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_space, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_space, null, false, component);
    }
    @NonNull
    public static FragmentSpaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSpaceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSpaceBinding)bind(component, view, R.layout.fragment_space);
    }
}

package com.altarel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.base.widgets.LoadingImageView;
import com.altarel.profile.R;
import org.libpag.PAGView;

/**
 * Typed holder for the activity_login_edit_nick_name layout; fields: etNickName, next, nickName, pagview, tip.
 */
public abstract class ActivityLoginEditNickNameBinding extends ViewDataBinding {
    @NonNull
    public final EditText etNickName;
    @NonNull
    public final LoadingImageView next;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final PAGView pagview;
    @NonNull
    public final TextView tip;

    protected ActivityLoginEditNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etNickName,
        LoadingImageView next,
        TextView nickName,
        PAGView pagview,
        TextView tip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNickName = etNickName;
        this.next = next;
        this.nickName = nickName;
        this.pagview = pagview;
        this.tip = tip;
    }
    @NonNull
    public static ActivityLoginEditNickNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditNickNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_edit_nick_name, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginEditNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditNickNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_edit_nick_name, null, false, component);
    }
    @NonNull
    public static ActivityLoginEditNickNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginEditNickNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginEditNickNameBinding)bind(component, view, R.layout.activity_login_edit_nick_name);
    }
}

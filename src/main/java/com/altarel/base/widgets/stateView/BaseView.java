package com.altarel.base.widgets.stateView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

/**
 * One state (loading, empty, error...) that a StateView shows. StateView builds it through the
 * (Context, Object data, ViewGroup parent) constructor and keeps it, so later calls for the same
 * state hand it new data with fromCache true instead of building the layout again.
 */
public abstract class BaseView<T, DB extends ViewDataBinding> {
    protected T data;
    protected DB mBinding;
    final View rootView;

    @SuppressWarnings("unchecked")
    public BaseView(Context context, Object data, ViewGroup parentView) {
        this.data = (T) data;
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parentView, false);
        // A layout without data binding still shows, with mBinding left null.
        rootView = mBinding != null ? mBinding.getRoot() : inflater.inflate(getLayoutId(), parentView, false);
    }

    public abstract int getLayoutId();

    /**
     * Receives the state map the StateView was given, once, when the view is built.
     */
    protected abstract void initViewConfigure(HashMap<String, Class<?>> viewClz);

    protected abstract void initView(View rootView, boolean fromCache);

    protected abstract void initListener(View rootView, boolean fromCache);

    protected abstract ConbinationBuilder combinationViewBuilder();

    @SuppressWarnings("unchecked")
    void bind(Object data, HashMap<String, Class<?>> config, boolean fromCache) {
        this.data = (T) data;
        if (!fromCache) {
            initViewConfigure(config);
        }
        initView(rootView, fromCache);
        initListener(rootView, fromCache);
    }

    /**
     * Builder a state made of several views would return; every state here is a single layout and
     * returns null.
     */
    public class ConbinationBuilder {
    }
}

/*
 * Fragment base that inflates a data-binding layout and binds it to mBinding in onCreateView, then
 * runs initConfig, initDBView and initDB in that order once the view exists.
 */
package com.altarel.base.pages.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDBFragment<VB extends ViewDataBinding> extends BaseFragment {
    protected VB mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = getLayoutInflater().inflate(getLayoutDBId(), null, false);
        mBinding = DataBindingUtil.bind(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConfig();
        initDBView();
        initDB();
    }

    protected void initConfig() {
    }

    protected void initDBView() {

    }

    protected void initDB() {

    }

    protected abstract int getLayoutDBId();


    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}

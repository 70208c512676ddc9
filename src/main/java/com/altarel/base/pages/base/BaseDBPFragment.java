/*
 * Inflates the layout from getLayoutDBId and binds it with DataBindingUtil into mBinding. After
 * the base onViewCreated, it calls three empty hooks in a fixed order for subclasses: initConfig,
 * initDBView, then initDB.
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

/**
 * @describe 具有实现了 dataBinding 的 Fragment
 */
public abstract class BaseDBPFragment<VB extends ViewDataBinding, T extends BasePresenter> extends BaseFragment<T> {
    protected VB mBinding;

    protected abstract int getLayoutDBId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent and ignores both the inflater and container arguments, so
        // root attributes that need a parent are not applied.
        View view = getLayoutInflater().inflate(getLayoutDBId(), null, false);
        // mBinding is ready before onViewCreated runs, so all three hooks can use it.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConfig();
        initDBView();
        initDB();
    }

    protected void initConfig() {}

    protected void initDBView() {}

    protected void initDB() {}

}

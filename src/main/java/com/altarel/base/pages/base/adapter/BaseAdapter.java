/*
 * RecyclerView adapter base that inflates getLayoutId for every item and binds the view with data
 * binding. It then hands the binding to createViewHolder. Subclasses supply the layout, the holder
 * and the binding code.
 */
package com.altarel.base.pages.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @describe 集成了dataBinding 的 RecyclerView Adapter
 */
public abstract class BaseAdapter<DB extends ViewDataBinding, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, which keeps the root
        // layout params. RecyclerView attaches the view itself.
        return createViewHolder(DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false)));
    }

    protected abstract int getLayoutId();

    protected abstract VH createViewHolder(DB dataBinding);

}

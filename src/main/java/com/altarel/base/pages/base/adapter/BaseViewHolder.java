/*
 * Keeps an item's data binding and uses its root as the item view, so bind code reaches child
 * views through dataBinding.
 */
package com.altarel.base.pages.base.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<DB extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public DB dataBinding;
    public BaseViewHolder(DB dataBinding) {
        super(dataBinding.getRoot());
        this.dataBinding=dataBinding;
    }
}

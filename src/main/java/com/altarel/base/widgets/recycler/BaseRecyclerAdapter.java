package com.altarel.base.widgets.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one item layout (getLayoutId, filled in convert), with header views before the data
 * and, while PullRecyclerView has load-more on, a loading row after it.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_HEADER = -1000;

    protected Context mContext;
    protected List<T> mData;
    private final List<View> headers = new ArrayList<>();
    private boolean footerShown;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    protected abstract int getLayoutId();

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    void setFooterShown(boolean shown) {
        if (footerShown != shown) {
            footerShown = shown;
            notifyDataSetChanged();
        }
    }

    /**
     * Headers and the footer take a whole grid row.
     */
    public boolean isFullSpan(int position) {
        return position < headers.size() || (footerShown && position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return headers.size() + (mData == null ? 0 : mData.size()) + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        return footerShown && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
        } else if (viewType == TYPE_FOOTER) {
            view = new ProgressBar(parent.getContext());
        } else {
            view = headers.get(TYPE_HEADER - viewType);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            int index = position - headers.size();
            convert(holder, mData.get(index), index);
        }
    }
}

/*
 * Adapter for the centered-recycler test: it shows one fixed-width colored cell per data entry and
 * forwards taps to an optional callback. The width passed to the constructor is applied to each
 * cell's container when its ViewHolder is created. onBindViewHolder alternates the background
 * color by position and installs the click listener.
 */
package com.altarel.base.pages.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;

import java.util.List;

public class TestCenterReycyclerAdapter extends RecyclerView.Adapter<TestCenterReycyclerAdapter.ViewHolder> {
    private List<Object> data;
    private int itemWidth;

    public TestCenterReycyclerAdapter(List<Object> data, int itemWidth) {
        this.data = data;
        this.itemWidth = itemWidth;
    }

    public interface OnItemClickCallback {
        public void onItemClicked(int position);
    }

    private TestCenterReycyclerAdapter.OnItemClickCallback callback;
    public void setOnItemClickCallback(TestCenterReycyclerAdapter.OnItemClickCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public TestCenterReycyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without a parent, so the item's root gets no layout params from a parent here;
        // the width is set on the inner container in ViewHolder instead.
        View view = inflater.inflate(R.layout.item_test_center_recycler, null, false);
        return new TestCenterReycyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TestCenterReycyclerAdapter.ViewHolder holder, int position) {
        // Even positions get translucent blue and odd positions translucent dark black; for
        // example 0, 2 and 4 are blue while 1 and 3 are dark.
        holder.container.setBackgroundColor(holder.container.getContext().getColor(
                position % 2 == 0 ? R.color.translucent_blue : R.color.translucent_black_dark
        ));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Reports the position captured at bind time. The callback field is read at
                    // click time, so a callback set after binding still receives clicks.
                    callback.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            // The cast requires the container's parent in the item layout to be a FrameLayout. The
            // width is set once per holder because it does not change between binds.
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) container.getLayoutParams();
            flp.width = itemWidth;
            container.setLayoutParams(flp);
        }
    }
}

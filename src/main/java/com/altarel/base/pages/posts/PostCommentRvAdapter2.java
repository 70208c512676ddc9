/*
 * Binds comments to simple name-and-content rows and makes lists of five or more look endless. For
 * those lists getItemCount reports Integer.MAX_VALUE, and both binding and click reporting wrap
 * the adapter position with modulo the list size, so the same comments repeat as the user scrolls.
 * Taps are forwarded as the wrapped list index to an optional OnItemClickListener.
 */
package com.altarel.base.pages.posts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pojo.resp.Comment;

import java.util.List;

public class PostCommentRvAdapter2 extends RecyclerView.Adapter<PostCommentRvAdapter2.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Comment> listData;

    private OnItemClickListener callback;

    public PostCommentRvAdapter2(Context context, List<Comment> list) {
        this.context = context;
        this.listData = list;

        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_post_comment, null);
        return new ViewHolder(view);
    }

    public void setOnItemClickListemer(OnItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: with 7 comments, adapter position 15 maps to 15 % 7 = 1, the second comment;
        // lists under 5 never go past their size, so the modulo leaves their positions unchanged.
        Comment comment = listData.get(position % listData.size());

        holder.content.setText(comment.content);
        holder.name.setText(comment.creator.userName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The reported value is the wrapped list index, not the adapter position, so a
                    // listener can index the list directly.
                    callback.onItemClicked(position % listData.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null or empty list also keeps onBindViewHolder from ever taking a
        // modulo by zero.
        if (listData == null || listData.isEmpty()) {
            return 0;
        }

        // fewer than 5 comments are not looped
        if (listData.size() < 5) {
            return listData.size();
        }
        return Integer.MAX_VALUE;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, content;

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}

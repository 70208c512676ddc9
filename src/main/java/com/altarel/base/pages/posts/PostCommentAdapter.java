/*
 * Adapts a list of Comment objects to simple rows showing the author's name and the comment text.
 * It gives LoopHolderAdapter three steps: inflate item_post_comment, keep its name and content
 * views in a ViewHolder, and write each comment's text and creator name into them.
 */
package com.altarel.base.pages.posts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.LoopHolderAdapter;
import com.altarel.base.pojo.resp.Comment;

import java.util.List;

public class PostCommentAdapter extends LoopHolderAdapter<Comment, PostCommentAdapter.ViewHolder> {

    public PostCommentAdapter(Context c, List<Comment> allData) {
        super(c, allData);
    }

    @Override
    public View buildConvertView(LayoutInflater mInflater, Comment t, int index) {
        return mInflater.inflate(R.layout.item_post_comment, null);
    }

    @Override
    public PostCommentAdapter.ViewHolder buildHolder(View convertView, Comment t, int index) {
        PostCommentAdapter.ViewHolder holder = this.new ViewHolder();
        holder.name = convertView.findViewById(R.id.name);
        holder.content = convertView.findViewById(R.id.content);

        return holder;
    }

    @Override
    public void bindViewDatas(PostCommentAdapter.ViewHolder holder, Comment t, int index) {
        holder.content.setText(t.content);
        // The name is read from the comment's creator, so every comment passed in needs a creator.
        holder.name.setText(t.creator.userName);
    }

    class ViewHolder {
        TextView name;
        TextView content;
    }
}

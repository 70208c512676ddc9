/*
 * Adapter that creates comment-style rows from the item_sheet_comment layout for a list of
 * arbitrary objects. Each ViewHolder looks up the parent comment views, the sub-comment container
 * and the action row once. onBindViewHolder writes nothing into them, so every row shows the
 * layout as inflated. The row count comes from listData, and getListData returns that same list
 * object.
 */
package com.altarel.base.pages.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pojo.resp.Comment;

import java.util.List;

public class TestRecyclerAdapter extends RecyclerView.Adapter<TestRecyclerAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor and not copied, so any change a caller makes to the
     * list changes what getItemCount reports.
     */
    private List<Object> listData;

    public interface OnActionCallback {
        public void onCommentClicked(Comment comment);
    }

    private OnActionCallback callback;
    public void setCallback(OnActionCallback callback) {
        this.callback = callback;
    }

    public TestRecyclerAdapter(Context context, List<Object> listData) {
        this.context = context;
        this.listData = listData;
        // The inflater is built once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout attributes on the item's root element are not turned into
        // layout params here.
        View view = inflater.inflate(R.layout.item_sheet_comment, null);

        return new ViewHolder(view);
    }

    public List<Object> getListData() {
        return listData;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentSectionContainer;
        ImageView parentAvatar;
        TextView parentUsername, parentContent, parentTime;
        LinearLayout subsContainer, actionContainer;
        TextView actionDesc;
        ImageView actionIcon;
        /**
         * Looks up each view once per holder so that binding does not need to search the view tree
         * again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parentSectionContainer = itemView.findViewById(R.id.parent_container);
            parentAvatar = itemView.findViewById(R.id.parent_avatar);
            parentUsername = itemView.findViewById(R.id.parent_username);
            parentContent = itemView.findViewById(R.id.parent_content);
            parentTime = itemView.findViewById(R.id.parent_time);

            subsContainer = itemView.findViewById(R.id.subs_comment_container);

            actionContainer = itemView.findViewById(R.id.action_container);
            actionDesc = itemView.findViewById(R.id.action_desc);
            actionIcon = itemView.findViewById(R.id.action_icon);
        }
    }

}

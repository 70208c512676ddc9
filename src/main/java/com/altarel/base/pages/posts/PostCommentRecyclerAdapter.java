/*
 * Renders a list of comments, each with a header row, an optional block of nested sub-comments and
 * a toggle row that expands, collapses or asks for more replies. Taps are routed through an
 * OnActionCallback given to setCallback; with no callback set, only the expand and collapse
 * toggles do anything. Expansion and loading state live on each Comment object (expand, loading).
 * As a result, onBindViewHolder rebuilds the whole item from that state on every bind, and the
 * expand and collapse toggles only flip the flag and call notifyItemChanged. Sub-comment rows are
 * inflated fresh into a LinearLayout on each bind and are not recycled.
 */
package com.altarel.base.pages.posts;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.altarel.base.utils.AnimUtil;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.AvatarCircleView;

import java.util.List;

public class PostCommentRecyclerAdapter extends RecyclerView.Adapter<PostCommentRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter reads this list directly and never copies it, so callers that change it through
     * getListData must notify the adapter themselves.
     */
    private List<Comment> listData;
    private LayoutInflater inflater;

    /**
     * Receives comment, avatar, reply and load-more taps; it may stay null, and then those taps do
     * nothing.
     */
    private OnActionCallback callback;

    public PostCommentRecyclerAdapter(Context context, List<Comment> list) {
        this.context = context;
        this.listData = list;

        inflater = LayoutInflater.from(context);
    }

    public void setCallback(OnActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sheet_comment, parent, false);
        return new ViewHolder(view);
    }

    public List<Comment> getListData() {
        return listData;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Comment comment = listData.get(position);

        // creator is dereferenced without a null check, so every bound comment must carry one.
        holder.parentAvatar.setNickText(comment.creator.userName);
        holder.parentAvatar.setPlanetColor(comment.creator.planetType);
        holder.parentUsername.setText(comment.creator.userName);
        holder.parentContent.setText(comment.content);
        // An empty or null id switches the header: the time is hidden, the creator label is shown,
        // and a tap on the row calls onReplyFeed instead of onCommentClicked.
        holder.parentTime.setVisibility(TextUtils.isEmpty(comment.id) ? View.GONE : View.VISIBLE);
        holder.parentCreatorLabel.setVisibility(TextUtils.isEmpty(comment.id) ? View.VISIBLE : View.GONE);

        holder.parentTime.setText(SysUtils.getTimeDisplay(comment.createTime));

        holder.parentSectionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    if (!TextUtils.isEmpty(comment.id)) {
                        callback.onCommentClicked(comment);
                    } else {
                        callback.onReplyFeed();
                    }
                }
            }
        });
        holder.parentAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAvatarClicked(comment.creator.id);
                }
            }
        });

        // The holder may have been used for another comment, so sub-rows, any running spinner
        // animation and the arrow icon are reset before the new state is applied.
        holder.subsContainer.removeAllViews();
        holder.actionIcon.clearAnimation();
        holder.actionIcon.setImageResource(R.drawable.icon_comments_arrow_down);

        // The toggle row appears only when there is at least one sub-comment; a null wrapper, null
        // items or an empty list hides both the sub block and the toggle.
        if (comment.subComments != null && comment.subComments.items != null && !comment.subComments.items.isEmpty()) {
            holder.actionContainer.setVisibility(View.VISIBLE);

            // Expanded state: sub-comments are shown, and the toggle either collapses them when
            // hasMore is not 1 or fetches the next page when hasMore is 1.
            if (comment.expand) {
                holder.subsContainer.setVisibility(View.VISIBLE);
                appendSubComments(holder.subsContainer, comment.subComments.items);

                if (comment.subComments == null || comment.subComments.hasMore != 1) {
                    // Rotating the down arrow 180 degrees points it up for the collapse action.
                    holder.actionIcon.setRotation(180);
                    holder.actionDesc.setText("Hide");
                } else {
                    holder.actionIcon.setRotation(0);
                    holder.actionDesc.setText("View More");

                    // A load started earlier is still marked as running, so the spinner is
                    // restored on rebind instead of the arrow.
                    if (comment.loading) {
                        holder.actionIcon.setImageResource(R.drawable.icon_sticker_loading_circle);
                        holder.actionIcon.startAnimation(AnimUtil.getLoadingAnimation());
                    }
                }

                // The listener matches the label chosen above: Hide collapses locally, View More
                // asks the callback for more replies.
                holder.actionContainer.setOnClickListener(comment.subComments == null || comment.subComments.hasMore != 1 ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        comment.expand = false;
                        // The adapter position is read at tap time because the position from
                        // binding can be stale after inserts or removals; NO_POSITION means the
                        // item is gone, so nothing is refreshed.
                        int current = holder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) {
                            notifyItemChanged(current);
                        }
                    }
                } : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This adapter only reads loading and never sets it; while it is true,
                        // taps are ignored.
                        if (comment.loading) {
                            return;
                        }
                        if (callback != null) {
                            // The spinner is shown at once, before any rebind, and only when a
                            // callback exists to run the load.
                            holder.actionIcon.setImageResource(R.drawable.icon_sticker_loading_circle);
                            holder.actionIcon.startAnimation(AnimUtil.getLoadingAnimation());
                            callback.onLoadSubComments(comment);
                        }
                    }
                });

            } else {
                // Collapsed state: the label reads View More, and a tap sets expand and rebinds
                // only this item so the expanded branch above runs.
                holder.subsContainer.setVisibility(View.GONE);

                holder.actionContainer.setVisibility(View.VISIBLE);
                holder.actionIcon.setRotation(0);
                holder.actionDesc.setText("View More");
                holder.actionContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        comment.expand = true;
                        int current = holder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) {
                            notifyItemChanged(current);
                        }
                    }
                });
            }

        } else {
            holder.subsContainer.setVisibility(View.GONE);
            holder.actionContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one row per sub-comment and appends it; the container must be cleared first, as
     * onBindViewHolder does, or rows pile up across binds.
     */
    private void appendSubComments(LinearLayout subsContainer, List<Comment> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (Comment subContent : list) {
            View view = inflater.inflate(R.layout.item_sheet_comment_subs, null, false);
            AvatarCircleView subAvatar = view.findViewById(R.id.sub_avatar);
            // Sub-row avatars get the same 17f text size that ViewHolder sets on the parent
            // avatar.
            subAvatar.setTextSize(17f);
            TextView subUsername = view.findViewById(R.id.sub_username);
            TextView subContentText = view.findViewById(R.id.sub_content);
            TextView subTime = view.findViewById(R.id.sub_time);

            subAvatar.setNickText(subContent.creator.userName);
            subAvatar.setPlanetColor(subContent.creator.planetType);
            // The name goes through formatSubCommentsName so a "||" marker in it is shown as
            // colored text.
            subUsername.setText(formatSubCommentsName(subContent.creator.userName));
            subContentText.setText(subContent.content);
            subTime.setText(SysUtils.getTimeDisplay(subContent.createTime));

            // Tapping anywhere on a sub-row reports that sub-comment, not its parent, to
            // onCommentClicked.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onCommentClicked(subContent);
                    }
                }
            });

            subAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAvatarClicked(subContent.creator.id);
                    }
                }
            });

            subsContainer.addView(view);
        }
    }

    /**
     * Every "||" is replaced with "replay to", but only the first occurrence gets the gray span.
     * Example: "Ann||Bob" becomes "Annreplay toBob", indexOf gives 3, so characters 3 to 12 are
     * colored, 9 being the length of "replay to". Text without the marker comes back unstyled.
     */
    private SpannableStringBuilder formatSubCommentsName(String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // xxxx||xxxxx
        if (text.contains("||")) {
            text = text.replace("||", "replay to");
            ssb = new SpannableStringBuilder(text);

            int index = text.indexOf("replay to");

            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#666666"));
            ssb.setSpan(span, index, index + 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    /**
     * Looks up every view once when the holder is created; the parent avatar text size is fixed
     * here because no bind changes it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentSectionContainer;
        AvatarCircleView parentAvatar;
        TextView parentUsername;
        TextView parentCreatorLabel;
        TextView parentContent;
        TextView parentTime;

        LinearLayout subsContainer;

        LinearLayout actionContainer;
        TextView actionDesc;
        ImageView actionIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            parentSectionContainer = itemView.findViewById(R.id.parent_container);
            parentAvatar = itemView.findViewById(R.id.parent_avatar);
            parentAvatar.setTextSize(17f);
            parentUsername = itemView.findViewById(R.id.parent_username);
            parentCreatorLabel = itemView.findViewById(R.id.parent_creator);
            parentContent = itemView.findViewById(R.id.parent_content);
            parentTime = itemView.findViewById(R.id.parent_time);

            subsContainer = itemView.findViewById(R.id.subs_comment_container);

            actionContainer = itemView.findViewById(R.id.action_container);
            actionDesc = itemView.findViewById(R.id.action_desc);
            actionIcon = itemView.findViewById(R.id.action_icon);
        }
    }

    /**
     * Implemented by the host to act on taps; onLoadSubComments receives the parent comment whose
     * next page of replies is wanted.
     */
    public interface OnActionCallback {
        void onCommentClicked(Comment comment);

        void onReplyFeed();

        void onAvatarClicked(String userId);

        void onLoadSubComments(Comment comment);
    }
}

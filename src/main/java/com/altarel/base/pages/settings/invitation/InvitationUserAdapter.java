/*
 * RecyclerView adapter for invited users that reads rows straight from the list passed to its
 * constructor, so the owner must notify it after changing that list. Each row shows a name, an
 * avatar and a follow button that reports the tapped user through OnFollowButtonClickedCallback.
 * Tapping elsewhere on the row opens the user's profile. Row backgrounds and dividers depend on
 * the row's position.
 */
package com.altarel.base.pages.settings.invitation;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.widgets.AvatarCircleView;

import java.util.List;

public class InvitationUserAdapter extends RecyclerView.Adapter<InvitationUserAdapter.ViewHolder> {

    private List<User> follower;
    private OnFollowButtonClickedCallback callback;

    public InvitationUserAdapter(List<User> follower) {
        this.follower = follower;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_invitation_users, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * Implemented by InvitationActivity, which sends the follow request for the given user.
     */
    public interface OnFollowButtonClickedCallback {
        void onFollowButtonClicked(User user);
    }

    public void setOnFollowButtonClickedCallback(OnFollowButtonClickedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Reset on every bind because holders are reused. Without it, a row recycled from the last
        // position would keep its divider hidden.
        holder.divider.setVisibility(View.VISIBLE);
        // Background depends on position. A single row is fully rounded. Otherwise the first row
        // is rounded on top, the last on the bottom with no divider, and middle rows are plain
        // white. With 3 users: row 0 top, row 1 white, row 2 bottom.
        if (i == 0) {
        if (getItemCount() == 1) {
            holder.container.setBackgroundResource(R.drawable.shape_rect_rd8_white);
        } else {
            holder.container.setBackgroundResource(R.drawable.shape_rect_rd8_white_top);
        }
        }else if (i == getItemCount() - 1) {
            holder.container.setBackgroundResource(R.drawable.shape_rect_rd8_white_bottom);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.container.setBackgroundColor(Color.WHITE);
        }
        User user = follower.get(i);
        holder.name.setText(user.userName);
        holder.avatar.setAvatar(user);
        // follow button
        if (user.relation != null && (user.relation.followStatus == UserRelation.FOLLOW_STATUS_FOLLOWING)) {
            holder.follow.setText("Following");
            holder.follow.setEnabled(false);
        } else {
            holder.follow.setText("+ Follow");
            holder.follow.setEnabled(true);
        }
        // Listeners are reattached on each bind so they hold the user now shown, not the one the
        // holder was first bound to.
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, taps on follow do nothing.
                if (callback != null) {
                    callback.onFollowButtonClicked(user);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileActivity.start(holder.itemView.getContext(), user.userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts users only, from the same list onBindViewHolder reads, so index i always maps to
        // follower.get(i).
        return follower.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View divider;
        LinearLayout container;
        AvatarCircleView avatar;
        TextView name;
        TextView follow;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.content_container);
            avatar = itemView.findViewById(R.id.follower_avatar);
            avatar.setTextSize(17f);
            name = itemView.findViewById(R.id.follower_name);
            follow = itemView.findViewById(R.id.follow_btn);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}

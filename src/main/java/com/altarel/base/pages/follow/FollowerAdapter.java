/*
 * Renders a list of users as rows with an avatar, a name, a follow button and a short description.
 * It reads from the list given to the constructor, keeping that reference rather than a copy, so
 * the owner's changes show once the owner notifies the adapter. Each bind styles the button from
 * the user's relation and wires two clicks: the button hands the row's user to the optional
 * callback, and the whole row opens that user's profile. Follow state is never changed here; the
 * callback owner updates the list entry and notifies the adapter so the row rebinds.
 */
package com.altarel.base.pages.follow;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.utils.ImgLoader;

import java.util.List;

public class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.ViewHolder> {

    public interface OnFollowButtonClickedCallback {
        void onFollowButtonClicked(User user);
    }

    private List<User> follower;
    /**
     * Optional; while it is null, taps on the follow button do nothing.
     */
    private OnFollowButtonClickedCallback callback;

    public FollowerAdapter(List<User> follower) {
        this.follower = follower;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follower, null);
        return new ViewHolder(view);
    }

    public void setOnFollowButtonClickedCallback(OnFollowButtonClickedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The user is captured as final so both listeners act on the user bound now; holders are
        // recycled, so the listeners are replaced on every bind.
        final User user = follower.get(position);
        ImgLoader.getInstance().loadImageViewWithDefault(holder.itemView.getContext(), user.profileImgUrl, holder.avatar, R.drawable.img_default_avatar);

        holder.name.setText(user.userName);
        // A null relation falls into the else branch like any status other than
        // FOLLOW_STATUS_FOLLOWING, giving "+ Follow" with no description.
        if (user.relation != null && user.relation.followStatus == UserRelation.FOLLOW_STATUS_FOLLOWING) {
            holder.follow.setBackgroundResource(R.drawable.shape_follow_following);
            holder.follow.setText("Following");
            holder.follow.setTextColor(holder.follow.getContext().getColor(R.color.text_33));

            holder.desc.setText("Followed you");
        } else {
            holder.follow.setBackgroundResource(R.drawable.shape_follow_follow);
            holder.follow.setText("+ Follow");
            holder.follow.setTextColor(Color.WHITE);

            // Cleared explicitly because a recycled holder may still show "Followed you" from an
            // earlier row.
            holder.desc.setText("");
        }

        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFollowButtonClicked(user);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(holder.itemView.getContext(), user.userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return follower.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, desc, follow;
        ImageView avatar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.follower_avatar);
            name = itemView.findViewById(R.id.follower_name);
            desc = itemView.findViewById(R.id.follower_desc);
            follow = itemView.findViewById(R.id.follow_btn);
        }
    }
}

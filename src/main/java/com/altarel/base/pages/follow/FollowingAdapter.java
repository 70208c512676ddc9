/*
 * Renders a list of followed users as rows with an avatar, a name and a follow button, and shows
 * no description. It keeps the constructor's list by reference, so the owner's changes show once
 * the owner notifies the adapter. Each bind styles the button from the user's relation; tapping
 * the button passes the row's user to the optional callback, and tapping the row opens that user's
 * profile. Follow state is never changed here; the callback owner updates the entry and notifies
 * the adapter so the row rebinds.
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

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.ViewHolder> {

    public interface OnFollowButtonClickedCallback {
        void onFollowButtonClicked(User user);
    }

    private List<User> followings;
    /**
     * Optional; while it is null, taps on the follow button do nothing.
     */
    private OnFollowButtonClickedCallback callback;

    public FollowingAdapter(List<User> followings) {
        this.followings = followings;
    }

    public void setOnFollowButtonClickedCallback(OnFollowButtonClickedCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The user is captured as final so both listeners act on the user bound now; holders are
        // recycled, so the listeners are replaced on every bind.
        final User user = followings.get(position);
        ImgLoader.getInstance().loadImageViewWithDefault(holder.itemView.getContext(), user.profileImgUrl, holder.avatar, R.drawable.img_default_avatar);

        holder.name.setText(user.userName);
        // A null relation falls into the else branch like any status other than
        // FOLLOW_STATUS_FOLLOWING, so the button reads "+ Follow" in white.
        if (user.relation != null && user.relation.followStatus == UserRelation.FOLLOW_STATUS_FOLLOWING) {
            holder.follow.setBackgroundResource(R.drawable.shape_follow_following);
            holder.follow.setText("Following");
            holder.follow.setTextColor(holder.follow.getContext().getColor(R.color.text_33));
        } else {
            holder.follow.setBackgroundResource(R.drawable.shape_follow_follow);
            holder.follow.setText("+ Follow");
            holder.follow.setTextColor(Color.WHITE);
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
        return followings.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, follow;
        ImageView avatar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.following_avatar);
            name = itemView.findViewById(R.id.following_name);
            follow = itemView.findViewById(R.id.follow_btn);
        }
    }
}

package com.altarel.base.pages.notifications.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.bumptech.glide.Glide;
import com.altarel.base.pages.posts.PostDetailActivity;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.NotificationMessage;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedContent;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.AvatarCircleView;

import java.util.ArrayList;
import java.util.List;

public class CommentsLikesAdapter extends RecyclerView.Adapter<CommentsLikesAdapter.ViewHolder> {
    private List<NotificationMessage> listData;

    public CommentsLikesAdapter(List<NotificationMessage> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments_likes, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationMessage notificationMessage = listData.get(position);
        holder.scrollView.scrollTo(0, 0);
        holder.avatar.setNickText(notificationMessage.userFrom.userName);
        holder.avatar.setPlanetColor(notificationMessage.userFrom.planeType);
        holder.avatar.setTextSize(17f);
        holder.name.setText(notificationMessage.userFrom.userName);
        holder.content.setText(notificationMessage.userFrom.userName + " " + (notificationMessage.messageType == NotificationMessage.MESSAGE_TYPE_LIKE ? "Liked your Post" : "Comment your Post"));
        holder.typeIcon.setVisibility(notificationMessage.messageType == NotificationMessage.MESSAGE_TYPE_COMMENT ? View.VISIBLE : View.GONE);
        holder.time.setText(SysUtils.getTimeDisplay(notificationMessage.createTs));
        FeedContent content = notificationMessage.getFeedFromContent();
        if (content != null) {
            ImgLoader.getInstance().loadImageView(holder.itemView.getContext(), content.getThumbUrl(), holder.thumb);
        } else {
            Glide.with(holder.thumb).clear(holder.thumb);
        }
        holder.frontContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Feed feed = new Feed();
                feed.content = content;
                List<Feed> list = new ArrayList<>();
                list.add(feed);
                PostDetailActivity.start(holder.avatar.getContext(), list, 0, "notification");
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(holder.avatar.getContext(), notificationMessage.userFrom.userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        HorizontalScrollView scrollView;
        RelativeLayout frontContainer;
        AvatarCircleView avatar;
        ImageView typeIcon;
        ImageView thumb;
        TextView name;
        TextView content;
        TextView time;
        View delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            scrollView = itemView.findViewById(R.id.horizontal_scroller);
            frontContainer = itemView.findViewById(R.id.front_container);
            // front content spans the full screen width so the delete view scrolls in beside it
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frontContainer.getLayoutParams();
            layoutParams.width = SysUtils.getScreenWidth();
            frontContainer.setLayoutParams(layoutParams);
            avatar = itemView.findViewById(R.id.notification_avatar);
            typeIcon = itemView.findViewById(R.id.notification_type_icon);
            thumb = itemView.findViewById(R.id.notification_thumb);
            name = itemView.findViewById(R.id.notification_username);
            content = itemView.findViewById(R.id.notification_content);
            time = itemView.findViewById(R.id.notification_time);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}

package com.altarel.base.pages.notifications.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.NotificationMessage;
import com.altarel.base.utils.ImgLoader;

import java.util.List;

public class NewFollowerAdapter extends RecyclerView.Adapter<NewFollowerAdapter.ViewHolder> {
    private List<NotificationMessage> listData;

    public NewFollowerAdapter(List<NotificationMessage> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_follower, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationMessage notificationMessage = listData.get(position);
        holder.name.setText(notificationMessage.userFrom.userName);
        holder.desc.setText(notificationMessage.userFrom.userName + " Followed you");
        ImgLoader.getInstance().loadImageView(holder.itemView.getContext(), notificationMessage.userFrom.profileImgUrl, holder.icon);
        holder.btn.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(holder.itemView.getContext(), notificationMessage.userFrom.userId);
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(holder.icon.getContext(), notificationMessage.userFrom.userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView desc;
        TextView btn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.follow_avatar);
            name = itemView.findViewById(R.id.follow_name);
            desc = itemView.findViewById(R.id.follow_desc);
            btn = itemView.findViewById(R.id.follow_btn);
        }
    }
}

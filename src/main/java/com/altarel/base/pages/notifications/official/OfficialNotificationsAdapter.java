package com.altarel.base.pages.notifications.official;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pojo.NotificationMessage;
import com.altarel.base.utils.SysUtils;

import java.util.List;

/**
 * Official notifications: who sent it, the text and when.
 */
public class OfficialNotificationsAdapter extends RecyclerView.Adapter<OfficialNotificationsAdapter.ViewHolder> {
    private final List<NotificationMessage> listData;

    public OfficialNotificationsAdapter(List<NotificationMessage> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationMessage message = listData.get(position);
        holder.from.setText(message.from);
        holder.content.setText(message.content);
        holder.time.setText(SysUtils.getTimeDisplay(message.createTs));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView from;
        TextView content;
        TextView time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            from = itemView.findViewById(R.id.official_from);
            content = itemView.findViewById(R.id.official_content);
            time = itemView.findViewById(R.id.official_time);
        }
    }
}

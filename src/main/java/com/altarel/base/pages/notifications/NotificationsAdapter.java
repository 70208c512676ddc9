package com.altarel.base.pages.notifications;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.pojo.NotificationBrief;
import com.altarel.base.utils.ImgLoader;

import java.util.List;

public class NotificationsAdapter extends HolderAdapter<NotificationBrief, NotificationsAdapter.ViewHolder> {

    public NotificationsAdapter(Context context, List<NotificationBrief> list) {
        super(context, list);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, NotificationBrief data, int position) {
        return inflater.inflate(R.layout.item_notification_brief, null);
    }

    @Override
    public NotificationsAdapter.ViewHolder buildHolder(View convertView, NotificationBrief data, int pos) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindViewDatas(NotificationsAdapter.ViewHolder holder, NotificationBrief data, int position) {
        holder.name.setText(data.name);
        holder.desc.setText(data.desc);
        ImgLoader.getInstance().loadImageView(context, data.iconResId, holder.icon);
        holder.desc.setVisibility(TextUtils.isEmpty(data.desc) ? View.GONE : View.VISIBLE);
        holder.unReadCount.setVisibility(data.unReadCount > 0 ? View.VISIBLE : View.GONE);
        holder.unReadCount.setText(data.unReadCount > 0 ? String.valueOf(data.unReadCount) : "");
    }

    class ViewHolder {
        View parentView;
        ImageView icon;
        TextView name;
        TextView desc;
        TextView unReadCount;

        public ViewHolder(View parentView) {
            this.parentView = parentView;
            icon = parentView.findViewById(R.id.noti_icon);
            name = parentView.findViewById(R.id.name);
            desc = parentView.findViewById(R.id.desc);
            unReadCount = parentView.findViewById(R.id.profile_notifications_count);
        }
    }
}

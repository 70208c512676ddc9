/*
 * Binds User objects into rows of the blocked-users list on top of HolderAdapter. buildConvertView
 * inflates a row, buildHolder wraps it in a ViewHolder that caches its views, and bindViewDatas
 * fills in the avatar, name and planet color. Tapping a row opens that user's profile.
 */
package com.altarel.base.pages.settings.blocked;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.widgets.AvatarCircleView;

import java.util.List;

public class BlockedUsersAdapter extends HolderAdapter<User, BlockedUsersAdapter.ViewHolder> {

    public BlockedUsersAdapter(Context context, List<User> data) {
        super(context, data);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, final User data, int position) {
        return inflater.inflate(R.layout.item_blocked_user, null);
    }

    @Override
    public ViewHolder buildHolder(View convertView, User data, int position) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindViewDatas(ViewHolder holder, final User data, int position) {
        holder.avatar.setAvatar(data);
        holder.name.setText(data.userName);
        holder.avatar.setPlanetColor(data.planeType);

        // The listener is set on every bind, so a reused row opens the profile of the user it now
        // shows, not the one it was first built for.
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileActivity.start(context, data.userId);
            }
        });
    }

    class ViewHolder {

        AvatarCircleView avatar;
        TextView name;
        View parentView;

        public ViewHolder(View convertView) {
            this.parentView = convertView;
            avatar = convertView.findViewById(R.id.user_avatar);
            // The avatar text size is set once per holder, when the holder is created, not on each
            // bind.
            avatar.setTextSize(17f);
            name = convertView.findViewById(R.id.user_name);
        }
    }
}

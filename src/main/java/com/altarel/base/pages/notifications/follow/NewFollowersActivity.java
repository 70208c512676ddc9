package com.altarel.base.pages.notifications.follow;

import android.content.Context;
import android.content.Intent;

import com.altarel.base.R;
import com.altarel.base.pages.notifications.BaseNotiListActivity;
import com.altarel.base.pojo.NotificationMessage;

public class NewFollowersActivity extends BaseNotiListActivity {

    private NewFollowerAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewFollowersActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initList() {
        title.setTitle(getString(R.string.new_followers));
        adapter = new NewFollowerAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getSectionType() {
        return NotificationMessage.SECTION_FOLLOW;
    }

}

/*
 * Shows the official-notification section of the notification list. start launches the screen, and
 * the base list activity's initList hook sets the page title and attaches an adapter built on the
 * shared data list. getSectionType tells the base class which section this screen serves.
 */
package com.altarel.base.pages.notifications.official;

import android.content.Context;
import android.content.Intent;

import com.altarel.base.R;
import com.altarel.base.pages.notifications.BaseNotiListActivity;
import com.altarel.base.pojo.NotificationMessage;

public class OfficialNotisActivity extends BaseNotiListActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context,OfficialNotisActivity.class));
    }
    private OfficialNotificationsAdapter adapter;
    @Override
    public void initList() {
        title.setTitle(getString(R.string.guanfangxiaoxi));
        adapter=new OfficialNotificationsAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getSectionType() {
        // Section type handed to BaseNotiListActivity; this screen always reports SECTION_OFFICIAL.
        return NotificationMessage.SECTION_OFFICIAL;
    }
}

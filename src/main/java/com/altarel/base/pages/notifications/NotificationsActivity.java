package com.altarel.base.pages.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.notifications.comments.CommentsLikesActivity;
import com.altarel.base.pages.notifications.official.OfficialNotisActivity;
import com.altarel.base.pojo.NotificationBrief;
import com.altarel.base.pojo.NotificationMessage;
import com.altarel.base.pojo.eventbus.ClearUnReadNotification;
import com.altarel.base.pojo.resp.GetSectionsNotiResult;
import com.altarel.customtitleview.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationsActivity extends BaseActivity<NotificationContract.Presenter> implements NotificationContract.IView {

    private ListView listView;
    private List<NotificationBrief> data;
    private NotificationsAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        initialize();
        mPresenter.getSectionNotifications();
    }

    private void initialize() {
        CustomTitleView title = findViewById(R.id.base_title);
        title.setTitle("Notification");
        listView = findViewById(R.id.listview);
        data = new ArrayList<>();
        data.add(new NotificationBrief(getString(R.string.comments_and_likes), "", R.drawable.icon_notification_like));
        adapter = new NotificationsAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                data.get(position).unReadCount = 0;
                adapter.notifyDataSetChanged();
                if (position == 0) {
                    CommentsLikesActivity.start(NotificationsActivity.this);
                } else {
                    OfficialNotisActivity.start(NotificationsActivity.this);
                }
                EventBus.getDefault().post(new ClearUnReadNotification());
            }
        });
    }

    @Override
    public NotificationContract.Presenter createPresenter() {
        return new NotificationContract.Presenter(this);
    }

    @Override
    public void onGetSectionsNotiResult(boolean success, GetSectionsNotiResult data, String errmsg) {
        if (!success) {
            return;
        }
        for (GetSectionsNotiResult.SectionsDTO sectionsDTO : data.sections) {
            if (sectionsDTO.sectionType == NotificationMessage.SECTION_LIKE_COMMENT) {
                NotificationBrief notificationBrief = this.data.get(0);
                notificationBrief.unReadCount = sectionsDTO.unreadCount;
                NotificationMessage firstMessage = sectionsDTO.firstMessage;
                if (firstMessage != null && notificationBrief.unReadCount > 0 && !TextUtils.isEmpty(firstMessage.from)) {
                    if (firstMessage.messageType == NotificationMessage.MESSAGE_TYPE_LIKE) {
                        notificationBrief.desc = firstMessage.from + " liked your post";
                    } else {
                        notificationBrief.desc = firstMessage.from + " comment your post";
                    }
                } else {
                    notificationBrief.desc = "";
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows the users the current account has blocked. onCreate builds the list and its adapter,
 * registers for EventBus, then asks the presenter for the list. The result is appended to the list
 * the adapter was built with. An OnUserUnblockedEvent posted elsewhere removes the matching user
 * from that list, and both paths call notifyDataSetChanged after the edit.
 */
package com.altarel.base.pages.settings.blocked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.altarel.base.R;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.eventbus.OnUserUnblockedEvent;
import com.altarel.base.pojo.resp.GetBlockedListResult;
import com.altarel.customtitleview.CustomTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlockedListActivity extends BaseActivity<BlockedContract.Presenter> implements BlockedContract.IView {

    /**
     * Backs the adapter. It only grows when results arrive and only shrinks on unblock events, and
     * each edit is followed by notifyDataSetChanged.
     */
    private List<User> data;
    private ListView listView;
    private BlockedUsersAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BlockedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_users);
        // The order matters: views and the list are set up before subscribing to events and firing
        // the request, because both of those write into the list.
        initialize();
        EventBus.getDefault().register(this);
        mPresenter.getBlockedList();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops unblock events from reaching a finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initialize() {
        CustomTitleView title = findViewById(R.id.base_title);
        title.setTitle("Blocked users");
        listView = findViewById(R.id.listview);
        // setup data
        data = new ArrayList<>();
        adapter = new BlockedUsersAdapter(BlockedListActivity.this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnblocked(OnUserUnblockedEvent event) {
        if (data == null || data.isEmpty())
            return;
        for (Iterator<User> iterator = data.iterator(); iterator.hasNext(); ) {
            User user = iterator.next();
            // Matches by userId, and only the first matching user is removed.
            if (user.userId.equals(event.userId)) {
                // The loop stops right after this removal, so the iterator is never advanced over
                // the changed list, which would throw ConcurrentModificationException.
                data.remove(user);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public BlockedContract.Presenter createPresenter() {
        return new BlockedContract.Presenter(this);
    }

    @Override
    public void onGetBlockedListResult(boolean success, GetBlockedListResult result, String errMsg) {
        if (!success) {
            showRedSnack(errMsg);
            return;
        }
        // A missing or empty item list leaves the screen as it is. Results are appended and never
        // replace earlier rows.
        if (result.items == null || result.items.isEmpty())
            return;
        data.addAll(result.items);
        adapter.notifyDataSetChanged();
    }
}

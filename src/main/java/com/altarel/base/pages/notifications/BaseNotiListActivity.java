/*
 * Base screen for a single notification section: subclasses supply the section type and the list
 * setup, and this class loads pages through BaseNotiContract.Presenter into data. Opening the
 * screen marks the section read, after which the presenter fetches the first page. Scrolling to
 * the end requests the next page using the oldest shown timestamp. This continues until a page
 * reports no more or a request fails.
 */
package com.altarel.base.pages.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.altarel.base.R;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.NotificationMessage;
import com.altarel.base.pojo.resp.GetNotiMessagesResult;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.widgets.CustomByRecyclerView;
import com.altarel.customtitleview.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNotiListActivity extends BaseActivity<BaseNotiContract.Presenter> implements View.OnClickListener, BaseNotiContract.IView, CustomByRecyclerView.OnLoadMoreListener {

    protected CustomTitleView title;

    protected CustomByRecyclerView recyclerView;

    /**
     * Shared with subclasses. appendData fills it and then notifies recyclerView's adapter, so an
     * adapter must be set, normally in initList, before any result arrives.
     */
    protected List<NotificationMessage> data;
    private int sectionType;
    /**
     * Starts true and turns false after a failed request or a section page whose hasMore is false.
     * onLoadMore then ends loading instead of requesting another page.
     */
    private boolean hasMore = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_followers);
        preInit();
        // initList runs after preInit, so the recycler view and data already exist when subclasses
        // configure the list.
        initList();
        showLoading();
        // Marks the section read at the current time. On success the presenter fetches the first
        // page, and onGetNotiMsgResult receives it with isNewly false.
        mPresenter.ackNotiMessages(System.currentTimeMillis(), getSectionType());

    }

    private void preInit() {
        title = findViewById(R.id.base_title);
        title.setTitle("");
        recyclerView = findViewById(R.id.recycler_view);
        data = new ArrayList<>();
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setOnLoadMoreListener(true, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    public abstract void initList();

    @Override
    public BaseNotiContract.Presenter createPresenter() {
        return new BaseNotiContract.Presenter(this);
    }


    @Override
    public void onGetNotiMsgResult(boolean success, int section, boolean isNewly, GetNotiMessagesResult result, String msg) {
        RLog.d(TAG, "onGetNotiMsgResult: " + GsonUtils.toJsonString(result));
        recyclerView.loadMoreComplete();
        hideLoading();
        if (success) {
            if (result.messages != null && !result.messages.isEmpty()) {
                appendData(result.messages, isNewly);
            }
            // A first-page result always re-enables loading more, while a section page takes the
            // server's hasMore as it is.
            if (!isNewly)
                hasMore = result.hasMore;
            else hasMore = true;
        } else {
            hasMore = false;
        }
        if (!hasMore) {
            recyclerView.loadMoreEnd();
        }

        checkEmptyDisplay();
    }


    private void checkEmptyDisplay() {
        if (data.size() <= 0) {
            findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.empty_layout).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    public void appendData(List<NotificationMessage> list, boolean isNewly) {

        // A first-page result replaces the list, while a section page is added after the items
        // already shown.
        if(isNewly){
            data.clear();
        }
        if (list != null && !list.isEmpty()) {
            data.addAll(list);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // With nothing shown there is no timestamp to page from, so the request is skipped.
        if (data == null || data.isEmpty()) return;
        if (!hasMore) {
            recyclerView.loadMoreEnd();
        } else {
            // data is kept newest first, so the last item's createTs is the oldest shown and
            // serves as the time for the next page.
            long lastTs = data.get(data.size() - 1).createTs;
            mPresenter.getSectionNotifications(getSectionType(), lastTs);
        }

    }

    public abstract int getSectionType();


    @Override
    public void onClick(View v) {

    }
}

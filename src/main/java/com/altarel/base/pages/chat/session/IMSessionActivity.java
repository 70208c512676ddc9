/*
 * Shows the list of chat sessions and keeps it current while the page is alive. The list is first
 * filled from the presenter. It is then updated by IM manager session callbacks, which move or add
 * a peer's session at the top, and by user-cache events, which fill in peer profiles. All changes
 * to the shared session list happen on the main thread, and each one refreshes the adapter and
 * toggles between the list and the empty view. The chat-state flag marks whether this page is in
 * the foreground.
 */
package com.altarel.base.pages.chat.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.altarel.base.R;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.cache.UserCache;
import com.altarel.base.im.model.IMSession;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.notifier.callbacks.OnSessionCallback;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.eventbus.OnUserCachedEvent;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.widgets.CustomByRecyclerView;
import com.altarel.customtitleview.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMSessionActivity extends BaseActivity<IMSessionContract.Presenter> implements IMSessionContract.IView, View.OnClickListener, OnSessionCallback {
    /**
     * The adapter holds this same list instance, so every change here must be followed by a notify
     * call on the adapter.
     */
    private List<IMSession> sessions;
    private IMSessionAdapter adapter;
    private CustomByRecyclerView recyclerView;
    private View emptyView;

    public static void start(Context context) {
        Intent intent = new Intent(context, IMSessionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause, so it reflects whether the session
        // list is visible.
        IMMgr.getInstance().getChatState().inSessionListPage = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        IMMgr.getInstance().getChatState().inSessionListPage = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Must run before the IM callback and EventBus registration, because those handlers read
        // sessions, adapter and recyclerView.
        initialize();
        IMMgr.getInstance().addSessionCallback(this);
        EventBus.getDefault().register(this);
        showLoading();
        // The loading indicator shown here is hidden in onGetChatListResult.
        mPresenter.getSessions();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from both sources before super.onDestroy, so no handler runs against a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        IMMgr.getInstance().removeSessionCallback(this);
        super.onDestroy();
    }

    private void initialize() {
        CustomTitleView titleView = findViewById(R.id.base_title);
        titleView.setTitle("Chat");
        titleView.setLeftImage(R.drawable.icon_back_black);
        recyclerView = findViewById(R.id.session_recycler);
        emptyView = findViewById(R.id.empty_view);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshEnabled(false);
        sessions = new ArrayList<>();
        adapter = new IMSessionAdapter(this.sessions);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public IMSessionContract.Presenter createPresenter() {
        return new IMSessionContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void onSessionChanged(String peerIdentifier, Message lastMessage) {
        // IM callbacks may arrive on any thread, so this check is a quick bail-out and the list
        // work is posted to the UI thread.
        if (isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int size = sessions.size();
                int index = -1;

                for (int i = 0; i < size; i++) {
                    IMSession session = sessions.get(i);
                    // Only the first session whose peerId matches is updated: its timestamp, last
                    // message and the unread count from the IM manager.
                    if (session.peerId.equals(peerIdentifier)) {
                        index = i;
                        session.timeStamp = lastMessage.createTime;
                        session.lastMsg = lastMessage;
                        session.unReadCount = IMMgr.getInstance().getUnreadCountByPeerId(session.peerId);
                        break;
                    }
                }

                // A message from an unknown peer creates a new P2P session, stores it through the
                // IM manager and puts it first. For example, [A,B,C] becomes [D,A,B,C].
                if (index == -1) {
                    IMSession imSession = IMSession.prepareP2PSession(peerIdentifier);
                    imSession.lastMsg = lastMessage;
                    ProfileCompose profileCompose = UserCache.getInstance().get(peerIdentifier);
                    imSession.peerUser = profileCompose == null ? null : profileCompose.user;
                    imSession.unReadCount = IMMgr.getInstance().getUnreadCountByPeerId(peerIdentifier);
                    imSession.timeStamp = lastMessage.createTime;

                    IMMgr.getInstance().addNewSessionToDB(imSession);

                    sessions.add(0, imSession);
                } else {
                    // A known peer's session moves to the top. For a message from C, index is 2
                    // and [A,B,C] becomes [C,A,B].
                    IMSession removeSession = sessions.remove(index);
                    sessions.add(0, removeSession);
                }

                adapter.notifyDataSetChanged();
                analysisEmptyDisplay();
            }
        });


    }

    @Override
    public void onSessionsReseted() {
        if (isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sessions.clear();
                // Replaces the whole list with the IM manager's current sessions; an empty result
                // leaves the list empty and shows the empty view.
                if (!IMMgr.getInstance().getSessions().isEmpty()) {
                    sessions.addAll(IMMgr.getInstance().getSessions());
                }

                adapter.notifyDataSetChanged();

                analysisEmptyDisplay();
            }
        });
    }

    private void analysisEmptyDisplay() {
        recyclerView.setVisibility(sessions.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCachedEvent(OnUserCachedEvent event) {
        // Runs on the main thread. Only the first session for the cached user is updated, and only
        // that row is redrawn.
        if (sessions == null
                || sessions.isEmpty()) {
            return;
        }

        int updateIndex = -1;

        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).peerId.equals(event.user.userId)) {
                sessions.get(i).peerUser = event.user;
                updateIndex = i;
                break;
            }
        }

        if (updateIndex != -1) {
            adapter.notifyItemChanged(updateIndex);
        }
    }

    @Override
    public void onGetChatListResult(boolean isSuccess, List<IMSession> imSessions, String msg) {
        hideLoading();
        // A failed load only hides the loading indicator; the list and the empty view stay as they
        // were.
        if (isSuccess) {
            sessions.clear();
            if (imSessions != null && !imSessions.isEmpty()) {
                sessions.addAll(imSessions);
            }
            adapter.notifyDataSetChanged();
            analysisEmptyDisplay();
        }
    }
}

/*
 * Runs a one-to-one chat screen with the peer whose id arrives in the intent extras, building on
 * BaseChatActivity's shared message list (msgs), recycler and input bar. On create it registers
 * with IMMgr for messages and connection changes and with EventBus, seeds tempMessages from the IM
 * cache, and asks the presenter to sync unread messages. onMessageInitialized then acks them
 * through IMMgr, and handleProcessResult fills the list once. Older pages come from the database
 * through shouldLoadPrevious and onLoadMessageResult, with a community convention row kept at the
 * head of the list. Presenter callbacks carry profile, block status and gift data, which drive the
 * title, the more sheet and the gift dialog; the registrations are undone in onDestroy.
 */
package com.altarel.base.pages.chat.p2p;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.BlockUserDialog;
import com.altarel.base.dialogs.CancelConfirmDialog;
import com.altarel.base.dialogs.ChatMoreSheet;
import com.altarel.base.gift.ChatGiftDialog;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.cache.IMCacheMgr;
import com.altarel.base.im.db.IMP2PDBManager;
import com.altarel.base.im.model.ChatState;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.MessageContentGift;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.im.model.PNConnectionStatus;
import com.altarel.base.im.notifier.callbacks.OnConnectionStateChangeCallback;
import com.altarel.base.im.notifier.callbacks.OnLoadedMsgProcessFinishedCallback;
import com.altarel.base.im.notifier.callbacks.OnMessageCallback;
import com.altarel.base.im.utils.IMNotificationMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.account.login.LoginActivity;
import com.altarel.base.pages.chat.BaseChatActivity;
import com.altarel.base.pages.chat.BaseChatAdapter;
import com.altarel.base.pages.report.ReportActivity;
import com.altarel.base.pojo.eventbus.BlockStateChangedEvent;
import com.altarel.base.pojo.eventbus.SessionGiftUpdateEvent;
import com.altarel.base.pojo.gift.ChatGift;
import com.altarel.base.pojo.gift.Gift;
import com.altarel.base.pojo.resp.BlockStatus;
import com.altarel.base.pojo.resp.ProfileCard;
import com.altarel.base.utils.PagPlayer;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.dialog.DialogLoadingUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGView;

public class SingleChatActivity extends BaseChatActivity<SingleChatContract.Presenter> implements
        SingleChatContract.IView,
        OnMessageCallback,
        BaseChatAdapter.OnResendClickedListener,
        OnConnectionStateChangeCallback,
        ChatGiftDialog.OnChatGiftDialogListener, BaseChatAdapter.OnGiftSayThanksClickListener,
        IMMgr.OnSessionGiftCallBack,
        PAGView.PAGViewListener {

    /**
     * Peer id read from the "userId" extra in analysisIntent; it keys the IMMgr, cache, presenter
     * and notification calls here, and incoming messages are kept only when their sender matches
     * it.
     */
    private String userId;

    private BaseChatAdapter adapter;
    /**
     * Starts true, is set from IMMgr's status in onCreate and on each connection change, and when
     * false adds a " (Disconnected)" suffix to the title.
     */
    private boolean connected = true;

    /**
     * Null until a block-status check succeeds; clickMore and moreAction read null as not yet
     * known, and block or unblock results set its userBlock flag, which moreAction reads as 1 for
     * blocked.
     */
    private BlockStatus blockStatus;
    /**
     * Recomputed in resetTitleDisplay from the profile's relation; when true, the text input and
     * album are disabled and the gift dialog is opened.
     */
    private boolean isOnlySendGift;
    private ChatGift chatGift;
    private ProfileCard profileCard;
    /**
     * Comes from the "isNote" extra; if that is false, it is looked up in the P2P database in
     * handleProcessResult, and the result is passed to the adapter.
     */
    private boolean isNote = false;

    /**
     * Paging guards for shouldLoadPrevious: loading blocks a second database load until
     * onLoadMessageResult returns, and hasMore turns false after an empty page so no more loads
     * are asked for.
     */
    private boolean hasMore = true;
    private boolean loading = false;
    /**
     * Vertical offset, zero or negative, applied to the recycler while the gift dialog is open, so
     * onDialogDismiss can animate back from it to 0.
     */
    private int mScroll = 0;

    /**
     * True between onResume and onPause; onNewMessage uses it to decide whether a received message
     * must also be kept in cacheMessages for acking later.
     */
    private boolean isOnResume = false;
    /**
     * Set false when a gift dialog is shown and back to true in onDialogSizeChanged, so repeated
     * triggers don't open a second dialog before the first reports its size.
     */
    private boolean isGiftDialogCanShow = true;

    private PagPlayer mPagPlayer = null;

    /**
     * Opens a plain chat, the same as start with isOpenNote false.
     */
    public static void start(Context context, String userId) {
        SingleChatActivity.start(context, userId, false);
    }

    public static void start(Context context,boolean isFromMatch, String userId) {
        context.startActivity(new Intent(context, SingleChatActivity.class)
                .putExtra("userId", userId)
                .putExtra("isFromMatch", isFromMatch));
    }

    /**
     * Adds the isNeedShowMatchChat extra, which makes analysisIntent play the match animation.
     */
    public static void start(Context context,boolean isFromMatch, String userId,boolean isNeedShowMatchChat) {
        context.startActivity(new Intent(context, SingleChatActivity.class)
                .putExtra("userId", userId)
                .putExtra("isFromMatch", isFromMatch)
                .putExtra("isNeedShowMatchChat",isNeedShowMatchChat));
    }

    public static void start(Context context, String userId, boolean isOpenNote) {
        context.startActivity(new Intent(context, SingleChatActivity.class)
                .putExtra("userId", userId)
                .putExtra("isNote", isOpenNote));
    }

    /**
     * Puts only the user id in the intent, so the chat opens the same way as start(context,
     * userId); gift-only mode is decided later from the profile in resetTitleDisplay.
     */
    public static void startOnlyGift(Context context, String userId) {
        context.startActivity(new Intent(context, SingleChatActivity.class)
                .putExtra("userId", userId));
    }

    public static void start(Context context, String userId, boolean isOpenNote, boolean isFromMatch) {
        context.startActivity(new Intent(context, SingleChatActivity.class)
                .putExtra("userId", userId)
                .putExtra("isNote", isOpenNote)
                .putExtra("isFromMatch", isFromMatch));
    }

    /**
     * Presenter callback for the profile request, switched to the UI thread. A profile flagged
     * deleted shows a snack and closes the chat; otherwise the profile is stored and
     * resetTitleDisplay refreshes the title, adapter and gift-only mode. A failure only shows the
     * reason.
     */
    @Override
    public void onGetProfileCard(boolean success, ProfileCard profileCard, String reason) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    if (profileCard.user.deleted == 1) {
                        showRedSnack("User deleted.");
                        // finish is delayed by 1000 ms so the snack is visible before the screen
                        // closes.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                        return;
                    }
                    SingleChatActivity.this.profileCard = profileCard;
                    resetTitleDisplay();
                } else {
                    showRedSnack(reason);
                }
            }
        });
    }

    /**
     * Shared send handling is in handleSendResult; the analytics event then records 1 for success
     * and 0 for failure.
     */
    @Override
    public void onSendMessageResult(Message msg, boolean success, PNBizError error) {
        handleSendResult(msg, success, error);
        //埋点接口
        RealAnalystic.onIMChatEvent(SingleChatActivity.this, success ? 1 : 0);
    }

    @Override
    public void onLoadMessageResult(final List<Message> messages) {
        // Cleared first, so a later pull to the top can start a new load.
        loading = false;
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Runs before the insert so the convention row ends up at the head of the new
                // page.
                preprocessingMessage(messages);
                // A non-empty page goes to the head of msgs and the adapter is told of the
                // inserted range; an empty page ends paging by setting hasMore false.
                if (!messages.isEmpty()) {
                    msgs.addAll(0, messages);
                    adapter.notifyItemRangeInserted(0, messages.size());
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                recyclerView.setRefreshing(false);
            }
        });
    }

    /***
     * 社区公约是动态插入或者删除的。
     */
    private void preprocessingMessage(List<Message> messages) {
        // Keeps one community convention row at the very top. A page of fewer than 20 messages
        // gets the convention put at its head, and any convention already heading msgs is then
        // removed, so after the insert it sits only above the newest-loaded oldest page. For
        // example, a full page of 20 gets no convention and the old one is removed; a later
        // shorter page brings it back. An empty page needs no change when msgs already starts with
        // the convention.
        if (messages == null
                || (messages.isEmpty()
                && msgs != null && msgs.size() > 0
                && msgs.get(0).msgType == Message.MSG_TYPE_COMMUNITY_CONVENTION)) {
            return;
        }

        if (messages.size() < 20) {
            messages.add(0, prepareCommunityConventionMessage());
        }

        if (msgs != null && msgs.size() > 0
                && msgs.get(0).msgType == Message.MSG_TYPE_COMMUNITY_CONVENTION) {
            msgs.remove(0);
            adapter.notifyItemRemoved(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
        if(mPresenter != null){
            // The static needRefresh flag makes the profile be fetched again once; it is reset
            // before the fetch so it triggers only once.
            if(BaseChatAdapter.needRefresh){
                BaseChatAdapter.needRefresh = false;
                mPresenter.getUserProfile(userId);
            }
        }

        IMMgr.getInstance().setChatState(ChatState.newSingleChat(userId));
        AppMgr.getInstance().setChatId(userId, SingleChatActivity.this.toString());
        AppMgr.getInstance().setChatOnResume(true, SingleChatActivity.this.toString());

        // Posts a gift update with zero and empty values for this peer, then asks IMMgr for the
        // last unread gift; the answer comes to onGiftInfoBack.
        EventBus.getDefault().post(new SessionGiftUpdateEvent(userId, 0L, ""));
        if (!isFinishing()) {
            IMMgr.getInstance().getSessionLastUnreadGiftInfo(userId, this);
        }
        // Messages that came in while paused were only added to the list; a copy of them is acked
        // now, and the cache is cleared right away so later messages are kept for the next resume.
        if (cacheMessages != null && cacheMessages.size() > 0) {
            List<Message> toAck = copyList(cacheMessages);
            cacheMessages.clear();
            IMMgr.getInstance().updateMessagesAndAck(userId, toAck, () -> { });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
        AppMgr.getInstance().setChatOnResume(false, SingleChatActivity.this.toString());
        IMMgr.getInstance().resetChatState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String newId = getIntent().getStringExtra("userId");
        isFromMatch = getIntent().getBooleanExtra("isFromMatch", false);
        boolean isMatch = isFromMatch;
        isFromMatch = false;
        finish();

        start(SingleChatActivity.this, newId, isNote, isMatch);
    }


    /**
     * Plays match_chat.pag once on the base class's pagview, and onAnimationEnd stops and hides
     * the view; nothing happens when pagview is null.
     */
    private void playMatchChat() {
        if (pagview != null) {
            pagview.setRepeatCount(1);
            mPagPlayer = new PagPlayer.Builder(this)
                    .bindView(pagview)
                    .addListener(this)
                    .addPag("match_chat.pag")
                    .build();
            mPagPlayer.play();
        }
    }


    /**
     * After the base setup, it subscribes to EventBus, clears this peer's notification, listens
     * for connection changes, and asks the presenter for the profile, the gift list without
     * opening the dialog, and the block status without opening the sheet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered first: super.onCreate already asks for the unread messages (fixUIAndInitData),
        // whose answer may come before it returns.
        IMMgr.getInstance().addMessageCallback(this);
        super.onCreate(savedInstanceState);
        //埋点接口--用户进入聊天界面
        RealAnalystic.onChatExpEvent(SingleChatActivity.this);
        EventBus.getDefault().register(this);
        IMNotificationMgr.getInstance().clearNotification(userId);
        IMMgr.getInstance().addOnConnectionStateChangeCallback(this);
        chatUserId = userId;
        mPresenter.getUserProfile(userId);
        mPresenter.getChatGift(false);
        // Sets connected from the current status; a reconnect is tried when not connected, and the
        // outcome arrives in onConnectionStateChanged.
        connected = IMMgr.getInstance().getConnectionStatus() == PNConnectionStatus.STATUS_CONNECTED;
        if (!connected) {
            IMMgr.getInstance().tryReconnect();
        }
        mPresenter.doCheckBlockStatus(userId, false);
    }

    /**
     * Removes the message, connection and EventBus registrations made in onCreate, drops this
     * peer's entry from IMCacheMgr, and clears AppMgr's chat id and resume flag for this instance
     * before the base teardown.
     */
    @Override
    protected void onDestroy() {
        isOnResume = false;
        IMMgr.getInstance().removeOnConnectionStateChangeCallback(this);
        IMMgr.getInstance().removeMessageCallback(this);
        IMCacheMgr.getInstance().remove(userId);
        EventBus.getDefault().unregister(this);
        AppMgr.getInstance().setChatId(null, SingleChatActivity.this.toString());
        AppMgr.getInstance().setChatOnResume(false, SingleChatActivity.this.toString());
        super.onDestroy();
    }

    /**
     * These builders address each message to userId; the convention builder takes no peer.
     */
    @Override
    public Message prepareTextMessage(String text) {
        return Message.prepareTextMessage(userId, text);
    }

    @Override
    public Message prepareImageMessage(String url) {
        return Message.prepareImageMessage(userId, url);
    }

    public Message prepareCommunityConventionMessage() {
        return Message.prepareCommunityConventionMessage();
    }

    public Message prepareGiftMessage(Gift gift, int count) {
        return Message.prepareGiftMessage(userId, gift, count);
    }

    /**
     * Reads the extras into fields, with each boolean defaulting to false, keeps the send button
     * disabled at first, and plays the match animation when asked.
     */
    @Override
    public void analysisIntent() {

        userId = getIntent().getStringExtra("userId");
        isNote = getIntent().getBooleanExtra("isNote", false);
        isFromMatch = getIntent().getBooleanExtra("isFromMatch", false);
        isNeedShowMatchChat = getIntent().getBooleanExtra("isNeedShowMatchChat", false);

        inputSend.setEnabled(false);

        if (isNeedShowMatchChat) {
            playMatchChat();
        }
    }

    /**
     * In gift-only mode, the text field can't take focus, the album button is disabled, the hint
     * asks for a gift, and the gift dialog opens if the gift list is loaded.
     */
    private void onlySendGift() {
        if (isOnlySendGift) {
            inputEdit.setFocusable(false);
            inputEdit.setFocusableInTouchMode(false);
            inputAlbum.setEnabled(false);
            inputEdit.setHint("Send a gift to chat now");
            showGiftDialog();
        }
    }

    /**
     * Any sent message clears isFromMatch, so leaving after chatting no longer asks for
     * confirmation in finish; gift messages also pass through here.
     */
    @Override
    public void doSendTextMessage(Message msg) {
        mPresenter.sendMessage(msg);
        isFromMatch = false;
    }

    @Override
    public void doSendImageMessage(Message msg) {
        mPresenter.sendMessage(msg);
        isFromMatch = false;
    }

    /**
     * Keeps the adapter in a field because the paging, title and first-display code notify it
     * directly; this activity handles its resend and say-thanks clicks.
     */
    @Override
    public RecyclerView.Adapter getAdapter(List<Message> msgs) {
        adapter = new BaseChatAdapter(msgs);
        adapter.setOnResendListener(this);
        adapter.setGiftSayThanksClickListener(this);
        return adapter;
    }

    /**
     * Starts the first load: shows loading, copies messages already cached in IMMgr into
     * tempMessages, and asks the presenter to sync unread messages with getReferTime. The result
     * arrives in onMessageInitialized.
     */
    @Override
    public void fixUIAndInitData() {
        showLoading();
        List<Message> oldMsgs = IMMgr.getInstance().getMessagesFromCache(userId);
        if (oldMsgs != null && !oldMsgs.isEmpty()) {
            tempMessages.addAll(oldMsgs);
        }
        mPresenter.syncUnReadMessages(userId, getReferTime());

    }


    /**
     * 当拉倒顶部时，通知主持加载聊天记录
     */
    @Override
    public void shouldLoadPrevious() {
        // A pull while a load is running or after paging has ended only stops the refresh spinner.
        if (loading) {
            recyclerView.setRefreshing(false);
            return;
        }
        if (!hasMore) {
            recyclerView.setRefreshing(false);
            return;
        }
        // Asks for the page before the oldest real message; the answer goes to
        // onLoadMessageResult.
        long referTime = getLastTime();
        loading = true;
        mPresenter.loadMessageFromDB(userId, referTime);
    }

    private long getLastTime() {
        // Time of the oldest real message, skipping the community convention, used to load the page
        // before it; with no real message the current time is used.
        long createTime = System.currentTimeMillis();
        if (msgs != null && !msgs.isEmpty()) {
            for (int i = 0; i < msgs.size(); i++) {
                if (msgs.get(i).msgType != Message.MSG_TYPE_COMMUNITY_CONVENTION) {
                    createTime = msgs.get(i).createTime;
                    break;
                }
            }
        }
        return createTime;
    }

    @Override
    public SingleChatContract.Presenter createPresenter() {
        return new SingleChatContract.Presenter(this);
    }

    @Override
    public void onNewMessage(Message msg) {
        if (msg.uid.equals(userId) && msg.toId.equals(AppMgr.getInstance().getUser().user.userId)) {
            addNewMessage(msg);
            if (!isOnResume) {
                cacheMessages.add(msg);
            }
        }
    }

    /**
     * Messages gathered for the first display: IM cache entries from fixUIAndInitData, then the
     * synced unread messages put ahead of them in onMessageInitialized.
     */
    private List<Message> tempMessages = new ArrayList<>();
    /**
     * Messages received while paused; onResume acks a copy and then clears this list.
     */
    private List<Message> cacheMessages = new ArrayList<>();

    /**
     * Handles the sync result only for this peer. The synced list goes ahead of the cached ones,
     * the whole tempMessages list is passed to IMMgr to update and ack, and when that finishes
     * handleProcessResult runs on the UI thread. isFinishing is checked at each step in case the
     * screen has closed.
     */
    @Override
    public void onMessageInitialized(String peer, List<Message> messages) {
        if (isFinishing()) {
            return;
        }
        if (peer.equals(userId)) {
            if (messages != null && !messages.isEmpty()) {
                tempMessages.addAll(0, messages);
            }
            IMMgr.getInstance().updateMessagesAndAck(userId, tempMessages, new OnLoadedMsgProcessFinishedCallback() {
                @Override
                public void onLoadedMsgProcessed() {
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleProcessResult();
                        }
                    });
                }
            });
        }
    }

    /**
     * Fills the list for the first display. When msgs is still empty, up to 15 messages are read
     * from IMMgr with getReferTime2, which is 0 here. A convention row goes first when fewer than
     * 15 rows are present; for example, 9 messages give 10 rows with the convention on top. Then
     * the note flag is set, the adapter is refreshed and scrolled to the end, and the input bar is
     * shown.
     */
    private void handleProcessResult() {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        if (msgs.isEmpty()) {
            List<Message> result = IMMgr.getInstance().getMessagesByPeer(userId, getReferTime2(), 15);
            if (result != null && !result.isEmpty()) {
                msgs.addAll(0, result);
            }
            /**
             * 将社区公约插入在列表头部
             */
            if (msgs.size() < 15) {
                msgs.add(0, prepareCommunityConventionMessage());
            }
        }
        if (!isNote) {
            isNote = IMP2PDBManager.getInstance().hasNoteMessage(userId, AppMgr.getInstance().getUser().user.userId);
        }
        adapter.setIsNote(isNote);

        if (!msgs.isEmpty()) {
            adapter.notifyDataSetChanged();
            scrollToBottom(false);
        }
        View inputBar = findViewById(R.id.input_bar);
        inputBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shallow copy: a new list holding the same Message objects, or an empty list for null or
     * empty input.
     */
    private List<Message> copyList(List<Message> messages) {
        List<Message> target = new ArrayList<>();
        if (messages != null && !messages.isEmpty()) {
            for (Message msg : messages) {
                target.add(msg);
            }
        }
        return target;
    }


    /**
     * Same scan as getLastTime but over tempMessages: the createTime of the first entry that isn't
     * a convention row, or the current time when there is none.
     */
    private long getReferTime() {
        long createTime = System.currentTimeMillis();
        if (tempMessages != null && !tempMessages.isEmpty()) {
            for (int i = 0; i < tempMessages.size(); i++) {
                if (tempMessages.get(i).msgType != Message.MSG_TYPE_COMMUNITY_CONVENTION) {
                    createTime = tempMessages.get(i).createTime;
                    break;
                }
            }
        }

        return createTime;
    }

    /**
     * Same scan over msgs, but it returns 0 when msgs is empty or holds only convention rows.
     */
    private long getReferTime2() {
        long createTime = 0;
        if (msgs != null && !msgs.isEmpty()) {
            for (int i = 0; i < msgs.size(); i++) {
                if (msgs.get(i).msgType != Message.MSG_TYPE_COMMUNITY_CONVENTION) {
                    createTime = msgs.get(i).createTime;
                    break;
                }
            }
        }

        return createTime;
    }

    /**
     * 发送失败点击
     *
     * @param position 位置
     */
    @Override
    public void onResendClicked(Message message, int position) {
        RLog.d(TAG, "onResendClicked " + position);
        message.status = Message.SEND_STATUS_SENDING;
        message.action = 1;
        adapter.notifyItemChanged(position + 1);
        mPresenter.sendMessage(message);
    }

    @Override
    public void onConnectionStateChanged(int state) {
        connected = state == PNConnectionStatus.STATUS_CONNECTED;
        resetTitleDisplay();
    }

    /**
     * Builds the title from the profile's user name, or "Chat" without a profile, and adds "
     * (Disconnected)" when offline, so a disconnected chat without a profile reads "Chat
     * (Disconnected)". It also hands the profile to the adapter and recomputes gift-only mode,
     * which is on only when relation.channel_status is 0.
     */
    private void resetTitleDisplay() {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String name = "Chat";
                if (profileCard != null && profileCard.user != null) {
                    name = profileCard.user.userName;
                    if (adapter != null) {
                        adapter.setProfileCard(profileCard);
                    }
                }
                if (!connected) {
                    name += " (Disconnected)";
                }
                title.setText(name);
                isOnlySendGift = (profileCard != null
                        && profileCard.relation != null
                        && profileCard.relation.channel_status == 0);
                onlySendGift();
            }
        });
    }

    /**
     * When the chat was opened from a match, leaving asks for confirmation first. Confirm clears
     * isFromMatch and calls finish again, which now reaches super.finish, while Cancel keeps the
     * screen. Every other close goes straight to super.finish.
     */
    @Override
    public void finish() {
        if (isFromMatch) {
            new CancelConfirmDialog().showCustomDialog(this, "Exit Chat?",
                    "Conversations without chat will not be kept, are you sure you want to leave?",
                    "Confirm",
                    "Cancel", new CancelConfirmDialog.YesNoCallback() {
                        @Override
                        public void onYes() {
                            isFromMatch = false;
                            finish();
                        }

                        @Override
                        public void onNo() {

                        }
                    });
        } else {
            super.finish();
        }
    }

    /**
     * Without a known block status, the status is fetched with showPop true so
     * onCheckBlockStatusResult opens the sheet; otherwise the sheet opens now.
     */
    @Override
    protected void clickMore() {
        if (blockStatus == null) {
            showLoading();
            mPresenter.doCheckBlockStatus(userId, true);
        } else {
            moreAction();
        }
    }

    /**
     * Without a loaded gift list, the list is fetched with showDialog true so onChatGiftResult
     * opens the dialog; the click is logged either way.
     */
    @Override
    protected void iconGiftClick() {
        if (chatGift == null) {
            mPresenter.getChatGift(true);
        } else {
            showGiftDialog();
        }
        RealAnalystic.onGiftEntClickEvent(this);
    }

    /**
     * Shows the more sheet with the current blocked flag. Block toggles the state: a blocked peer
     * is unblocked at once, while an unblocked one is blocked only after BlockUserDialog is
     * confirmed.
     */
    private void moreAction() {
        if (blockStatus == null) {
            return;
        }
        ChatMoreSheet moreSheet = new ChatMoreSheet();
        moreSheet.show(this, new ChatMoreSheet.OnActionPickedCallback() {
            @Override
            public void onAction(int action) {
                // ACTION_BLOCK toggles block and ACTION_REPORT reports; both need a logged-in user first.
                if (action == ChatMoreSheet.ACTION_BLOCK) {
                    if (!AppMgr.getInstance().isLogin()) {
                        LoginActivity.startForResult(SingleChatActivity.this);
                        return;
                    }
                    if (blockStatus.userBlock == 1) {
                        mPresenter.unBlockUser(userId);
                    } else {
                        new BlockUserDialog().showDialog(SingleChatActivity.this, new BlockUserDialog.OnConfirmCallback() {
                            @Override
                            public void onConfirmed() {
                                mPresenter.blockUser(userId);
                            }
                        });
                    }
                } else if (action == ChatMoreSheet.ACTION_REPORT) {
                    if (!AppMgr.getInstance().isLogin()) {
                        LoginActivity.startForResult(SingleChatActivity.this);
                        return;
                    }
                    ReportActivity.startForUser(SingleChatActivity.this, userId);
                }
            }
        }, blockStatus.userBlock == 1);
    }

    /**
     * A failed check keeps the previous status; the sheet opens only when asked and a status is
     * known, whether new or from before.
     */
    @Override
    public void onCheckBlockStatusResult(boolean success, BlockStatus blockStatus, String msg, boolean showPop) {
        if (success) {
            this.blockStatus = blockStatus;
        }
        if (showPop && this.blockStatus != null) {
            moreAction();
        }
    }

    /**
     * On success the local status is marked blocked, so the sheet offers the matching action next
     * time.
     */
    @Override
    public void onBlockResult(boolean success, String msg) {
        if (success) {
            showGreenSnack("Blocked");
            blockStatus.userBlock = 1;
        } else {
            showRedSnack(msg);
        }
    }

    @Override
    public void onUnBlockResult(boolean success, String msg) {
        if (success) {
            blockStatus.userBlock = 0;
        } else {
            showRedSnack(msg);
        }
    }

    /**
     * A failed or empty gift list is ignored and chatGift keeps its value; a usable list is
     * stored, and the dialog opens when asked or when gift-only mode is on.
     */
    @Override
    public void onChatGiftResult(boolean success, ChatGift giftData, int totalCount, String reason, boolean showDialog) {
        if (!success || giftData == null || giftData.getGifts() == null || giftData.getGifts().isEmpty()) {
            return;
        }

        chatGift = giftData;
        if (showDialog || isOnlySendGift) {
            showGiftDialog();
        }
    }

    /**
     * Does nothing without a gift list or while a dialog is still waiting to report its size. With
     * the soft keyboard open, the keyboard is hidden and the dialog is shown 100 ms later;
     * otherwise it is shown at once.
     */
    private void showGiftDialog() {
        if (chatGift == null) {
            return;
        }
        if (!isGiftDialogCanShow) {
            return;
        }
        isGiftDialogCanShow = false;
        if (isSoftShow) {
            hideSoftKeyboard();
            getWindow().getDecorView().postDelayed(() -> {
                new ChatGiftDialog(chatGift).setChatGiftDialogListener(this).showDialog(this);
            }, 100);
        } else {
            new ChatGiftDialog(chatGift).setChatGiftDialogListener(this).showDialog(this);
        }
    }

    /**
     * EventBus delivers this on the main thread; a change for this peer, matched ignoring case,
     * updates the local flag only if a status was already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockStateChanged(BlockStateChangedEvent event) {
        if (event == null) {
            return;
        }
        if (event.userId == null) {
            return;
        }
        // 屏蔽状态尚未查询到时忽略
        if (event.userId.equalsIgnoreCase(userId) && blockStatus != null) {
            blockStatus.userBlock = event.blockState;
        }
    }


    /**
     * Shows a loading dialog and sends the gift message through doSendTextMessage, which also
     * clears isFromMatch.
     */
    @Override
    public void onSendGift(Gift gift, int count) {
        if (gift == null) {
            return;
        }
        DialogLoadingUtil.showDialogLoading(this);
        prepareToSendGiftMsg(gift, count);
    }

    private void prepareToSendGiftMsg(Gift gift, int count) {
        Message msg = prepareGiftMessage(gift, count);
        doSendTextMessage(msg);
    }

    /**
     * Gets the gift dialog's height and allows showing the dialog again. The space below the
     * recycler is the screen height minus its top and height; when the dialog is taller, the
     * recycler slides up by the difference. For example, screen 2000, top 200 and height 1600
     * leave 200 px, so a 500 px dialog sets mScroll to -300.
     */
    @Override
    public void onDialogSizeChanged(int width, int height) {
        isGiftDialogCanShow = true;

        if (recyclerView == null) {
            return;
        }

        int[] rvLocation = new int[2];
        recyclerView.getLocationOnScreen(rvLocation);
        int rvY = rvLocation[1];
        int rvHeight = recyclerView.getMeasuredHeight();

        int spaceHeight = SysUtils.getScreenHeight() - rvY - rvHeight;
        if (spaceHeight < height) {
            mScroll = spaceHeight - height;
            startAnimator(recyclerView, 0, mScroll);
        } else {
            mScroll = 0;
        }
    }

    /**
     * Slides the recycler back from mScroll to 0.
     */
    @Override
    public void onDialogDismiss(int relation) {
        if (recyclerView == null) {
            return;
        }
        startAnimator(recyclerView, mScroll, 0);

    }

    /**
     * Animates translationY from start to end with ObjectAnimator's default duration.
     */
    private void startAnimator(View target, int start, int end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", new float[]{start, end});
        animator.start();
    }

    /**
     * Sends the same fixed thank-you text for any gift message.
     */
    @Override
    public void onGiftSayThanksClick(Message message) {
        prepareToSendTextMsg("\ud83d\ude0d thank you");
    }

    /**
     * Answer to getSessionLastUnreadGiftInfo from onResume; the gift animation is played on the UI
     * thread.
     */
    @Override
    public void onGiftInfoBack(MessageContentGift giftContent) {
        if (!isFinishing()) {
            runOnUiThread(() -> {
                showGiftAnimation(giftContent, true);
            });
        }
    }

    @Override
    public void onNessageUpdated(Message msg) {

    }

    /**
     * Stops and hides the match animation view once it has played.
     */
    @Override
    public void onAnimationEnd(PAGView pagView) {
        if (pagview != null) {
            pagview.stop();
            pagview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {

    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {

    }

    @Override
    public void onAnimationStart(PAGView pagView) {

    }
}

/*
 * Shared base for chat screens. It wires the message list, input bar and title icons from
 * activity_chat, and leaves building messages, sending them, loading history and the adapter to
 * subclasses. onCreate runs initialize, which already calls getAdapter, before analysisIntent and
 * fixUIAndInitData. Typed text and picked images are appended to msgs at once and then handed to
 * doSendTextMessage or doSendImageMessage. Send results return through handleSendResult, which
 * updates the matching message on the UI thread. Gift messages take a separate path that plays an
 * animation dialog only while AppMgr reports a chat screen resumed.
 */
package com.altarel.base.pages.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.MessageContentGift;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.album.MultiPickAlbumActivity;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.chat.gif.GifPlayerDialog;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.utils.BitmapUtils;
import com.altarel.base.utils.GifUtils;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.SoftKeyBoardListener;
import com.altarel.base.widgets.CustomByRecyclerView;
import com.altarel.base.widgets.CustomRefreshHeaderView;
import com.altarel.base.widgets.SmoothScrollLayoutManager;
import com.altarel.base.widgets.dialog.GiftSendErrorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGView;

public abstract class BaseChatActivity<T extends BasePresenter> extends BaseActivity<T>
        implements CustomByRecyclerView.OnRefreshListener, View.OnClickListener, TextWatcher {

    /**
     * Not assigned here. It is read only when a title_container click reaches onClick, where it is
     * passed to UserProfileActivity.start along with isFromMatch.
     */
    public String chatUserId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4137: request code of the multi-pick album
        if (resultCode == RESULT_OK && requestCode == 4137) {
            // The picked paths come from Intent.EXTRA_RETURN_RESULT. A null or empty list is
            // ignored in processPickedImages.
            processPickedImages(data.getStringArrayListExtra(Intent.EXTRA_RETURN_RESULT));
        }
    }

    protected ViewGroup contentLinear;
    protected FrameLayout contentFrame;

    protected ImageView iconMore;
    protected ImageView iconGift;
    protected TextView title;
    protected ViewGroup titleContainer;

    protected CustomByRecyclerView recyclerView;
    protected SmoothScrollLayoutManager layoutManager;
    protected RecyclerView.Adapter adapter;
    /**
     * msgs is the list given to getAdapter and is changed in place. Code here treats adapter
     * position as list index plus one: after an add it notifies msgs.size(), and a changed item at
     * index i is notified at i + 1.
     */
    protected List<Message> msgs;

    protected PAGView pagview;

    protected ImageView inputAlbum;
    protected EditText inputEdit;
    protected ImageView inputSend;

    protected boolean isFromMatch = false;
    protected boolean isNeedShowMatchChat = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // initialize must come first. It looks up the views and creates msgs and the adapter,
        // which the keyboard callback, analysisIntent and fixUIAndInitData can then use.
        initialize();

        registSoftKeyListener();

        analysisIntent();
        fixUIAndInitData();
    }

    private void registSoftKeyListener() {
        SoftKeyBoardListener.setListener(BaseChatActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // need move the input bar.
                moveInputbarWhenKeyboardDisplayed(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                moveInputbarWhenKeyboardDisplayed(false, 0);

            }
        });
    }

    protected boolean isSoftShow = false;
    protected int softHeight = 0;

    /**
     * Lifts the input bar above the keyboard through its bottom margin, then scrolls the list to
     * the bottom 200 ms later. For example, an 800 px keyboard gives a bottomMargin of 800, and
     * hiding it gives 0. input_bar's layout params are cast to ConstraintLayout.LayoutParams, so
     * its parent must be a ConstraintLayout.
     */
    private void moveInputbarWhenKeyboardDisplayed(boolean isSoftShow, int softHeight) {
        this.isSoftShow = isSoftShow;
        if (isSoftShow) {
            this.softHeight = softHeight;
        } else {
            this.softHeight = 0;
        }
        LinearLayout inputBar = findViewById(R.id.input_bar);
        ConstraintLayout.LayoutParams inputBarLayout = (ConstraintLayout.LayoutParams) inputBar.getLayoutParams();
        inputBarLayout.bottomMargin = isSoftShow ? softHeight : 0;
        // beginDelayedTransition has to run before setLayoutParams so that the margin change is
        // captured and animated, not applied at once.
        TransitionManager.beginDelayedTransition(contentLinear);
        inputBar.setLayoutParams(inputBarLayout);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
            }
        }, 200);
    }

    private void initialize() {
        contentLinear = findViewById(R.id.content_linear);
        contentFrame = findViewById(R.id.content_frame);

        findViewById(R.id.title_back).setOnClickListener(this);
        title = findViewById(R.id.title);
        iconMore = findViewById(R.id.icon_more);
        iconGift = findViewById(R.id.gift);

        inputAlbum = findViewById(R.id.bar_album);
        inputSend = findViewById(R.id.bar_send);
        inputEdit = findViewById(R.id.bar_edit);
        pagview = findViewById(R.id.pagview);

        inputAlbum.setOnClickListener(this);
        inputSend.setOnClickListener(this);
        iconMore.setOnClickListener(this);
        iconGift.setOnClickListener(this);

        inputEdit.addTextChangedListener(this);

        recyclerView = findViewById(R.id.chat_recycler);

        // Pulling down at the top triggers onRefresh, which asks the subclass for older messages.
        // Load-more at the bottom is turned off.
        recyclerView.setRefreshHeaderView(new CustomRefreshHeaderView(this));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(false);

        recyclerView.setOnRefreshListener(this);
        layoutManager = new SmoothScrollLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds this same list instance. Every later add is therefore followed by a
        // notify call to keep the two in step.
        msgs = new ArrayList<>();
        adapter = getAdapter(msgs);
        recyclerView.setAdapter(adapter);

    }


    //all sub activities should do the ui handling.
    public abstract void fixUIAndInitData();

    public abstract void analysisIntent();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_album) {
            hideSoftKeyboard();
            MultiPickAlbumActivity.startForResult(this, true);
        } else if (v.getId() == R.id.bar_send) {
            // Whitespace-only input is dropped and the field is left as it is. Otherwise the field
            // is cleared and the trimmed text is sent, so "  hi " goes out as "hi".
            String msg = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                return;
            } else {
                inputEdit.setText("");
            }
            prepareToSendTextMsg(msg);
        } else if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.title_container) {
            UserProfileActivity.start(this, chatUserId, isFromMatch);
        } else if (v.getId() == R.id.icon_more) {
            clickMore();
        } else if (v.getId() == R.id.gift) {
            iconGiftClick();
        }
    }

    /**
     * Empty hooks for the more and gift icons, which subclasses override to act on those clicks.
     */
    protected void clickMore() {
    }

    protected void iconGiftClick() {
    }


    @Override
    public void onRefresh() {
        shouldLoadPrevious();
    }

    /**
     * Called on each pull-to-refresh. Nothing here stops the refresh header, so ending it is left
     * to the implementation.
     */
    public abstract void shouldLoadPrevious();


    /**
     * The message is shown before doSendTextMessage runs. Its final status arrives later in
     * handleSendResult, which matches it by msgId.
     */
    protected void prepareToSendTextMsg(String msgContent) {
        Message msg = prepareTextMessage(msgContent);

        msgs.add(msg);
        adapter.notifyItemInserted(msgs.size());
        scrollToBottom();

        doSendTextMessage(msg);
    }

    public abstract Message prepareTextMessage(String msgContent);

    public abstract void doSendTextMessage(Message msg);

    public abstract void doSendImageMessage(Message msg);


    /**
     * May be called from any thread, because the work is posted to the UI thread. isFinishing is
     * checked only before posting.
     */
    public void handleSendResult(Message msg, boolean result, PNBizError error) {
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = -1;
                // 8: gift message
                if (msg.msgType == Message.MSG_TYPE_GIFT) {
                    // Gift results never change a status in msgs. A failure only reports the
                    // error, and a success appends the gift message only now, so a gift that
                    // failed never appears in the list.
                    if (!result) {
                        sendGiftError(error);
                    } else {
                        sendGiftSuccess(msg);
                    }
                    return;
                }
                // Searches from the newest message backwards and stops at the first msgId match.
                // That message gets status 1 on success, or -1 with the error serialized to JSON
                // in failReason. For example, with 10 messages and a match at index 9, position 10
                // is notified, and because 9 is the last index the list also scrolls.
                for (int i = msgs.size() - 1; i >= 0; --i) {
                    Message currentMsg = msgs.get(i);
                    if (!msg.msgId.equals(currentMsg.msgId)) continue;
                    currentMsg.status = result ? 1 : -1;
                    currentMsg.failReason = result ? "" : GsonUtils.toJsonString(error);
                    currentMsg.error = error;
                    index = i;
                    break;
                }
                // A msgId that is not present in msgs leaves the adapter untouched.
                if (index == -1) return;
                adapter.notifyItemChanged(index + 1);
                if (index == msgs.size() - 1) {
                    scrollToBottom();
                }
            }
        });
    }

    private void sendGiftError(PNBizError error) {
        // An errCode of zero or below opens GiftSendErrorDialog. A positive code shows errMsg in a
        // red snackbar only when errMsg is non-empty. A null error shows nothing.
        if (error != null && error.errCode <= 0) {
            GiftSendErrorDialog dialog = new GiftSendErrorDialog();
            dialog.showDialog(BaseChatActivity.this);
        } else if (error != null && !TextUtils.isEmpty(error.errMsg)) {
            showRedSnack(error.errMsg);
        }
    }

    private void sendGiftSuccess(Message msg) {
        if (msg != null && adapter != null) {
            msgs.add(msg);
            adapter.notifyItemInserted(msgs.size());
            scrollToBottom();
            showGiftAnimation(msg, true);

            // After a successful gift, the send and album buttons are enabled, the edit field
            // becomes focusable again and its hint is restored.
            inputSend.setEnabled(true);
            inputAlbum.setEnabled(true);
            inputEdit.setFocusable(true);
            inputEdit.setHint("Say Something ...");
            inputEdit.setFocusableInTouchMode(true);

        }
    }

    /**
     * Appends an incoming message from any thread. showGiftAnimation ignores every message that is
     * not a gift.
     */
    public void addNewMessage(Message msg) {
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                msgs.add(msg);
                adapter.notifyItemInserted(msgs.size());
                scrollToBottom();
                showGiftAnimation(msg, true);
            }
        });
    }

    protected void showGiftAnimation(Message msg, boolean needAnim) {
        if (msg == null) return;
        if (msg.msgType == Message.MSG_TYPE_GIFT) {
            if (!AppMgr.getInstance().isChatOnResume()) return; //其他chat界面不显示礼物动画
            if (msg.content instanceof MessageContentGift) { // 检测一遍。确保是Gift类型
                MessageContentGift gift = (MessageContentGift) msg.content; // 将对象转成gift类
                showGiftAnimation(gift, needAnim);
            }
        }
    }

    protected void showGiftAnimation(MessageContentGift gift, boolean needAnim) {
        if (gift == null) return;
        if (gift.getGift() == null) return;
        // The resume check is repeated because this overload can be called directly, without going
        // through the message version.
        if (!AppMgr.getInstance().isChatOnResume()) return; //其他chat界面不显示礼物动画
        // A dialog that is still showing is reused, so the next gift plays in it. Otherwise a new
        // dialog replaces the dismissed one.
        if (giftPlayerDialog == null || !giftPlayerDialog.isShowing()) {
            giftPlayerDialog = new GifPlayerDialog(BaseChatActivity.this);
        }
        // On dismiss, the keyboard is reopened only if isNeedSoftShow was set, and the flag is
        // then cleared so the reopen happens once.
        giftPlayerDialog.setOnDismissListener(dialog -> {
            if (isNeedSoftShow) {
                if (inputEdit != null) {
                    showSoftKeyboard(inputEdit);
                }
            }
            isNeedSoftShow = false;
        });
        giftPlayerDialog.playGif(gift.getGift().getGiftId(), needAnim);
    }

    protected boolean isNeedSoftShow = false;
    protected GifPlayerDialog giftPlayerDialog;

    /**
     * Each picked path becomes its own image message, appended and sent in the order it was
     * picked.
     */
    private void processPickedImages(ArrayList<String> result) {
        if (result == null || result.isEmpty()) return;
        for (String path : result) {
            Message msg;
            if (path.endsWith(".gif")) { // send the first frame of a gif as a jpg
                // The temp file from StickerFsConfig.getTempFile takes the picked name with .gif
                // replaced by .jpg, so cat.gif gives cat.jpg.
                File tempimage = StickerFsConfig.getTempFile(this, new File(path).getName().replaceAll(".gif", ".jpg"));
                // Any temp JPEG left under this name is removed so the first frame is always rebuilt
                // from the picked file.
                if (tempimage.exists()) {
                    tempimage.delete();
                }
                if (!tempimage.exists() || tempimage.length() <= 0) {
                    BitmapUtils.bitmap2File(GifUtils.getGifFirstFrame(path), tempimage.getAbsolutePath());
                }
                // The message carries the JPEG path, so only the first frame is sent, not the
                // animation.
                msg = prepareImageMessage(tempimage.getAbsolutePath());
                msgs.add(msg);
            } else {
                msg = prepareImageMessage(path);
                msgs.add(msg);
            }
            adapter.notifyItemInserted(msgs.size());
            scrollToBottom();
            doSendImageMessage(msg);
        }
    }

    protected void processImage(String path) {
    }

    /**
     * adapter is used in the log line before the recyclerView check, so this needs an adapter,
     * which initialize always creates.
     */
    protected void scrollToBottom() {
        RLog.d(TAG, "scrollToBottom " + adapter.getItemCount());
        if (recyclerView == null) return;
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    /**
     * Same target as scrollToBottom. When smooth is false it jumps without animation, and neither
     * this nor scrollToBottomWithoutAnim checks recyclerView for null.
     */
    protected void scrollToBottom(boolean smooth) {
        RLog.d(TAG, "scrollToBottom " + adapter.getItemCount());
        if (smooth) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        } else {
            recyclerView.scrollToPosition(adapter.getItemCount());
        }
    }

    protected void scrollToBottomWithoutAnim() {
        RLog.d(TAG, "scrollToBottomWithoutAnim " + adapter.getItemCount());
        recyclerView.scrollToPosition(adapter.getItemCount());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Send is enabled only when the text has a non-whitespace character, so typing "   "
        // leaves it disabled.
        boolean isEmpty = TextUtils.isEmpty(inputEdit.getText().toString().trim());
        inputSend.setEnabled(!isEmpty);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public abstract Message prepareImageMessage(String s);

    public abstract RecyclerView.Adapter getAdapter(List<Message> msgs);

}

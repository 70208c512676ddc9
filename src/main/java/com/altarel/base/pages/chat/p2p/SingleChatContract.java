/*
 * Backs the one-to-one chat screen: the view interface receives every result, and the presenter
 * starts the work behind each result. Network calls go through RequestManager as RxJava streams
 * that run on the io scheduler and are observed on the Android main thread. Each stream is
 * disposed when the view's lifecycle subject emits DESTROY. Sending, syncing and reading stored
 * messages go to the IM manager singleton instead. A successful block or unblock also posts a
 * BlockStateChangedEvent on the default EventBus, so other subscribers learn the peer's new state.
 */
package com.altarel.base.pages.chat.p2p;

import com.altarel.base.im.IMMgr;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.im.pubnub.PNSendMsgCallback;
import com.altarel.base.log.RLog;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.eventbus.BlockStateChangedEvent;
import com.altarel.base.pojo.gift.ChatGift;
import com.altarel.base.pojo.resp.BlockStatus;
import com.altarel.base.pojo.resp.ProfileCard;
import com.altarel.base.utils.ThreadPool;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleChatContract {
    private static final String TAG = SingleChatContract.class.getSimpleName();

    /**
     * Each callback gets a success flag with either the data or a message. The isNeedNextAction
     * flags are passed back exactly as the caller gave them to the presenter, so the view can tell
     * which request the result answers.
     */
    public interface IView extends BaseContractView {
        void onGetProfileCard(boolean success, ProfileCard profileCard, String msg);
        void onSendMessageResult(Message message, boolean isSuccess, PNBizError error);
        void onLoadMessageResult(List<Message> messages);
        void onCheckBlockStatusResult(boolean isSuccessful, BlockStatus blockStatus, String msg, boolean isNeedNextAction);
        void onBlockResult(boolean isSuccessful, String msg);
        void onUnBlockResult(boolean isSuccessful, String msg);
        void onChatGiftResult(boolean isSuccess, ChatGift chatGift, int errorCode, String msg, boolean isNeedNextAction);
    }



    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView mView) {
            super(mView);
        }

        /**
         * Shows loading when the stream is subscribed and hides it in doFinally, which runs after
         * success, after error and after disposal on DESTROY. Success passes an empty message;
         * error passes a null card and the error text.
         */
        public void getUserProfile(String userId) {
            RequestManager.getInstance()
                    .getProfileCard(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<ProfileCard>() {
                        @Override
                        public void success(ProfileCard profileCard) {
                            RLog.d(TAG, "getUserProfile success ");
                            mView.onGetProfileCard(true, profileCard, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            RLog.d(TAG, "getUserProfile error ");
                            mView.onGetProfileCard(false, null, msg);
                        }
                    });
        }




        /**
         * Only starts a sync in the IM manager; no callback on this view reports its result.
         */
        public void syncUnReadMessages(String finalID, long referTimestamp) {
            IMMgr.getInstance().syncChatDetail(finalID, referTimestamp);
        }

        public void sendMessage(Message msg) {
            // The view receives the Message object that the publish callback hands back, together
            // with the flag and the error.
            IMMgr.getInstance().sendMessage(msg, new PNSendMsgCallback() {
                @Override
                public void onPublishResult(Message msg, boolean isSuccess, PNBizError error) {
                    mView.onSendMessageResult(msg, isSuccess, error);
                }
            });
        }

        public void loadMessageFromDB(String peerIdentifier, long referTimestamp) {
            // The query runs on a pool worker, and onLoadMessageResult is called from that worker
            // thread, not the main thread.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    List<Message> list = IMMgr.getInstance().getMessagesByPeer(peerIdentifier, referTimestamp);

                    mView.onLoadMessageResult(list);
                }
            });
        }

        /**
         * Shows no loading indicator itself, but hides it when the request ends either way. The
         * isNeedNextAction flag is captured and returned in both outcomes.
         */
        public void doCheckBlockStatus(final String peerUserId, boolean isNeedNextAction) {
            RequestManager.getInstance().checkBlockStatus(peerUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doFinally(() -> {
                        mView.hideLoading();
                    }).subscribe(new BaseObserver<BlockStatus>() {
                @Override
                public void success(BlockStatus blockStatus) {
                    mView.onCheckBlockStatusResult(true, blockStatus, "", isNeedNextAction);
                }

                @Override
                public void error(int code, String msg) {
                    mView.onCheckBlockStatusResult(false, null, msg, isNeedNextAction);
                }
            });
        }

        public void blockUser(final String peerUserId) {
            // The peer id fills both the first and the last argument of the request body, with
            // "User" between them.
            RequestManager.getInstance().block(ReqBodyGenerator.genBlockReq(peerUserId, "User", peerUserId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                        mView.hideLoading();
                    }).subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object o) {
                            mView.onBlockResult(true, "");

                            // Posted only on success and after the view callback, with 1 for
                            // blocked; a failed block posts nothing.
                            EventBus.getDefault().post(new BlockStateChangedEvent(peerUserId, 1));
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onBlockResult(false, msg);
                        }
                    });
        }


        public void unBlockUser(final String peerUserId) {
            RequestManager.getInstance().unblock(peerUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                        mView.hideLoading();
                    }).subscribe(new BaseObserver<Object>() {
                @Override
                public void success(Object o) {
                    mView.onUnBlockResult(true, "");
                    // Posts 0 for the same peer after a successful unblock, mirroring the 1 posted
                    // by blockUser.
                    EventBus.getDefault().post(new BlockStateChangedEvent(peerUserId, 0));
                }

                @Override
                public void error(int code, String msg) {
                    mView.onUnBlockResult(false, msg);
                }
            });
        }

        /**
         * On success the error code passed to the view is 0; on failure the server's code and
         * message are forwarded. isNeedShowGiftDialog is returned unchanged in both cases.
         */
        public void getChatGift(boolean isNeedShowGiftDialog) {
            RequestManager.getInstance()
                    .chatGift()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                        mView.hideLoading();
                    }).subscribe(new BaseObserver<ChatGift>() {
                @Override
                public void success(ChatGift chatGift) {
                    mView.onChatGiftResult(true, chatGift, 0, "", isNeedShowGiftDialog);
                }

                @Override
                public void error(int code, String msg) {
                    mView.onChatGiftResult(false, null, code, msg, isNeedShowGiftDialog);
                }
            });
        }
    }
}

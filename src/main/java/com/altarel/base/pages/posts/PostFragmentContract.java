/*
 * Pairs a view callback interface with a presenter that runs post actions: like and unlike,
 * loading and sending comments, replies, blocking a post or user, deleting, share content,
 * block-status checks, note pricing, note purchase and note sending. Most methods build a
 * RequestManager call, run it on the io scheduler and deliver it on the main thread. Each call is
 * tied to the view's lifecycle so it stops at DESTROY, with loading shown on subscribe and hidden
 * when the stream ends. Each outcome goes back through one IView method with a success flag.
 * doSendNoteMsg is the exception: it goes through IMMgr with no loading and no lifecycle binding.
 */
package com.altarel.base.pages.posts;

import com.altarel.base.app.AppMgr;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.im.pubnub.PNSendMsgCallback;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.NotePack;
import com.altarel.base.pojo.eventbus.CommentCountPlusEvent;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.order.CheckPriceItem;
import com.altarel.base.pojo.order.OrderItem;
import com.altarel.base.pojo.resp.BlockStatus;
import com.altarel.base.pojo.resp.ChangeLikeResult;
import com.altarel.base.pojo.resp.CheckPriceResp;
import com.altarel.base.pojo.resp.Comment;
import com.altarel.base.pojo.resp.GetCommentResult;
import com.altarel.base.pojo.resp.GetShareContentResp;
import com.altarel.base.pojo.resp.PurchaseResponse;
import com.altarel.base.pojo.resp.WalletCurrency;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostFragmentContract {

    private static final String TAG = "PostFragmentContract";

    /**
     * Callbacks the presenter invokes once per request; except for onSendNoteResult, failures pass
     * null for any data argument plus the error text, and successes pass an empty message.
     */
    public interface IView extends BaseContractView {

        /**
         * isLike is the like state to show: true after a successful like or a failed unlike, false
         * after a successful unlike or a failed like.
         */
        void onFeedLikeStatusChanged(boolean isSuccess, String actionFeedId, boolean isLike, ChangeLikeResult d, String msg);

        void onGetCommentResult(boolean isSuccess, GetCommentResult result, String msg);

        void onSendCommentResult(boolean success, Comment comment, String errorMsg);

        void onReplyCommentResult(boolean success, Comment comment, String errorMsg);

        void onBlockResult(boolean success, String errorMsg);

        void onDelFeedResult(boolean success, String errorMsg);

        void onGetShareContentResult(boolean success, GetShareContentResp result, String errorMsg);

        void onCheckBlockStatusResult(boolean success, BlockStatus result, String msg);

        void onCheckPriceResult(boolean success, String msg, CheckPriceResp resp);

        void onPurchaseResult(boolean success, String msg, PurchaseResponse resp, NotePack notePack);

        void onSendNoteResult(boolean success, Message message, PNBizError error);

    }

    /**
     * Keeps no state beyond the view from BasePresenter; every request reads mView both when the
     * chain is built and inside its callbacks.
     */
    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView mView) {
            super(mView);
        }

        /**
         * 操作Like
         */
        public void likeFeed(String feedId) {

            // subscribeOn puts the network call on the io pool and observeOn brings results to the
            // main thread, so the callbacks can touch views. bindUntilEvent ends the stream when
            // the view emits DESTROY. doFinally then hides loading whether the request succeeded,
            // failed or was cut off.
            RequestManager.getInstance()
                .likeFeed(feedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<ChangeLikeResult>() {
                    @Override
                    public void success(ChangeLikeResult result) {
                        mView.onFeedLikeStatusChanged(true, feedId, true, result, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        // Failure reports isLike false, the state before the attempt, with a null
                        // result, so the view can fall back to unliked.
                        mView.onFeedLikeStatusChanged(false, feedId, false, null, errorMsg);
                    }
                });
        }

        public void unLikeFeed(String feedId) {
            // Mirror of likeFeed against the remove-like endpoint, with the flags inverted:
            // success reports false and failure reports true.
            RequestManager.getInstance()
                .removeLike(feedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<ChangeLikeResult>() {
                    @Override
                    public void success(ChangeLikeResult result) {
                        mView.onFeedLikeStatusChanged(true, feedId, false, result, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onFeedLikeStatusChanged(false, feedId, true, null, errorMsg);
                    }
                });
        }

        /**
         * page is passed through unchanged and the callback does not receive it, so the view has
         * to remember which page it asked for.
         */
        public void getCommentList(String feedId, int page) {

            RequestManager.getInstance()
                .getFeedComments(feedId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<GetCommentResult>() {
                    @Override
                    public void success(GetCommentResult result) {
                        mView.onGetCommentResult(true, result, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onGetCommentResult(false, null, errorMsg);
                    }
                });
        }

        public void sendComment(String feedId, String content) {

            RequestManager.getInstance()
                .addComment(ReqBodyGenerator.genCommentsBody(feedId, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<Comment>() {
                    @Override
                    public void success(Comment result) {
                        // The count event is posted only on success and before the view is told,
                        // so EventBus subscribers matching this feedId see the new comment.
                        EventBus.getDefault()
                            .post(new CommentCountPlusEvent(feedId));
                        mView.onSendCommentResult(true, result, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onSendCommentResult(false, null, errorMsg);
                    }
                });
        }

        /**
         * feedId is not sent to the server: the reply targets commentId, and feedId only tags the
         * count event on success.
         */
        public void replyComment(String feedId, String commentId, String content) {

            RequestManager.getInstance()
                .replyComment(commentId, ReqBodyGenerator.genReplyCommentBody(content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<Comment>() {
                    @Override
                    public void success(Comment result) {
                        EventBus.getDefault()
                            .post(new CommentCountPlusEvent(feedId));
                        mView.onReplyCommentResult(true, result, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onReplyCommentResult(false, null, errorMsg);
                    }
                });
        }

        /**
         * The feed id fills both id arguments of genBlockReq with the type "Post"; blockUser sends
         * the same request with "User". Both report through onBlockResult, so the callback alone
         * does not tell which one finished.
         */
        public void blockFeed(String feedId) {

            RequestManager.getInstance()
                .block(ReqBodyGenerator.genBlockReq(feedId, "Post", feedId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void success(Object result) {
                        mView.onBlockResult(true, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onBlockResult(false, errorMsg);
                    }
                });

        }

        /**
         * Builds a one-item price query at index 0 with the same fixed item id that purchaseNote
         * orders.
         */
        public void checkNotePrice(Feed feed) {
            CheckPriceItem item = new CheckPriceItem();
            item.index = 0;
            item.itemId = "10001";
            List<CheckPriceItem> items = new ArrayList<>();
            items.add(item);
            // Stays empty when the feed, its comment content or that content's creator is null;
            // the price request is still sent, with an empty recipient id.
            String noteRecipientId = "";
            if (feed != null && feed.feedContentToComment() != null
                && feed.feedContentToComment().creator != null) {
                noteRecipientId = feed.feedContentToComment().creator.id;
            }
            RequestManager.getInstance()
                .checkPrice(ReqBodyGenerator.genCheckPriceBody(items, noteRecipientId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<CheckPriceResp>() {
                    @Override
                    public void success(CheckPriceResp resp) {
                        mView.onCheckPriceResult(true, "", resp);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onCheckPriceResult(false, errorMsg, null);
                    }
                });
        }

        /**
         * Orders exactly one unit of the fixed item. notePack is not part of the request; it is
         * only handed back to the view in both outcomes so the view knows which note the purchase
         * was for.
         */
        public void purchaseNote(NotePack notePack) {
            List<OrderItem> orderItems = new ArrayList<>();
            OrderItem orderItem = new OrderItem();
            orderItem.itemId = "10001";
            orderItem.index = 0;
            orderItem.purchaseNum = 1;
            orderItems.add(orderItem);

            RequestManager.getInstance()
                .purchase(ReqBodyGenerator.genPurchaseBody(orderItems))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<PurchaseResponse>() {
                    @Override
                    public void success(PurchaseResponse resp) {
                        //update local wallet currency
                        WalletCurrency walletCurrency = AppMgr.getInstance()
                            .getWalletCurrency();
                        walletCurrency.spark.remain = resp.remain;
                        AppMgr.getInstance()
                            .setWalletCurrency(walletCurrency);

                        mView.onPurchaseResult(true, "", resp, notePack);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onPurchaseResult(false, errorMsg, null, notePack);
                    }
                });
        }

        public void blockUser(String userId) {

            RequestManager.getInstance()
                .block(ReqBodyGenerator.genBlockReq(userId, "User", userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void success(Object result) {
                        mView.onBlockResult(true, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onBlockResult(false, errorMsg);
                    }
                });
        }

        /**
         * 删除我的feed
         */
        public void deleteFeed(String feedId) {

            // Only the view is told of the outcome; no event is posted here, so subscribers such
            // as an OnFeedDeletedEvent handler must be notified elsewhere.
            RequestManager.getInstance()
                .deleteFeed(feedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> {
                    mView.showLoading();})
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void success(Object result) {
                        mView.onDelFeedResult(true, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onDelFeedResult(false, errorMsg);
                    }
                });
        }

        public void getShareContent(String feedId) {
            // Requests share content for this feed with the content type "POST".
            RequestManager.getInstance()
                .getShareContent(feedId, "POST")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<GetShareContentResp>() {
                    @Override
                    public void success(GetShareContentResp result) {
                        mView.onGetShareContentResult(true, result, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onGetShareContentResult(false, null, errorMsg);
                    }
                });
        }

        /**
         * Forwards the callback's three values straight to onCheckBlockStatusResult.
         */
        public void checkIfUserBlocked(String userId) {
            doCheckBlockStatus(userId, new OnCheckBlockCallback() {
                @Override
                public void onCheckBlockResult(boolean success, BlockStatus status, String msg) {
                    mView.onCheckBlockStatusResult(success, status, msg);
                }
            });
        }

        /**
         * callback may be null; the request still runs and shows loading, but its outcome is then
         * dropped.
         */
        private void doCheckBlockStatus(String userId, OnCheckBlockCallback callback) {
            RequestManager.getInstance()
                .checkBlockStatus(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<BlockStatus>() {

                    @Override
                    public void success(BlockStatus result) {
                        if (callback != null) {
                            callback.onCheckBlockResult(true, result, "");
                        }
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        if (callback != null) {
                            callback.onCheckBlockResult(false, null, errorMsg);
                        }
                    }
                });
        }

        /**
         * Runs on IMMgr instead of RequestManager, so no loading indicator is shown and the send
         * is not bound to the lifecycle. The message is built from notePack.peerId and
         * notePack.content.
         */
        public void doSendNoteMsg(NotePack notePack) {
            Message message = Message.prepareNoteMessage(notePack.peerId, notePack.content);
            IMMgr.getInstance().sendMessage(message, new PNSendMsgCallback() {
                @Override
                public void onPublishResult(Message message, boolean isSuccess,
                    PNBizError error) {
                    // The view receives the message object passed to this callback, not the local
                    // one built above, together with isSuccess and error as given.
                    mView.onSendNoteResult(isSuccess, message, error);
                }
            });
        }

        /**
         * success is true only when the block-status request succeeded; on failure status is null
         * and msg holds the error text.
         */
        private interface OnCheckBlockCallback {
            /**
             * 回调检查block结果
             * @param result true if the request succeeded
             * @param msg errorMsg
             */
            void onCheckBlockResult(boolean result, BlockStatus status, String msg);
        }
    }
}

/*
 * Pairs the profile screen's view interface with a presenter that runs each profile action over
 * the network and reports back through one result callback per action. Each Rx call runs on the IO
 * scheduler, delivers on the main thread, and is disposed when the view's lifecycle subject emits
 * DESTROY; most of them also show a loading indicator on subscribe. Follow and block changes are
 * also posted on the default EventBus. A fetched profile is stored in UserCache, and a successful
 * purchase updates the cached wallet balance in AppMgr. Sending a note goes through IMMgr instead
 * of an Rx request.
 */
package com.altarel.base.pages.profile;

import com.altarel.base.app.AppMgr;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.cache.UserCache;
import com.altarel.base.im.model.Message;
import com.altarel.base.im.model.PNBizError;
import com.altarel.base.im.pubnub.PNSendMsgCallback;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.exception.BizException;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.NotePack;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.pojo.eventbus.BlockStateChangedEvent;
import com.altarel.base.pojo.eventbus.OnProfileFollowStatusChanged;
import com.altarel.base.pojo.order.CheckPriceItem;
import com.altarel.base.pojo.order.OrderItem;
import com.altarel.base.pojo.resp.BlockStatus;
import com.altarel.base.pojo.resp.CheckPriceResp;
import com.altarel.base.pojo.resp.GetShareContentResp;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.pojo.resp.PurchaseResponse;
import com.altarel.base.pojo.resp.WalletCurrency;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserProfileContract {
    private final static String TAG = UserProfileContract.class.getSimpleName();

    /**
     * The Rx-backed callbacks arrive on the main thread, because every request observes on
     * AndroidSchedulers.mainThread(). onSendNoteResult arrives on whatever thread the IM send
     * callback uses. Argument order is not uniform. Most callbacks take the success flag, then the
     * data, then the message. onPurchaseResult, onCheckPriceResult and onFollowResult put errMsg
     * before the data.
     */
    public interface IView extends BaseContractView {
        void onGetUserProfileResult(boolean success, ProfileCompose obj, String errMsg);

        void onPurchaseResult(boolean success, String errMsg, PurchaseResponse response, NotePack pack);

        void onCheckPriceResult(boolean success, String errMsg, CheckPriceResp resp);

        void onSendNoteResult(boolean success, Message sendMsg, PNBizError error);

        void onGetShareContentResult(boolean success, GetShareContentResp resp, String errMsg);

        void onUnfollowResult(boolean success, String errMsg);

        void onFollowResult(boolean success, String errMsg, UserRelation newRelation);

        void onBlockResult(boolean success, String errMsg);

        void onUnBlockResult(boolean success, String errMsg);

        void onCheckBlockStatusResult(boolean success, BlockStatus status, String errMsg);
    }

    /**
     * The view is held in mView, which comes from the base class. Each public method starts one
     * independent request, so two quick calls produce two requests and two callbacks.
     */
    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * No loading indicator is shown. On success the profile is put into UserCache before the
         * view is told, so a view handler that reads the cache already sees the fresh data. On
         * failure the view gets a null profile and the server message.
         */
        public void getUserProfile(String userId) {
            RequestManager.getInstance().getComposedProfile(ReqBodyGenerator.profileCompose(userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<ProfileCompose>() {
                        @Override
                        public void success(ProfileCompose profileCompose) {
                            UserCache.getInstance().put(profileCompose);
                            mView.onGetUserProfileResult(true, profileCompose, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetUserProfileResult(false, null, msg);
                        }
                    });
        }

        /**
         * Lets the block-status request be reused with different handling of the result.
         * checkIfUserBlocked is its caller in this class and simply forwards the result to the
         * view.
         */
        private interface OnCheckBlockCallback {
            void onCheckBlockResult(boolean success, BlockStatus status, String errMsg);
        }

        /**
         * The loading indicator is shown on subscribe, but there is no doFinally, so this method
         * does not hide it. A null callback is accepted, and the result is then dropped.
         */
        private void doCheckBlockStatus(String userId, OnCheckBlockCallback callback) {
            RequestManager.getInstance().checkBlockStatus(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .subscribe(new BaseObserver<BlockStatus>() {
                        @Override
                        public void success(BlockStatus blockStatus) {
                            if (callback != null) {
                                callback.onCheckBlockResult(true, blockStatus, "");
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            if (callback != null) {
                                callback.onCheckBlockResult(false, null, msg);
                            }
                        }
                    });
        }

        public void checkIfUserBlocked(String userId) {
            doCheckBlockStatus(userId, new OnCheckBlockCallback() {
                @Override
                public void onCheckBlockResult(boolean success, BlockStatus status, String errMsg) {
                    mView.onCheckBlockStatusResult(success, status, errMsg);
                }
            });
        }

        /**
         * On success, OnProfileFollowStatusChanged is posted with false before the view is called,
         * so EventBus subscribers that use the posting thread run first. doFinally hides the
         * loading indicator after success, error or disposal.
         */
        public void unFollow(String userId) {
            RequestManager.getInstance().removeFollow(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object obj) {
                            EventBus.getDefault().post(new OnProfileFollowStatusChanged(userId, false));
                            mView.onUnfollowResult(true, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onUnfollowResult(false, msg);
                        }
                    });
        }

        /**
         * Mirrors unFollow but posts true in the event and passes the returned UserRelation to the
         * view. On error the relation is null.
         */
        public void follow(String userId) {
            RequestManager.getInstance().addFollow(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UserRelation>() {
                        @Override
                        public void success(UserRelation relation) {
                            EventBus.getDefault().post(new OnProfileFollowStatusChanged(userId, true));
                            mView.onFollowResult(true, "", relation);
                        }

                        @Override
                        public void error(int code, String msg) {
                            // Error code CODE_BLOCKED is replaced by a fixed "You are blocked." message.
                            // Any other code passes the server message through.
                            mView.onFollowResult(false, code == BizException.CODE_BLOCKED ? "You are blocked." : msg, null);
                        }
                    });
        }

        /**
         * The request body is built from userId twice plus the type string "User". Unlike follow,
         * the view is notified before BlockStateChangedEvent is posted. The event carries state 1
         * here and 0 in unBlockUser.
         */
        public void blockUser(String userId) {
            RequestManager.getInstance().block(ReqBodyGenerator.genBlockReq(userId, "User", userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object obj) {
                            mView.onBlockResult(true, "");

                            EventBus.getDefault().post(new BlockStateChangedEvent(userId, 1));
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onBlockResult(false, msg);
                        }
                    });
        }

        /**
         * Uses the same pipeline as blockUser, except that the request takes only the userId.
         */
        public void unBlockUser(String userId) {
            RequestManager.getInstance().unblock(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object obj) {
                            mView.onUnBlockResult(true, "");

                            EventBus.getDefault().post(new BlockStateChangedEvent(userId, 0));
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onUnBlockResult(false, msg);
                        }
                    });
        }

        /**
         * Requests share content of type "USER" for this user and passes either the response or
         * the server message to the view.
         */
        public void getShareContent(String userId) {
            RequestManager.getInstance().getShareContent(userId, "USER")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetShareContentResp>() {
                        @Override
                        public void success(GetShareContentResp resp) {
                            mView.onGetShareContentResult(true, resp, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetShareContentResult(false, null, msg);
                        }
                    });
        }

        /**
         * Buys one unit of the item with id "10001" at index 0. The NotePack is not part of the
         * request; it is only handed back to the view, on success and on error alike.
         */
        public void purchaseNote(NotePack pack) {
            List<OrderItem> items = new ArrayList<>();
            OrderItem item = new OrderItem();
            item.itemId = "10001";
            item.index = 0;
            item.purchaseNum = 1;
            items.add(item);

            // No doFinally follows, so this method does not hide the loading indicator it shows on
            // subscribe.
            RequestManager.getInstance().purchase(ReqBodyGenerator.genPurchaseBody(items))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .subscribe(new BaseObserver<PurchaseResponse>() {
                        @Override
                        public void success(PurchaseResponse response) {
                            // Only the spark balance is overwritten with response.remain; for
                            // example, a cached remain of 50 becomes the server's 40. The updated
                            // object is saved back before the view is notified. getWalletCurrency
                            // must therefore return an object with a non-null spark here.
                            WalletCurrency currency = AppMgr.getInstance().getWalletCurrency();
                            currency.spark.remain = response.remain;
                            AppMgr.getInstance().setWalletCurrency(currency);

                            mView.onPurchaseResult(true, "", response, pack);
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onPurchaseResult(false, msg, null, pack);
                        }
                    });
        }

        /**
         * Prices the same item id as purchaseNote, at index 0, for the given user. Like
         * purchaseNote, it shows the loading indicator but does not hide it.
         */
        public void checkNotePrice(String userId) {
            CheckPriceItem item = new CheckPriceItem();
            item.index = 0;
            item.itemId = "10001";

            List<CheckPriceItem> list = new ArrayList<>();
            list.add(item);

            RequestManager.getInstance().checkPrice(ReqBodyGenerator.genCheckPriceBody(list, userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .subscribe(new BaseObserver<CheckPriceResp>() {
                        @Override
                        public void success(CheckPriceResp resp) {
                            mView.onCheckPriceResult(true, "", resp);
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onCheckPriceResult(false, msg, null);
                        }
                    });
        }

        /**
         * Builds a note message from the pack's peerId and content and sends it through IMMgr.
         * Unlike the other methods, it is not bound to the view lifecycle and shows no loading
         * indicator. The callback's message, success flag and error are forwarded to the view
         * unchanged.
         */
        public void doSendNoteMsg(NotePack pack) {
            Message msg = Message.prepareNoteMessage(pack.peerId, pack.content);
            IMMgr.getInstance().sendMessage(msg, new PNSendMsgCallback() {
                @Override
                public void onPublishResult(Message msg, boolean success, PNBizError error) {
                    mView.onSendNoteResult(success, msg, error);
                }
            });
        }
    }
}

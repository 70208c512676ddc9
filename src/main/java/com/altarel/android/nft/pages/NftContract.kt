/*
 * Holds the contract between the NFT screen and its presenter. getAssetPurchase runs the NftReqMgr
 * request on the IO scheduler and delivers the result on the main thread. Loading is shown on
 * subscribe and hidden when the stream ends. The stream is bound to the activity's DESTROY event.
 * A success goes to onNftInfoResult with an empty failReason, and an error code and message go to
 * toast.
 */
package com.altarel.android.nft.pages

import com.altarel.android.nft.http.NftReqMgr
import com.altarel.android.nft.model.MyNftsInfo
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.net.common.BaseResponse
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object NftContract {

    private const val TAG = "NftContract"

    interface IView : BaseContractView {
        //nft信息返回
        fun onNftInfoResult(success: Boolean, data: MyNftsInfo?, failReason: String?)
        fun toast(code: Int, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {


        /**
         * 获取owner所有nft信息
         */
        fun getAssetPurchase() {
            var observable = NftReqMgr.getInstance().assetPurchase
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable
                .doOnSubscribe {
                    mView.showLoading()
                }
                .doFinally {
                    mView.hideLoading()
                }
                .compose(
                    RxLifecycle.bindUntilEvent<BaseResponse<MyNftsInfo>, ActivityEvent>(
                        mView.lifeCycleSubject,
                        ActivityEvent.DESTROY
                    )
                )
                .subscribe(object : BaseObserver<MyNftsInfo>() {
                    override fun success(data: MyNftsInfo) {
                        // success is always true here, and failReason is the empty string.
                        mView.onNftInfoResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        mView.toast(code, msg)
                    }
                })
        }
    }
}

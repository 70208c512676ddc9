/*
 * Bottom dialog for buying one NFT: it shows the NFT's details and a price, lets the user switch
 * coin through a PaymentDialog, and sends the purchase request. Callers chain setData and
 * setOnNftPurchaseListener before showDialog, and init then renders the NFT and selects the spark
 * price by default. The selected price is read by the coin view, the PaymentDialog and the request
 * body, and only init and onCoinSelectedChanged change it. The request runs on the IO scheduler
 * with a loading view shown, and results on the main thread lead either to a success dialog or to
 * one of three failure prompts.
 */
package com.altarel.android.nft.dialogs

import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.altarel.android.nft.R
import com.altarel.android.nft.databinding.NftDialogBuyNftBinding
import com.altarel.android.nft.http.NftReqBodyGen
import com.altarel.android.nft.http.NftReqMgr
import com.altarel.android.nft.utils.DialogUtil
import com.altarel.android.nft.utils.Utils
import com.altarel.base.app.AppMgr
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.account.login.LoginActivity
import com.altarel.base.pages.base.StateViewConfig
import com.altarel.base.pages.main.home.OnNftPurchaseListener
import com.altarel.base.pojo.nft.NftInfo
import com.altarel.base.pojo.nft.NftPrice
import com.altarel.base.widgets.dialog.BaseDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * ================================================
 * 功能: 购买nft Dialog
 * ================================================
 */
class BuyNftDialog : BaseDialogFragment<NftDialogBuyNftBinding>(), View.OnClickListener,
    PaymentDialog.OnCoinSelectedChangedListener {

    companion object {
        /**
         * Server error codes checked in error(): this one goes to showEnoughDialog and the next
         * one to showStockDialog.
         */
        private const val ERROR_CODE_ENOUGH = 701003
        private const val ERROR_CODE_STOCK = 701006
    }

    /**
     * When this is null, init renders nothing and no price is selected.
     */
    private var nftInfo: NftInfo? = null

    /**
     * 选中的价格信息.
     */
    private var selectedPrice: NftPrice? = null
    /**
     * Told onSuccessful after a successful purchase and also after a stock error.
     */
    private var onNftPurchaseListener: OnNftPurchaseListener? = null
    override fun getLayoutId(): Int {
        return R.layout.nft_dialog_buy_nft
    }

    override fun initView() {
        setDialogSizeRatio(WindowManager.LayoutParams.WRAP_CONTENT.toDouble(), 0.0)
        mCancelable = false
        setGravity(Gravity.BOTTOM)
        settWindowAnimations(com.altarel.base.R.style.AnimDownInDownOutOverShoot)
        mBinding.dialogClose.setOnClickListener(this)
        mBinding.layoutCoin.setOnClickListener(this)
        mBinding.nftPurchase.setOnClickListener(this)
    }

    fun setData(info: NftInfo?): BuyNftDialog {
        nftInfo = info
        return this
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.dialog_close) {
            dismiss()
        } else if (id == R.id.layout_coin) {
            // Passes the NFT's price set and the current selection; a new choice comes back
            // through onCoinSelectedChanged.
            PaymentDialog()
                .setData(nftInfo?.price, selectedPrice)
                .setOnCoinSelectedChangedListener(this)
                .showDialog(activity)
        } else if (id == R.id.nft_purchase) {
            // A logged-out user is sent to login and no request is made on this tap.
            if (!AppMgr.getInstance().isLogin) {
                LoginActivity.startForResult(activity)
                return
            }
            // With no selected price, coin type 1 is sent; this also happens when nftInfo was null
            // and init returned early.
            NftReqMgr.getInstance()
                .buyNft(
                    NftReqBodyGen.genBuyNftBody(
                        nftInfo?.contractAddress,
                        nftInfo?.tokenId,
                        selectedPrice?.coinType ?: 1
                    )
                )
                .subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                )
                .doOnSubscribe { disposable: Disposable ->
                    showDialogLoading()
                }
                .doFinally { hindDialogLoading() }
                .subscribe(object : BaseObserver<Any>() {
                    override fun success(data: Any) {
                        // The response can arrive after the fragment is detached, when activity is
                        // null; isAdded skips the dialogs and dismiss in that case.
                        if (isAdded) {
                            PurchaseSuccessDialog().setData(nftInfo)
                                .showDialog(activity)
                            if (onNftPurchaseListener != null) {
                                onNftPurchaseListener!!.onSuccessful()
                            }
                            dismiss()
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        if (!isAdded) {
                            return
                        }
                        // Example: code 701006 shows the stock prompt and closes this dialog; any
                        // code other than the two constants shows the general prompt and leaves
                        // this dialog open.
                        when (code) {
                            ERROR_CODE_ENOUGH -> showEnoughDialog(msg)
                            ERROR_CODE_STOCK -> showStockDialog(msg)
                            else -> showGeneralDialog(msg)
                        }
                    }
                })
        }
    }

    /**
     * 功能: 当余额不足
     */
    private fun showEnoughDialog(msg: String) {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            // Compared with equals: a selection equal to the spark price picks the spark prompt,
            // and any other selection picks the heart prompt.
            val spark: NftPrice? = nftInfo?.price?.spark
            if (spark == selectedPrice) {
                DialogUtil.showSpackUnsuccessful(activity, msg)
            } else {
                DialogUtil.showHeartUnsuccessful(activity, msg)
            }
        }
    }

    /**
     * 功能: 当库存不足
     */
    private fun showStockDialog(msg: String) {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            DialogUtil.showDeficiencyDialog(activity, msg)
        }
        // The listener is still told onSuccessful and the dialog still closes even when there is
        // no activity to show the prompt on.
        onNftPurchaseListener?.onSuccessful()
        dismiss()
    }

    /**
     * 功能: 通用提示购买失败
     */
    private fun showGeneralDialog(msg: String) {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            DialogUtil.showGeneralWrongDialog(activity, msg)
        }
    }

    override fun init() {
        // selectedPrice then stays null and initCoinView is never called, so the coin views keep
        // their layout defaults.
        if (nftInfo == null) {
            return
        }

        com.altarel.base.utils.imageloader.ImageLoader.loadRoundImageView(
            context,
            nftInfo?.tokenImage,
            mBinding.nftIcon,
            com.altarel.base.R.mipmap.icon_nft_default,
            com.altarel.base.R.mipmap.icon_nft_default,
            8,
            com.altarel.base.utils.imageloader.ImageLoader.Mode.MODE_CENTER
        )
        mBinding.nftName.text = nftInfo?.tokenName
        mBinding.nftSupported.visibility =
            if (nftInfo?.isSupported == 1) View.VISIBLE else View.GONE
        mBinding.nftContractName.text = nftInfo?.contractName
        mBinding.nftContractAddress.text =
            Utils.formatAddress(nftInfo?.contractAddress ?: "")
        mBinding.nftTokenStandard.text = nftInfo?.tokenType
        mBinding.nftBlockChain.text = nftInfo?.blockChain
        mBinding.nftOwn.text = Utils.formatAddress(nftInfo?.ownerAddress ?: "")

        //默认spark
        selectedPrice = nftInfo?.price?.spark

        initCoinView()
    }

    private fun initCoinView() {
        // With no selection, for example when the NFT has no spark price, the coin icon and price
        // texts keep their earlier content.
        selectedPrice?.let {
            // 2 表示 heart 币
            if (it.coinType == 2) {
                mBinding.coinIcon.setBackgroundResource(R.mipmap.nft_heart_coin)
            } else {
                mBinding.coinIcon.setBackgroundResource(R.mipmap.nft_spark_coin)
            }

            // Without a discount, oriPrice is shown in the discount text view; with one, the
            // original price is shown struck through next to the discount.
            if (TextUtils.isEmpty(it.discountPrice)) {
                mBinding.nftPriceOri.visibility = View.GONE
                mBinding.nftPriceDiscount.text = it.oriPrice
            } else {
                mBinding.nftPriceOri.visibility = View.VISIBLE

                val nftPriceOri: TextView? = mBinding.nftPriceOri
                val paint: TextPaint? = nftPriceOri?.paint

                // 给原价格添加删除符号
                paint?.let { p -> p.flags = p.flags or Paint.STRIKE_THRU_TEXT_FLAG }

                mBinding.nftPriceOri.text = it.oriPrice
                mBinding.nftPriceDiscount.text = it.discountPrice
            }
        }
    }

    fun setOnNftPurchaseListener(onNftPurchaseListener: OnNftPurchaseListener?): BuyNftDialog {
        this.onNftPurchaseListener = onNftPurchaseListener
        return this
    }

    private fun showDialogLoading() {
        // Shown on subscribe and hidden in doFinally, so the loading state goes away after both
        // success and error.
        mBinding.dialogView?.run {
            visibility = View.VISIBLE
            setData(
                "NET_DIALOG_LOADING",
                StateViewConfig.stateMapConfig
            )
        }
    }

    private fun hindDialogLoading() {
        mBinding.dialogView?.run {
            visibility = View.GONE
            setData(
                "NET_DIALOG_LOADING",
                StateViewConfig.stateMapConfig
            )
        }
    }

    override fun onCoinSelectedChanged(priceInfo: NftPrice?) {
        // A null choice is stored as is, and initCoinView then leaves the coin view unchanged.
        selectedPrice = priceInfo

        initCoinView()
    }

}

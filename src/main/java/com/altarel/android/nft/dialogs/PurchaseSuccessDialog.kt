/*
 * Shows a confirmation dialog after an NFT purchase, with the token image from the NftInfo given
 * to setData. Its button opens the NFT screen at once when the user's wallet is active. When the
 * wallet flag is 0, it first gets a WalletProvider through ARouter and asks it to show the
 * activation dialog, passing this dialog as the CallBack. success then does the same routing and
 * dismissal as the active-wallet path.
 */
package com.altarel.android.nft.dialogs

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.nft.R
import com.altarel.android.nft.databinding.NftPurchaseSuccessfulBinding
import com.altarel.base.app.AppMgr
import com.altarel.base.arouterprovider.CallBack
import com.altarel.base.arouterprovider.WalletProvider
import com.altarel.base.pojo.nft.NftInfo
import com.altarel.base.router.RouteUtil
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.base.widgets.dialog.BaseDialogFragment

/**
 * 支付结果确认页面
 */
class PurchaseSuccessDialog : BaseDialogFragment<NftPurchaseSuccessfulBinding>(),
    View.OnClickListener, CallBack {
    /**
     * Stays null when setData is skipped, and init then loads no image.
     */
    private var nftInfo: NftInfo? = null//交易成功后的详情

    override fun getLayoutId(): Int {
        return R.layout.nft_purchase_successful
    }

    override fun initView() {
        setDialogSizeRatio(0.87, 0.0);
        this.mCancelable = false
        mBinding.close.setOnClickListener(this)
        mBinding.btn.setOnClickListener(this)
    }

    fun setData(nftInfo: NftInfo?): PurchaseSuccessDialog {
        this.nftInfo = nftInfo
        return this
    }

    override fun onClick(v: View) {
        when {
            v.id == R.id.close -> {
                dismiss()
            }
            v.id == R.id.btn -> {
                // Only an activation flag of 0 takes the activation path; any other value routes
                // straight on.
                if (0 == AppMgr.getInstance().user.wallet.actived.toInt()) {
                    // The navigation result is cast to WalletProvider, so a different type at this
                    // path throws ClassCastException.
                    val provider = ARouter.getInstance().build("/wallet/provider").navigation() as WalletProvider
                    provider.showNxgWalletActivateDialog(v.context, this)
                } else {
                    RouteUtil.routeSkip("/nft/nftActivity")
                    // Dismisses after routing, so the dialog does not stay over the NFT screen.
                    dismiss();
                }
            }
        }
    }

    override fun init() {
        // Without data the icon keeps whatever the layout shows.
        if (null == nftInfo) return
        //icon
        ImageLoader.loadRoundImageView(
            context,
            nftInfo?.tokenImage,
            mBinding.nftIcon,
            com.altarel.base.R.mipmap.icon_nft_default,
            com.altarel.base.R.mipmap.icon_nft_default,
            8,
            ImageLoader.Mode.MODE_CENTER
        )
    }

    override fun success() {
        // Reached after activation through the wallet provider; it repeats the active-wallet
        // branch of onClick.
        RouteUtil.routeSkip("/nft/nftActivity")
        dismiss();
    }

    override fun error(code: Int, msg: String) {

    }
}

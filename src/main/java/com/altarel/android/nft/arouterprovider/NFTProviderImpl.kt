/*
 * Provides the NFTProvider service by opening a BuyNftDialog for a given NFT; init does nothing.
 */
package com.altarel.android.nft.arouterprovider

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.altarel.android.nft.dialogs.BuyNftDialog
import com.altarel.base.arouterprovider.NFTProvider
import com.altarel.base.pages.main.home.OnNftPurchaseListener
import com.altarel.base.pojo.nft.NftInfo

/**
 * ================================================
 * 功能: NFTProvider实现类
 * ================================================
 */
class NFTProviderImpl : NFTProvider {

    override fun init(context: Context) {
    }

    override fun showBuyNftDialog(
        activity: FragmentActivity,
        nftInfo: NftInfo,
        listener: OnNftPurchaseListener?
    ) {
        // setData runs before showDialog so the dialog already holds the NFT when it fills its
        // views; a null listener just means no purchase callback.
        BuyNftDialog().setData(nftInfo).setOnNftPurchaseListener(listener).showDialog(activity)
    }

}

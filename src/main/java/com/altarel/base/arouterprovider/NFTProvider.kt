/*
 * Declares an ARouter service through which callers open a purchase dialog for an NFT, with an
 * optional purchase listener.
 */
package com.altarel.base.arouterprovider

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.altarel.base.pages.main.home.OnNftPurchaseListener
import com.altarel.base.pojo.nft.NftInfo

interface NFTProvider : IProvider {

    fun showBuyNftDialog(activity: FragmentActivity, nftInfo: NftInfo, listener: OnNftPurchaseListener?)
}

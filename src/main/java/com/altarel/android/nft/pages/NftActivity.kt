/*
 * Shows the user's NFTs grouped by contract. initDB asks the presenter for the asset list, and the
 * presenter calls back with onNftInfoResult on success or toast on failure. A result with NFTs
 * becomes a NftContractAdapter on the RecyclerView; an empty or failed result switches the screen
 * to a no-data or error state. initDB runs again from onNewIntent, replace and onRefresh, so each
 * of them simply repeats the same request.
 */
package com.altarel.android.nft.pages

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.altarel.android.nft.R
import com.altarel.android.nft.databinding.NftActivityNftBinding
import com.altarel.android.nft.model.MyNftsInfo
import com.altarel.android.nft.pages.view.NftNoData
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseDBActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 我的nft 页面
 */
class NftActivity : BaseDBActivity<NftActivityNftBinding, NftContract.Presenter>(), NftContract.IView,
    OnRefreshListener {

    override fun getLayoutDBId(): Int = R.layout.nft_activity_nft

    override fun createPresenter(): NftContract.Presenter = NftContract.Presenter(this)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initDB()
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<*>?>) {
        super.initStateMapConfig(stateMapConfig)
        // The base class fills stateMapConfig first, then this entry maps the NET_NO_DATA key to
        // the NftNoData view, adding it or replacing an earlier one.
        stateMapConfig["NET_NO_DATA"] = NftNoData::class.java
    }

    override fun initDBView() {
        mBinding.viewTitle.baseTitle.setTitle("My NFT")
        //不开启刷新，加在load
        mBinding.crRefreshView.setEnableRefresh(false)
        // With both flags off, the refresh layout offers no pull or load gesture, so finishRefresh
        // in onNftInfoResult only matters if these flags change.
        mBinding.crRefreshView.setEnableLoadMore(false)
        //初始化列表
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        initAccountView()
        // The loading state goes up before any request; the presenter shows it again when it
        // subscribes.
        showLoading()
    }

    private fun initAccountView() {
    }

    override fun initDB() {
        mPresenter.getAssetPurchase()
    }

    override fun onNftInfoResult(success: Boolean, data: MyNftsInfo?, failReason: String?) {
        // Any running refresh animation is ended first, on both the empty and the filled path.
        mBinding?.crRefreshView?.finishRefresh()
        // Null data or an empty nft list shows NET_STATE_NO_DATA and returns without setting an adapter or
        // clearing canGlobalLoadingShow.
        if (data?.nft.isNullOrEmpty()) {
            hideLoading(NET_STATE_NO_DATA)
            return
        }
        // After the empty check, data and nft are non-null here, and let only unwraps them; for
        // example, two contracts give an adapter with two rows.
        data?.nft?.let {
            mBinding.recyclerView.adapter = NftContractAdapter(it)
            hideLoading(NET_STATE_DISMISS)

        }
        // This flag is cleared only after a non-empty result has been shown.
        canGlobalLoadingShow = false

    }

    override fun toast(code: Int, failReason: String?) {
        // Code NO_NET shows NET_STATE_ERROR instead of a snackbar with the message.
        if (code == BaseObserver.NO_NET) {
            hideLoading(NET_STATE_ERROR)
        } else {
            showRedSnack(failReason)
        }
    }

    override fun replace() {
        initDB()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        initDB()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is released when the activity is destroyed.
        mBinding.recyclerView.adapter = null;
    }
}

/*
 * Shows a ViewPager2 of AvatarGenesisAdapter pages sized from the screen width. Child clipping is
 * turned off so neighbouring pages stay visible around the current one. The mint button posts an
 * OnMintClickEvent on the default EventBus for another subscriber to handle, and analytics are
 * reported from setSelected.
 */
package com.altarel.android.avatar.activitys.fragment

import com.altarel.android.avatar.R
import com.altarel.android.avatar.activitys.fragment.adapter.AvatarGenesisAdapter
import com.altarel.android.avatar.activitys.fragment.adapter.ViewPageTransform
import com.altarel.android.avatar.databinding.AvatarFragmentGenesisBinding
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pojo.eventbus.OnMintClickEvent
import com.altarel.base.utils.SysUtils

import org.greenrobot.eventbus.EventBus

class AvatarGenesisFragment : BaseDBPFragment<AvatarFragmentGenesisBinding, DefaultContract.Presenter>(),DefaultContract.IView {

    override fun getLayoutDBId(): Int = R.layout.avatar_fragment_genesis
    override fun createPresenter() = DefaultContract.Presenter(this)
    override fun initData() {}

    override fun initDB() {}
    override fun initDBView() {
        mBinding.viewPager.clipChildren=false
        val params=mBinding.viewPager.layoutParams
        // Both sides scale by screen width over 375, so a 750-pixel-wide screen gives a width of
        // 242*2 = 484 plus SysUtils.dip2px(16f) and a height of 366*2 = 732.
        params.width = (242*(SysUtils.getScreenWidth()/375.0)).toInt()+SysUtils.dip2px(16f)
        params.height = (366*(SysUtils.getScreenWidth()/375.0)).toInt()
        mBinding.viewPager.layoutParams = params
        mBinding.viewPager.adapter= AvatarGenesisAdapter()
        mBinding.viewPager.offscreenPageLimit=3
        mBinding.viewPager.setPageTransformer(ViewPageTransform())
        mBinding.mintNow.setOnClickListener {
            EventBus.getDefault().post(OnMintClickEvent())
        }
    }

    /**
     * The view is reported on every call, whether selected is true or false.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        RealAnalystic.onNftIdView(context)
    }

    override fun replace() {
        super.replace()
    }
}

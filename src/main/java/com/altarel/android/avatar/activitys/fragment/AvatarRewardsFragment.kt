/*
 * Sizes systemIcon from the screen width and wires the mint button to post an OnMintClickEvent on
 * the default EventBus. A rewards view is reported to RealAnalystic each time the fragment becomes
 * selected.
 */
package com.altarel.android.avatar.activitys.fragment

import com.altarel.android.avatar.R
import com.altarel.android.avatar.databinding.AvatarFragmentRewardBinding
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pojo.eventbus.OnMintClickEvent
import com.altarel.base.utils.SysUtils

import org.greenrobot.eventbus.EventBus

class AvatarRewardsFragment : BaseDBPFragment<AvatarFragmentRewardBinding, DefaultContract.Presenter>(),
    DefaultContract.IView {

    override fun getLayoutDBId(): Int = R.layout.avatar_fragment_reward
    override fun createPresenter() = DefaultContract.Presenter(this)
    override fun initData() {}
    override fun initDB() {}
    override fun initDBView() {
        val params=mBinding.systemIcon.layoutParams
        // Both sides scale by screen width over 375, keeping the 292:338 ratio; a 750-pixel-wide
        // screen gives 584 by 676.
        val width = (292*(SysUtils.getScreenWidth()/375.0)).toInt()
        val height = (338*(SysUtils.getScreenWidth()/375.0)).toInt()
        params.width = width
        params.height = height
        mBinding.systemIcon.layoutParams = params
        mBinding.mintNow.setOnClickListener {
            EventBus.getDefault().post(OnMintClickEvent())
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Only selection is reported, not deselection.
        if(selected) {
            RealAnalystic.onNftRewardsView(context)
        }
    }

}

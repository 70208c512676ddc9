/*
 * Sizes systemIcon from the screen width and posts an OnMintClickEvent on the default EventBus
 * when the mint button is tapped. A breed view is reported to RealAnalystic whenever the fragment
 * becomes selected.
 */
package com.altarel.android.avatar.activitys.fragment

import com.altarel.android.avatar.R
import com.altarel.android.avatar.databinding.AvatarFragmentSystemBinding
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pojo.eventbus.OnMintClickEvent
import com.altarel.base.utils.SysUtils

import org.greenrobot.eventbus.EventBus

class AvatarSystemFragment : BaseDBPFragment<AvatarFragmentSystemBinding, DefaultContract.Presenter>(),
    DefaultContract.IView {

    override fun getLayoutDBId(): Int = R.layout.avatar_fragment_system
    override fun createPresenter() = DefaultContract.Presenter(this)
    override fun initData() {}
    override fun initDB() {}
    override fun initDBView() {
        val params=mBinding.systemIcon.layoutParams
        // Width and height are 141 and 300 times screen width over 375, so a 750-pixel-wide screen
        // gives 282 by 600.
        params.width = (141*(SysUtils.getScreenWidth()/375.0)).toInt()
        params.height = (300*(SysUtils.getScreenWidth()/375.0)).toInt()
        mBinding.systemIcon.layoutParams = params
        mBinding.mintNow.setOnClickListener {
            EventBus.getDefault().post(OnMintClickEvent())
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Deselection reports nothing.
        if(selected){
            RealAnalystic.onNftBreedView(context)
        }
    }

}

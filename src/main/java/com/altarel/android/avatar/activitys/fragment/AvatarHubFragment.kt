/*
 * Runs a ViewPager2 carousel of AvatarHubAdapter pages, telling the adapter which page is selected
 * and starting or pausing its video as selection and lifecycle change. initDBView builds the pager
 * and registers callback, which forwards each newly selected position to the adapter. onDestroy
 * unregisters that same callback. Video is started only while isSelected is true, and this is
 * checked again on resume and pause.
 */
package com.altarel.android.avatar.activitys.fragment

import androidx.viewpager2.widget.ViewPager2

import com.altarel.android.avatar.R
import com.altarel.android.avatar.activitys.fragment.adapter.AvatarHubAdapter
import com.altarel.android.avatar.activitys.fragment.adapter.ViewPageTransform
import com.altarel.android.avatar.databinding.AvatarFragmentHubBinding
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pojo.eventbus.OnMintClickEvent
import com.altarel.base.utils.SysUtils

import org.greenrobot.eventbus.EventBus

class AvatarHubFragment : BaseDBPFragment<AvatarFragmentHubBinding, DefaultContract.Presenter>(), DefaultContract.IView {

    override fun getLayoutDBId(): Int = R.layout.avatar_fragment_hub
    override fun createPresenter() = DefaultContract.Presenter(this)
    override fun initData() {}
    override fun initDB() {}

    private var adapter:AvatarHubAdapter?=null
    override fun initDBView() {
        mBinding.viewPager.clipChildren=false
        val params=mBinding.viewPager.layoutParams
        params.width = (230.89*(SysUtils.getScreenWidth()/375.0)).toInt()+SysUtils.dip2px(16f)
        // Height is the scaled width divided by 0.75, plus SysUtils.dip2px(24f). On a
        // 375-pixel-wide screen that is 230.89/0.75 = 307.85, truncated to 307, plus the dip2px
        // value.
        params.height = (230.89*(SysUtils.getScreenWidth()/375.0)/0.75).toInt()+SysUtils.dip2px(24f)
        mBinding.viewPager.layoutParams = params

        adapter= AvatarHubAdapter()
        mBinding.viewPager.adapter=adapter
        mBinding.viewPager.offscreenPageLimit=5
        mBinding.viewPager.registerOnPageChangeCallback(callback)
        mBinding.viewPager.setPageTransformer(ViewPageTransform())
        // Marks the first page as selected directly, matching the pager's starting position.
        adapter?.selectedPosition(0)

        mBinding.mintNow.setOnClickListener {
            EventBus.getDefault().post(OnMintClickEvent())
        }
    }

    /**
     * Created with the fragment, so the instance registered in initDBView is the one onDestroy
     * removes. Exceptions from the adapter are caught and printed.
     */
    private val callback=object : ViewPager2.OnPageChangeCallback() {
               override fun onPageSelected(position: Int) {
                   super.onPageSelected(position)
                   try {
                       adapter?.selectedPosition(position)
                   }catch (e:Exception){
                       e.printStackTrace()
                   }
               }
           }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.viewPager.unregisterOnPageChangeCallback(callback)
    }
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if(selected){
            adapter?.startVideo()
        }else {
            adapter?.pauseVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming restarts video only for the selected page, so a hidden fragment stays paused.
        if(isSelected) {
            adapter?.startVideo()
        }
    }
    override fun onPause() {
        super.onPause()
        if(isSelected) {
            adapter?.pauseVideo()
        }
    }
}

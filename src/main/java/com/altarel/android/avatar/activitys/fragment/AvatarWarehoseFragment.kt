/*
 * Lets the user pick one of three wearables, each with a still image and a looping raw video shown
 * in videoView. A click goes through initSelectView, which moves the highlight and refuses a
 * repeat, then swaps the image and loads the video through initVideoView. The prepared listener
 * stores the MediaPlayer in player and sets isPrepared, which startVideo and stopVideo check
 * before touching it. setSelected, onResume and onPause call those two methods so the video runs
 * only while the fragment is selected.
 */
package com.altarel.android.avatar.activitys.fragment

import android.media.MediaPlayer
import android.net.Uri
import android.view.View

import com.altarel.android.avatar.R
import com.altarel.android.avatar.databinding.AvatarFragmentWearablesBinding
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pojo.eventbus.OnMintClickEvent
import com.altarel.base.utils.SysUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class AvatarWarehoseFragment : BaseDBPFragment<AvatarFragmentWearablesBinding, DefaultContract.Presenter>(),
    DefaultContract.IView,View.OnClickListener {
    override fun getLayoutDBId(): Int = R.layout.avatar_fragment_wearables
    override fun createPresenter() = DefaultContract.Presenter(this)

    /**
     * Highlight markers for the three wearables, in the same order as the buttons. initSelectView
     * hides all of them before showing one.
     */
    private val selectViewList:ArrayList<View> = arrayListOf()
    private var selectedView:View?=null
    private var player: MediaPlayer?=null
    private var isPrepared:Boolean=false;
    private var isHasPlay:Boolean=false;
    override fun initData() {}

    override fun initDB() {}
    override fun initDBView() {
        val params=mBinding.wearablesLayout.layoutParams
        params.width = (233*(SysUtils.getScreenWidth()/375.0)).toInt()
        // The container keeps a 720:1000 width-to-height ratio. On a 375-pixel-wide screen it is
        // 233 wide and 233/720*1000 = 323.6, truncated to 323, high.
        params.height = (233*(SysUtils.getScreenWidth()/375.0) / 720 * 1000 ).toInt()
        mBinding.wearablesLayout.layoutParams = params

        selectViewList.add(mBinding.wearables1Selected)
        selectViewList.add(mBinding.wearables2Selected)
        selectViewList.add(mBinding.wearables3Selected)

        mBinding.wearables1.setOnClickListener(this)
        mBinding.wearables2.setOnClickListener(this)
        mBinding.wearables3.setOnClickListener(this)

        // Selecting the first wearable at start loads its image and video through onClick.
        mBinding.wearables1.performClick();

        mBinding.mintNow.setOnClickListener {
            EventBus.getDefault().post(OnMintClickEvent())
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.wearables_1 -> {
                if (initSelectView(mBinding.wearables1Selected)) {
                    mBinding.wearable.setImageResource(R.mipmap.avatar_wearables_1)
                    initVideoView(R.raw.wearable_1)
                }
            }
            R.id.wearables_2->
                if(initSelectView(mBinding.wearables2Selected)) {
                    mBinding.wearable.setImageResource(R.mipmap.avatar_wearables_2)
                    initVideoView(R.raw.wearable_2)
                }
            R.id.wearables_3->
                if(initSelectView(mBinding.wearables3Selected)) {
                    mBinding.wearable.setImageResource(R.mipmap.avatar_wearables_3)
                    initVideoView(R.raw.wearable_3)
                }
        }
    }

    /**
     * Returns false when view is already selected, so a repeated tap does not reload the same
     * video.
     */
    private fun initSelectView(view: View?): Boolean {
        if(selectedView == view){
            return false
        }
        selectViewList.forEach {
            it.visibility=View.GONE
        }
        selectedView=view
        view?.visibility=View.VISIBLE
        return true
    }

    private fun initVideoView(rawId:Int){
        try {
            // Cleared first so startVideo and stopVideo leave the player alone until the new video
            // reports it is prepared.
            isPrepared=false
            mBinding.videoView.setVideoURI(Uri.parse("android.resource://${activity?.packageName}/$rawId"))
            mBinding.videoView.setOnPreparedListener {
                isPrepared=true
                it.isLooping=true
                player=it
                // Playback starts here only if the fragment is selected when preparation finishes;
                // otherwise startVideo starts it later.
                if(isSelected && null!=it) {
                    it.start()
                }
            }
            mBinding.videoView.setOnInfoListener { mp, what, extra ->
                when (what) {
                    // The still image is hidden only once the first video frame renders, so the
                    // view is not left blank while the video loads.
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        if(isSelected && isPrepared) {
                            mBinding.wearable.visibility = View.INVISIBLE
                            isHasPlay = true
                        }
                    }
                    10972->{
                        isHasPlay=false
                        if(isSelected)
                            mBinding.wearable.visibility=View.VISIBLE
                    }
                }
                // Returning false leaves the info event unhandled by this listener.
                false
            }
        }catch (e:Exception){
        }
    }
    private fun startVideo(){
        try {
            if(isSelected && isPrepared) {
                mBinding.videoView.visibility=View.VISIBLE
                player?.start()
            }
        }catch (e:Exception){
        }
    }

    private fun stopVideo(){
        try {
            // The still image is shown again whether or not a player is prepared.
            mBinding.wearable.visibility= View.VISIBLE
            if(isPrepared) {
                player?.pause()
            }
        }catch (e:Exception){
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if(selected){
            startVideo()
            RealAnalystic.onNftFashionView(context)
        }else {
            stopVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        if(isSelected){
            startVideo()
        }
    }
    override fun onPause() {
        super.onPause()
        if(isSelected){
            stopVideo()
        }
    }
}

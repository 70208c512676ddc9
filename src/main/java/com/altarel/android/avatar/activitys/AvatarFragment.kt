/*
 * Hosts a ViewPager2 of avatar sub-pages resolved through ARouter routes, with dot indicators, a
 * lottieScroll hint view and a mint button whose label and action depend on the current page.
 * initDBView registers for EventBus, builds the page list and adapter, attaches the page callback
 * and picks the start page from a per-user preference or the pre-sale participation flag. The page
 * callback keeps the dots, selectedPosition, the button look and each child's isSelected flag in
 * step with the visible page. It also stores per-user flags once the user leaves the first page,
 * and later visits read those flags to start on the last page or hide the hint. The order of the
 * fragments list is shared by every method, and its last index is always treated as the
 * invite/mint page.
 */
package com.altarel.android.avatar.activitys

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.avatar.R
import com.altarel.android.avatar.activitys.fragment.adapter.ViewPager2Adapter
import com.altarel.android.avatar.databinding.AvatarActivityAvatarBinding
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.pages.base.BaseFragment
import com.altarel.base.pojo.eventbus.OnAvatarViewChangedEvent
import com.altarel.base.pojo.eventbus.OnMintClickEvent
import com.altarel.base.utils.MediaShareUtils
import com.altarel.base.utils.PrefsUtils
import android.view.View
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarFragment : BaseDBPFragment<AvatarActivityAvatarBinding, AvatarContract.Presenter>(),
    AvatarContract.IView, View.OnClickListener {

    /**
     * True only between onResume and onPause; setSelected and showScrollView check it so the hint
     * flags are written only while the page is on screen.
     */
    private var isOnResume = false

    override fun getLayoutDBId(): Int {
        return R.layout.avatar_activity_avatar
    }

    private var adapter: ViewPager2Adapter? = null
    /**
     * Insertion order is the page index; the last entry is the page that the mint button,
     * onMintClick and the scroll-to-end paths jump to.
     */
    private val fragments = ArrayList<BaseFragment<*>>()
    /**
     * Filled with exactly six dot views by initDotsView; positions past the list are ignored by
     * setDotSelectedPosition.
     */
    private val dotViewList = ArrayList<View>()
    /**
     * Stays -1 until onPageSelected first runs; setSelected and onClick compare it against the
     * fragments range before using it.
     */
    private var selectedPosition = -1

    override fun createPresenter(): AvatarContract.Presenter {
        return AvatarContract.Presenter(this)
    }

    override fun initDB() {
    }

    /**
     * The registration check comes first because greenrobot EventBus throws if the same subscriber
     * is registered twice.
     */
    override fun initDBView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initFragments()

        // The adapter is created only while attached to an activity; with no activity the pager
        // gets no adapter.
        activity?.let {
            adapter = ViewPager2Adapter(it, fragments)
            mBinding.viewPager.adapter = adapter
        }
        // Registered before the setCurrentItem call below, so a jump to the last page also runs
        // onPageSelected and updates the dots, the button and selectedPosition.
        mBinding.viewPager.registerOnPageChangeCallback(callback)
        initDotsView()
        val userId = AppMgr.getInstance().user?.user?.userId
        val avatarNeedScrollToEnd = PrefsUtils.isAvatarNeedScrollToEnd(userId)
        // With six pages, a stored flag or participated == 1 opens index 5 without animation and
        // hides the hint for this session.
        if (avatarNeedScrollToEnd || AppMgr.getInstance().preSaleStatusResult?.participated == 1) {
            mBinding.viewPager.setCurrentItem(fragments.size - 1, false)
            setDotSelectedPosition(fragments.size - 1)
            isNeedScrollSHow = false
            mBinding.lottieScroll.visibility = View.GONE
        } else {
            setDotSelectedPosition(0)
        }

        mBinding.layoutVideoPlay.setOnClickListener(this)
        mBinding.layoutShare.setOnClickListener(this)
        mBinding.socialDiscord.setOnClickListener(this)
        mBinding.socialTwitter.setOnClickListener(this)
        mBinding.mintNow.setOnClickListener(this)
    }

    /**
     * Dots are added in page order, so dot N stands for page N.
     */
    private fun initDotsView() {
        dotViewList.add(mBinding.dot1)
        dotViewList.add(mBinding.dot2)
        dotViewList.add(mBinding.dot3)
        dotViewList.add(mBinding.dot4)
        dotViewList.add(mBinding.dot5)
        dotViewList.add(mBinding.dot6)
    }

    /**
     * A route that resolves to null or to something other than BaseFragment is skipped, which
     * shifts every later page down one index. The first page starts selected.
     */
    private fun initFragments() {
        ARouter.getInstance().build("/avatar/avatarFragmentGenesis").navigation()?.let {
            if (it is BaseFragment<*>) {
                fragments.add(it)
                it.isSelected = true
            }
        }
        ARouter.getInstance().build("/avatar/avatarFragmentHub").navigation()?.let {
            if (it is BaseFragment<*>) {
                fragments.add(it)
            }
        }
        ARouter.getInstance().build("/avatar/avatarFragmentWearables").navigation()?.let {
            if (it is BaseFragment<*>) {
                fragments.add(it)
            }
        }
        ARouter.getInstance().build("/avatar/avatarFragmentSystem").navigation()?.let {
            if (it is BaseFragment<*>) {
                fragments.add(it)
            }
        }
        ARouter.getInstance().build("/avatar/avatarFragmentReward").navigation()?.let {
            if (it is BaseFragment<*>) {
                fragments.add(it)
            }
        }
        ARouter.getInstance().build("/avatar/avatarFragmentData").navigation()?.let {
            if (it is BaseFragment<*>) {
                fragments.add(it)
            }
        }
        // The hint is hidden when both per-user flags are stored. Otherwise isNeedScrollSHow
        // decides, and it is still true here because initDBView clears it only after this call.
        val avatarVideoShow = PrefsUtils.isAvatarVideoShow(AppMgr.getInstance().user?.user?.userId)
        val userId = AppMgr.getInstance().user?.user?.userId
        val avatarScrollShow = PrefsUtils.isAvatarScrollShow(userId)
        if (avatarVideoShow && avatarScrollShow) {
            mBinding.lottieScroll.visibility = View.GONE
        } else {
            if (isNeedScrollSHow) {
                mBinding.lottieScroll.visibility = View.VISIBLE
            } else {
                mBinding.lottieScroll.visibility = View.GONE
            }
        }
        // Enlarge the inner RecyclerView's touch slop so page swipes need a longer drag
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(mBinding.viewPager) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // For example, a slop of 8 px becomes 40 px. If either reflected field is missing, the
            // exception is swallowed and the default slop stays.
            touchSlopField.set(recyclerView, touchSlop * 5)
        } catch (e: Exception) {
        }

    }

    override fun replace() {
    }

    override fun initData() {
    }

    /**
     * Cleared when the pager is sent to the last page in code; only initFragments reads it.
     */
    private var isNeedScrollSHow = true

    /**
     * Every dot is dimmed to 0.2 alpha and then the one at position is set to 1. A position of -1
     * or 6 leaves all dots as they were.
     */
    private fun setDotSelectedPosition(position: Int) {

        if (position < 0 || dotViewList.size <= position) {
            return
        }
        for (dotView in dotViewList) {
            dotView.alpha = 0.2f
        }
        dotViewList[position].alpha = 1f
    }

    /**
     * The tab's selection is forwarded to the current child page, then the hint logic runs.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selectedPosition < fragments.size && selectedPosition >= 0) {
            fragments[selectedPosition].isSelected = selected
        }
        // When the tab is not active, the hint is hidden only if the pager is off the first page;
        // on page 0 it is left as it is.
        if (isSelected && isOnResume) {
            showScrollView()
        } else {
            if (mBinding.viewPager.currentItem != 0) {
                mBinding.lottieScroll.visibility = View.GONE
            }
        }
        if (selected) {
            RealAnalystic.onNftTabClick(context)
            // The argument is consumed once, since it is removed after being read, so later
            // selections do not repeat the jump. The jump is animated, needs more than one page
            // and uses the same condition as initDBView.
            val avatar_need_scroll_end = arguments?.getBoolean("avatar_need_scroll_end")
            arguments?.remove("avatar_need_scroll_end")
            if (avatar_need_scroll_end == true) {
                if (fragments.size <= 1) {
                    return
                }
                val userId = AppMgr.getInstance().user?.user?.userId
                val avatarNeedScrollToEnd = PrefsUtils.isAvatarNeedScrollToEnd(userId)

                if (avatarNeedScrollToEnd || AppMgr.getInstance().preSaleStatusResult?.participated == 1) {
                    mBinding.viewPager.setCurrentItem(fragments.size - 1, true)
                    setDotSelectedPosition(fragments.size - 1)
                    isNeedScrollSHow = false
                    mBinding.lottieScroll.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Delivered on the main thread; moves to the last page with animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMintClick(event: OnMintClickEvent) {
        mBinding.viewPager.setCurrentItem(fragments.size - 1, true)
    }

    /**
     * The 200 ms post runs showScrollView after isOnResume has been set.
     */
    override fun onResume() {
        super.onResume()
        isOnResume = true
        mBinding.lottieScroll.postDelayed({
            showScrollView()
        }, 200)
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false;
    }

    /**
     * This method never makes the hint visible. When the tab is selected and resumed, the hint is
     * visible and page 0 is shown, it stores both per-user flags and hides the hint 2100 ms later.
     * This makes later visits start on the last page or hide the hint.
     */
    private fun showScrollView() {
        if (isSelected) {
            if (mBinding?.lottieScroll?.visibility == View.VISIBLE) {
                if (mBinding?.viewPager?.currentItem == 0 && isOnResume) {
                    val userId = AppMgr.getInstance().user?.user?.userId
                    PrefsUtils.setAvatarNeedScrollToEnd(true, userId)
                    PrefsUtils.setAvatarScrollShow(
                        true,
                        AppMgr.getInstance().user?.user?.userId
                    )
                    mBinding.lottieScroll.postDelayed({
                        mBinding?.lottieScroll?.visibility = View.GONE
                    }, 2100)
                }
            }
        }
    }

    /**
     * Undoes the callback and EventBus registration made in initDBView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.viewPager.unregisterOnPageChangeCallback(callback)
        EventBus.getDefault().unregister(this)
    }

    private val callback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // Any page other than the first stores the scroll-to-end flag at once, and after 3000
            // ms stores the scroll-show flag and hides the hint. On the last page the title shows
            // and the button text is cleared over the invite background. On other pages the title
            // is invisible and the button text depends on participated.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    if (fragments.size <= position || position < 0) {
                        return
                    }
                    if (position != 0) {
                        val userId = AppMgr.getInstance().user?.user?.userId
                        PrefsUtils.setAvatarNeedScrollToEnd(true, userId)
                        mBinding.lottieScroll.postDelayed({
                            PrefsUtils.setAvatarScrollShow(
                                true,
                                AppMgr.getInstance().user?.user?.userId
                            )
                            mBinding?.lottieScroll?.visibility = View.GONE
                        }, 3000)
                    }
                    setDotSelectedPosition(position)
                    selectedPosition = position
                    if (position == fragments.size - 1) {
                        mBinding.titleCenter.visibility = View.VISIBLE
                        mBinding.mintNow.setText("")
                        mBinding.mintNow.setBackgroundResource(R.mipmap.avatar_invite_bg)
                    } else {
                        mBinding.titleCenter.visibility = View.INVISIBLE
                        if (AppMgr.getInstance().preSaleStatusResult?.participated == 1) {
                            mBinding.mintNow.setText("Invite to Boost Chance!")
                        } else {
                            mBinding.mintNow.setText("Free Mint Now")
                        }

                        mBinding.mintNow.setBackgroundResource(com.altarel.base.R.drawable.shape_primary_rd12)
                    }

                    // Only the visible page ends with isSelected true; the setter is called on the
                    // others only when they are still selected.
                    for (i in 0 until fragments.size) {
                        if (i == position) {
                            fragments[i].isSelected = true
                        } else {
                            if (fragments[i].isSelected) {
                                fragments[i].isSelected = false
                            }
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    /**
     * Dispatches on the clicked view's id; a null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_video_play -> {
                ARouter.getInstance()
                    .build("/avatar/avatarActivityVideoStart")
                    .withBoolean("isCanBack", true)
                    .navigation()
            }
            R.id.layout_share -> {
                ARouter.getInstance().build("/avatar/avatarActivityInvite").navigation()
            }
            R.id.social_discord -> {
                MediaShareUtils.toThirdApp(
                    activity,
                    "com.discord",
                    "https://discord.example/invite"
                )
            }
            R.id.social_twitter -> {
                MediaShareUtils.toThirdApp(
                    activity,
                    "com.twitter.android",
                    "https://twitter.example/company"
                )
            }
            // On the last page the button opens the invite screen and logs the click; on any other
            // page it only scrolls to the last page, so a second tap invites.
            R.id.mint_now -> {
                if (selectedPosition == fragments.size - 1) {
                    ARouter.getInstance().build("/avatar/avatarActivityInvite").navigation()
                    RealAnalystic.onNftInviteClick(context)
                } else {
                    mBinding.viewPager.setCurrentItem(fragments.size - 1, true)
                }
            }
        }
    }

    /**
     * After 100 ms, canScroll shows or hides the dot row and turns swiping on or off together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedPublishedEvent(event: OnAvatarViewChangedEvent) {
        mBinding?.viewPager?.postDelayed({
            mBinding.layoutDot.visibility = if (event.canScroll) View.VISIBLE else View.GONE
            mBinding?.viewPager?.setUserInputEnabled(event.canScroll)
        }, 100)
    }
}

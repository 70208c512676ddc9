/*
 * Shows three relationship lists as fragments in a swipeable pager, with three header tabs whose
 * selected state is kept in step with the visible page. Each fragment is looked up by ARouter
 * path, and only lookups that return a Fragment are added, so there can be fewer than three pages.
 * Tab clicks, swipes and the starting value from the intent all go through setCurrent, which moves
 * the pager when needed and then sets which header is selected. The page-change callback is
 * created once and kept, so the instance registered at setup is the same one unregistered on
 * destroy.
 */
package com.altarel.profile.pages.user

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pages.base.adapter.ViewPager2Adapter
import com.altarel.profile.R
import com.altarel.profile.databinding.ProfileActivityFriendsBinding

class UserRelationActivity : BaseDBActivity<ProfileActivityFriendsBinding, DefaultContract.Presenter>(),
    DefaultContract.IView, View.OnClickListener {
    /**
     * Page indices used by setCurrent, both as pager positions and to choose which header is
     * marked selected.
     */
    companion object {
        const val TAB_FRIENDS = 0
        const val TAB_FOLLOWING = 1
        const val TAB_FOLLOWERS = 2
    }

    private var adapter: ViewPager2Adapter? = null
    private var tab = TAB_FRIENDS

    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    //传fragment
    private val fragments = ArrayList<Fragment>()

    override fun initDBView() {
        super.initDBView()

        // Reads the starting page from the extra named "user_name" and uses 0 when it is absent;
        // it is applied only after the pager has its pages.
        tab = intent.getIntExtra("user_name", TAB_FRIENDS)

        // Pages are added in the order friends, followers, following, so a page's position follows
        // this order; a lookup that returns null or a non-Fragment is skipped and shifts later
        // pages down by one.
        val friendsFragment = (ARouter.getInstance().build("/profile/userFriendsFragment")
            .navigation() as? Fragment)
        friendsFragment?.apply {
            fragments.add(this)
        }
        val followersFragment = (ARouter.getInstance().build("/profile/userFollowersFragment")
            .navigation() as? Fragment)
        followersFragment?.apply {
            fragments.add(this)
        }
        val followingFragment = (ARouter.getInstance().build("/profile/userFollowingFragment")
            .navigation() as? Fragment)
        followingFragment?.apply {
            fragments.add(this)
        }
        adapter = ViewPager2Adapter(this, fragments)
        mBinding.viewPager2.adapter = adapter
        // Swipes come back through this callback into setCurrent, so the headers follow the page
        // the user moved to.
        mBinding.viewPager2.registerOnPageChangeCallback(getCallback())
        //默认
        mBinding.friends.isSelected = true
        mBinding.following.isSelected = false
        mBinding.followers.isSelected = false
        mBinding.friends.setOnClickListener(this)
        mBinding.following.setOnClickListener(this)
        mBinding.followers.setOnClickListener(this)
        mBinding.layoutBack.setOnClickListener(this)

        // A value out of range, such as -1 or 5, or 2 when only two fragments resolved, is
        // ignored, leaving page 0 with friends selected.
        if (tab >= 0 && tab < fragments.size) {
            setCurrent(tab)
        }
    }

    override fun initDB() {
        super.initDB()
    }

    override fun getLayoutDBId(): Int {
        return R.layout.profile_activity_friends
    }

    /**
     * Maps header ids to indices: friends to 0, followers to 1, following to 2; the back area
     * closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.friends -> {
                setCurrent(TAB_FRIENDS)
            }

            R.id.followers -> {
                setCurrent(TAB_FOLLOWING)
            }

            R.id.following -> {
                setCurrent(TAB_FOLLOWERS)
            }

            R.id.layout_back -> {
                finish()
            }
        }
    }

    private var callback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Creates the callback on first use and returns the same object afterwards, so unregister
     * matches the earlier register.
     */
    private fun getCallback(): ViewPager2.OnPageChangeCallback {
        if (callback == null) {
            callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setCurrent(position)
                }
            }
        }
        return callback!!
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.viewPager2.unregisterOnPageChangeCallback(getCallback())
    }

    /**
     * Called from clicks and from onPageSelected; setCurrentItem is skipped when the pager already
     * shows that page, which is the case when a swipe triggered the call. For 1 the followers
     * header is selected, for 2 the following header, and any other value leaves the selection
     * unchanged.
     */
    private fun setCurrent(current: Int) {
        if (mBinding.viewPager2.currentItem != current) {
            mBinding.viewPager2.setCurrentItem(current, true)
        }
        when (current) {
            TAB_FRIENDS -> {
                mBinding.friends.isSelected = true
                mBinding.following.isSelected = false
                mBinding.followers.isSelected = false

            }

            TAB_FOLLOWING -> {
                mBinding.friends.isSelected = false
                mBinding.following.isSelected = false
                mBinding.followers.isSelected = true

            }

            TAB_FOLLOWERS -> {
                mBinding.friends.isSelected = false
                mBinding.following.isSelected = true
                mBinding.followers.isSelected = false

            }
        }

    }
}

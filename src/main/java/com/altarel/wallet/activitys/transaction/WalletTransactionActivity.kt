/*
 * Hosts the swap and withdraw transaction pages in a ViewPager2, with two tab views above and a
 * line under the selected tab. The page fragments are found by ARouter route paths and kept in
 * list order. Once layout is done, run computes the screen x at which the line sits centered under
 * each tab, and the page-change callback slides the line between those two values while swiping.
 * Tab clicks and page selection both pass through setCurrent, which keeps the pager and the tabs'
 * selected states in step.
 */
package com.altarel.wallet.activitys.transaction

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pages.base.adapter.ViewPager2Adapter
import com.altarel.wallet.R
import com.altarel.wallet.databinding.WalletActivityTransctionsBinding

class WalletTransactionActivity : BaseDBActivity<WalletActivityTransctionsBinding, DefaultContract.Presenter>(), DefaultContract.IView, View.OnClickListener, Runnable {

    /**
     * List order is page order: the swap page first and the withdraw page second, which
     * setCurrent's indexes 0 and 1 rely on.
     */
    private val fragments = ArrayList<Fragment>()
    private var adapter: ViewPager2Adapter? = null
    private var callback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Left margins that center the tab line under the swap and withdraw tabs; both stay 0 until
     * run has executed.
     */
    private var goldStart = 0
    private var silverStart = 0

    override fun initDBView() {
        super.initDBView()
        // Posting defers run until the views have been laid out, so their measured widths and
        // screen positions are real.
        mBinding.swap.post(this)
        val goldFragment : Fragment? = ARouter.getInstance().build("/wallet/walletSwapTransactionFragment").navigation() as? Fragment
        if (goldFragment != null) {
            fragments.add(goldFragment)
        }
        val silverFragment : Fragment? = ARouter.getInstance().build("/wallet/walletWithdrawTransactionFragment").navigation() as? Fragment
        if (silverFragment != null) {
            fragments.add(silverFragment)
        }
        adapter = ViewPager2Adapter(this, fragments)
        mBinding.viewPager2.adapter = adapter
        // The callback comes from getCallback so the same instance can be unregistered in
        // onDestroy.
        mBinding.viewPager2.registerOnPageChangeCallback(getCallback())
        mBinding.swap.isSelected = true
        mBinding.withdraw.isSelected = false
        mBinding.swap.setOnClickListener(this)
        mBinding.withdraw.setOnClickListener(this)
        mBinding.layoutBack.setOnClickListener(this)
    }

    // Places the tab indicator under the first tab once the layout has been measured
    override fun run() {
        val location = IntArray(2)
        mBinding.swap.getLocationOnScreen(location)
        // For example, a swap tab at x 40 with width 200 and a 60-wide line gives 40 + (100 - 30)
        // = 110.
        goldStart = location[0] + (mBinding.swap.measuredWidth / 2 - mBinding.tabLine.measuredWidth / 2)
        mBinding.withdraw.getLocationOnScreen(location)
        silverStart = location[0] + (mBinding.withdraw.measuredWidth / 2 - mBinding.tabLine.measuredWidth / 2)

        val layoutParams : ViewGroup.LayoutParams = mBinding.tabLine.layoutParams
        (layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.leftMargin = goldStart
        }
        mBinding.tabLine.layoutParams = layoutParams
    }

    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.wallet_activity_transctions
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.swap -> {
                setCurrent(0)
            }
            R.id.withdraw -> {
                setCurrent(1)
            }
            R.id.layout_back -> {
                finish()
            }
        }
    }

    private fun getCallback(): ViewPager2.OnPageChangeCallback {
        if (callback == null) {
            callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    val layoutParams : ViewGroup.LayoutParams = mBinding.tabLine.layoutParams
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        // Linear blend by swipe progress: with goldStart 110, silverStart 410 and
                        // offset 0.5 the margin is 260.
                        it.leftMargin = (goldStart + (silverStart - goldStart) * positionOffset).toInt()
                    }

                    // On the second page the offset is 0, so the blend above yields goldStart;
                    // this puts the line back under the withdraw tab.
                    if (position == 1 && positionOffset == 0F) {
                        (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                            it.leftMargin = silverStart
                        }
                    }
                    mBinding.tabLine.layoutParams = layoutParams
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // When called from here the pager already shows position, so setCurrent only
                    // updates the tabs' selected states.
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

    private fun setCurrent(index : Int) {
        if (mBinding.viewPager2.currentItem != index) {
            mBinding.viewPager2.setCurrentItem(index, true)
        }
        if (index == 0) {
            mBinding.withdraw.isSelected = false
            mBinding.swap.isSelected = true
        }
        if (index == 1) {
            mBinding.swap.isSelected = false
            mBinding.withdraw.isSelected = true
        }
    }
}

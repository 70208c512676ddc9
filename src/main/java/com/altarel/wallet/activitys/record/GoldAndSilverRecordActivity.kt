/*
 * Hosts two transaction-record pages, gold and silver, in a ViewPager2 with a pair of tab buttons
 * and a sliding indicator line. The pages are fetched as Fragments through ARouter routes, and a
 * route that does not yield a Fragment is left out. Tab clicks and page swipes both go through
 * setCurrent, which moves the pager and updates which tab is selected. After layout, run measures
 * where the indicator must sit under each tab. The page-change callback then slides the line's
 * left margin between those two positions while the user swipes.
 */
package com.altarel.wallet.activitys.record

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pages.base.adapter.ViewPager2Adapter
import com.altarel.wallet.R
import com.altarel.wallet.databinding.WalletActivityRecordGoldSilverBinding

class GoldAndSilverRecordActivity : BaseDBActivity<WalletActivityRecordGoldSilverBinding, DefaultContract.Presenter>()
    , DefaultContract.IView, View.OnClickListener , Runnable{

    /**
     * Pages in tab order: index 0 is gold and index 1 is silver, as long as both routes return a
     * Fragment.
     */
    private var fragments = ArrayList<Fragment>()
    private var adapter : ViewPager2Adapter? =null
    /**
     * Left margin that centres the tab line under the gold tab; set by run and 0 until then.
     */
    private var goldStart = 0
    private var silverStart = 0
    private var callback : ViewPager2.OnPageChangeCallback?=null

    override fun initDBView() {
        super.initDBView()
        // Posting defers run until after the first layout pass, when getLocationOnScreen and
        // measuredWidth return real values.
        mBinding.goldToken.post(this)
        val gold = ARouter.getInstance().build("/wallet/walletRecordGoldTransaction").navigation()
        if (gold is Fragment){
            fragments.add(gold)
        }
        val silver = ARouter.getInstance().build("/wallet/walletRecordSilverTransaction").navigation()
        if (silver is Fragment){
            fragments.add(silver)
        }
        adapter = ViewPager2Adapter(this,fragments)
        mBinding.viewPager2.apply {
            adapter = this@GoldAndSilverRecordActivity.adapter
            registerOnPageChangeCallback(getCallback())
        }
        // Gold starts selected to match the pager's initial item 0.
        mBinding.goldToken.isSelected = true

        mBinding.silverToken.isSelected = false

        mBinding.goldToken.setOnClickListener(this)
        mBinding.silverToken.setOnClickListener(this)
        mBinding.layoutBack.setOnClickListener(this)
    }

    // Measures the tab centres once laid out so the indicator line can slide between them
    override fun run() {
        val location = IntArray(2)
        mBinding.goldToken.getLocationOnScreen(location)
        // Centres the line under the tab. A gold tab at screen x 100, 200 wide, with a 40-wide
        // line gives 100 + (100 - 20) = 180.
        goldStart = location[0] + (mBinding.goldToken.measuredWidth / 2 - mBinding.tabLine.measuredWidth / 2)
        mBinding.silverToken.getLocationOnScreen(location)
        silverStart = location[0] + (mBinding.silverToken.measuredWidth / 2 - mBinding.tabLine.measuredWidth / 2)
        val layoutParams = mBinding.tabLine.layoutParams
        (layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.leftMargin = goldStart
        }
        // Reassigning layoutParams requests a new layout so the changed margin takes effect.
        mBinding.tabLine.layoutParams = layoutParams
    }

    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.wallet_activity_record_gold_silver
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.gold_token->{
                setCurrent(0)
            }
            R.id.silver_token->{
                setCurrent(1)
            }
            R.id.layout_back->{
                finish()
            }
        }
    }

    private fun getCallback() : ViewPager2.OnPageChangeCallback{
        // Created once and cached so that onDestroy unregisters the same instance that was
        // registered.
        if (callback==null){
            callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    val layoutParams = mBinding.tabLine.layoutParams
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        // Linear interpolation while swiping from gold to silver. With goldStart
                        // 180, silverStart 500 and offset 0.25, the margin is 180 + 320 * 0.25 =
                        // 260.
                        it.leftMargin = (goldStart+(silverStart - goldStart) * positionOffset).toInt()
                    }
                    // Resting on page 1 reports offset 0, which the formula above maps back to
                    // goldStart, so the margin is pinned to silverStart instead.
                    if (position == 1 && positionOffset == 0f){
                        (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                            it.leftMargin = silverStart
                        }
                    }
                    mBinding.tabLine.layoutParams = layoutParams
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Swipes end here. setCurrent then finds the pager already on this item and
                    // only updates tab selection.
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

    private fun setCurrent(index : Int){
        // Skipping setCurrentItem when the pager is already on the index avoids a redundant scroll
        // when called from onPageSelected.
        if (mBinding.viewPager2.currentItem!=index){
            mBinding.viewPager2.setCurrentItem(index,true)
        }
        // Indexes other than 0 and 1 leave both tabs' selection unchanged.
        if (index == 0){
            mBinding.silverToken.isSelected = false
            mBinding.goldToken.isSelected = true
        }
        if (index == 1){
            mBinding.goldToken.isSelected = false
            mBinding.silverToken.isSelected = true
        }
    }
}

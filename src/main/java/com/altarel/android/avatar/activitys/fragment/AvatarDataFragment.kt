/*
 * Shows a pre-sale avatar campaign screen with draw counts, invited friends, the per-draw chance
 * and a countdown to a due time. The data comes from a PreSaleDetailResult cached in AppMgr or
 * fetched through CommonReqUtils.getPreSaleDetail. The fragment is its own Runnable: initDate
 * posts it on the binding root every second and run calls initDate again, so ticking lasts until
 * removeCallbacks in setSelected(false) or onPause. When selection arrives before the view exists,
 * setSelected raises isNeedInitSelectedView and initData does the fetch later. After each load,
 * initPreDetail toggles views and posts OnAvatarViewChangedEvent, and showHideDialog may open the
 * draw dialog.
 */
package com.altarel.android.avatar.activitys.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.avatar.R
import com.altarel.android.avatar.activitys.view.AvatarNetError
import com.altarel.android.avatar.databinding.AvatarFragmentDataBinding
import com.altarel.android.avatar.dialogs.AvatarDrawDialog
import com.altarel.android.avatar.dialogs.AvatarProbabilityDialog
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pojo.eventbus.OnAvatarViewChangedEvent
import com.altarel.base.pojo.resp.PreSaleDetailResult
import com.altarel.base.pojo.resp.TimeRemainingBean
import com.altarel.base.utils.CommonReqUtils
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.formatutil.DateUtil
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.base.widgets.stateView.StateView
import org.greenrobot.eventbus.EventBus

class AvatarDataFragment : BaseDBPFragment<AvatarFragmentDataBinding, DefaultContract.Presenter>(), DefaultContract.IView, Runnable {
    /**
     * Set when setSelected runs before the view is ready; initData consumes it once.
     */
    private var isNeedInitSelectedView: Boolean = false
    /**
     * Becomes true in initDBView; setSelected needs it before touching bindings.
     */
    private var hasInit = false
    private var preSaleDetailResult: PreSaleDetailResult? = null
    /**
     * Both fetch paths skip starting a request while this is set, and their callbacks clear it.
     */
    private var isInRequest = false
    /**
     * Due time from the result, compared against System.currentTimeMillis in initDate; a negative
     * value hides the countdown layout.
     */
    private var endTime: Long = 0
    /**
     * Reused and passed back into DateUtil.getTimeRemaining on every tick.
     */
    private var date: TimeRemainingBean = TimeRemainingBean()
    override fun getLayoutDBId(): Int {
        return R.layout.avatar_fragment_data
    }

    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    override fun initDBView() {
        hasInit = true
        mBinding!!.avatarDataIcon.let {
            val layoutParams = it.layoutParams
            // Scales from a 375-wide design: on a 1080 px screen, 1080/375*459.5 gives 1323 px
            // wide and 1080/375*265.97 gives 765 px high.
            layoutParams.width = (SysUtils.getScreenWidth() / 375.toDouble() * 459.5).toInt()
            layoutParams.height = (SysUtils.getScreenWidth() / 375.toDouble() * 265.97).toInt()
            it.layoutParams = layoutParams
        }
        // Taking the cached result lets getPreSealDetail render without a network call.
        preSaleDetailResult = AppMgr.getInstance().preSaleDetailResult
        mBinding!!.avatarInvited.setOnClickListener {
            ARouter.getInstance().build("/avatar/avatarActivityInvite").navigation()
        }

        mBinding!!.avatarDrawInfo.setOnClickListener {
            activity?.let { it1 -> AvatarProbabilityDialog().showDialog(it1) }
        }

        mBinding!!.download.setOnClickListener {
            SysUtils.openGooglePlay(this.activity)
        }

    }

    /**
     * With no result it fetches and shows loading; with a result it renders straight from it.
     */
    private fun getPreSealDetail() {
        if (preSaleDetailResult == null) {
            if (!isInRequest) {
                isInRequest = true
                if (preSaleDetailResult == null) {
                    showLoading()
                }
                // The callback clears the flag and hides loading before rendering and possibly
                // queueing the dialog.
                CommonReqUtils.getPreSaleDetail { success: Boolean ->
                    isInRequest = false
                    hideLoading()
                    initPreDetail(success)
                    showHideDialog()
                }
            }
        } else {
            hideLoading()
            initPreDetail(true)
        }
    }

    private fun initPreDetail(success: Boolean) {
        // AppMgr's copy wins over the local one, so a fresh fetch replaces stale data.
        if (AppMgr.getInstance().preSaleDetailResult != null) {
            preSaleDetailResult = AppMgr.getInstance().preSaleDetailResult
        }
        if (preSaleDetailResult == null) {
            hideLoading(NET_STATE_ERROR)
            return
        }
        // New users see 0 draws until showHideDialog shows the dialog, sets isNew to 0 and writes
        // the real count.
        if (preSaleDetailResult!!.isNew == 1) {
            mBinding?.drawValue?.setText("0")
            mBinding?.avatarDrawValue?.setText("0")
        } else {
            mBinding?.drawValue?.setText(preSaleDetailResult?.draws ?: "")
            mBinding?.avatarDrawValue?.setText(preSaleDetailResult?.draws ?: "")
        }
        mBinding?.avatarInvitedNum?.setText(this.activity?.resources?.getString(R.string.avatar_friends_invited_num, preSaleDetailResult?.invited ?: "0"))
        mBinding?.avatarPerDraw?.setText((preSaleDetailResult?.drawChance ?: "0.0") + "%")


        // upgrade == 1 swaps the data view for the update view and posts false; any other value
        // posts true.
        if (preSaleDetailResult?.upgrade == 1) {
            mBinding?.dataView?.visibility = View.GONE
            mBinding?.updateView?.visibility = View.VISIBLE
            EventBus.getDefault().post(OnAvatarViewChangedEvent(false))
        } else {
            mBinding?.dataView?.visibility = View.VISIBLE
            mBinding?.updateView?.visibility = View.GONE
            EventBus.getDefault().post(OnAvatarViewChangedEvent(true))
        }

        // An empty or unparsable drawChance falls back to 0.0, which shows layoutAvatarDraw; "0.5"
        // would show avatarDraw and avatarPer.
        val drawChance = TypeConversionUtils.convertToDouble(preSaleDetailResult?.drawChance ?: "", 0.0)

        if (drawChance <= 0.0) {
            mBinding?.layoutAvatarDraw?.visibility = View.VISIBLE
            mBinding?.avatarDraw?.visibility = View.GONE
            mBinding?.avatarPer?.visibility = View.GONE
        } else {
            mBinding?.layoutAvatarDraw?.visibility = View.GONE
            mBinding?.avatarDraw?.visibility = View.VISIBLE
            mBinding?.avatarPer?.visibility = View.VISIBLE
        }

        // A missing due becomes 0, which keeps the countdown layout visible.
        endTime = preSaleDetailResult?.due ?: 0L
        if (endTime < 0) {
            mBinding?.layoutTime?.visibility = View.GONE
        } else {
            mBinding?.layoutTime?.visibility = View.VISIBLE
        }
        initDate()
    }

    // Refreshes the countdown and schedules the next tick in one second
    private fun initDate() {
        mBinding?.let {
            // Scheduling happens on every call, so callers that also post remove pending callbacks
            // first to keep a single tick.
            mBinding?.root?.postDelayed(this, 1000);

            date = DateUtil.getTimeRemaining(endTime - System.currentTimeMillis(), date)
            // Under 30 days shows the countdown and announce; 30 days or more shows coming and
            // hides the countdown.
            if (date.day < 30) {
                mBinding?.layoutTime?.visibility = if (endTime < 0) View.GONE else View.VISIBLE
                mBinding?.announce?.visibility = View.VISIBLE
                mBinding?.coming?.visibility = View.GONE
            } else {
                mBinding?.layoutTime?.visibility = View.GONE
                mBinding?.announce?.visibility = View.GONE
                mBinding?.coming?.visibility = View.VISIBLE
            }
            // Each unit is padded to two digits: 5 shows as "05" and 12 as "12".
            if(date.day < 10) {
                mBinding?.avatarDayVale?.text = "0" + date.day.toString()

            } else {
                mBinding?.avatarDayVale?.text = date.day.toString()

            }
            if(date.hour < 10) {
                mBinding?.avatarHourVale?.text = "0" + date.hour.toString()
            } else {
                mBinding?.avatarHourVale?.text = date.hour.toString()
            }

            if(date.minute < 10) {
                mBinding?.avatarMinuteVale?.text = "0" + date.minute.toString()
            } else {
                mBinding?.avatarMinuteVale?.text = date.minute.toString()
            }
            if(date.second < 10) {
                mBinding?.avatarSecondVale?.text = "0" + date.second.toString()
            } else {
                mBinding?.avatarSecondVale?.text = date.second.toString()
            }
        }
    }

    override fun initData() {
        // Runs the deferred fetch once per pending selection.
        if (isNeedInitSelectedView) {
            isNeedInitSelectedView = false
            getPreSealDetail()
        }
    }

    override fun getStateView(): StateView {
        return mBinding!!.stateView
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Bindings and hasInit must be ready; otherwise the work is deferred to initData.
        if (mBinding?.layoutTime != null && hasInit && mBinding != null) {
            if (selected) {
                initSelectedView()
            } else {
                mBinding?.root?.removeCallbacks(this)
            }
        } else {
            isNeedInitSelectedView = true
        }
    }

    private fun initSelectedView() {
        initDate()
        // initDate has already posted a tick, so removing and reposting leaves exactly one pending
        // callback.
        mBinding?.root?.removeCallbacks(this)
        mBinding?.root?.postDelayed(this, 1000);
        // A null result has isNew != 1, so it fetches; new users skip the refresh and go straight
        // to the dialog check.
        if (preSaleDetailResult?.isNew != 1 && !isInRequest) {
            isInRequest = true
            if (preSaleDetailResult == null) {
                showLoading()
            }
            CommonReqUtils.getPreSaleDetail { success: Boolean ->
                if (AppMgr.getInstance().preSaleDetailResult != null) {
                    preSaleDetailResult = AppMgr.getInstance().preSaleDetailResult
                }
                showHideDialog()
                isInRequest = false
                hideLoading()
                initPreDetail(success)
            }
        } else {
            showHideDialog()
        }
    }

    // Shows the draw dialog once for new users after a short delay
    private fun showHideDialog() {
        if (preSaleDetailResult != null && preSaleDetailResult!!.isNew == 1 && preSaleDetailResult!!.upgrade != 1 && isSelected) {
            // After the three-second wait it checks again that the tab is still selected and the
            // activity alive.
            mBinding?.root?.postDelayed({
                if (isSelected && activity != null && !activity!!.isFinishing) {
                    if (preSaleDetailResult != null && preSaleDetailResult!!.isNew == 1) {
                        activity?.let {
                            AvatarDrawDialog().showDialog(it)
                            // Clearing isNew means this result object triggers the dialog only
                            // once.
                            preSaleDetailResult?.isNew = 0
                            mBinding?.drawValue?.setText(preSaleDetailResult?.draws ?: "")
                            mBinding?.avatarDrawValue?.setText(preSaleDetailResult?.draws ?: "")
                        }
                    }
                }
            }, 3000)
        }
    }

    override  fun replace() {
        super.replace()
        // Each replace reloads the detail, using the cache when present.
        getPreSealDetail()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes right away, then keeps one pending tick.
        initDate()
        mBinding?.root?.removeCallbacks(this)
        mBinding?.root?.postDelayed(this, 1000);
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the fragment is not visible.
        mBinding?.root?.removeCallbacks(this)
    }

    override fun initDB() {
    }

    override fun run() {
        // Each tick re-renders the countdown and schedules the next one through initDate.
        initDate()
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<out Any>>) {
        super.initStateMapConfig(stateMapConfig)
        // Registers AvatarNetError as the view for the NET_ERROR state.
        stateMapConfig["NET_ERROR"] = AvatarNetError::class.java
    }

}

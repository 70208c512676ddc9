/*
 * Shows a scrollable task and reward page made of typed sections: balance, limited reward,
 * referral, box mission and top-up. The presenter is asked for missions, profit, balance, limited
 * reward, products and cash-out method, and each result callback finds its section by type in the
 * shared data list and refreshes the adapter. Missions and limited reward arrive in no fixed
 * order, so the last profit and reward results are cached in fields and copied in when the mission
 * result rebuilds the list. EventBus events, permission results and the wallet activation callback
 * reload data or start the coupon withdrawal flow. That flow checks wallet activation, then KYC,
 * before opening the cash-out page.
 */
package com.altarel.android.task.pages

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.altarel.android.task.adapter.SparkBuyAdapter
import com.altarel.android.task.adapter.TaskCenterAdapter
import com.altarel.android.task.arouterprovider.TaskProviderImpl
import com.altarel.android.task.databinding.ActivityTasksBinding
import com.altarel.android.task.dialogs.TaskForbiddenDialog
import com.altarel.android.task.http.resp.TaskGetMissionResp
import com.altarel.android.task.http.resp.TaskGetProfitResp
import com.altarel.android.task.model.ReferralReward
import com.altarel.android.task.model.TaskLimitedReward
import com.altarel.android.task.model.TaskMissionActionEnum
import com.altarel.android.task.model.TaskProfitSceneEnum
import com.altarel.android.task.model.TaskRewards
import com.altarel.android.task.model.TaskSection
import com.altarel.android.task.model.TaskSectionBox
import com.altarel.android.task.model.TaskSectionLimitedReward
import com.altarel.base.R
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.arouterprovider.CallBack
import com.altarel.base.arouterprovider.WalletProvider
import com.altarel.base.dialogs.CancelConfirmDialog
import com.altarel.base.log.RLog
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.eventbus.CashOutClickEvent
import com.altarel.base.pojo.eventbus.OnCouponCashOutEvent
import com.altarel.base.pojo.eventbus.OnNxgKycSuccessEvent
import com.altarel.base.pojo.eventbus.PermissionEvent
import com.altarel.base.pojo.eventbus.UpdateBoHeightEvent
import com.altarel.base.pojo.eventbus.UpdateBoxEvent
import com.altarel.base.pojo.resp.CashOutMethod
import com.altarel.base.pojo.resp.ProductConfirmResult
import com.altarel.base.pojo.resp.ProductInfo
import com.altarel.base.pojo.resp.ProductList
import com.altarel.base.pojo.resp.WalletCurrency
import com.altarel.base.utils.CommonReqUtils
import com.altarel.base.utils.GsonUtils
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.CustomByRecyclerView
import com.altarel.base.widgets.CustomRefreshHeaderView
import com.altarel.base.widgets.SmoothScrollLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskCenterActivity : BaseDBActivity<ActivityTasksBinding, TaskCenterContract.Presenter>(), TaskCenterContract.IView, CustomByRecyclerView.OnRefreshListener, View.OnClickListener, CallBack, SparkBuyAdapter.OnSparkBuyInfoSelectedListener {
    /**
     * Set when a push permission request came back denied. The push report callback in onResume
     * then reloads the page once permission is later granted.
     */
    var isPushRequest = false
    /**
     * Contacts counterpart of isPushRequest. Set on a denied contacts event or when leaving for
     * system settings, so a later report reloads the page.
     */
    var isContactRequest = false
    var topAdapter: TaskCenterAdapter? = null
    var adapter: TaskCenterAdapter? = null
    var topData: MutableList<TaskSection> = ArrayList()
    /**
     * Backing list for adapter and the single source of section order. Every result callback scans
     * it by type, so each section type is expected to appear at most once.
     */
    var data: MutableList<TaskSection> = ArrayList()
    /**
     * Keeps onResume from reporting push permission more than once per activity instance.
     * onPermissionsRequest clears it again after a denial.
     */
    var isPushEnabledReport = false
    var isContactsReport = false
    /**
     * Last successful profit result. The mission rebuild copies its equal value into the limited
     * reward section.
     */
    var taskProfit: TaskGetProfitResp? = null
    var productList: ProductList? = null
    /**
     * Last limited reward result, stored even when the request failed or returned null. It feeds
     * the rebuild path and the coupon_num extra of both withdrawal routes.
     */
    var taskReward: TaskLimitedReward? = null
    /**
     * Coupon id held while the wallet activation dialog is open, so success() can resume the flow.
     * It is cleared after the KYC check.
     */
    var coupleId: String? = ""
    /**
     * Cached cash-out method. cashOutClick requests it only when it is null.
     */
    var cashOutMethod: CashOutMethod? = null
    /**
     * Read from the launching intent. When true, the page closes after a successful product
     * purchase.
     */
    private var requestResult = false;
    /**
     * The flag set here is cleared in onDestroy, so it is true exactly while a page is between
     * these two calls.
     */
    override fun initDBView() {
        super.initDBView()
        TaskProviderImpl.isRewardCenterShow = true
        mBinding!!.title.baseTitle.setLeftImage(R.drawable.icon_back_black)
        mBinding!!.title.baseTitle.setTitle("Token Center")
        mBinding!!.recyclerView.setRefreshHeaderView(CustomRefreshHeaderView(this))
        mBinding!!.recyclerView.setRefreshEnabled(true)
        mBinding!!.recyclerView.setLoadMoreEnabled(false)
        mBinding!!.recyclerView.setOnRefreshListener(this)
        // The list is seeded with three sections: balance, referral and top-up. Having fewer than
        // five makes the first mission result take the rebuild path.
        initViewData()
        adapter = TaskCenterAdapter(data, this)
        mBinding!!.recyclerView.setAdapter(adapter)
        mBinding!!.recyclerView.setLayoutManager(SmoothScrollLayoutManager(this, RecyclerView.VERTICAL, false))
        mBinding!!.rvTop.setLayoutManager(LinearLayoutManager(this))
        topData.add(TaskSection(TaskSection.balance, AppMgr.getInstance().walletCurrency))
        RLog.d(TAG, "getTimeZone" + SysUtils.getFormattedTimeZone())
        // Registered here and unregistered in onDestroy. The @Subscribe methods below receive
        // events only while this page exists.
        EventBus.getDefault().register(this)
    }

    private fun initViewData() {
        data.add(TaskSection(TaskSection.balance, AppMgr.getInstance().walletCurrency))
        data.add(TaskSection(TaskSection.referral, ReferralReward()))
        data.add(TaskSection(TaskSection.topUPSpark, productList))
    }


    private fun loadData() {
        // Missions, profit, balance and the limited reward are reloaded every time. Products are
        // only requested when none are cached.
        mPresenter.getMissions(null)
        mPresenter.getTimeLimitedReward()
        mPresenter.getProfit(TaskProfitSceneEnum.TASK.value.toString())
        mPresenter.getBalance()
        if (productList == null) {
            mPresenter.getProduct()
        }
    }

    override fun initDB() {
        super.initDB()
        RLog.d(TAG, "loadData...");
        requestResult = intent.getBooleanExtra("requestResult", false)
        // The loading indicator is hidden by the mission, profit and balance result callbacks,
        // whichever arrives first.
        showLoading()
        loadData()
        // The false flag means the result is only cached in onMethodResult and no withdraw dialog
        // opens.
        mPresenter.getCashOutMethod(false)
        mPresenter.getProduct()

    }

    /**
     * The only action of the dialog is to close the page, so showing it ends the task center.
     */
    private fun showForbiddenDialog(desc: String) {
        TaskForbiddenDialog(object : TaskForbiddenDialog.Callback {
            override fun onConfirm() {
                finish()
            }
        }, desc).showDialog(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        TaskProviderImpl.isRewardCenterShow = false
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNxgWalletActivatedEvent(event: OnNxgKycSuccessEvent) {
        // Prefs are synced only when the local user still shows KYC status 0. The balance section
        // is then redrawn from its current data without a new request.
        if (AppMgr.getInstance().user.wallet.kycStatus == 0) {
            AppMgr.getInstance().syncUserPrefs()
        }
        refreshBalanceSectionUI()
    }

    /**
     * Clears the reward shown in the limited reward section after a coupon withdrawal. It also
     * reloads profit and balance, whose callbacks hide the loading shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLimitedRewardWithdrawEvent(event: OnCouponCashOutEvent) {
        showLoading()
        mPresenter.getProfit(TaskProfitSceneEnum.TASK.value.toString())
        mPresenter.getBalance()
        for (bean in data) {
            if (bean.type == TaskSection.limitedReward) {
                val limitedReward: TaskSectionLimitedReward? = bean.data as? TaskSectionLimitedReward
                limitedReward?.reward = null
                adapter?.notifyDataSetChanged()
                break
            }
        }
    }

    private fun refreshBalanceSectionUI() {
        adapter?.notifyDataSetChanged()
    }

    override fun createPresenter(): TaskCenterContract.Presenter {
        return TaskCenterContract.Presenter(this)
    }

    override fun getLayoutDBId(): Int {
        return com.altarel.android.task.R.layout.activity_tasks
    }

    /**
     * Pull-to-refresh handler. The refreshing state is ended in onGetTaskMissionResult.
     */
    override fun onRefresh() {
        loadData()
    }

    fun refreshBalance() {
        mPresenter.getProfit(TaskProfitSceneEnum.TASK.value.toString())
        mPresenter.getBalance()
    }

    /**
     * Withdrawal gate. An inactive wallet opens the activation dialog with this page as its
     * CallBack, and success() resumes from the stored coupleId. KYC status 0 asks the server for
     * the current status: 1 opens cash-out, anything else opens the KYC tips page. Otherwise
     * cash-out opens directly.
     */
    fun goLimitedWithdraw(coupleId: String) {
        if (AppMgr.getInstance().user.wallet.actived == 0) {
            this.coupleId = coupleId
            val walletFragment = ARouter.getInstance().build("/wallet/provider").navigation()
            if (walletFragment is WalletProvider) walletFragment.showNxgWalletActivateDialog(this, this)
            return
        }
        if (AppMgr.getInstance().user.wallet.kycStatus == 0) {
            CommonReqUtils.getKycStatus(object : CommonReqUtils.OnKycStatusCallback {
                override fun onKycStatusResult(status: Int) {
                    if (status == 1) gotoLimitedReward(coupleId)
                    else goKycBeforeLimiteReward(coupleId);
                }

                // A failed KYC query leaves the page as it is, with no message or navigation.
                override fun onKycError() {
                }
            });
            return
        }
        gotoLimitedReward(coupleId)
    }


    /**
     * When the local wallet does not show exchangeActived == 1, the profile is fetched first. Only
     * a profile confirming 1 continues to goLimitedWithdraw, which still reads the wallet from
     * AppMgr. A failed request, null profile or any other value opens the account selection page.
     */
    fun checkExchangeActived(coupleId: String) {
        var nxgWallet = AppMgr.getInstance().user?.wallet
        if (AppMgr.getInstance().user == null || nxgWallet == null || nxgWallet.exchangeActived != 1) {
            val activity = this;
            CommonReqUtils.getProfile { isSuccess, profile ->
                if (isSuccess) {
                    nxgWallet = profile?.wallet
                    if (profile == null || nxgWallet == null || nxgWallet!!.exchangeActived != 1) {
                        ARouter.getInstance().build("/wallet/selectAccountActivity").navigation()
                    } else {
                        activity.goLimitedWithdraw(coupleId)
                    }
                } else {
                    ARouter.getInstance().build("/wallet/selectAccountActivity").navigation()
                }
            }
        } else {
            goLimitedWithdraw(coupleId)
        }
    }

    private fun goKycBeforeLimiteReward(coupleId: String) {
        // Source 3 and the coupon extras are passed to the KYC page. coupon_num is null if no
        // limited reward has arrived yet.
        ARouter.getInstance().build("/kyc/kycTipsActivity").withInt("source", 3).withString("coupon_id", coupleId).withString("coupon_num", taskReward?.reward).navigation()
    }

    private fun gotoLimitedReward(coupleId: String) {
        ARouter.getInstance().build("/wallet/crashOutActivity").withString("coupon_id", coupleId).withString("coupon_num", taskReward?.reward).navigation()
    }

    override fun onGetTaskMissionResult(isSuccess: Boolean, errCode: Int, errorMsg: String?, dataRs: TaskGetMissionResp?) {
        hideLoading()
        mBinding!!.recyclerView.setRefreshing(false)
        // Codes 809990 through 809999 remove both the referral and box mission sections and show
        // the server's reason in the forbidden dialog, which closes the page. The balance and
        // top-up sections stay.
        if (errCode in 809990..809999) {
            showForbiddenDialog(errorMsg ?: "")
            val delData: MutableList<TaskSection> = ArrayList()
            for (bean in data) {
                if (bean.type == TaskSection.referral || bean.type == TaskSection.boxMission) {
                    delData.add(bean)
                }
            }
            data.removeAll(delData)
            adapter?.notifyDataSetChanged()
        } else if (isSuccess && dataRs != null && (dataRs.cascadeMission == null || dataRs.cascadeMission!!.isNotEmpty())) {
            RLog.d(TAG, "onGetTaskMissionResult " + dataRs.timerMission?.size.toString() + " | " + dataRs.cascadeMission?.size.toString() + " | " + dataRs.normalMission?.size.toString())
            // More than four sections means the five-section layout is already built, so sections
            // are updated in place. Example: after a forbidden result removes two of the five,
            // three remain and the next success rebuilds.
            if (data.size > 4) {
                for (bean in data) {
                    if (bean.type == TaskSection.boxMission) {
                        if (bean.data == null) bean.data = TaskSectionBox()
                        var boxData: TaskSectionBox? = null
                        boxData = bean.data as? TaskSectionBox
                        boxData?.boxMissions = dataRs.cascadeMission
                        adapter?.notifyDataSetChanged()
                        break

                    } else if (bean.type == TaskSection.referral) {
                        bean.data = ReferralReward()
                        adapter?.notifyDataSetChanged()
                    }
                }
            } else {
                // Rebuild path: the list becomes exactly five sections in this order: balance,
                // limited reward, referral, box mission, top-up. The top-up section reuses the
                // cached productList, which may still be null.
                data.clear()
                val limitedReward = TaskSectionLimitedReward()
                // Values come from whichever profit and reward results arrived before the
                // missions. Later results update the sections in place through their own
                // callbacks.
                limitedReward.earning = taskProfit?.equal
                limitedReward.reward = taskReward
                val box = TaskSectionBox()
                box.boxMissions = dataRs.cascadeMission
                data.add(TaskSection(TaskSection.balance, AppMgr.getInstance().walletCurrency))
                data.add(TaskSection(TaskSection.limitedReward, limitedReward))
                data.add(TaskSection(TaskSection.referral, ReferralReward()))
                data.add(TaskSection(TaskSection.boxMission, box))
                data.add(TaskSection(TaskSection.topUPSpark, productList))
                adapter?.notifyDataSetChanged()
            }
        } else {
            RLog.e(TAG, "errCode:$errCode errorMsg:$errorMsg")
            // On failure, drop the box mission section
            val delData: MutableList<TaskSection> = ArrayList()
            for (bean in data) {
                if (bean.type == TaskSection.boxMission) {
                    delData.add(bean)
                }
            }
            data.removeAll(delData)
            adapter?.notifyDataSetChanged()
        }
    }


    override fun onRefreshMissionResult(isSuccess: Boolean, errCode: Int, errorMsg: String?, dataRs: TaskGetMissionResp?) {
    }

    /**
     * On success the result is cached for the rebuild path, and only the referral section's
     * earning is updated here. The limited reward section's earning is set only when the list is
     * rebuilt.
     */
    override fun onGetProfitResult(isSuccess: Boolean, errCode: Int, errorMsg: String?, dataRs: TaskGetProfitResp?) {
        hideLoading()
        if (isSuccess && dataRs != null) {
            taskProfit = dataRs
            RLog.d(TAG, "onGetProfitResult dataRs " + GsonUtils.toJsonString(taskProfit))
            for (bean in data) {
                if (bean.type == TaskSection.referral) {
                    (bean.data as? ReferralReward)?.earning = taskProfit?.equal
                    adapter?.notifyDataSetChanged()
                    break
                }
            }
        } else {
            showRedSnack(errorMsg)
        }
    }

    override fun onRequestRewardResult(isSuccess: Boolean, errCode: Int, errorMsg: String?, data: TaskRewards?) {
        showRedSnack("onRequestRewardResult $isSuccess $errorMsg")
    }

    /**
     * On success the balance section takes the returned currency even if it is null. On failure
     * the section keeps its old data and the code and message are shown.
     */
    override fun onGetBalanceResult(isSuccess: Boolean, errCode: Int, errorMsg: String?, dataRs: WalletCurrency?) {
        hideLoading()
        if (isSuccess) {
            RLog.d(TAG, "onGetCurrency  " + GsonUtils.toJsonString(dataRs));
            for (bean in data) {
                if (bean.type == TaskSection.balance) {
                    bean.data = dataRs
                    adapter?.notifyDataSetChanged()
                    break
                }
            }
        } else {
            showRedSnack("$errCode: $errorMsg")
        }
    }

    /**
     * The reward is cached before the section update. This covers the case where the mission
     * result has not yet built the limited reward section; the rebuild then picks up the cached
     * value.
     */
    override fun onGetLimitedRewardResult(isSuccess: Boolean, errCode: Int, errorMsg: String?, data: TaskLimitedReward?) {
        this.taskReward = data
        for (bean in this.data) {
            if (bean.type == TaskSection.limitedReward) {
                val limitedReward: TaskSectionLimitedReward? = bean.data as? TaskSectionLimitedReward
                limitedReward?.reward = taskReward
                adapter?.notifyDataSetChanged()
                break
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Balance is reloaded on every resume, including the first one right after initDB.
        mPresenter.getBalance()
        val manager = NotificationManagerCompat.from(AppMgr.getInstance().context)
        val isOpened = manager.areNotificationsEnabled()
        // Reports push enablement at most once while isPushEnabledReport stays set. The page
        // reloads after the report only if an earlier push request was denied.
        if (isOpened && !isPushEnabledReport) {
            val activity = this;
            CommonReqUtils.reportPushEnabledAction { isSuccess ->
                if (activity.isPushRequest && !activity.isFinishing()) {
                    activity.loadData();
                }
            }
            isPushEnabledReport = true
        }
        // Same once-only report for contacts permission. isContactsReport is never cleared in this
        // class, so this branch runs at most once per instance.
        if (ContextCompat.checkSelfPermission(AppMgr.getInstance().context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && !isContactsReport) {
            val activity = this;
            CommonReqUtils.reportContactPermittedAction { isSuccess ->
                if (activity.isContactRequest && !activity.isFinishing()) {
                    activity.loadData();
                }
            }
            isContactsReport = true
        }
    }

    /**
     * CallBack from the wallet activation dialog opened by goLimitedWithdraw. It re-checks KYC,
     * routes the stored coupon the same way, then clears coupleId. An empty id is passed if none
     * was stored.
     */
    override fun success() {
        CommonReqUtils.getKycStatus(object : CommonReqUtils.OnKycStatusCallback {
            override fun onKycStatusResult(status: Int) {
                if (status == 1) gotoLimitedReward(coupleId ?: "");
                else goKycBeforeLimiteReward(coupleId ?: "");
                coupleId = ""
            }

            override fun onKycError() {
            }
        })
    }

    /**
     * A failed activation is ignored and coupleId stays set.
     */
    override fun error(code: Int, msg: String) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdate(event: UpdateBoxEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBoxHeight(event: UpdateBoHeightEvent) {
        for (bean in data) {
            if (bean.type == TaskSection.boxMission) {
                var boxData: TaskSectionBox? = null
                boxData = bean.data as? TaskSectionBox
                boxData?.viewHeight = event.height
                adapter?.notifyDataSetChanged()
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionsRequest(event: PermissionEvent) {
        // A granted push event reports and reloads only if notifications are really enabled. A
        // denied one clears isPushEnabledReport and sets isPushRequest, so the next onResume with
        // notifications on reports and reloads.
        if (event.permissionType == TaskMissionActionEnum.PUSH_PERMISSION.value) {
            if (event.hasPermission) {
                var isOpened = NotificationManagerCompat.from(AppMgr.getInstance().context).areNotificationsEnabled()
                if (isOpened) {
                    val activity = this;
                    CommonReqUtils.reportPushEnabledAction { isSuccess ->
                        if (!activity.isFinishing()) {
                            activity.loadData();
                        }
                    }
                }
            } else {
                isPushEnabledReport = false
                isPushRequest = true
            }
        } else if (event.permissionType == TaskMissionActionEnum.CONTACT_PERMISSION.value) {
            if (event.hasPermission) {
                if (ContextCompat.checkSelfPermission(AppMgr.getInstance().context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    val activity = this;
                    CommonReqUtils.reportContactPermittedAction { isSuccess ->
                        if (!activity.isFinishing()) {
                            activity.loadData();
                        }
                    }
                }
            } else {
                isContactRequest = true
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestCode is not checked, so any permission result reaches this contacts branch.
        if (hasPermission(Manifest.permission.READ_CONTACTS)) {
            val activity = this;
            CommonReqUtils.reportContactPermittedAction { isSuccess ->
                if (!activity.isFinishing()) {
                    activity.loadData();
                }
            }
            isContactRequest = true
        } else {
            CancelConfirmDialog().showDialog(this, "\"Brightleaf\" Would Like To Access Your Address Book", "We need you to authorize Sunvale to access the address book\n how to set:Open the System settings -> Apps -> Brightleaf -> Permissions", "Confirm", "Cancel", object : CancelConfirmDialog.YesNoCallback {
                override fun onYes() {
                    // Set before leaving for system settings, so the report made in onResume on
                    // return also reloads the page.
                    isContactRequest = true
                    switchToSysPermissionSettings()
                }

                override fun onNo() {
                }
            })
        }
    }

    override fun onClick(v: View?) {
    }

    inner class MItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            /**
             * 获取item的position，childPos等于1代表第二个Item（首个为0）
             */
            val childPos = parent.getChildAdapterPosition(view)
            when (childPos) {
                1 -> outRect.bottom = SysUtils.dip2px(view.context, 24f)
                2 -> outRect.bottom = SysUtils.dip2px(view.context, 24f)
                3 -> outRect.bottom = SysUtils.dip2px(view.context, 24f)
                4 -> outRect.bottom = SysUtils.dip2px(view.context, 30f)
                else -> {}
            }
        }
    }

    override fun onProductResult(
        isSuccess: Boolean,
        products: ProductList?,
        failReason: String?,
    ) {
        // A failed request still applies the products when it carries a non-empty list. Either way
        // the result is cached in productList so loadData skips the next request.
        if (isSuccess || !products?.productList.isNullOrEmpty()) {
            productList = products;
            var swapIndex = 0;
            for (bean in data) {
                // swapIndex is incremented before the type test, so it ends one past the section's
                // index in data. Example: top-up as the fifth section (index 4) gives 5.
                swapIndex++;
                if (bean.type == TaskSection.topUPSpark) {
                    bean.data = products;
                    // A single-item refresh is used only when the view count from
                    // getRealViewCount() exceeds swapIndex. Otherwise the whole list is refreshed.
                    if (mBinding!!.recyclerView.getRealViewCount() > swapIndex) {
                        adapter?.notifyItemChanged(swapIndex);
                    } else {
                        adapter?.notifyDataSetChanged();
                    }
                    break
                }
            }
        }
    }

    override fun onProductConfirmResult(
        isSuccess: Boolean,
        productConfirm: ProductConfirmResult?,
        failReason: String?,
    ) {
        // Only a success with a non-empty balance string counts. Other results show nothing here.
        if (isSuccess && productConfirm != null && !TextUtils.isEmpty(productConfirm.balance)) {
            showGreenSnack("Success");
            for (bean in data) {
                if (bean.type == TaskSection.balance) {
                    // The balance section is pointed at the shared wallet currency, and its spark
                    // remain is overwritten with the confirmed balance.
                    bean.data = AppMgr.getInstance().walletCurrency
                    (bean.data as? WalletCurrency)?.spark?.remain = productConfirm.balance
                    adapter?.notifyDataSetChanged()
                    break
                }
            }
            if (requestResult) {
                finish()
            }
        }
    }

    override fun toast(failReason: String?) {
        if (failReason != null && failReason.isNotEmpty()) {
            showRedSnack(failReason);
        }
    }

    /**
     * Caches the method even when it is null. The withdraw dialog opens only for requests made
     * with isToWallet true, and only if the method has items and the wallet provider route
     * resolves.
     */
    override fun onMethodResult(isSuccess: Boolean, method: CashOutMethod?, failReason: String?, isToWallet: Boolean) {
        cashOutMethod = method;
        if (isToWallet) {
            var provider: WalletProvider? = null;
            if (null != method && !method.items.isNullOrEmpty()) {
                val walletFragment = ARouter.getInstance().build("/wallet/provider").navigation();
                if (walletFragment is WalletProvider) provider = walletFragment;
                provider?.showWithdrawHeartDialog(this, stateView, Gson().toJson(method));
            }
        }
    }

    override fun onSparkBuyInfoSelected(info: ProductInfo?) {
        // Without a connection the purchase is refused before any dialog or request. A null info
        // is ignored silently.
        if (!SysUtils.hasConnection(this)) {
            showRedSnack("No network available, please check your WiFi or Data connection")
            return
        }
        info?.let {
            showDialogLoading()
            mPresenter.initProduct(this, it);
            RealAnalystic.onSparkTopupLevel(this, it.productId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cashOutClick(event: CashOutClickEvent) {
        if (cashOutMethod == null) {
            mPresenter.getCashOutMethod(true);
        } else {
            var provider: WalletProvider? = null;
            if (!cashOutMethod!!.items.isNullOrEmpty()) {
                val walletFragment = ARouter.getInstance().build("/wallet/provider").navigation()
                if (walletFragment is WalletProvider) provider = walletFragment

                provider?.showWithdrawHeartDialog(this, stateView, Gson().toJson(cashOutMethod))
            }
        }
    }

}

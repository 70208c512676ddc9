/*
 * Shows the signed-in user's SBT level page and reacts to taps that lead to earning more points.
 * On start the activity wires its click targets and bottom sheet, builds the share QR code and
 * invite link, and asks the presenter for data. The presenter answers through onSbtData and
 * onSbtCardInfo. onData restyles the page for the level, fills progress and tab counts, may show a
 * level-up dialog, restarts the PAG animations, switches to the time tab and rebuilds both task
 * lists. Fields such as currentTab, refresh, currentLevel and shareLink carry state between these
 * callbacks and the click handlers.
 */
package com.altarel.sbt.pages

import android.util.ArrayMap
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.journeyapps.barcodescanner.EncodingHandler
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.AppsFlyerMgr
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.analystic.createInviteLink
import com.altarel.base.app.AppMgr
import com.altarel.base.dialogs.LikeCrusheDialog
import com.altarel.base.log.RLog
import com.altarel.base.pages.account.edit.EditBioActivity
import com.altarel.base.pages.account.security.EmailVerifyActivity
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.main.MainActivity
import com.altarel.base.router.RouteUtil
import com.altarel.base.utils.PagPlayer
import com.altarel.base.utils.SBTUtil
import com.altarel.base.utils.ShareUtils
import com.altarel.base.utils.StrUtils
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.ViewUtil
import com.altarel.sbt.R
import com.altarel.sbt.databinding.ActivitySbtDetailBinding
import com.altarel.sbt.dialog.SBTRuleDialog
import com.altarel.sbt.dialog.UserLevelUpDialog
import com.altarel.sbt.model.BoosterItem
import com.altarel.sbt.model.SBTCardInfo
import com.altarel.sbt.model.SBTDetailData
import com.altarel.sbt.model.SBT_TASK_AVATAR
import com.altarel.sbt.model.SBT_TASK_CHAT
import com.altarel.sbt.model.SBT_TASK_COMMENT
import com.altarel.sbt.model.SBT_TASK_GIFT
import com.altarel.sbt.model.SBT_TASK_PROFILE
import com.altarel.sbt.model.SBT_TASK_REFER
import com.altarel.sbt.model.SBT_TASK_VERIFY
import com.altarel.sbt.model.TasksItem
import com.altarel.sbt.model.UserGrowthTask
import com.altarel.sbt.pages.adapter.SBTBoosterAdapter
import com.altarel.sbt.pages.adapter.SBTaskAdapter
import com.altarel.sbt.pages.adapter.TaskItemOnClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import org.libpag.PAGView

/**
 * Serves as the presenter's view through the IView callbacks, and as the one click listener for
 * every button, which onClick tells apart by comparing view identity.
 */
class SBTDetailActivity : BaseDBActivity<ActivitySbtDetailBinding?, SBTDetailContact.Presenter>(), SBTDetailContact.IView, View.OnClickListener {

    /**
     * Tab now on screen. The bottom button reads it to choose between the refer and rate actions.
     */
    private var currentTab = TAB_TIME

    /**
     * Set for one second after a share tap so that repeated taps in that window are ignored by
     * createShareLink.
     */
    private var isCreatingInviteLink = false

    /**
     * Seeded from the cached user level in initDB. onData compares the server level against it to
     * detect a level-up.
     */
    private var currentLevel = 0
    /**
     * Becomes true once the rate dialog reports feedback or a rating. From then on TAB_TASK keeps
     * the bottom container hidden for the rest of this activity instance.
     */
    var isLimitBottomContainerShow = false

    /**
     * Set just before leaving for a screen that can change the score. onResume clears it and
     * refetches once.
     */
    private var refresh = false
    /**
     * Binds this activity as the presenter's view, so every presenter result comes back through
     * the IView overrides below.
     */
    override fun createPresenter(): SBTDetailContact.Presenter {
        return SBTDetailContact.Presenter(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.activity_sbt_detail
    }


    private var topBarHeight = 0

    /**
     * Lets setProgressBarBg choose the progress drawable only on the first data load of this
     * instance.
     */
    private var isFirstLoad = true

    /**
     * Formats the card's mint date. initDBView sets its time zone before any card info can arrive.
     */
    private val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Holds nothing until the invite-link callback in initDB succeeds. createShareLink shares
     * whatever it holds at tap time.
     */
    private var shareLink = ""
    /**
     * toShareLink appends the link to this text in square brackets.
     */
    private val shareText = "#Orblywakes just gave me free SBT! 🎉 " +
            "All i did was download Orbly app, you can do the same ! " +
            "💰TOTALLY FREE! I'm following  @orblyapp for more REWARDS & surprises!! 🎁  " +
            "#OrblySBT #Freemint #NFTs\n\n" +
            "📲 Download NOW 🤗  "


    /**
     * Runs before initDB, so the formatter time zone, bottom sheet and listeners are ready before
     * any presenter result is handled.
     */
    override fun initDBView() {
        super.initDBView()
        // Etc zone signs are inverted, so Etc/GMT-8 is UTC+8. The Joined date is therefore the
        // calendar day in UTC+8 whatever the device zone.
        format.timeZone = TimeZone.getTimeZone("Etc/GMT-8")
        topBarHeight = SysUtils.getStatusBarHeight(this)
        initBottomSheetView(mBinding!!.bottomSheetView)
        mBinding!!.back.setOnClickListener(this)
        mBinding!!.rule.setOnClickListener(this)
        mBinding!!.share.setOnClickListener(this)
        mBinding!!.tabTime.setOnClickListener(this)
        mBinding!!.tabBooster.setOnClickListener(this)
        mBinding!!.tabTask.setOnClickListener(this)
        mBinding!!.bottomButton.setOnClickListener(this)
    }

    /**
     * Order matters here: the QR code and username need the cached user, getSbtData starts the
     * asynchronous load, and the invite link is requested in parallel.
     */
    override fun initDB() {
        super.initDB()
        currentLevel = AppMgr.getInstance().user.level
        val user = AppMgr.getInstance().user.user
        if (user != null) {
            // The QR bitmap side is the ImageView's measured height, so the code matches the
            // view's size.
            ShareUtils.createSbtShareUrl(user.userId, user.realId, 1) { shareUrl ->
                mBinding!!.include.qrcode?.let {
                    it.setImageBitmap(EncodingHandler.createQRCode(shareUrl, it.measuredHeight))
                }
            }
            mBinding!!.include.username.text = "@${user.uniqueName}"
        }
        // The result arrives later through onSbtData.
        mPresenter.getSbtData()
        val user1 = AppMgr.getInstance().getUser()
        // Gives the realId as a string, or null when no user is cached.
        var sharerId = user1?.user?.run {
            user1.user.realId.toString()
        }
        // The link comes back asynchronously. Success stores a share URL built from the userId,
        // the generated link and platform=2, while an error leaves shareLink unchanged.
        createInviteLink(sharerId, object : AppsFlyerMgr.AFLinkGeneratorListener {
            override fun onResponse(s: String) {
                shareLink = "https://share.example/#/shareSBT/" +
                        "${AppMgr.getInstance().user.user.userId}" +
                        "?link=$s" +
                        "&platform=2"
            }

            override fun onResponseError(error: String) {
            }

        })
    }


    /**
     * Refetches only after a flow that set refresh, so ordinary resumes do not reload the page.
     */
    override fun onResume() {
        super.onResume()
        if (refresh) {
            refresh = false
            mPresenter.getSbtData()
        }
    }

    /**
     * Fills the three tab panels from one UserGrowthTask. The time tab gets text only, while the
     * booster and task tabs get fresh adapters on every call.
     */
    private fun intTaskData(taskData: UserGrowthTask) {
        taskData?.run {
            time?.run {
                mBinding!!.timeContent.text = timeTips
            }
            booster?.run {
                val linearLayoutManager = LinearLayoutManager(this@SBTDetailActivity)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                mBinding!!.boosterRecyclerView.layoutManager = linearLayoutManager
                // Groups tasks by taskCategory and keeps the order within each group. For example,
                // categories 3, 5, 3 give {3: [first, third], 5: [second]}.
                val map = ArrayMap<Int, ArrayList<TasksItem>>()
                for (t in this!!) {
                    if (map.containsKey(t!!.taskCategory)) {
                        map[t.taskCategory]?.add(t)
                    } else {
                        val list = ArrayList<TasksItem>()
                        list.add(t)
                        map[t.taskCategory] = list
                    }
                }
                // Each group becomes one BoosterItem whose category and sort are taken from its
                // first task. A group is never empty because it is created with one task.
                val list = ArrayList<BoosterItem>()
                for ((key, value) in map) {
                    val boosterItem = BoosterItem(key, value)
                    if (!value.isEmpty()) {
                        boosterItem.category = value[0].category
                        boosterItem.sort = value[0].sort
                    }
                    list.add(boosterItem)
                }
                // Orders groups by ascending sort. A null sort throws at the !! operators.
                list.sortWith(Comparator { item1, item2 ->
                    if ((item1?.sort)!! < (item2?.sort)!!) -1 else 1
                })
                // Booster taps are routed by taskCategory. Categories that are not listed do
                // nothing.
                mBinding!!.boosterRecyclerView.adapter = SBTBoosterAdapter(list, object : TaskItemOnClickListener {
                    override fun onItemClick(v: View?, data: TasksItem) {
                        when (data.taskCategory) {
                            //share
                            SBT_TASK_REFER -> {
                                createShareLink(v)
                                RealAnalystic.logBothEvent(this@SBTDetailActivity, AnalysticEvent("C_SBT_level_refergo_click"))
                            }
                            //tweet
                            SBT_TASK_VERIFY -> {
                                // Tweeting can award points, so the page reloads when the user
                                // returns.
                                refresh = true
                                toShareTwitter()
                                RealAnalystic.logBothEvent(this@SBTDetailActivity, AnalysticEvent("C_SBT_level_tweet_click"))

                            }
                            //Email Verification, Bio, Tags
                            SBT_TASK_PROFILE -> {
                                // refresh is set for every profile task, even when taskType
                                // matches none of the three exact strings below and nothing opens.
                                refresh = true
                                when (data.taskType) {
                                    "Email Verification" -> {
                                        EmailVerifyActivity.start(this@SBTDetailActivity, "")
                                    }
                                    "Bio" -> {
                                        EditBioActivity.start(this@SBTDetailActivity)
                                    }
                                    "Tags" -> {
                                        RouteUtil.routeSkip("/profile/profileLoginProfileLabelActivity", null,
                                                this@SBTDetailActivity, 4148)
                                    }
                                }
                            }
                            // No refresh flag is set here, so returning from the avatar tab does
                            // not reload this page.
                            SBT_TASK_AVATAR -> {
                                MainActivity.start(this@SBTDetailActivity, MainActivity.TAB_AVATAR)
                            }
                        }
                    }

                })
            }
            tasks?.run {
                val linearLayoutManager = LinearLayoutManager(this@SBTDetailActivity)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                mBinding!!.taskRecyclerView.layoutManager = linearLayoutManager
                // Each daily-task tap opens a main tab and logs its own analytics event.
                // SBT_TASK_CHAT and SBT_TASK_GIFT both lead to the session tab.
                mBinding!!.taskRecyclerView.adapter = SBTaskAdapter(this, object : TaskItemOnClickListener {
                    override fun onItemClick(v: View?, data: TasksItem) {
                        when (data.taskCategory) {
                            //chat
                            SBT_TASK_CHAT -> {
                                MainActivity.start(this@SBTDetailActivity, MainActivity.TAB_SESSION)
                                RealAnalystic.logBothEvent(this@SBTDetailActivity, AnalysticEvent("C_SBT_level_chat_click"))
                            }
                            //like
                            SBT_TASK_COMMENT -> {
                                MainActivity.start(this@SBTDetailActivity, MainActivity.TAB_HOME)
                                RealAnalystic.logBothEvent(this@SBTDetailActivity, AnalysticEvent("C_SBT_level_likes_click"))
                            }
                            //gift
                            SBT_TASK_GIFT -> {
                                MainActivity.start(this@SBTDetailActivity, MainActivity.TAB_SESSION)
                                RealAnalystic.logBothEvent(this@SBTDetailActivity, AnalysticEvent("C_SBT_level_gift_click"))
                            }
                        }
                    }

                })
            }
        }
    }


    /**
     * Shows exactly one of the three panels and marks only its tab as selected. The bottom
     * container is hidden on TAB_TIME, shows the refer button on TAB_BOOSTER, and shows the rate
     * button on TAB_TASK until isLimitBottomContainerShow is true.
     */
    private fun setCurrentTab(tabIndex: Int) {
        currentTab = tabIndex
        when (tabIndex) {
            TAB_TIME -> {
                mBinding!!.tabTime.isSelected = true
                mBinding!!.tabBooster.isSelected = false
                mBinding!!.tabTask.isSelected = false
                mBinding!!.bottomContainer.visibility = View.GONE
                mBinding!!.timeTaskContainer.visibility = View.VISIBLE
                mBinding!!.boosterRecyclerView.visibility = View.GONE
                mBinding!!.taskRecyclerView.visibility = View.GONE
            }
            TAB_BOOSTER -> {
                mBinding!!.tabTime.isSelected = false
                mBinding!!.tabBooster.isSelected = true
                mBinding!!.tabTask.isSelected = false
                mBinding!!.bottomButton.text = getString(R.string.sbt_refer)
                mBinding!!.bottomContainer.visibility = View.VISIBLE
                mBinding!!.timeTaskContainer.visibility = View.GONE
                mBinding!!.boosterRecyclerView.visibility = View.VISIBLE
                mBinding!!.taskRecyclerView.visibility = View.GONE
            }
            TAB_TASK -> {
                mBinding!!.tabTime.isSelected = false
                mBinding!!.tabBooster.isSelected = false
                mBinding!!.tabTask.isSelected = true
                mBinding!!.timeTaskContainer.visibility = View.GONE
                mBinding!!.boosterRecyclerView.visibility = View.GONE
                mBinding!!.taskRecyclerView.visibility = View.VISIBLE
                if (!isLimitBottomContainerShow) {
                    mBinding!!.bottomButton.text = getString(R.string.sbt_rate)
                    mBinding!!.bottomContainer.visibility = View.VISIBLE
                } else {
                    mBinding!!.bottomContainer.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v == mBinding!!.back) {
            finish()
        } else if (v == mBinding!!.rule) {
            val sbtRuleDialog = SBTRuleDialog()
            sbtRuleDialog.showDialog(this)
        } else if (v == mBinding!!.share) {
            toShareTwitter()
            // The flag is only read in onResume, so setting it after starting navigation still
            // takes effect when the user comes back.
            refresh = true
        } else if (v == mBinding!!.tabTime) {
            setCurrentTab(TAB_TIME)
        } else if (v == mBinding!!.tabBooster) {
            setCurrentTab(TAB_BOOSTER)
        } else if (v == mBinding!!.tabTask) {
            setCurrentTab(TAB_TASK)
        } else if (v == mBinding!!.bottomButton) {
            // The bottom container is hidden on TAB_TIME, so only the booster and task tabs reach
            // this button.
            if (currentTab == TAB_BOOSTER) {
                createShareLink(v)
                RealAnalystic.logBothEvent(this@SBTDetailActivity, AnalysticEvent("C_SBT_level_refernow_click"))
            } else if (currentTab == TAB_TASK) {
                // Both callbacks hide the bottom container and set isLimitBottomContainerShow, so
                // the rate prompt is not shown again when switching tabs. Only onFeedBack
                // dismisses the dialog from here.
                val dialog = LikeCrusheDialog(this@SBTDetailActivity, com.altarel.base.R.style.sheetDialogTheme)
                dialog.dialogListener = object : LikeCrusheDialog.LikeCrusheDialogListener {
                    override fun onFeedBack() {
                        dialog?.run {
                            dialog.dismiss()
                        }
                        isLimitBottomContainerShow = true
                        mBinding!!.bottomContainer.visibility = View.GONE
                    }

                    override fun onRate() {
                        isLimitBottomContainerShow = true
                        mBinding!!.bottomContainer.visibility = View.GONE
                    }
                }
                dialog.show()
                RealAnalystic.logBothEvent(this@SBTDetailActivity, AnalysticEvent("C_SBT_level_rateus_click"))
            }
        }
    }

    /**
     * Null data is ignored and leaves the page as it was.
     */
    private fun onData(data: SBTDetailData?) {
        if (data != null) {
            val userScoreFactor = data.userScoreFactor
            setProgressBarBg(userScoreFactor.level)
            // The second gradient colour is always white. The first is replaced per level band and
            // stays the level 1 colour if getUserLevel matches none of the four bands.
            val textGradientColors = intArrayOf(
                    resources.getColor(R.color.color_FFA1E4), resources.getColor(R.color.white))
            when (SBTUtil.getUserLevel(userScoreFactor.level)) {
                SBTUtil.LEVEL_1 -> {
                    mBinding!!.parentContainer.setBackgroundResource(R.mipmap.sbt_ic_level_1_bg)
                    mBinding!!.levelContainer.setBackgroundResource(R.drawable.sbt_shape_level_1_card_bg)
                    mBinding!!.include.level.setBackgroundResource(R.drawable.sbt_card_level_1_bg)
                    mBinding!!.include.ivNuwa.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_1)
                    mBinding!!.include.sbtCard.setBackgroundResource(R.mipmap.sbt_ic_card_level_1_bg)
                    textGradientColors[0] = resources.getColor(R.color.color_FFA1E4)
                }
                SBTUtil.LEVEL_2 -> {
                    mBinding!!.parentContainer.setBackgroundResource(R.mipmap.sbt_ic_level_2_bg)
                    mBinding!!.levelContainer.setBackgroundResource(R.drawable.sbt_shape_level_2_card_bg)
                    mBinding!!.include.level.setBackgroundResource(R.drawable.sbt_card_level_2_bg)
                    mBinding!!.include.ivNuwa.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_2)
                    mBinding!!.include.sbtCard.setBackgroundResource(R.mipmap.sbt_ic_card_level_2_bg)
                    textGradientColors[0] = resources.getColor(R.color.color_FFC7A6)
                }
                SBTUtil.LEVEL_3 -> {
                    mBinding!!.parentContainer.setBackgroundResource(R.mipmap.sbt_ic_level_3_bg)
                    mBinding!!.levelContainer.setBackgroundResource(R.drawable.sbt_shape_level_3_card_bg)
                    mBinding!!.include.level.setBackgroundResource(R.drawable.sbt_card_level_3_bg)
                    mBinding!!.include.ivNuwa.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_3)
                    mBinding!!.include.sbtCard.setBackgroundResource(R.mipmap.sbt_ic_card_level_3_bg)
                    textGradientColors[0] = resources.getColor(R.color.color_AFF3FF)
                }
                SBTUtil.LEVEL_4 -> {
                    mBinding!!.parentContainer.setBackgroundResource(R.mipmap.sbt_ic_level_4_bg)
                    mBinding!!.levelContainer.setBackgroundResource(R.drawable.sbt_shape_level_4_card_bg)
                    mBinding!!.include.level.setBackgroundResource(R.drawable.sbt_card_level_4_bg)
                    mBinding!!.include.ivNuwa.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_4)
                    mBinding!!.include.sbtCard.setBackgroundResource(R.mipmap.sbt_ic_card_level_4_bg)
                    textGradientColors[0] = resources.getColor(R.color.color_8464FF)
                }
            }
            // Float division avoids integer truncation before scaling. For example, score 30 with
            // levelScore 120 gives 30/120×100 = 25. A levelScore of 0 or less leaves the bar
            // unchanged, which also avoids dividing by zero.
            if (userScoreFactor.levelScore > 0) {
                val pro = (userScoreFactor.score.toFloat() / userScoreFactor.levelScore * 100).toInt()
                RLog.d("SBTDetailActivityLog", "pro = $pro ")
                mBinding!!.levelProgress.progress = pro
            }
            mBinding!!.levelText.text = "LV." + userScoreFactor.level
            mBinding!!.levelPoint.text = "" + userScoreFactor.score + "/" + userScoreFactor.levelScore + " Points"
            // Level 0 shows NEW on the card, while levelText above still shows LV.0.
            mBinding!!.include.level.text = if (userScoreFactor.level == 0) "NEW" else "LV." + userScoreFactor.level
            mBinding!!.todayEarnText.text = userScoreFactor.today_score.toString()
            ViewUtil.setTextColorGradient(mBinding!!.levelText, textGradientColors, null)
            mBinding!!.tabTime.setNum(StrUtils.formatSBTCount(userScoreFactor.time))
            mBinding!!.tabBooster.setNum(StrUtils.formatSBTCount(userScoreFactor.booster))
            mBinding!!.tabTask.setNum(StrUtils.formatSBTCount(userScoreFactor.tasks))
            // Because currentLevel starts from the cached level, the dialog appears only when the
            // server reports a higher level than the cache. The cache is then raised so that later
            // visits do not repeat it.
            if (userScoreFactor.level > currentLevel) {
                AppMgr.getInstance().user.level = userScoreFactor.level
                UserLevelUpDialog(userScoreFactor.level).showDialog(this)
            }
            currentLevel = userScoreFactor.level
            initPlayPagView(userScoreFactor.level)
            val userGrowthTask = data.userGrowthTask
            // Every load, including a refresh after returning, switches back to the time tab
            // before the lists are rebuilt.
            setCurrentTab(TAB_TIME)
            intTaskData(userGrowthTask)

        }
    }

    /**
     * Picks one of four progress drawables by level band. A band outside the four leaves the
     * default drawable in place.
     */
    private fun setProgressBarBg(level: Int) {
        if (isFirstLoad) {
            isFirstLoad = false
            when (SBTUtil.getUserLevel(level)) {
                SBTUtil.LEVEL_1 -> mBinding!!.levelProgress.progressDrawable = getDrawable(R.drawable.sbt_level_1_progress_bg)
                SBTUtil.LEVEL_2 -> mBinding!!.levelProgress.progressDrawable = getDrawable(R.drawable.sbt_level_2_progress_bg)
                SBTUtil.LEVEL_3 -> mBinding!!.levelProgress.progressDrawable = getDrawable(R.drawable.sbt_level_3_progress_bg)
                SBTUtil.LEVEL_4 -> mBinding!!.levelProgress.progressDrawable = getDrawable(R.drawable.sbt_level_4_progress_bg)
            }
        }
    }

    /**
     * Peek height is 40% of the screen and the sheet starts fully expanded. The slide callback
     * fades the level box and the SBT card against each other as the sheet moves down.
     */
    private fun initBottomSheetView(sheetView: View?) {
        val behavior = BottomSheetBehavior.from(sheetView!!)
        val levelBoxMaxScroll = SysUtils.dip2px(144f)
        val sbtBoxMaxScroll = SysUtils.dip2px(344f)
        behavior.peekHeight = (SysUtils.getScreenHeight() * 0.4).toInt()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            // Uses the sheet's top position in pixels rather than slideOffset. y = top / (144dp ×
            // 1.5), clamped to 1. At top = 108dp, y = 0.5: the level box moves up 72dp at alpha
            // 0.5 and the card moves up 172dp at alpha 0.5. From 216dp down, the level box is gone
            // and the card is fully visible.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                //slideOffset为-1到1
                if (bottomSheet.top > 0) {
                    var y = bottomSheet.top.toFloat() / (levelBoxMaxScroll * 1.5f)
                    if (y > 1f) {
                        y = 1f
                    }
                    mBinding!!.levelContainer.translationY = -(levelBoxMaxScroll * y)
                    mBinding!!.levelContainer.alpha = 1 - y
                    mBinding!!.sbtCardContainer.translationY = -(sbtBoxMaxScroll * y)
                    mBinding!!.sbtCardContainer.alpha = y
                } else {
                    mBinding!!.levelContainer.translationY = 0f
                    mBinding!!.levelContainer.alpha = 1f
                    mBinding!!.sbtCardContainer.translationY = 0f
                    mBinding!!.sbtCardContainer.alpha = 0f
                }
            }
        })
    }

    /**
     * On failure the presenter's reason is shown in a red snackbar and the page keeps its previous
     * content.
     */
    override fun onSbtData(success: Boolean, data: SBTDetailData?, failReason: String?) {
        if (success) {
            onData(data)
        } else {
            showRedSnack(failReason)
        }
    }

    /**
     * The mint time is read from the attribute whose trait_type is exactly "Mint Time", and the
     * last match wins. Its value is in seconds and must parse as a Long. If there is no match, 0
     * is used, which formats as 1970-01-01 in UTC+8.
     */
    override fun onSbtCardInfo(success: Boolean, data: SBTCardInfo?, failReason: String?) {
        if (success) {
            mBinding!!.include.sbtId.text = "No." + (data?.id)
            var mintTime = 0L
            data?.run {
                sbtInfo?.run {
                    attributes?.run {
                        for (attr in attributes!!) {
                            if (attr.trait_type == "Mint Time") {
                                mintTime = attr.value!!.toLong()
                            }
                        }
                    }
                    mBinding!!.include.sbtTime.text = "Joined:" + format.format(Date(mintTime * 1000))
                }
            }
        } else {
            showRedSnack(failReason)
        }
    }


    override fun onShareLink(success: Boolean, link: String?, errorMsg: String?) {
    }

    /**
     * Both PAG views are given the same level file name, and the players are rebuilt and restarted
     * on every data load.
     */
    private fun initPlayPagView(level: Int) {
        val pagBg = mBinding!!.include.pagCard
        val cardPagFileName = SBTUtil.getLevelPagFileName(level)
        PagPlayer.Builder(this).bindView(pagBg).addPag(cardPagFileName).build()
        pagBg.play()
        val pagLevel = mBinding!!.pagLevel
        val levelPagFileName = SBTUtil.getLevelPagFileName(level)
        PagPlayer.Builder(this).bindView(pagLevel).addPag(levelPagFileName).build()
        pagLevel.play()
    }

    /**
     * Debounces share taps. The first tap sets the flag, and a callback posted on the tapped view
     * clears it 1000 ms later.
     */
    fun createShareLink(v: View?) {
        if (isCreatingInviteLink) {
            return
        }
        isCreatingInviteLink = true
        v?.postDelayed({
            isCreatingInviteLink = false
        }, 1000)

        // Shares shareLink as it is now, which is only filled once the invite-link callback from
        // initDB has succeeded.
        toShareLink(shareLink)
    }


    private fun toShareLink(link: String?) {
        // A local variable shadows the field, so the bracketed link is added to a copy and the
        // field is left unchanged.
        var shareText = shareText + "[$link]"
        ShareUtils.shareTextSystem(this, shareText)
    }

    /**
     * Writes currentLevel into the cached user before passing that user as the serializable "data"
     * extra, so the share screen shows the level from the latest load.
     */
    fun toShareTwitter() {
        AppMgr.getInstance().user.user.level = currentLevel
        ARouter.getInstance().build("/sbt/sbtShareActivity")
                .withSerializable("data", AppMgr.getInstance().user.user)
                .withBoolean("isSelf", true)
                .navigation()
    }

    /**
     * Stops both PAG animations before the base teardown. Any exception is swallowed so that
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            mBinding!!.pagLevel?.run {
                stop()
            }
            mBinding!!.include?.pagCard?.run {
                stop()
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    companion object {
        @JvmField
        val TAB_TIME = 0

        @JvmField
        val TAB_BOOSTER = 1

        @JvmField
        val TAB_TASK = 2
    }
}

/*
 * Shows a scrolling cloud of users drawn over a locally loaded web page, and refills it on a
 * shake, a tap or a filter change. Requests go through the presenter and return to onPlanetResult
 * or toast; the isInRequest flag drops any new request until one of those two clears it. The
 * result is padded with placeholder users and handed to the tag cloud's adapter. showBall reveals
 * the cloud only when the adapter has items, the page has finished loading, the fragment is
 * resumed and it is not hidden; the lifecycle callbacks set those flags. The fragment is also a
 * Runnable that it posts to tagCloud to redraw a countdown once a second.
 */
package com.altarel.space.pages

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.altarel.base.app.AppMgr
import com.altarel.base.dialogs.LikeCrusheDialog
import com.altarel.base.pages.base.BaseDBPFragment
import com.altarel.base.pages.main.MainActivity
import com.altarel.base.pojo.eventbus.SbtTimeEvent
import com.altarel.base.pojo.resp.TimeSBT
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.SoundPoolUtil
import com.altarel.base.utils.formatutil.DateUtil
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.base.widgets.stateView.StateView
import com.altarel.space.R
import com.altarel.space.analystic.SpaceAnalystic
import com.altarel.space.databinding.FragmentSpaceBinding
import com.altarel.space.pages.filter.view.FilterDialogFragment
import com.altarel.space.pages.model.Filter
import com.altarel.space.pages.model.FilterInstance
import com.altarel.space.pages.model.Planet
import com.altarel.space.pages.model.User
import com.altarel.space.util.VibratorUtil

import kotlin.random.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpaceFragment : BaseDBPFragment<FragmentSpaceBinding, SpaceContract.Presenter>(),
    SpaceContract.IView, View.OnClickListener, VibratorUtil.OnVibrateListener, Animation.AnimationListener,
    Runnable {

    /**
     * Set true by every getPlant call, even one that sends nothing, and cleared only in
     * onPlanetResult and toast; while true, getPlant sends no request.
     */
    private var isInRequest = false

    var filter: Filter? = null
    var planet: Planet? = null
    var isPause = true
    var isShow = true
    /**
     * Lets onResume skip showBall on the first resume; later resumes reveal the cloud if it is not
     * hidden.
     */
    var isFirst = true
    var isInResume = false
    var isLoadFinish = false
    var isRequestFail = false
    /**
     * Only the first planet result waits 1000 ms before revealing the cloud; later results reveal
     * it at once.
     */
    var isWebViewFirst = true
    var spaceAdapter: SpaceAdapter? = null
    /**
     * Set by showBall when the cloud was ready in every way except being resumed; onResume
     * consumes it and reveals the cloud.
     */
    var isNeedShow = false

    private var vibrator: VibratorUtil? = null

    override fun getLayoutDBId(): Int {
        return R.layout.fragment_space
    }

    override fun createPresenter(): SpaceContract.Presenter {
        return SpaceContract.Presenter(this)
    }

    override fun initDBView() {

        // The shake button gets loadGifAsBitmap here and whenever a request ends or the view
        // pauses, and loadGif only when a shake or tap starts a request.
        ImageLoader.loadGifAsBitmap(activity, R.mipmap.space_shake_anim, mBinding.shakeItOff)
        SoundPoolUtil.getInstance(activity).unload()
        // The guard stops a second register call, which EventBus rejects with an exception for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        vibrator = VibratorUtil()
        vibrator?.setOnVibrateListener(this)

        mBinding.filter.setOnClickListener(this)
        mBinding.layoutMatches.setOnClickListener(this)
        mBinding.shakeItOff.setOnClickListener(this)
        mBinding.layoutDate.setOnClickListener(this)

        mBinding.tagCloud.setWebView(mBinding.webView)


        mBinding.webView.setBackgroundColor(0x00000000) // 完全透明
        mBinding.webView.background?.alpha = 0 // 确保背景透明


        initializeWebView()
    }

    override fun initData() {
        getFilterModel()
        getPlant()

        // Posting waits for a layout pass so the measured sizes are non-zero; each size is then
        // written into its layout params, which fixes these views at their first measured size.
        mBinding.layoutTitle.post{
            val params = mBinding.layoutData.layoutParams
            params.height = mBinding.layoutData.measuredHeight
            mBinding.layoutData.layoutParams = params

            val paramsTag = mBinding.layoutTag.layoutParams
            paramsTag.height = mBinding.layoutTag.measuredHeight
            paramsTag.width = mBinding.layoutTag.measuredWidth

            mBinding.layoutTag.viewWidth = mBinding.layoutTag.measuredWidth
            mBinding.layoutTag.viewHeight = mBinding.layoutTag.measuredHeight
            mBinding.layoutTag.layoutParams = paramsTag

            val paramsTagCloud = mBinding.tagCloud.layoutParams
            paramsTagCloud.height = mBinding.tagCloud.measuredHeight
            paramsTagCloud.width = mBinding.tagCloud.measuredWidth
            mBinding.tagCloud.layoutParams = paramsTagCloud

            val layoutParams = mBinding.viewBg.layoutParams
            layoutParams.height = mBinding.viewBg.measuredWidth
            mBinding.viewBg.layoutParams = layoutParams

            val layoutParamsWebView = mBinding.webView.layoutParams
            // Stretches the WebView past its bottom by twice the gap to bottomView; e.g. height
            // 1000, top 100 and bottomView top 1300 give a gap of 200 and a new height of 1400.
            layoutParamsWebView.height = mBinding.webView.measuredHeight + 2 * (mBinding.bottomView.top - mBinding.webView.measuredHeight - mBinding.webView.top)
            layoutParamsWebView.width = mBinding.webView.measuredWidth
            mBinding.webView.layoutParams = layoutParamsWebView


            // background image keeps a 750x1624 aspect ratio
            val layoutParamsImageView = mBinding.imageBg.layoutParams
            // With a width of 1080 this gives 1080 / 750 * 1624 = 2338.56, truncated to 2338.
            layoutParamsImageView.height = (mBinding.webView.measuredWidth / 750.0 * 1624).toInt()
            layoutParamsImageView.width = mBinding.webView.measuredWidth
            mBinding.imageBg.layoutParams = layoutParamsImageView

        }

    }

    override fun onResume() {
        super.onResume()
        vibrator?.resume()
        isInResume = true
        isPause = false

        if ((isShow && !isFirst) || isNeedShow) {
            isNeedShow = false
            showBall()
        }

        isFirst = false

        // Runs on every resume, so the dialog can show again each time while the conditions below
        // still hold.
        showLickCrusheDialog()
        // Removing first means at most one pending countdown tick is queued on tagCloud.
        mBinding?.tagCloud?.removeCallbacks(this)
        mBinding?.tagCloud?.post(this)
    }

    /**
     * Shows the dialog once the stored match count for the current user reaches 5 and the stored
     * flag is unset; this method does not set that flag itself.
     */
    private fun showLickCrusheDialog() {
        val matchNum =
            PrefsUtils.getMatchNum(AppMgr.getInstance().user?.user?.userId)
        val isShowScoreDialog =
            PrefsUtils.isScoreDialogShow(
                AppMgr.getInstance().user?.user?.userId
            )

        if (matchNum >= 5 && !isShowScoreDialog) {
            activity?.let { it ->
                LikeCrusheDialog(it, com.altarel.base.R.style.sheetDialogTheme).show()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The binding may already be gone when visibility changes, so nothing is touched in that
        // case.
        if (mBinding?.tagCloud == null) {
            return
        }
        isShow = !hidden
        if (hidden) {
            pauseBall()
            ImageLoader.loadGifAsBitmap(
                activity, R.mipmap.space_shake_anim, mBinding?.shakeItOff
            )
        } else {
            showBall()
            showLickCrusheDialog()
        }
    }

    override fun getStateView(): StateView {
        return mBinding.stateView
    }

    override fun onPlanetResult(success: Boolean, data: Planet?, failReason: String) {

        // The cloud is hidden and its scrolling stopped before the new adapter is set; showBall
        // makes it visible again later.
        mBinding.noData.visibility = View.GONE

        mBinding.tagCloud.visibility = View.INVISIBLE
        mBinding.tagCloud.setAutoScrollMode(0)

        isRequestFail = false
        data?.let {
            if ((it.users?.size ?: 0) > 0) {
                SoundPoolUtil.getInstance(activity).playSoundWithRedId(R.raw.space_shake)
            }
            planet = it
            var fakeNum = data.users?.size ?: 0
            val users: MutableList<User> = ArrayList()
            // Pads the list with placeholders; with 10 real users and minSpaceSize 40 the loop
            // runs i = 30 down to 0, giving 31 placeholders and 41 items in all.
            if (fakeNum < minSpaceSize) {
                for( i in minSpaceSize - fakeNum downTo 0 ) {
                    val user = User()
                    user.index = Random.nextInt(1,5)
                    users.add(user)
                }
            }
            val users2 = ArrayList<User>()
            // Real users are appended after the placeholders, so the placeholders come first in
            // the adapter.
            data.users?.let { users.addAll(it) }
            users2.addAll(users)

            spaceAdapter = SpaceAdapter(users2, mBinding?.webView)
            mBinding.tagCloud.setAdapter(spaceAdapter)
            if (isWebViewFirst) {
                mBinding.tagCloud.postDelayed({
                    isWebViewFirst = false
                    hideLoading()
                    showBall()
                }, 1000)
            } else {
                hideLoading()
                showBall()
            }
            mBinding.layoutTag.tagView = mBinding.tagCloud
            mBinding.matchesTime.visibility = View.VISIBLE

            mBinding.matchesTime.text = getString(R.string.space_matches_left, data.matchRemain)

            isInRequest = false

            ImageLoader.loadGifAsBitmap(
                activity, R.mipmap.space_shake_anim, mBinding.shakeItOff
            )

            // Scrolling restarts here only if the fragment is not paused; otherwise showBall
            // starts it later.
            if(!isPause){
                mBinding.tagCloud.setAutoScrollMode(1)
            }

        }

        // The else branch covers a failed call, null data and an empty user list. With an empty
        // list the block above has already set an adapter of placeholders, and this branch then
        // covers it with the no-data view.
        if (success && data != null && (data.users?.size ?: 0) > 0) {

        }else{
            mBinding.tagCloud.visibility = View.GONE
            mBinding.noData.visibility = View.VISIBLE
            mBinding.webView.visibility = View.INVISIBLE
            ImageLoader.loadGifAsBitmap(
                activity, R.mipmap.space_shake_anim, mBinding.shakeItOff
            )
            isInRequest = false
            hideLoading()
        }
    }

    /**
     * Handles a failed request. If a planet is already showing, it is kept and only a snackbar
     * appears; otherwise the fragment switches to the no-data state and sets isRequestFail.
     */
    override fun toast(code: Int, failReason: String?) {
        hideLoading()
        ImageLoader.loadGifAsBitmap(activity, R.mipmap.space_shake_anim, mBinding.shakeItOff)
        // A planet whose users list is null also takes this branch, because isEmpty() then yields
        // null, which is not true.
        if (planet != null && planet?.users?.isEmpty() != true) {
            showAlertSnackBar(failReason)
            isInRequest = false
            return
        }
        isRequestFail = true
        mBinding.tagCloud.visibility = View.GONE
        mBinding.noData.visibility = View.VISIBLE
        mBinding.webView.visibility = View.INVISIBLE
        mBinding?.imageBg?.visibility = View.INVISIBLE
        isInRequest = false
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.filter) {
            FilterDialogFragment(requireContext(), com.altarel.base.R.style.sheetDialogTheme,
                object : FilterDialogFragment.FilterChangeListener {
                    override fun onChanged(gender: Int) {
                        getPlant()
                    }
                }).show()
        } else if (id == R.id.layout_matches) {
            // The counter only becomes visible after a successful result, so taps before that do
            // nothing.
            if (mBinding.matchesTime.visibility != View.VISIBLE) {
                return
            }
            SpaceAnalystic.matchCrushClick()
            // A null matchRemain counts as 0 and shows the snackbar.
            if (planet?.matchRemain?:0 > 0) {
                    ARouter.getInstance().build("/space/matchActivity").navigation()
            } else {
                showAlertSnackBar("Today's matching times have been exhausted, please try again tomorrow")
            }
        } else if (id == R.id.shake_it_off) {
            ImageLoader.loadGif(activity, R.mipmap.space_shake_anim, mBinding.shakeItOff)
            // Type 0 marks a tap in the analytics call; onVibrate passes 1, and the default -1
            // sends no analytics.
            getPlant(0)
        }else if (id == R.id.layout_date) {
            ARouter.getInstance().build("/sbt/sbtShareActivity").withSerializable("data", AppMgr.getInstance().user.user).withBoolean("isSelf",true).navigation()

        }
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<out Any>>) {
        super.initStateMapConfig(stateMapConfig)

    }

    /**
     * The global loading view and the background image are enabled only while there are no users
     * to show, so a refresh over an existing cloud does not cover it.
     */
    override fun showLoading() {
        val size = planet?.users?.size ?: 0
        if(size <= 0){
            canGlobalLoadingShow = true
            mBinding?.imageBg?.visibility = View.VISIBLE
        }
        super.showLoading()
    }

    override fun onPause() {
        super.onPause()
        vibrator?.pause()
        mBinding.tagCloud.setAutoScrollMode(0)
        mBinding?.tagCloud?.pause()
        spaceAdapter?.onPause()
        isPause = true
        isInResume = false
        mBinding?.tagCloud?.removeCallbacks(this)
        // Hides the views only if no resume follows within 500 ms, so a quick pause and resume
        // leaves them on screen.
        mBinding.webView.postDelayed({
            if (!isInResume) {
                mBinding?.webView?.visibility = View.GONE
                mBinding?.tagCloud?.visibility = View.GONE
            }
        }, 500)
        ImageLoader.loadGifAsBitmap(
            activity, R.mipmap.space_shake_anim, mBinding.shakeItOff
        )
    }

    /**
     * Calls the presenter directly, so this request skips the isInRequest check in getPlant.
     */
    override fun replace() {
        super.replace()
        mPresenter.plant()
    }

    override fun onVibrate() {
        ImageLoader.loadGif(activity, R.mipmap.space_shake_anim, mBinding.shakeItOff)
        getPlant(1)
    }

    /**
     * Writes the filter only when nothing is stored yet for this user, so an existing stored
     * filter is never overwritten here.
     */
    private fun saveFilterModel() {
        val filterStr =
            PrefsUtils.getString("app_filter_config"  + AppMgr.getInstance().user.user.userId)
        if (!TextUtils.isEmpty(filterStr)) {
            return
        }
        if (filter != null) {
            PrefsUtils.saveString(
                "app_filter_config"  + AppMgr.getInstance().user.user.userId,
                Gson().toJson(filter)
            )
        }
    }

    /**
     * Loads the per-user filter if stored, else falls back to the shared FilterInstance, and makes
     * the result the shared instance. The save call that follows then stores that default on the
     * first run.
     */
    private fun getFilterModel() {
        val filterStr =
            PrefsUtils.getString("app_filter_config"  + AppMgr.getInstance().user.user.userId)
        if (!TextUtils.isEmpty(filterStr)) {
            filter = Gson().fromJson(filterStr, Filter::class.java)
        } else {
            filter = FilterInstance.instance
        }
        FilterInstance.instance = filter
        saveFilterModel()
    }


    /**
     * Sends at most one request at a time; it also clears the no-data view so the loading state
     * can replace it.
     */
    private fun getPlant(type: Int = -1) {
        if (!isInRequest) {
            if (type != -1) {
                SpaceAnalystic.matchShakeClick(type)
            }

            mBinding.noData.visibility = View.GONE
            mPresenter?.plant()
        }
        isInRequest = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanetUpdate(event: Planet) {
        if(mBinding == null){
            return
        }
        // Keeps the cached planet's count in step, which the layout_matches click handler reads.
        planet?.apply {
            matchRemain = event.matchRemain
        }
        mBinding.matchesTime.text = getString(R.string.space_matches_left, event.matchRemain)
        mBinding.matchesTime.requestLayout()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePlant(event: Filter) {
        getPlant()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        isPause = true

    }

    /**
     * Seconds left on the countdown, computed from the event's date minus the seconds since
     * MainActivity.openTime.
     */
    var time = 0

    var sbtTime: SbtTimeEvent? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSbtTime(event: SbtTimeEvent) {

        if (event.date <= 0) {
            mBinding.layoutDate.visibility = View.GONE
        } else {
            if (MainActivity.openTime > 0) {
                sbtTime = event
                // For example, a date of 600 and an openTime 90 000 ms ago give 600 - 90 = 510
                // seconds.
                time = (event.date - (System.currentTimeMillis() - MainActivity.openTime) / 1000).toInt()
                mBinding.layoutDate.visibility = View.VISIBLE
            } else {
                mBinding.layoutDate.visibility = View.GONE
            }
            mBinding?.tagCloud?.post(this)
        }
        initDateView()
    }

    private fun initDateView() {
        // Draws only when an event was received, the open time is known and time is still
        // positive; otherwise the countdown row is hidden and no further tick is queued.
        if (!(sbtTime == null || MainActivity.openTime == 0L || time <= 0)) {

            mBinding?.layoutDate?.visibility = View.VISIBLE


            // DateUtil.getTimeSbt fills mTime from the remaining seconds, and the four text views
            // are set from its fields.
            DateUtil.getTimeSbt(time, mTime)

            mBinding.minTop.text = "${mTime.minTop}"
            mBinding.minBottom.text = "${mTime.minBottom}"
            mBinding.secTop.text = "${mTime.secTop}"
            mBinding.secBottom.text = "${mTime.secBottom}"

            mBinding.secBottom.requestLayout()
            mBinding.minTop.requestLayout()

            mBinding?.tagCloud?.removeCallbacks(this)

            // tick the countdown again in one second
            mBinding?.tagCloud?.postDelayed(this, 1000)
        } else {
            mBinding?.layoutDate?.visibility = View.GONE
        }
    }

    var mTime = TimeSBT()
    /**
     * Recomputes the remaining seconds from the clock rather than subtracting one, so late ticks
     * do not drift. initDateView then posts this Runnable again, repeating until time reaches 0.
     */
    override fun run() {
        if (!(sbtTime == null || sbtTime!!.date <= 0 || MainActivity.openTime == 0L)) {
            time = (sbtTime!!.date - (System.currentTimeMillis() - MainActivity.openTime) / 1000).toInt()
            initDateView()
        }
    }


    private fun initializeWebView() {
        try {
            val webSettings: WebSettings = mBinding.webView.getSettings()


            // web页面中含对JS支持并依赖时，设置WebView支持JS
            webSettings.setJavaScriptEnabled(true)
            // 支持缩放
            webSettings.setSupportZoom(true)
            webSettings.setBuiltInZoomControls(false)
            webSettings.setUseWideViewPort(false)

            // 目标Android版本为5.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 设置webview内容可以和http和https混合加载
                mBinding.webView.getSettings().mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            // Turning off the cache makes each load read the asset again.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

            webSettings.domStorageEnabled = true


            mBinding.webView.webViewClient = object : WebViewClient() {

                // Sets the page-loaded condition that showBall checks, then tries a reveal 1000 ms
                // later.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    isLoadFinish = true
                    mBinding.webView.postDelayed({
                        showBall()
                    },1000)
                }
            }

            mBinding.webView.webChromeClient = object : WebChromeClient() {


                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    return super.onConsoleMessage(consoleMessage)
                }
            }

            // 加载本地的index.html文件
            mBinding.webView.loadUrl("file:///android_asset/dist/index.html")
        } catch (e: Exception) {
        }

    }

    /**
     * Reveal order: the WebView becomes visible, and 260 ms later showWebView swaps the background
     * image for the cloud. If the image is already hidden, the swap happens at once.
     */
    private fun showBall() {
        if (mBinding?.tagCloud == null) {
            return
        }
        if ((mBinding?.tagCloud?.getmAdapter()?.count ?: 0) > 0 && isLoadFinish && isInResume && isShow) {
            hideLoading()
            mBinding?.tagCloud?.setAutoScrollMode(1)

            mBinding?.webView?.visibility = View.VISIBLE

            mBinding?.imageBg?.postDelayed({
                showWebView()
            }, 260)

            if (mBinding?.imageBg?.visibility != View.VISIBLE) {
                mBinding?.tagCloud?.visibility = View.VISIBLE
                mBinding?.imageBg?.visibility = View.GONE
            }
            spaceAdapter?.onStart()

            mBinding?.tagCloud?.start()
        } else {
            // When only the resumed condition fails, the reveal is deferred to the next onResume
            // through isNeedShow.
            if ((mBinding?.tagCloud?.getmAdapter()?.count ?: 0) > 0 && isLoadFinish && isShow) {
                isNeedShow = true
            }
        }

    }

    /**
     * Checks the conditions again because a pause or hide during the 260 ms delay must keep the
     * cloud hidden.
     */
    private fun showWebView() {
        if ((mBinding?.tagCloud?.getmAdapter()?.count ?: 0) > 0 && isLoadFinish && isInResume && isShow) {
            mBinding?.tagCloud?.visibility = View.VISIBLE
            mBinding?.imageBg?.visibility = View.GONE
        }

    }

    /**
     * Stops scrolling and the adapter and hides both the cloud and the WebView; showBall undoes
     * this.
     */
    private fun pauseBall() {
        if (mBinding?.tagCloud == null) {
            return
        }
        mBinding?.tagCloud?.setAutoScrollMode(0)
        mBinding?.tagCloud?.pause()
        spaceAdapter?.onPause()

        mBinding?.tagCloud?.visibility = View.GONE
        mBinding?.webView?.visibility = View.INVISIBLE
    }

    val webView: WebView?
        get() = mBinding?.webView


    /**
     * Smallest item count the cloud is padded toward in onPlanetResult.
     */
    var minSpaceSize = 40

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}

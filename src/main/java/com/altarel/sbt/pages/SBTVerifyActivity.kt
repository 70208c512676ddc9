/*
 * Shows a user's SBT card and, for the signed-in user's own card, runs a tweet-then-verify flow.
 * `initDBView` reads the `User` extra, styles the card by level, requests a share link for the QR
 * code and asks the presenter for card data. `onSbtCardInfo` fills in the card's id and join date
 * and, only for the user's own card, checks verify status and builds a hidden share view. Tapping
 * tweet renders that view to a JPEG and opens Twitter; its result enables the verify button, whose
 * first tap starts a 15-second countdown and whose second tap marks the card verified.
 */
package com.altarel.sbt.pages

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.journeyapps.barcodescanner.EncodingHandler
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.User
import com.altarel.base.utils.MediaShareUtils
import com.altarel.base.utils.PagPlayer
import com.altarel.base.utils.SBTUtil
import com.altarel.base.utils.ShareUtils
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.ThreadPool
import com.altarel.base.utils.ViewUtil
import com.altarel.sbt.R
import com.altarel.sbt.databinding.ActivitySbtVerifyBinding
import com.altarel.sbt.model.CheckVerifyResult
import com.altarel.sbt.model.SBTCardInfo
import com.altarel.sbt.utils.BitmapSaveCallBack
import com.altarel.android.avatar.utils.loadBitmapFromViewByCanvas
import com.altarel.sbt.utils.saveBitmap
import com.altarel.sbt.widgets.SBTShareBitmapView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class SBTVerifyActivity : BaseDBActivity<ActivitySbtVerifyBinding,SBTVerifyContact.Presenter>(),SBTVerifyContact.IView,View.OnClickListener {

    /**
     * Filled in asynchronously by the share-link callback in `initDBView` and used for the QR
     * code, the hidden share view and the tweet text; until that callback runs it is empty.
     */
    var shareUrl = ""

    /**
     * Request code shared by `ShareUtils.shareTwitter` and `onActivityResult`, so the result of
     * the Twitter share can be recognised.
     */
    private val SBT_SHARE_CODE = 1001

    /**
     * Created only for the user's own card, in `onSbtCardInfo`; while it is null, tapping tweet
     * does nothing beyond the Twitter-installed check, the toast and analytics.
     */
    private var mBitmapView: SBTShareBitmapView? = null

    private val format = SimpleDateFormat("yyyy-MM-dd")

    /**
     * True when the shown user's id matches the signed-in user's id; gates the coin images, the
     * title, the verify check and the share view.
     */
    private var isSelf = false

    /**
     * Set by `onActivityResult` after a share returns; it lets the first verify tap start the
     * countdown.
     */
    private var isToVerify = false

    private var timer: Timer?=null

    /**
     * Decremented once per timer tick and never reset, so the countdown runs at most once per
     * activity.
     */
    private var countDownSeconds = 15

    private var currentLevel = 0

    var shareText = "#SampleappWakes just gave me free SBT! \uD83C\uDF89 All i did was download Sampleapp app, you can do the same ! \uD83D\uDCB0TOTALLY FREE! I'm following  @samplehandle for more REWARDS & surprises!! \uD83C\uDF81  #SampleappSBT #Freemint #NFTs\n\n\uD83D\uDCF2 Download NOW \uD83E\uDD17  "

    /**
     * Set when the countdown reaches zero; the next verify tap then switches to the verified state
     * and reports it.
     */
    private var isToRepost = false

    override fun createPresenter() = SBTVerifyContact.Presenter(this)

    /**
     * Built once, when the activity is constructed; each tweet overwrites the same file in the app
     * cache directory.
     */
    private val sbtShareImagePath = StringBuilder().append(AppMgr.getInstance().context?.cacheDir?.absolutePath).append("/sbt_share.jpeg").toString()

    override fun getLayoutDBId() = R.layout.activity_sbt_verify
    override fun initDBView() {
        super.initDBView()
        // In the tz database, "Etc/GMT-8" means UTC+8, because the sign is inverted, so join dates
        // are shown in that zone rather than the device's.
        format.timeZone = TimeZone.getTimeZone("Etc/GMT-8")

        // The starting intent must carry a `User` under "data"; a missing extra fails this
        // non-null cast.
        var user = intent.getSerializableExtra("data") as User
        isSelf = AppMgr.getInstance().user.user.userId == user.userId
        (mBinding as ActivitySbtVerifyBinding).username.text = "@${user.uniqueName}"
        (mBinding as ActivitySbtVerifyBinding).title.visibility = if (isSelf) View.VISIBLE else View.INVISIBLE
        // Passing null for both colours leaves the choice of gradient to `ViewUtil`.
        ViewUtil.setTextColorGradient((mBinding as ActivitySbtVerifyBinding).tvVerifiedTxt,null,null)
        (mBinding as ActivitySbtVerifyBinding).ivCoin1.visibility = if (isSelf) View.VISIBLE else View.GONE
        (mBinding as ActivitySbtVerifyBinding).ivCoin2.visibility = if (isSelf) View.VISIBLE else View.GONE
        (mBinding as ActivitySbtVerifyBinding).ivCoin3.visibility = if (isSelf) View.VISIBLE else View.GONE
        (mBinding as ActivitySbtVerifyBinding).ivCoin4.visibility = if (isSelf) View.VISIBLE else View.GONE
        (mBinding as ActivitySbtVerifyBinding).ivCoin5.visibility = if (isSelf) View.VISIBLE else View.GONE
        (mBinding as ActivitySbtVerifyBinding).btnTweetToClaim.setOnClickListener(this)
        (mBinding as ActivitySbtVerifyBinding).btnVerifyTweet.setOnClickListener(this)
        (mBinding as ActivitySbtVerifyBinding).back.setOnClickListener(this)
        (mBinding as ActivitySbtVerifyBinding).discord.setOnClickListener(this)
        (mBinding as ActivitySbtVerifyBinding).twitter.setOnClickListener(this)
        // The QR code is drawn only in this callback, at the QR view's measured height, so it
        // appears once the link arrives.
        ShareUtils.createSbtShareUrl(user.userId,user.realId,1){
            shareUrl = it
            val qrcode = (mBinding as ActivitySbtVerifyBinding).qrcode
            val qrBitmap = EncodingHandler.createQRCode(shareUrl, qrcode.measuredHeight)
            qrcode.setImageBitmap(qrBitmap)
        }
        // Level 0 is shown as "NEW" and any other value as "LV.n", for example 3 gives "LV.3".
        currentLevel = user.level
        (mBinding as ActivitySbtVerifyBinding).level.text = if(currentLevel == 0) "NEW" else "LV.$currentLevel"
        // `SBTUtil` maps the raw level to a bucket; a bucket other than the four below keeps the
        // layout's default backgrounds and image.
        val level = SBTUtil.getUserLevel(currentLevel)
        if(level == SBTUtil.LEVEL_1){
            (mBinding as ActivitySbtVerifyBinding).sbtCard.setBackgroundResource(R.mipmap.sbt_ic_card_level_1_bg)
            (mBinding as ActivitySbtVerifyBinding).ivNuwa.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_1)
            (mBinding as ActivitySbtVerifyBinding).level.setBackgroundResource(R.drawable.sbt_card_level_1_bg)
        }else if(level == SBTUtil.LEVEL_2){
            (mBinding as ActivitySbtVerifyBinding).sbtCard.setBackgroundResource(R.mipmap.sbt_ic_card_level_2_bg)
            (mBinding as ActivitySbtVerifyBinding).ivNuwa.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_2)
            (mBinding as ActivitySbtVerifyBinding).level.setBackgroundResource(R.drawable.sbt_card_level_2_bg)
        }else if(level == SBTUtil.LEVEL_3){
            (mBinding as ActivitySbtVerifyBinding).sbtCard.setBackgroundResource(R.mipmap.sbt_ic_card_level_3_bg)
            (mBinding as ActivitySbtVerifyBinding).ivNuwa.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_3)
            (mBinding as ActivitySbtVerifyBinding).level.setBackgroundResource(R.drawable.sbt_card_level_3_bg)
        }else if(level == SBTUtil.LEVEL_4){
            (mBinding as ActivitySbtVerifyBinding).sbtCard.setBackgroundResource(R.mipmap.sbt_ic_card_level_4_bg)
            (mBinding as ActivitySbtVerifyBinding).ivNuwa.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_4)
            (mBinding as ActivitySbtVerifyBinding).level.setBackgroundResource(R.drawable.sbt_card_level_4_bg)
        }
        initPlayPagView(currentLevel)
        // A null user id is sent as an empty string; the result comes back in `onSbtCardInfo`.
        mPresenter.getSbtCard(user.userId?:"")
        RealAnalystic.logBothEvent(this, AnalysticEvent("C_SBT_twitter_exp"))
    }

    override fun onClick(v: View) {
        // The tweet button is disabled for 800 ms after each tap so a quick double tap does not
        // start two renders and shares.
        if(v == (mBinding as ActivitySbtVerifyBinding).btnTweetToClaim){
            (mBinding as ActivitySbtVerifyBinding).btnTweetToClaim.isEnabled = false
            (mBinding as ActivitySbtVerifyBinding).btnTweetToClaim.postDelayed({
                (mBinding as ActivitySbtVerifyBinding).btnTweetToClaim.isEnabled = true
            },800)
            if(MediaShareUtils.isInstall(this, "com.twitter.android")){
                // Rendering and saving run on a `ThreadPool` worker, off the UI thread; the share
                // opens only if a bitmap was produced and a non-empty path came back.
                mBitmapView?.let { view ->
                    ThreadPool.getInstance().execute {
                        val bitmap = loadBitmapFromViewByCanvas(view, resources.getColor(com.altarel.base.R.color.colorPrimary))
                        if(bitmap != null){
                            bitmap.saveBitmap(sbtShareImagePath,object : BitmapSaveCallBack<String>{
                                override fun onSave(path: String) {
                                    if(!TextUtils.isEmpty(path)){
                                        // Kotlin's `$shareText` template ends before the bracket,
                                        // so the link is added after the text inside literal
                                        // square brackets.
                                        var text = "$shareText[$shareUrl]"
                                        ShareUtils.shareTwitter(this@SBTVerifyActivity,path,text,SBT_SHARE_CODE)
                                    }
                                }
                            })
                        }

                    }
                }
            }else{
                showToast("Please install twitter app")
            }
            RealAnalystic.logBothEvent(this, AnalysticEvent("C_SBT_twitter_tweet_click"))
        }else if(v == (mBinding as ActivitySbtVerifyBinding).btnVerifyTweet){
            // Second stage: after the countdown has finished, a tap switches straight to the
            // verified view and reports it, skipping the countdown.
            if(isToRepost){
                isToVerify = false
                (mBinding as ActivitySbtVerifyBinding).verifyContainer.visibility = View.GONE
                (mBinding as ActivitySbtVerifyBinding).verifiedContainer.visibility = View.VISIBLE
                mPresenter.reportVerify()
                RealAnalystic.logBothEvent(this, AnalysticEvent("C_SBT_twitter_verified_exp"))
                RealAnalystic.logBothEvent(this, AnalysticEvent("C_SBT_twitter_verify2_click"))
                return
            }
            // First stage: the button stays disabled and a 2-second loading spinner runs before
            // the tip and countdown appear; when neither flag is set, the tap does nothing.
            if(isToVerify){
                v.isEnabled = false
                showLoading()
                mBinding.root.postDelayed({
                    hideLoading()
                    (mBinding as ActivitySbtVerifyBinding).verifyTip.visibility = View.VISIBLE
                    countDown()
                },2000)
                RealAnalystic.logBothEvent(this, AnalysticEvent("C_SBT_twitter_verify1_click"))
            }
        }else if(v == (mBinding as ActivitySbtVerifyBinding).back){
            finish()
        }else if(v == (mBinding as ActivitySbtVerifyBinding).discord){
            MediaShareUtils.toThirdApp(this, "com.discord","https://discord.gg/sampleinvite")
        }else if(v == (mBinding as ActivitySbtVerifyBinding).twitter){
            MediaShareUtils.toThirdApp(this, "com.twitter.android","https://twitter.com/samplehandle")
        }
    }

    override fun onVerify(success: Boolean, obj: Any?, errorMsg: String?) {
    }

    /**
     * The null check keeps a second timer from starting. Ticks fire at once and then every second;
     * the tip shows 15, 14, … 0, and on the tick that shows 0, about 15 s after the first, the
     * flow moves to its repost stage. It then re-enables the button and stops the timer, after
     * which the counter drops to -1.
     */
    private fun countDown() {
        if(timer != null)return
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // `Timer` runs its tasks on a background thread, so each view update is posted
                // back to the UI thread.
                runOnUiThread {
                    (mBinding as ActivitySbtVerifyBinding).verifyTip.text = String.format("Unable to verify the tweet. Please try again in %d seconds.", countDownSeconds)
                    if (countDownSeconds == 0) {
                        (mBinding as ActivitySbtVerifyBinding).verifyTip.visibility = View.GONE
                        isToRepost = true
                        (mBinding as ActivitySbtVerifyBinding).btnVerifyTweet.isEnabled = true
                        timer?.cancel()
                        timer = null
                    }
                    countDownSeconds--
                }
            }
        }, 0, 1000)
    }

    override fun onSbtCardInfo(success: Boolean, data: SBTCardInfo?, failReason: String?) {
        if(success){
            (mBinding as ActivitySbtVerifyBinding).sbtId.text = "No.${data?.id}"
            // Only a nested `sbtInfo` fills in the date and starts the self-only setup; without
            // it, only the id line is updated.
            data?.let {
                it.sbtInfo?.let { sbtInfo ->
                    var timestamp: Long = 0
                    val attributes = sbtInfo.attributes
                    if(attributes != null){
                        // The "Mint Time" value is read as Unix seconds and multiplied by 1000 for
                        // `Date`. If several attributes match, the last one wins; if none match,
                        // the timestamp stays 0, the Unix epoch.
                        for (attribute in attributes) {
                            if (attribute.trait_type == "Mint Time") {
                                val value = attribute.value
                                timestamp = value.toLong()
                            }
                        }
                    }
                    val time = "Joined:" + format.format(Date(timestamp * 1000))
                    (mBinding as ActivitySbtVerifyBinding).sbtTime.text = time
                    if(isSelf){
                        // Asks for the verify status, which `onCheckVerify` uses to pick between
                        // the verify and verified containers.
                        mPresenter.checkVerify()
                        // Hidden view that is rendered into the image shared on Twitter
                        mBitmapView = SBTShareBitmapView(this)
                        mBitmapView?.visibility = View.INVISIBLE
                        // The share view takes `shareUrl` as it stands at this moment, so it holds
                        // the link only if the share-link callback has already run.
                        mBitmapView?.setData(currentLevel,AppMgr.getInstance().user.user.uniqueName,it.id,time,shareUrl)
                        // The view must sit in the window, though invisible, so it is measured and
                        // laid out before `loadBitmapFromViewByCanvas` draws it. Its height keeps
                        // a 440:600 ratio to the screen width, for example 1080 × 600 / 440 = 1472
                        // px.
                        val decorView = window.decorView
                        (decorView as? FrameLayout)?.addView(mBitmapView,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(SysUtils.getScreenWidth() * 600f / 440f).toInt()))
                    }
                }
            }
        }else{
            showRedSnack(failReason)
        }
    }

    override fun onShareLink(success: Boolean, link: String?, errorMsg: String?) {

    }

    override fun isLimitShowLoveRing(): Boolean {
        return true
    }

    private fun initPlayPagView(level:Int){
        val pagView = (mBinding as ActivitySbtVerifyBinding).pagCard
        // The animation file is chosen from the raw level, not from the bucket used for the card
        // images.
        val pagPath = SBTUtil.getLevelPagFileName(level)
        PagPlayer.Builder(this)
            .bindView(pagView)
            .addPag(pagPath)
            .build()
        pagView.play()
    }

    /**
     * Stops the countdown timer and the card animation before teardown; any exception there is
     * ignored so `super.onDestroy()` still runs.
     */
    override fun onDestroy() {
        try {
            timer?.cancel()
            (mBinding as ActivitySbtVerifyBinding).pagCard?.stop()
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    override fun onCheckVerify(success: Boolean, result: CheckVerifyResult?, errorMsg: String?) {
        if(success){
            if(result != null){
                // Any positive `twitter_share_time` counts as already verified; a failed call or a
                // null result leaves both containers as they are.
                val haveVerify = result.twitter_share_time > 0
                (mBinding as ActivitySbtVerifyBinding).verifyContainer.visibility = if(haveVerify) View.GONE else View.VISIBLE
                (mBinding as ActivitySbtVerifyBinding).verifiedContainer.visibility = if(haveVerify) View.VISIBLE else View.GONE
                if(haveVerify){
                    RealAnalystic.logBothEvent(this, AnalysticEvent("C_SBT_twitter_verified_exp"))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the share's request code matters here: the verify stage is unlocked whatever the
        // result code, even when the share was cancelled.
        if(requestCode == SBT_SHARE_CODE){
            isToVerify = true
            (mBinding as ActivitySbtVerifyBinding).btnVerifyTweet.isEnabled = true
        }
    }
}

/*
 * Shows an invite screen that builds a personal invite link, draws it as QR codes on a visible
 * card and on two posters, and lets the user share or save them. initDBView sizes the buttons and
 * posters, then asks for the link asynchronously; its callback fills onLink and shareUrl and calls
 * initQr, which renders both posters into cache JPEG files. onClick ignores every tap until onLink
 * is non-empty, then routes each button to the clipboard, an installed social app, the system
 * share sheet, or a storage-permission request whose grant saves the card. The activity is also
 * the Runnable that hides the in-page toast three seconds after showViewToast.
 */
package com.altarel.android.avatar.activitys

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.journeyapps.barcodescanner.EncodingHandler
import com.altarel.android.avatar.R
import com.altarel.android.avatar.databinding.AvatarActivityInviteBinding
import com.altarel.android.avatar.utils.loadBitmapFromViewByCanvas
import com.altarel.android.avatar.utils.saveBitmap
import com.altarel.android.avatar.utils.saveImage
import com.altarel.android.avatar.utils.shareStoryBg
import com.altarel.android.avatar.utils.shareToStories
import com.altarel.base.analystic.AppsFlyerMgr
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.analystic.createInviteLink
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.utils.ShareUtils
import com.altarel.base.utils.SysUtils
import com.yanzhenjie.album.mvp.BaseActivity

/**
 * Implements Runnable so the toast view can post this activity to hide itself.
 */
class AvatarInviteActivity : BaseDBActivity<AvatarActivityInviteBinding, DefaultContract.Presenter>(), DefaultContract.IView, View.OnClickListener, Runnable {
    override fun initDB() {

    }

    /**
     * Raw link from createInviteLink; it stays null until the callback fires, and onClick ignores
     * taps while it is empty.
     */
    private var onLink: String? = null
    /**
     * Full URL carrying the user id and onLink; null until the link callback, so initQr returns
     * early before then.
     */
    private var shareUrl: String? = null
    private val inviteViews = ArrayList<View>()
    /**
     * Cache file written from the square poster2 and read by the twitter and instagram branches.
     */
    private val minShareImagePath: String = AppMgr.getInstance().context?.cacheDir?.absolutePath + "/avatar.jpeg"
    /**
     * Cache file written from the portrait poster1 and read by the snapchat and instagram stories
     * branches.
     */
    private val maxShareImagePath: String = AppMgr.getInstance().context?.cacheDir?.absolutePath + "/avatarmax.jpeg"
    /**
     * Body text for every text share; onClick appends the share URL in square brackets.
     */
    private var shareText = "I'm so pumped to be getting an Avatar that can look SO SIMILAR TO ME! #ExampleApp hits me with another SURPRISE 🎉 ALSO FREE💰I'm following  @exampleapp for more REWARDS & surprises!! 🎁  #ExampleAppavatar #Freemint #NFTs\n\n📲 Download NOW 🤗  "
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays the window out edge to edge with a transparent navigation bar; any failure is
        // swallowed so the screen still opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val currentWindow: Window? = window
                val decorView: View? = currentWindow?.decorView
                decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                currentWindow?.let { it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) }
                currentWindow?.let { it.setNavigationBarColor(Color.TRANSPARENT) }
            } catch (e: Exception) {
            }
        }
        RealAnalystic.onNftInviteView(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.avatar_activity_invite
    }

    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    override fun initDBView() {
        // Later steps read the app context and user, so the screen closes before building anything
        // when the context is missing.
        if (AppMgr.getInstance().context == null) {
            finish()
            return
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        mBinding.viewTitle.titleLine.visibility = View.GONE
        mBinding.viewTitle.baseTitle.setLeftImage(R.mipmap.avatar_invite_down_back)
        mBinding.viewTitle.baseTitle.enableCenterShow(false)
        // Collected so initInviteView can give all seven buttons one scaled width.
        inviteViews.add(mBinding.copyLink)
        inviteViews.add(mBinding.snapChat)
        inviteViews.add(mBinding.twitter)
        inviteViews.add(mBinding.instagram)
        inviteViews.add(mBinding.instagramStories)
        inviteViews.add(mBinding.download)
        inviteViews.add(mBinding.more)
        initInviteView()
        mBinding.copyLink.setOnClickListener(this)
        mBinding.snapChat.setOnClickListener(this)
        mBinding.twitter.setOnClickListener(this)
        mBinding.instagram.setOnClickListener(this)
        mBinding.instagramStories.setOnClickListener(this)
        mBinding.download.setOnClickListener(this)
        mBinding.more.setOnClickListener(this)
        val poster1Params = mBinding.poster1.sharePoster1.layoutParams
        // Poster1 is 9:16 portrait: on a 1080 px wide screen its height becomes 1080 / 9 * 16 =
        // 1920.
        poster1Params.height = (SysUtils.getScreenWidth() / 9.0 * 16.0).toInt()
        mBinding.poster1.sharePoster1.layoutParams = poster1Params
        val poster2Params = mBinding.poster2.sharePoster2.layoutParams
        // Poster2 is square, its height equal to the screen width.
        poster2Params.height = (SysUtils.getScreenWidth()).toInt()
        mBinding.poster2.sharePoster2.layoutParams = poster2Params

        // The link arrives asynchronously; errors are ignored, so if it never arrives onLink stays
        // null and every button stays inert.
        createInviteLink(AppMgr.getInstance().user?.user?.realId?.toString(), object : AppsFlyerMgr.AFLinkGeneratorListener {
            override fun onResponse(s: String) {
                this@AvatarInviteActivity.onLink = s
                // Builds the public URL from the user id and the fresh link, then draws the QR
                // codes with it.
                shareUrl = "https://share.example/#/shareSBT/${AppMgr.getInstance().user!!.user!!.userId}?link=${this@AvatarInviteActivity.onLink}&source=2&platform=2"
                initQr()
            }

            override fun onResponseError(error: String) {

            }
        })

        val shareParams = mBinding.layoutShare.layoutParams
        (shareParams as? LinearLayout.LayoutParams)?.let {
            // Lifts the share row above the navigation bar plus 26 dp; the safe cast skips the
            // change if the params are not LinearLayout ones.
            it.bottomMargin = SysUtils.getNavigationBarHeight(this) + SysUtils.dip2px(26f)
        }
        mBinding.layoutShare.layoutParams = shareParams
    }

    override fun overridePendingTransition() {
        super.overridePendingTransition()
        // Enter slides up from the bottom; finish uses the matching slide-out.
        overridePendingTransition(com.altarel.base.R.anim.anim_bottom_activity_in, com.altarel.base.R.anim.anim_bottom_silent)
    }

    private fun initInviteView() {
        val screenWidth = SysUtils.getScreenWidth()
        if (screenWidth <= 0) return
        // Scales a 56-unit width against a 375-unit design width: a 1080 px screen gives 1080 /
        // 375 * 56 = 161 px per button.
        val width = (screenWidth / 375.0 * 56.0).toInt()
        for (child in inviteViews) {
            val lp = child.layoutParams
            lp.width = width
            child.layoutParams = lp
        }
    }

    private fun initQr() {
        Log.e("TTTTTTTTTTTTGGGGG", "share = $shareUrl")
        if (shareUrl == null) return
        // All three codes are sized by the visible code's measured height, so that view needs to
        // be laid out by the time the link callback runs.
        mBinding.qrCode.setImageBitmap(EncodingHandler.createWhiteQRCode(shareUrl, mBinding.qrCode.measuredHeight ?: 0))
        mBinding.poster1.qrCode.setImageBitmap(EncodingHandler.createWhiteQRCode(shareUrl, mBinding.qrCode.measuredHeight ?: 0))
        mBinding.poster2.qrCode.setImageBitmap(EncodingHandler.createWhiteQRCode(shareUrl, mBinding.qrCode.measuredHeight ?: 0))
        // Render both posters to image files once the QR codes are laid out
        mBinding.qrCode.post {
            // Each file is written only if the view renders to a bitmap; both posters are captured
            // over the primary color.
            loadBitmapFromViewByCanvas(mBinding.poster1.sharePoster1, resources.getColor(com.altarel.base.R.color.colorPrimary))?.let {
                saveBitmap(it, maxShareImagePath)
            }
            loadBitmapFromViewByCanvas(mBinding.poster2.sharePoster2, resources.getColor(com.altarel.base.R.color.colorPrimary))?.let {
                saveBitmap(it, minShareImagePath)
            }
        }
    }

    override fun onClick(v: View?) {
        // Every button, download included, does nothing until the invite link exists.
        if (TextUtils.isEmpty(onLink)) return
        when (v?.id) {
            R.id.copy_link -> {
                RealAnalystic.onNftShareClick(this, 4)
                copyLink()
            }
            R.id.snap_chat -> {
                RealAnalystic.onNftShareClick(this, 1)
                // Checks the package is installed before sharing; otherwise shows the in-page
                // toast and stops.
                if (!SysUtils.isAppInstalled(this, "com.snapchat.android")) {
                    showViewToast("Please install Snapchat app")
                    return
                }
                // Sends the portrait poster with the text and bracketed URL.
                ShareUtils.shareSnapchat(this, maxShareImagePath, shareText + "[$shareUrl]")
            }
            R.id.twitter -> {
                RealAnalystic.onNftShareClick(this, 5)
                if (!SysUtils.isAppInstalled(this, "com.twitter.android")) {
                    showViewToast("Please install twitter app")
                    return
                }
                ShareUtils.shareTwitter(this, minShareImagePath, shareText + "[$shareUrl]")
            }
            R.id.instagram -> {
                RealAnalystic.onNftShareClick(this, 2)
                if (!SysUtils.isAppInstalled(this, "com.instagram.android")) {
                    showViewToast("Please install Instagram app")
                    return
                }
                // This button sends the square poster plus text through shareToStories, while the
                // stories button below sends only the portrait poster.
                shareToStories(minShareImagePath, shareText + "[$shareUrl]")
            }
            R.id.instagram_stories -> {
                RealAnalystic.onNftShareClick(this, 3)
                if (!SysUtils.isAppInstalled(this, "com.instagram.android")) {
                    showViewToast("Please install Instagram app")
                    return
                }
                shareStoryBg(maxShareImagePath)

            }
            R.id.download -> {
                // Saving happens in onPermissionGranted with request code 1, not here.
                requestPermission(BaseActivity.PERMISSION_STORAGE, 1)
                RealAnalystic.onNftDownloadClick(this)
            }
            R.id.more -> {
                // Needs no installed-app check; the system chooser handles the text.
                ShareUtils.shareTextSystem(this, shareText + "[$shareUrl]")
            }
        }
    }

    private fun copyLink() {
        try {
            val clipboardManager: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies only shareUrl, without shareText.
            val clipData: ClipData = ClipData.newPlainText("", shareUrl)
            clipboardManager.setPrimaryClip(clipData)
            showViewToast("Link Copied Share to your friends now")
        } catch (e: Exception) {
        }
    }

    private fun showViewToast(value: String?) {
        if (value.isNullOrEmpty()) return
        // Cancels a pending hide so a new message gets its full 3000 ms.
        mBinding?.viewToast?.removeCallbacks(this)
        mBinding?.viewToast?.visibility = View.VISIBLE
        mBinding?.viewToast?.text = value
        mBinding?.viewToast?.postDelayed(this, 3000)
    }

    override fun onPermissionGranted(requestCode: Int) {
        super.onPermissionGranted(requestCode)
        // Code 1 matches the download request; the visible card is rendered and saved to the
        // album.
        if (requestCode == 1) {
            loadBitmapFromViewByCanvas(mBinding.shareCard, resources.getColor(com.altarel.base.R.color.colorPrimary))?.let {
                saveImage(it)
                showViewToast("Save to Album!")
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the closing screen slides down.
        overridePendingTransition(com.altarel.base.R.anim.anim_bottom_silent, com.altarel.base.R.anim.anim_bottom_activity_out)
    }

    override fun run() {
        // INVISIBLE keeps the toast's layout space, so surrounding views do not shift.
        mBinding?.viewToast?.visibility = View.INVISIBLE
    }
}

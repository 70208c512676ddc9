/*
 * Shows a waiting screen with a random animation and tip while a match request runs. When a match
 * comes back, it opens a one-to-one chat with the first matched user. If no match comes back, it
 * shows a no-data or error state instead. initDB and replace each record a start time and then
 * call the presenter's match. onMatchResult compares the elapsed time with MATCH_MIN_TIME and
 * delays navigation or the no-data state, so the screen stays up at least that long. Successful
 * results are posted on EventBus even after teardown, and isDestroy makes delayed callbacks do
 * nothing once onDestroy has run.
 */
package com.altarel.space.pages.match

import android.view.View
import com.altarel.base.app.AppMgr
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.chat.p2p.SingleChatActivity
import com.altarel.base.utils.PagPlayer
import com.altarel.base.utils.PrefsUtils
import com.altarel.space.R
import com.altarel.space.analystic.SpaceAnalystic
import com.altarel.space.databinding.ActivityMateBinding
import com.altarel.space.pages.match.view.MatchNoData
import com.altarel.space.pages.model.Planet
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus

/**
 * Minimum time in milliseconds that the waiting screen stays up before it opens the chat or shows
 * no data.
 */
const val MATCH_MIN_TIME = 4000

class MatchActivity : BaseDBActivity<ActivityMateBinding, MatchContract.Presenter>(),
    MatchContract.IView, View.OnClickListener {

    private var mPagPlayer: PagPlayer? = null
    /**
     * Start time of the match request, set in initDB and on retry. Used to hold results back until
     * MATCH_MIN_TIME has passed.
     */
    private var time = 0L
    private var minTime = MATCH_MIN_TIME
    /**
     * Set in onDestroy; delayed callbacks check it so they do not start a chat or change state
     * after teardown.
     */
    private var isDestroy = false
    /**
     * Last successful result with users; once set, later failed results leave the screen as it is.
     */
    private var planet : Planet? = null

    override fun getLayoutDBId(): Int {
        return R.layout.activity_mate
    }

    override fun createPresenter(): MatchContract.Presenter {
        return MatchContract.Presenter(this)
    }

    /**
     * One entry is chosen at random in initDBView and shown under the animation.
     */
    private var tips = mutableListOf(
        "Your soulmate is waiting to make memories with you!",
        "Mystery await in NUWA. Can you feel it?",
        "The moment you've been waiting for is almost here!",
        "Are you ready to discover true friendship?",
        "What kind of soulmate will you meet?",
        "Will you be surprised by who you find in NUWA?",
        "Unlock the door to your heart and find kindred souls.",
        "What kind of magical connections will you make?\"",
        "Trust your intuition and step into a hidden realm of connections.",
        "What kind of secrets will you uncover?\"",
        "Who will be your soulmate in NUWA?\"",
        "Discover secrets and bonds in NUWA.",
        "As the digital mists clear, your connection will emerge.",
        "Who will you find in the love shadows of NUWA?\"",
        "Let the unseen force guide you towards intimate bonds.",
        "The love shadows of NUWA hide your veiled connection.",
        "Uncover unspoken secrets in NUWA.",
        "Connection awaits behind the digital curtain.",
        "Who will be your intriguing soulmate?\"",
        "The promise of a mysterious connection is about to unfold.",
    )


    override fun initDBView() {
        SpaceAnalystic.matchExpEvent();
        mBinding.viewTitle.baseTitle.setTitle(getString(R.string.space_title_match))

        // Random.nextInt(4) gives 0 to 3, and 0 falls to the else branch, so each of the four
        // files can be chosen.
        val pagNum = Random.nextInt(4)
        val pagName = when (pagNum) {
            1 -> "loading2.pag"
            2 -> "loading3.pag"
            3 -> "loading4.pag"
            else -> "loading1.pag"
        }
        mPagPlayer = PagPlayer.Builder(this)
            .repeatCount(0)
            .bindView(mBinding.pagview)
            .addPag(pagName)
            .build();
        mPagPlayer?.play();

        // nextInt(tips.size) gives an index from 0 to size-1, for example 0 to 19 for twenty tips.
        val tipCount = Random.nextInt(tips.size)
        if (tipCount in 0..tips.size-1) {
            mBinding.tip.setText(tips[tipCount])
        }
    }

    override fun initDB() {
        // The start time must be set before the request, because onMatchResult measures the wait
        // from it.
        time = System.currentTimeMillis()
        mPresenter.match()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on, pending postDelayed blocks return early.
        isDestroy = true
        mPagPlayer?.stop();
        mPagPlayer?.release();
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<out Any>>) {
        super.initStateMapConfig(stateMapConfig)
        // Registers MatchNoData as the class for the NET_NO_DATA key in the map the base class
        // passes in.
        stateMapConfig["NET_NO_DATA"] = MatchNoData::class.java
    }

    /**
     * Restarts matching from an error or no-data state: it dismisses that state, hides the title
     * bar shown by the failure paths and resets the timer so the minimum wait counts from the
     * retry.
     */
    override fun replace() {
        super.replace()
        hideLoading(NET_STATE_DISMISS)
        mBinding.viewTitle.root.visibility = View.GONE
        time = System.currentTimeMillis()
        mPresenter.match()
    }

    /**
     * If the activity is closing, a success is still posted on EventBus before returning.
     * Otherwise a result with users navigates once MATCH_MIN_TIME has passed. For example, a
     * result at 1500 ms is held for another 2500 ms.
     */
    override fun onMatchResult(success: Boolean, data: Planet?, code: Int, failReason: String?) {
        if (isDestroy || isFinishing) {
            if (success) {
                EventBus.getDefault().post(data)
            }
            return
        }
        if (success && data != null && !data.users.isNullOrEmpty()) {
            this.planet = data;
            EventBus.getDefault().post(data)
            val elapsedTime = System.currentTimeMillis() - time
            if (elapsedTime >= minTime) {
                SingleChatActivity.start(this, true, data.users?.get(0)?.userId, true)
                saveMatchNum()
                finish()
            } else {
                mBinding.root.postDelayed({
                    if (isDestroy) {
                        return@postDelayed
                    }
                    SingleChatActivity.start(this, true, data.users?.get(0)?.userId, true)
                    saveMatchNum()
                    finish()
                }, minTime - elapsedTime)
            }
        } else {
            // Failures are ignored once a usable planet has been stored, so the screen does not
            // fall back to an error state.
            if (this.planet?.users.isNullOrEmpty()) {
                // NO_NET shows NET_STATE_ERROR at once, without waiting for the minimum time.
                if (code == BaseObserver.NO_NET) {
                    mBinding.viewTitle.root.visibility = View.VISIBLE

                    hideLoading(NET_STATE_ERROR)
                } else {
                    val elapsedTime = System.currentTimeMillis() - time
                    if (elapsedTime >= minTime) {
                        mBinding.viewTitle.root.visibility = View.VISIBLE
                        hideLoading(NET_STATE_NO_DATA)
                    } else {
                        // Waits out the rest of the minimum time, as on success, before showing
                        // the no-data state.
                        mBinding.root.postDelayed({
                            if (isDestroy) {
                                return@postDelayed
                            }
                            mBinding.viewTitle.root.visibility = View.VISIBLE
                            hideLoading(NET_STATE_NO_DATA)
                        }, minTime - elapsedTime)
                    }
                }
            }
        }
    }

    /**
     * Increments the current user's stored match count only while it is below 5, so 4 becomes 5
     * and 5 stays 5.
     */
    private fun saveMatchNum() {
        val userId = AppMgr.getInstance().user?.user?.userId
        val num: Int = PrefsUtils.getMatchNum(userId);
        if (num < 5) {
            PrefsUtils.saveMatchNum(num + 1, AppMgr.getInstance().user.user.userId)
        }
    }
}

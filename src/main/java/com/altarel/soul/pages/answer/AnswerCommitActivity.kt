/*
 * Shows the loading2.pag animation for a fixed pause, then opens the soul-bound-token screen with
 * the user_name extra it received and closes itself. The navigation is a Runnable posted to the
 * root view after 1500 ms. onDestroy removes that Runnable so it cannot run after the activity is
 * gone. Back is blocked both in onKeyDown and in the empty onBackPressed, so the timed hop is the
 * only way forward.
 */
package com.altarel.soul.pages.answer

import android.view.KeyEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.utils.PagPlayer
import com.altarel.soul.R
import com.altarel.soul.databinding.ActivityAnswerCommitBinding
import com.altarel.soul.pages.answer.model.AnswerTestResult

class AnswerCommitActivity :
    BaseDBActivity<ActivityAnswerCommitBinding, AnswerCommitContract.Presenter>(),
    AnswerCommitContract.IView {

    private var mPagPlayer: PagPlayer? = null
    private var userName: String? = null
    private var mNavigateTask: Runnable? = null

    override fun createPresenter(): AnswerCommitContract.Presenter {
        return AnswerCommitContract.Presenter(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.activity_answer_commit
    }

    override fun initDBView() {
        super.initDBView()

        // repeatCount(0) is passed to PagPlayer, which draws into the binding's pagview.
        mPagPlayer = PagPlayer.Builder(this).repeatCount(0)
            .bindView(mBinding.pagview).addPag("loading2.pag").build()
        mPagPlayer?.play()
        userName = intent.getStringExtra("user_name")
        val task = Runnable {
            ARouter.getInstance()
                .build("/sbt/soulBoundTokenActivity")
                .withString("user_name", userName)
                .navigation()
            finish()

        }
        mNavigateTask = task
        // Keeping the Runnable in mNavigateTask lets onDestroy remove this exact callback. If the
        // activity is destroyed within 1500 ms, no navigation happens.
        mBinding.root.postDelayed(task, 1500)
    }

    // The back key is swallowed while the loading animation runs
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onDestroy() {
        // Removing the pending callback first stops a late navigation and finish() from running on
        // a destroyed activity. The player is then stopped and released.
        mNavigateTask?.let { mBinding.root.removeCallbacks(it) }
        super.onDestroy()
        mPagPlayer?.stop()
        mPagPlayer?.release()
    }

    override fun onTestResult(success: Boolean, data: AnswerTestResult?, failReason: String?) {
    }

    override fun onBackPressed() {
    }
}

/*
 * Shows an intro screen whose only button opens the quiz route and closes this screen. It has no
 * presenter, shows loading as a spinner on that button, and consumes the back key so the user must
 * go forward.
 */
package com.altarel.soul.pages.answer

import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.soul.R
import com.altarel.soul.databinding.ActivityAnswerReadyBinding

@Route(path = "/soul/answerReadyActivity")
class AnswerReadyActivity : BaseDBActivity<ActivityAnswerReadyBinding, Nothing>() {
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutDBId(): Int = R.layout.activity_answer_ready

    override fun initDBView() {
        super.initDBView()
        mBinding.next.apply {
            isEnabled = true
        }
        mBinding.next.setOnClickListener {
            ARouter.getInstance().build("/soul/answerQuestionActivity").navigation()
            // Finishing after navigation keeps this intro out of the back stack.
            finish()
        }
    }

    /**
     * Loading is drawn on the next button rather than elsewhere on screen.
     */
    override fun showLoading() {
        mBinding.next.onLoading()
    }

    override fun hideLoading() {
        mBinding.next.onDismissLoading()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}

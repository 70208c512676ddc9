/*
 * Runs a short quiz that shows one question at a time and records each pick. It then computes a
 * personality result and opens the label page with the accumulated TestQuestion. initDBView clears
 * QuestionInstance, builds the questions on a worker thread, then on the UI thread sets up the
 * progress bar and shows question 0. Each answer tap increments currentProgress, records the pick
 * in mQuestion and QuestionInstance, plays a particle burst, and calls nextQuestion again. Labels
 * are requested up front without jumping. If interests are still null at the end, they are
 * requested again with jump set, so the callback navigates.
 */
package com.altarel.soul.pages.answer

import android.view.KeyEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.plattysoft.leonids.ParticleSystem
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.TestQuestion
import com.altarel.base.pojo.TestQuestionAnswer
import com.altarel.base.pojo.soul.Answer
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.ThreadPool
import com.altarel.base.widgets.GridDividerItemDecoration
import com.altarel.soul.R
import com.altarel.soul.databinding.ActivityAnswerQuestionBinding
import com.altarel.soul.pages.question.model.QuestionInstance
import com.altarel.soul.pages.question.model.SelectedRecord
import java.util.ArrayList

@Route(path = "/soul/answerQuestionActivity")
class AnswerQuestionActivity : BaseDBActivity<ActivityAnswerQuestionBinding, AnswerReadyContact.Presenter>(),
        AnswerReadyContact.IView {

    /**
     * Used both as the particle lifetime and as the delay before the next question, so the new
     * question appears as the burst ends.
     */
    private val ANIMATION_DURATION = 500L
    /**
     * Index of the question on screen, which is also the count of answered questions; only the
     * answer listener advances it.
     */
    private var currentProgress = 0
    /**
     * Stays 0 until questions load; nextQuestion treats any index at or past it as the end of the
     * quiz.
     */
    private var maxProgress = 0
    private var progressAdapter: AnswerProgressAdapter? = null
    /**
     * Collects questions, answers, interests and testResult; toLabel serializes it to the label
     * page.
     */
    private var mQuestion: TestQuestion =
            TestQuestion()
    private var testResult = 0
    override fun createPresenter(): AnswerReadyContact.Presenter {
        return AnswerReadyContact.Presenter(this)
    }

    override fun getLayoutDBId(): Int = R.layout.activity_answer_question

    override fun initDBView() {
        super.initDBView()
        // Clears the shared singleton first, so selections and trait tallies from an earlier run
        // cannot leak into this result.
        QuestionInstance.clear()

        //答题区域
        mBinding.answerRecyclerView?.let {
            val layoutManager = GridLayoutManager(this, 2)
            it.layoutManager = layoutManager
            // The span of 2 matches the two-column layout manager above.
            it.addItemDecoration(GridDividerItemDecoration(SysUtils.dip2px(19f), 2))
        }

        showLoading()
        // The question list is built off the main thread; loading stays visible until the
        // UI-thread block below hides it.
        ThreadPool.getInstance().execute {
            var question = mPresenter?.getQuestion(resources)
            question?.let {
                mQuestion.questions = question
                runOnUiThread {
                    maxProgress = question.size
                    //进度条区域
                    mBinding.progressRecyclerView?.let {
                        // The span count equals the question count, so each progress cell takes
                        // one column in a single row; 5 questions give 5 segments.
                        val layoutManager = GridLayoutManager(this, question.size)
                        it.layoutManager = layoutManager
                        val dividerItemDecoration = DividerItemDecoration(this,
                                DividerItemDecoration.HORIZONTAL)
                        dividerItemDecoration.setDrawable(
                                resources.getDrawable(R.drawable.soul_test_answer_progress_divider))
                        it.addItemDecoration(dividerItemDecoration)
                        progressAdapter = AnswerProgressAdapter(question.size)
                        it.adapter = progressAdapter
                    }
                    hideLoading()
                    // currentProgress is still 0 here, so the first question is shown.
                    nextQuestion(currentProgress)
                }
            }
        }
        // Fetches labels early with jump false; a successful reply only stores interests, which
        // lets the end of the quiz skip a second request.
        mPresenter?.getLabels(false)
    }

    /**
     * Either binds the question at index (title plus a fresh AnswerAdapter), or, when index is
     * past the last question, computes the result and leaves.
     */
    private fun nextQuestion(index: Int) {
        // With 5 questions, answering the fifth makes currentProgress 5, which lands here.
        if (index >= maxProgress) {
            showLoading()
            ThreadPool.getInstance().execute {
                // The map is the trait tally that recordAnswer fills.
                testResult = QuestionInstance.getPersonality(QuestionInstance.getInstance()?.map)
                // Posting to the root view brings the continuation back to the main thread after
                // one second.
                mBinding.root.postDelayed({
                    // Null interests means the early request failed or has not returned yet, so
                    // labels are asked for again and the callback navigates.
                    if (mQuestion.interests == null) {
                        mPresenter.getLabels(true)
                    } else {
                        hideLoading()
                        toLabel()
                    }
                }, 1000)

            }
            return
        }
        mQuestion.questions?.let {
            val question = it[index]
            question?.let {
                mBinding.questionTitle.text = it.content
                it.answers?.let { answers ->
                    //答案区域
                    mBinding.answerRecyclerView?.let {
                        // The adapter carries the question number it was built for, so the
                        // listener can reject taps that no longer match the current question.
                        val answerAdapter = AnswerAdapter(answers, currentProgress)
                        answerAdapter.mListener = (object : AnswerAdapter.AnswerSelectListener {
                            override fun onAnswer(answer: Answer, v: ViewGroup?, questionNum: Int) {
                                // A second tap during the animation delay is ignored, because
                                // currentProgress has already moved past questionNum.
                                if (currentProgress != questionNum) {
                                    return
                                }
                                // Increments before the delay, so the guard above works and the
                                // progress bar fills at once.
                                currentProgress++
                                progressAdapter?.currentProgress = currentProgress
                                progressAdapter?.notifyDataSetChanged()
                                doAnimation(answer.icon, v)
                                v?.postDelayed({
                                    nextQuestion(currentProgress)
                                }, ANIMATION_DURATION)
                                question.answerKey = answer.key
                                recordAnswer(question.num, answer)
                            }

                        })
                        it.adapter = answerAdapter
                    }
                }
            }
        }

        // Logs one exposure event for each shown question index; the end-of-quiz branch returns
        // before reaching this.
        when(index){
            0-> AnalysticEvent("C_login_test1_exp")
            1-> AnalysticEvent("C_login_test2_exp")
            2-> AnalysticEvent("C_login_test3_exp")
            3-> AnalysticEvent("C_login_test4_exp")
            4-> AnalysticEvent("C_login_test5_exp")
            else-> AnalysticEvent("")
        }.apply {
            RealAnalystic.logBothEvent(this@AnswerQuestionActivity, this)
        }
    }

    /**
     * Appends the pick to mQuestion.answers and to the singleton's selectedRecord. It then adds 1
     * to each trait word found in the answer content; "rational introvert" raises both rational
     * and introvert.
     */
    fun recordAnswer(num: Int, answer: Answer?) {
        if (mQuestion.answers == null) {
            // 5 is only the initial capacity; the list can grow.
            mQuestion.answers = ArrayList(5)
        }
        answer?.let {ans->
            mQuestion.answers.add(TestQuestionAnswer(num, ans.key))
            QuestionInstance.getInstance()?.selectedRecord?.add(SelectedRecord(num, ans.key))
            ans.content?.let { content ->
                QuestionInstance.getInstance()?.map?.let {
                    if (content.contains("introvert")) {
                        // A trait missing from the map starts from 0.
                        it["introvert"] = (it["introvert"] ?: 0) + 1
                    }
                    if (content.contains("extrovert")) {
                        it["extrovert"] = (it["extrovert"] ?: 0) + 1
                    }
                    if (content.contains("rational")) {
                        it["rational"] = (it["rational"] ?: 0) + 1
                    }
                    if (content.contains("emotional")) {
                        it["emotional"] = (it["emotional"] ?: 0) + 1
                    }
                }
            }
        }
    }

    /**
     * Emits a one-shot burst of 20 particles drawn with the chosen answer's icon from view v, in
     * every direction (0–360°), at scales from 0.1 to 1.
     */
    fun doAnimation(resId: Int, v: ViewGroup?) {
        val drawable = resources.getDrawable(resId)
        ParticleSystem(mBinding.root as ViewGroup, 20, drawable, ANIMATION_DURATION)
                .setSpeedModuleAndAngleRange(0.8f, 1f, 0, 360)
                .setScaleRange(0.1f, 1f)
                .oneShot(v, 20)

    }

    /**
     * Called by getLabels. Interests are stored only on success, but navigation follows the jump
     * flag even when the request failed.
     */
    override fun onTestSettingsResult(success: Boolean, data: TestQuestion?, failReason: String?, jump: Boolean) {
        hideLoading()
        if (success) {
            mQuestion.interests = data?.interests
        }
        if (jump) {
            toLabel()
        }
    }

    /**
     * Copies testResult in before serializing; finish keeps the quiz out of the back stack.
     */
    private fun toLabel() {
        mQuestion.testResult = testResult
        ARouter.getInstance().build("/profile/profileLoginLabelActivity")
                .withSerializable("soul_test_question", mQuestion)
                .navigation()
        finish()
    }

    /**
     * Consumes the back key, so the quiz cannot be left with back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}

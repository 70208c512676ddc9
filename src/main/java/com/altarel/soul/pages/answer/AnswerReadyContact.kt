/*
 * Defines the contract between the quiz screen and its presenter. The presenter builds the
 * question list locally and synchronously; the activity calls that from a worker thread. It also
 * fetches test settings over the network and reports them through onTestSettingsResult on the main
 * thread. The jump flag given to getLabels is returned unchanged in the callback, which tells the
 * activity whether to navigate afterwards.
 */
package com.altarel.soul.pages.answer

import android.content.res.Resources
import com.altarel.base.net.RequestManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.TestQuestion
import com.altarel.base.pojo.soul.Answer
import com.altarel.base.pojo.soul.Question
import com.altarel.soul.R
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

object AnswerReadyContact {
    interface IView : BaseContractView {
        /**
         * On failure data is null and failReason carries the error message; jump echoes the value
         * passed to getLabels.
         */
        fun onTestSettingsResult(success: Boolean, data: TestQuestion?, failReason: String?, jump: Boolean)
    }


    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        /**
         * Builds five questions numbered 1 to 5. Each answer's text is a set of trait words that
         * recordAnswer matches by substring, and its icon is the particle drawable. If resource is
         * null, titles are null but the answers are still built.
         */
        fun getQuestion(resource: Resources?): ArrayList<Question> {
            var questions = ArrayList<Question>()

            var question = Question()
            question.num = 1
            question.content = resource?.getString(R.string.soul_test_answer_question_1)
            var answers1 = ArrayList<Answer>()
            // Answer keys restart at "1" for each question.
            answers1.add(Answer("1", "introvert").also { it.icon = R.mipmap.soul_test_answer_think })
            answers1.add(Answer("2", "extrovert").also { it.icon = R.mipmap.soul_test_answer_trumpet })
            question.answers = answers1

            var question1 = Question()
            question1.num = 2
            question1.content = resource?.getString(R.string.soul_test_answer_question_2)
            var answers2 = ArrayList<Answer>()
            // The trait order is reversed compared with the first question.
            answers2.add(Answer("1", "extrovert").also { it.icon = R.mipmap.soul_test_answer_beach })
            answers2.add(Answer("2", "introvert").also { it.icon = R.mipmap.soul_test_answer_book })
            question1.answers = answers2

            var question2 = Question()
            question2.num = 3
            question2.content = resource?.getString(R.string.soul_test_answer_question_3)
            var answers3 = ArrayList<Answer>()
            answers3.add(Answer("1", "rational").also { it.icon = R.mipmap.soul_test_answer_glasses })
            answers3.add(Answer("2", "emotional").also { it.icon = R.mipmap.soul_test_answer_sweat })
            question2.answers = answers3

            var question3 = Question()
            question3.num = 4
            question3.content = resource?.getString(R.string.soul_test_answer_question_4)
            var answers4 = ArrayList<Answer>()
            answers4.add(Answer("1", "emotional").also { it.icon = R.mipmap.soul_test_answer_heart })
            answers4.add(Answer("2", "rational").also { it.icon = R.mipmap.soul_test_answer_bubble })
            question3.answers = answers4

            var question4 = Question()
            question4.num = 5
            question4.content = resource?.getString(R.string.soul_test_answer_question_5)
            var answers5 = ArrayList<Answer>()
            // Only this question has four answers, and each names two traits, so one pick adds to
            // two tallies.
            answers5.add(Answer("1", "rational introvert").also { it.icon = R.mipmap.soul_test_answer_house })
            answers5.add(Answer("2", "emotional introvert").also { it.icon = R.mipmap.soul_test_answer_coffee })
            answers5.add(Answer("3", "rational extrovert").also { it.icon = R.mipmap.soul_test_answer_tent })
            answers5.add(Answer("4", "emotional extrovert").also { it.icon = R.mipmap.soul_test_answer_flower })
            question4.answers = answers5

            // The insertion order is the display order; the activity indexes this list by
            // currentProgress.
            questions.add(question)
            questions.add(question1)
            questions.add(question2)
            questions.add(question3)
            questions.add(question4)

            return questions
        }

        /**
         * Runs getTestSettings on the io scheduler and delivers on the main thread. The lifecycle
         * binding stops delivery once the activity is destroyed.
         */
        fun getLabels(jump: Boolean) {
            RequestManager.getInstance()
                    .getTestSettings()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(
                            RxLifecycle.bindUntilEvent(
                                    mView.lifeCycleSubject,ActivityEvent.DESTROY)).subscribe(
                            object : BaseObserver<TestQuestion>() {
                                override fun success(data: TestQuestion) {
                                    mView.onTestSettingsResult(true, data, "", jump)
                                }

                                // Error still forwards jump, so a navigation request is honoured
                                // even when the settings could not be loaded.
                                override fun error(code: Int, msg: String) {
                                    mView.onTestSettingsResult(false, null, msg, jump)
                                }
                            })
        }
    }
}

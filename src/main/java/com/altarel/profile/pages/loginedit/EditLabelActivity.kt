/*
 * Runs the interest step after the personality test: it reads the TestQuestion passed in the
 * intent, shows the personality derived from its result and lists its interest labels by type.
 * Each selection change stores the chosen labels on the shared ProfileInstance and enables next
 * only once more than two are chosen. Next sends the result and answers through the presenter.
 * onTestResult then opens the answer-commit page with the user's unique name, fetching the profile
 * first when the reply carries no user.
 */
package com.altarel.profile.pages.loginedit

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.TestQuestion
import com.altarel.base.pojo.soul.Labels
import com.altarel.base.pojo.soul.findSelectedSize
import com.altarel.base.pojo.soul.generateSelectedLabels
import com.altarel.base.utils.AnswerUtil
import com.altarel.base.utils.CommonReqUtils
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.ViewUtil
import com.altarel.profile.R
import com.altarel.profile.databinding.ActivityLoginEditLabelBinding
import com.altarel.profile.pages.loginedit.adapter.LabelAdapter
import com.altarel.profile.pages.loginedit.adapter.LabelTypeAdapter
import com.altarel.profile.pages.loginedit.model.ProfileInstance
import com.altarel.profile.requests.ProfileTestResult

class EditLabelActivity : BaseDBActivity<ActivityLoginEditLabelBinding, EditLabelsContract.Presenter>(), EditLabelsContract.IView, View.OnClickListener, LabelAdapter.OnItemSelectedListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.next) {
            showLoading()
            mPresenter?.test(testResult, question?.answers)
        }
    }

    var question: TestQuestion? = null
    var testResult = 0

    override fun getLayoutDBId(): Int {
        return R.layout.activity_login_edit_label
    }

    override fun createPresenter(): EditLabelsContract.Presenter {
        return EditLabelsContract.Presenter(this)
    }

    override fun onBackPressed() {

    }

    override fun initDB() {

    }

    override fun initDBView() {

        // Without this extra nothing below is set up, including next's click listener, so the page
        // shows no labels and next does nothing.
        question = intent.getSerializableExtra("soul_test_question") as TestQuestion?
        if (question != null) {
            testResult = question!!.testResult
            val likePer = AnswerUtil.getPersonalityString(testResult)
            mBinding.labelLike.text = likePer
            mBinding.labelHint.text = String.format(resources.getString(R.string.profile_label_like_hint), likePer)
            ViewUtil.setTextColorGradient(mBinding.labelLike, null, null)

            mBinding.next.setOnClickListener(this)
            mBinding.labels.layoutManager = LinearLayoutManager(this@EditLabelActivity)
            val labels = question!!.interests
            if (labels != null) {
                val selectedLabels = Labels(labels)
                // The adapter is attached through post, so it is set on a later pass of the main
                // thread's queue.
                mBinding.labels.post {
                    mBinding.labels.adapter = LabelTypeAdapter(labels, selectedLabels, this@EditLabelActivity)
                }
            }
        }
        RealAnalystic.logBothEvent(this, AnalysticEvent("C_login_interest_exp"));
    }

    override fun onTestResult(success: Boolean, data: ProfileTestResult?, code: Int, failReason: String?) {
        // Next is re-enabled on every result, so the user can retry after a failure.
        mBinding.next.isEnabled = true
        hideLoading()
        if (success) {
            PrefsUtils.saveTestCompete(true)
            if (data?.user != null) {
                jumpNext(data.user.uniqueName)
            } else {
                syncProfile();
            }
            // A profile refresh with no callback is started on every success, alongside the jump.
            CommonReqUtils.getProfile(null)
        } else {
            // The test was already completed on the server side
            if (code == 200005) {
                PrefsUtils.saveTestCompete(true)
                syncProfile()
            } else {
                showRedSnack(failReason)
            }
        }
    }

    override fun onItemSelected(data: Labels?) {
        // findSelectedSize must be at least 3, and a null data counts as zero selected.
        mBinding.next.isEnabled = (data?.findSelectedSize() ?: 0) > 2
        ProfileInstance.getInstance()?.selectedLabels = data?.generateSelectedLabels()
    }


    /**
     * On failure the user stays here with an error snack and can press next again.
     */
    private fun syncProfile() {
        CommonReqUtils.getProfile { success, reply ->
            if (success) {
                val uniqueName = reply?.user?.uniqueName
                jumpNext(uniqueName);
            } else {
                showRedSnack("Error")
            }
        }
    }

    /**
     * uniqueName may be null and is passed on as is in the user_name extra.
     */
    private fun jumpNext(uniqueName: String?) {
        ARouter.getInstance().build("/soul/answerCommitActivity")
                .withString("user_name", uniqueName).navigation()
        finish()
    }
}

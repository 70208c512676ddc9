/*
 * Lets the user pick profile interest labels, pre-selects the ones already stored on the cached
 * user, and saves the choice to the server. Labels arrive from LabelsContract.Presenter.getLabels
 * in onLabelsResult, which marks the matches and installs the category adapter. Each tap in the
 * adapter calls onItemSelected, which switches the save button on or off and writes the selection
 * to ProfileInstance. Saving applies transition to the labels, then calls updateProfile; on
 * success it refreshes the profile, posts OnProfileChangedEvent and closes the screen.
 */
package com.altarel.profile.pages.loginedit

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.UserInterest
import com.altarel.base.pojo.eventbus.OnProfileChangedEvent
import com.altarel.base.pojo.soul.Label
import com.altarel.base.pojo.soul.Labels
import com.altarel.base.pojo.soul.Questions
import com.altarel.base.pojo.soul.findSelectedSize
import com.altarel.base.pojo.soul.generateSelectedLabels
import com.altarel.base.pojo.soul.transition
import com.altarel.base.utils.CommonReqUtils
import com.altarel.profile.R
import com.altarel.profile.databinding.ActivityLoginEditProfilelabelBinding
import com.altarel.profile.pages.loginedit.adapter.LabelProfileAdapter
import com.altarel.profile.pages.loginedit.adapter.LabelProfileTypeAdapter
import com.altarel.profile.pages.loginedit.model.ProfileInstance
import com.altarel.profile.view.RightSaveView
import org.greenrobot.eventbus.EventBus

class EditProfileLabelActivity : BaseDBActivity<ActivityLoginEditProfilelabelBinding, LabelsContract.Presenter>(),
        LabelsContract.IView, View.OnClickListener, LabelProfileAdapter.OnItemSelectedListener {

    private var rightTitleView: RightSaveView? = null
    private var labels: Labels? = null
    /**
     * Cached soul test questions; when non-empty, the next button uses them instead of fetching
     * again.
     */
    private var questions: Questions? = null
    /**
     * Set when next starts a fetch, so onSoulTestSettingsResult moves on only for a request the
     * user started.
     */
    private var isRequest = false

    override fun getLayoutDBId(): Int {
        return R.layout.activity_login_edit_profilelabel
    }

    override fun createPresenter(): LabelsContract.Presenter {
        return LabelsContract.Presenter(this)
    }

    override fun initDBView() {
        rightTitleView = RightSaveView(this).apply {
            setOnClickListener(this@EditProfileLabelActivity)
        }
        mBinding.viewTitle.baseTitle.title = getString(R.string.profile_edit_tags)
        mBinding.viewTitle.baseTitle.titleRightLayout = rightTitleView
        mBinding.labels.layoutManager = LinearLayoutManager(this)
        rightTitleView?.isEnabled = false
    }

    override fun initDB() {
        mPresenter.getLabels()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.next -> {
                if (!questions?.questions.isNullOrEmpty()) {
                    skipToSoulTest()
                } else {
                    showDialogLoading()
                    isRequest = true
                    mPresenter.soulTestSettings()
                }
            }
            R.id.right_save -> {
                // transition is applied to the loaded labels before updateProfile sends its
                // request.
                labels?.run {
                    transition()
                }
                mPresenter.updateProfile()
                showDialogLoading()
            }
        }
    }

    override fun onLabelsResult(success: Boolean, data: Labels?, failReason: String) {
        if (success) {
            labels = data
            labels?.run {
                // For each stored interest, scan every category and mark the first label whose id
                // matches, ignoring case. The break stops after one match within a category, but
                // the other categories are still checked.
                this.labels?.let { list ->
                    val mine = AppMgr.getInstance().user
                    val interests: ArrayList<UserInterest> = mine?.user?.interests ?: ArrayList()
                    for (index in interests) {
                        for (category in list) {
                            if (!category.labels.isNullOrEmpty()) {
                                val label: ArrayList<Label> = category.labels ?: ArrayList()

                                for (item in label) {
                                    if (item.id?.equals(index.id, true) == true) {
                                        item.isSelected = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // The adapter is attached on a later main-loop pass through post. It receives
                    // the Labels object and this activity, so selections report back through
                    // onItemSelected.
                    mBinding.labels.post {
                        mBinding.labels.adapter = LabelProfileTypeAdapter(list, this@run,this@EditProfileLabelActivity)
                    }
                }
            }

        } else {
            hideLoading(NET_STATE_ERROR)
        }
        // This only ever disables the button. With 2 pre-selected labels it stays off; with 3 or
        // more it still stays off until the user changes a selection.
        val selectedSize = data?.findSelectedSize() ?: 0
        if (selectedSize < 3) {
            rightTitleView?.isEnabled = false
        }
    }

    private fun skipToSoulTest() {
    }

    override fun onSoulTestSettingsResult(success: Boolean, data: Questions?, failReason: String) {
        // Questions are stored even when the request fails, in which case data is null and the
        // next tap fetches again.
        questions = data
        hindDialogLoading()
        if (success && isRequest) {
            data?.run {
                skipToSoulTest()
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.labelLike.visibility = View.GONE
        mBinding.labelHint.visibility = View.GONE
    }

    // 保存修改
    override fun onUpdateProfileResult(success: Boolean, data: Any?, failReason: String) {
        hindDialogLoading()
        if (success) {
            showGreenSnack("Changed")

            // Re-fetches the profile after saving and posts OnProfileChangedEvent only if that
            // fetch succeeds, so listeners read fresh data. The screen closes after 1000 ms
            // whether or not the fetch has finished.
            CommonReqUtils.getProfile { success, data ->
                if (success) {
                    EventBus.getDefault().post(OnProfileChangedEvent())
                }
            }
            mBinding.stateView.postDelayed({ this.finish() }, 1000)
        } else {
            showRedSnack(failReason)
        }
    }

    override fun onItemSelected(data: Labels?) {
        // The threshold is three: 2 selected labels disable saving, 3 enable it. The selected
        // labels are rebuilt into ProfileInstance on every change, or set to null when data is
        // null.
        val selectedSize = data?.findSelectedSize() ?: 0
        if (selectedSize < 3) {
            rightTitleView?.isEnabled = false
        } else {
            rightTitleView?.isEnabled = true
        }
        ProfileInstance.instance?.selectedLabels = data?.generateSelectedLabels()
    }
}

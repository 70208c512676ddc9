/*
 * Collects the user's location during the edit flow after login and forwards to the label screen
 * with the label list already loaded. Labels are requested as soon as the screen is set up. The
 * country picker returns its choice through onActivityResult, which stores the English label in
 * ProfileInstance. Tapping next passes the loaded Labels as a route extra, or fetches them again
 * first if the first load delivered none.
 */
package com.altarel.profile.pages.loginedit

import android.content.Intent
import android.view.View
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.soul.Labels
import com.altarel.base.router.RouteUtil
import com.altarel.profile.R
import com.altarel.profile.databinding.ActivityLoginEditWhereBinding
import com.altarel.profile.pages.loginedit.model.Country
import com.altarel.profile.pages.loginedit.model.ProfileInstance

class EditWhereActivity : BaseDBActivity<ActivityLoginEditWhereBinding, WhereContract.Presenter>(),
        WhereContract.IView, View.OnClickListener {

    var labels: Labels? = null
    /**
     * isRequest marks a fetch started by next, so its result navigates; isNextClick makes a failed
     * fetch show an error only after the user has pressed next.
     */
    var isRequest = false
    var isNextClick = false

    override fun getLayoutDBId(): Int {
        return R.layout.activity_login_edit_where
    }

    override fun createPresenter(): WhereContract.Presenter {
        return WhereContract.Presenter(this)
    }

    override fun initDBView() {
        mBinding.next.setOnClickListener(this)
        mBinding.selectCountry.setOnClickListener(this)
    }

    override fun initDB() {
        mPresenter.getLabels()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.select_country -> {
                RouteUtil.routeSkip(
                    "/profile/profileLoginLocationWhereActivity",
                    arrayOf("key_is_show_close_btn" to true),
                    this,
                    1
                )
            }
            R.id.next -> {
                if (labels == null) {
                    isNextClick = true
                    isRequest = true
                    showDialogLoading()
                    mPresenter.getLabels()
                } else {
                    startLabelsActivity()
                }
            }
        }
    }

    private fun startLabelsActivity() {
        labels?.run {
            RouteUtil.routeSkip("/profile/profileLoginLabelActivity", arrayOf("soul_label_labels" to this))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request and result codes are not checked. Any result whose extra is a Country
        // updates the field, and next is enabled only when its English label is non-empty.
        when (data?.getSerializableExtra("selected_country")) {
            is Country -> {
                val c = (data.getSerializableExtra("selected_country") as Country)
                mBinding.selectCountry.text = c.labelEn
                mBinding.next.isEnabled = !c.labelEn.isNullOrEmpty()
                ProfileInstance.instance?.location = c.labelEn
            }
        }
    }

    override fun onBackPressed() {
        return
    }

    override fun onLabelsResult(success: Boolean, data: Labels?, failReason: String?) {
        hindDialogLoading()
        labels = data
        // A successful preload without a pending next tap only caches the labels. Navigating
        // clears isRequest, so a later result does not navigate again.
        if (isRequest && success && data != null) {
            startLabelsActivity()
            isRequest = false
        } else if (isNextClick) {
            showRedSnack(failReason)
        }
    }
}

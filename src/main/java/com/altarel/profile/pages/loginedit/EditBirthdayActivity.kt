/*
 * Runs the birthday step of the login profile flow: it greets the user by name, embeds a
 * year-month-day wheel in the page and plays a cake animation. Tapping next confirms the wheel,
 * which hands the date to selectDate. That stores the formatted birthday on the shared
 * ProfileInstance, then goes on to the answer-ready page only for users at least 18; otherwise it
 * shows a too-young dialog and stays here. Back presses are swallowed, so only a passing date
 * leaves the page.
 */
package com.altarel.profile.pages.loginedit

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.utils.PagPlayer
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.ViewUtil
import com.altarel.profile.R
import com.altarel.profile.databinding.ActivityLoginEditBirthdayBinding
import com.altarel.profile.pages.loginedit.model.ProfileInstance
import com.altarel.profile.util.DialogUtil

import java.util.Calendar
import java.util.Date

class EditBirthdayActivity : BaseDBActivity<ActivityLoginEditBirthdayBinding, DefaultContract.Presenter>(), DefaultContract.IView {

    private var mPagPlayer: PagPlayer? = null

    var selectedDate: Date? = null
    var timePickerView: TimePickerView? = null

    override fun getLayoutDBId(): Int {
        return R.layout.activity_login_edit_birthday
    }

    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    override fun onBackPressed() {

    }

    override fun initDB() {

    }

    /**
     * The name shown is the first non-empty value among the profile nickname, the account userName
     * and the account uniqueName; if all three are empty, the layout's own text is kept.
     */
    override fun initDBView() {
        if (!TextUtils.isEmpty(ProfileInstance.getInstance()?.nickName)) {
            mBinding.name.text = ProfileInstance.getInstance()?.nickName
            ViewUtil.setTextColorGradient(mBinding.name, null, null)
        } else if (!TextUtils.isEmpty(AppMgr.getInstance().user.user.userName)) {
            mBinding.name.text = AppMgr.getInstance().user.user.userName
            ViewUtil.setTextColorGradient(mBinding.name, null, null)
        } else if (!TextUtils.isEmpty(AppMgr.getInstance().user.user.uniqueName)) {
            mBinding.name.text = AppMgr.getInstance().user.user.uniqueName
            ViewUtil.setTextColorGradient(mBinding.name, null, null)
        }
        mBinding?.next?.isEnabled = true
        initTimePicker()

        mPagPlayer = PagPlayer.Builder(this)
                .repeatCount(0)
                .bindView(mBinding.pagview)
                .addPag("cake.pag")
                .build()
        mPagPlayer?.play()
    }

    private fun initTimePicker() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.setTime(Date(System.currentTimeMillis()))
        // The earliest selectable date is 100 years back, and because Calendar months are
        // zero-based, month 1 here is February.
        startDate.set(endDate.get(Calendar.YEAR) - 100, 1, 1)

        val defaultDate = Calendar.getInstance()
        // The wheel opens on today's month and day 18 years ago, which is the youngest date that
        // still passes the age check in selectDate.
        defaultDate.set(defaultDate.get(Calendar.YEAR) - 18, defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DATE))

        // Only year, month and day wheels are built, inside selectBirthday rather than as a dialog
        // and without the picker's own toolbar, so next is the only way to confirm.
        timePickerView = TimePickerBuilder(this) { date, _ -> selectDate(date) }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(Color.WHITE)
                .setBgColor(resources.getColor(com.altarel.base.R.color.bgTertiary))
                .setDate(defaultDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)
                .isShowTopToolBar(false)
                .setDecorView(mBinding.selectBirthday as ViewGroup)
                .build()
        // The picker's click handler confirms when the clicked view is tagged "submit", so using
        // the picker as next's listener makes a tap pass the current wheel date to selectDate.
        mBinding.next.setTag("submit")
        mBinding.next.setOnClickListener(timePickerView)
        timePickerView?.show()

        RealAnalystic.logBothEvent(this, AnalysticEvent("C_login_birthday_exp"));
    }


    private fun selectDate(date: Date) {
        selectedDate = date
        // The birthday is written before the age check, so a rejected date stays stored until
        // another one is picked.
        ProfileInstance.getInstance()?.birthDate = SysUtils.formatBirthday(date)

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.setTime(selectedDate)
        // Age is compared field by field against today: under 18 years apart fails, more than 18
        // passes, and exactly 18 passes only if today's month is later, or it is the same month
        // and today's day is not earlier. For example, a date 18 years back but three days later
        // in the same month gives offsetD = -3 and fails.
        val offsetY = startDate.get(Calendar.YEAR) - endDate.get(Calendar.YEAR)
        val offsetM = startDate.get(Calendar.MONTH) - endDate.get(Calendar.MONTH)
        val offsetD = startDate.get(Calendar.DATE) - endDate.get(Calendar.DATE)
        val canLogin: Boolean
        if (offsetY < 18) {
            canLogin = false
        } else canLogin = offsetY != 18 || (if (offsetM >= 0) offsetM != 0 || offsetD >= 0 else false)


        if (canLogin) {
            //跳转答题
            ARouter.getInstance().build("/soul/answerReadyActivity").navigation()
            finish()
        } else {
            DialogUtil.showTooYoungDialog(this@EditBirthdayActivity)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        mPagPlayer?.stop();
        mPagPlayer?.release();
        super.onDestroy()
    }
}

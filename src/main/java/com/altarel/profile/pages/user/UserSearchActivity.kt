/*
 * Search screen that sends the typed text to the presenter when Enter is released and lists the
 * matching users in a RecyclerView. About 300 ms after setup, the search field receives a click
 * and a synthetic touch. Results come back through onSearchResult, which either fills the adapter
 * or switches to the no-data state. Custom loading and no-data views are registered in
 * initStateMapConfig.
 */
package com.altarel.profile.pages.user

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.profile.R
import com.altarel.profile.databinding.ProfileActivitySearchBinding
import com.altarel.profile.pages.user.adapter.UserSearchAdapter
import com.altarel.profile.pages.user.model.Users
import com.altarel.profile.pages.user.view.RationNoData
import com.altarel.profile.pages.user.view.SearchLoading

class UserSearchActivity : BaseDBActivity<ProfileActivitySearchBinding, UserSearchContract.Presenter>(),
    UserSearchContract.IView, View.OnClickListener {

    private var adapter: UserSearchAdapter? = null
    override fun createPresenter(): UserSearchContract.Presenter {
        return UserSearchContract.Presenter(this)
    }

    override fun initDBView() {
        super.initDBView()
        // After 300 ms the search field gets both performClick and a synthetic down/up touch pair.
        mBinding.search.postDelayed(Runnable {
            mBinding.search.performClick()
            simulateClick(mBinding.search)
        }, 300)
        mBinding.cancel.setOnClickListener(this)
        // Starts with no items; onSearchResult fills them in later.
        adapter = UserSearchAdapter(null)
        mBinding.dataList.layoutManager = LinearLayoutManager(this)
        mBinding.dataList.adapter = adapter

    }

    /**
     * Sends a down and an up event with the same timestamp, both at (5, 5) because location is
     * never filled, straight to the view's dispatchTouchEvent.
     */
    private fun simulateClick(view: View) {
        val downTime = SystemClock.uptimeMillis()
        val location = IntArray(2)
        view.dispatchTouchEvent(
            MotionEvent.obtain(
                downTime,
                downTime, MotionEvent.ACTION_DOWN,
                (location[0] + 5).toFloat(),
                (location[1] + 5).toFloat(),
                0
            )
        )
        view.dispatchTouchEvent(
            MotionEvent.obtain(
                downTime,
                downTime,
                MotionEvent.ACTION_UP, (location[0] + 5).toFloat(),
                (location[1] + 5).toFloat(),
                0
            )
        )
    }

    override fun initDB() {
        super.initDB()
    }

    override fun getLayoutDBId(): Int {
        return R.layout.profile_activity_search
    }

    /**
     * Only the release of Enter triggers a search, so one press sends one request; the key-down
     * still goes to super. The request uses type 1 and the field text, or an empty string when the
     * text is null. The keyboard is then hidden and the event is consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            mPresenter.search(1, (mBinding.search.text?.toString() ?: ""))
            hideSoftKeyboard()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel -> {
                finish()
            }
        }
    }

    /**
     * Adds custom views under NET_NO_DATA and NET_LOADING on top of whatever the base class
     * registers.
     */
    override fun initStateMapConfig(stateMapConfig: HashMap<String, Class<*>?>) {
        super.initStateMapConfig(stateMapConfig)
        stateMapConfig["NET_NO_DATA"] = RationNoData::class.java//无数据
        stateMapConfig["NET_LOADING"] = SearchLoading::class.java//加载中
    }

    /**
     * A null result, or a null or empty user list, hides the list and shows the no-data state with
     * a message. Otherwise the adapter's items are replaced and fully redrawn.
     */
    override fun onSearchResult(success: Boolean, data: Users?, failReason: String?) {
        if (data == null || data.users.isNullOrEmpty()) {
            mBinding.dataList.visibility = View.GONE
            hideLoading(NET_STATE_NO_DATA, "No results found.")
        } else {
            mBinding.dataList.visibility = View.VISIBLE
            adapter?.items = data.users
            adapter?.notifyDataSetChanged()
        }
    }

    override fun toast(code: Int, failReason: String?) {
    }
}

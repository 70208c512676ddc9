/*
 * Lets the user pick a country from a list parsed from the bundled `data_region.json` asset,
 * narrowed by a prefix typed into the search box. `initDB` reads the intent extras and parses the
 * asset on a coroutine, then posts the sorted list to the UI thread, where it fills
 * `location.location` and the adapter. The text watcher rebuilds the adapter with either the full
 * list or the prefix matches gathered in `selectLocation`. Picking a country sets the activity
 * result, writes the name to `ProfileInstance`, and either finishes at once or, when saving is
 * enabled, waits for `onUpdateProfileResult` to update the cached user.
 */
package com.altarel.profile.pages.loginedit

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.User
import com.altarel.base.utils.FileUtils
import com.altarel.profile.databinding.ActivityLoginLocationBinding
import com.altarel.profile.pages.loginedit.adapter.LocationAdapter
import com.altarel.profile.pages.loginedit.model.Country
import com.altarel.profile.pages.loginedit.model.Location
import com.altarel.profile.pages.loginedit.model.ProfileInstance
import com.altarel.profile.view.LeftCancleView
import com.altarel.profile.view.RightSaveView
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class EditLocationActivity :
    BaseDBActivity<ActivityLoginLocationBinding, LocationContract.Presenter>(),
    LocationContract.IView, View.OnClickListener, LocationAdapter.OnItemSelectedListener {
    private var leftTitle: LeftCancleView? = null
    private var rightTitle: RightSaveView? = null

    /**
     * Holds the full sorted country list once loading is done; the watcher and the prefix filter
     * both read from it.
     */
    private val location = Location()

    /**
     * 暂存下查询出来的对象
     */
    private val selectLocation = ArrayList<Country>()

    /**
     * 选中的国家
     */
    private var selectedCountry: Country? = null
    private var title: String? = null
    private var isCanSave = false
    private var isShowClose = false

    override fun getLayoutDBId(): Int {
        return com.altarel.profile.R.layout.activity_login_location
    }

    override fun createPresenter(): LocationContract.Presenter {
        return LocationContract.Presenter(this)
    }

    override fun initDBView() {
        mBinding.viewTitle.baseTitle.setTitle("Location")
        mBinding.locations.layoutManager = LinearLayoutManager(this)
        mBinding.select.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                // Until the posted load fills the list, typing does nothing, so no adapter is
                // built over an empty list.
                if (location.location?.isEmpty() == true) {
                    return
                }
                // Only leading whitespace is dropped: " fr" still matches "France", but "fr " does
                // not, because the trailing space stays in the prefix.
                val trimStr = s?.trimStart()
                if (trimStr.isNullOrEmpty()) {
                    mBinding.locations.adapter = LocationAdapter(location.location, this@EditLocationActivity)
                } else {
                    initSelectedCountry(trimStr)
                }
            }
        })
    }

    /**
     * The match ignores case. With the sorted list [Chad, Chile, Colombia] and the query "ch",
     * Chad and Chile are added, then Colombia fails after a match and ends the loop.
     */
    private fun initSelectedCountry(trimStr: CharSequence?) {
        if (trimStr.isNullOrEmpty()) {
            return
        }
        // The same list instance is reused on every keystroke, so it is cleared first and each new
        // adapter receives that shared list.
        selectLocation.clear()
        var flag = false
        // 列表已按名称排序，匹配项连续出现，匹配结束后即可停止
        for (country in location.location) {
            val startsWith = country.labelEn.startsWith(trimStr, true)
            if (startsWith) {
                flag = true
                selectLocation.add(country)
            } else {
                if (flag) {
                    break
                }
            }
        }

        mBinding.locations.adapter = LocationAdapter(selectLocation, this@EditLocationActivity)
    }

    override fun initDB() {
        isCanSave = intent.getBooleanExtra("key_region_can_save", false)
        isShowClose = intent.getBooleanExtra("key_is_show_close_btn", false)
        title = intent.getStringExtra("key_location_title")
        if (!title.isNullOrEmpty()) {
            mBinding.viewTitle.baseTitle.setTitle(title)
        }
        if (isShowClose) {
            mBinding.viewTitle.baseTitle.setLeftImage(com.muheda.customtitleview.R.mipmap.title_img_left_close)
        }
        // Reading and parsing run off the main thread; the view and `location` are only touched
        // inside the `post` block below.
        GlobalScope.launch {
            val countries = ArrayList<Country>()
            val locationStr = getLocationStr()
            try {
                val jsonObject = JSONObject(locationStr)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key: String = keys.next()
                    key?.apply {
                        // Each top-level key maps to one country object; a value that is not a
                        // JSON object gives null and is skipped.
                        val optJSONObject = jsonObject.optJSONObject(key)
                        val json = optJSONObject?.toString()
                        if (json != null) {
                            val country = Gson().fromJson<Country>(json, Country::class.java)
                            // Any entry whose English label is exactly "China" is left out of the
                            // list.
                            if ("China" != country.labelEn) {
                                countries.add(country)
                            }
                        }
                    }
                }
                // The sort uses case-sensitive `compareTo` on labelEn, and the early stop in
                // `initSelectedCountry` depends on this order.
                countries.sortWith(Comparator { o1, o2 -> o1.labelEn.compareTo(o2.labelEn) })
                mBinding.locations.post {
                    location.location?.clear()
                    location.location.addAll(countries)
                    mBinding.locations.adapter = LocationAdapter(location.location, this@EditLocationActivity)
                }
            } catch (e: Exception) {

            }
        }

    }

    private suspend fun getLocationStr(): String {
        val open = resources.assets.open("data_region.json")
        return FileUtils.file2str(open)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.altarel.profile.R.id.left_cancel -> {
                finish()
            }
        }
    }

    /**
     * The result intent carries the Country as a Serializable under KEY_SELECTED_COUNTRY, plus its
     * English label under "selected_country_str".
     */
    override fun onItemSelected(country: Country) {
        selectedCountry = country
        if (country != null) {
            var intent = Intent()
            intent.putExtra(KEY_SELECTED_COUNTRY, selectedCountry as Serializable?)
            intent.putExtra("selected_country_str", country.labelEn)
            setResult(ACTIVITY_FINISH, intent)
        }
        ProfileInstance.getInstance()?.location = country.labelEn
        // When saving is enabled, the activity stays open with a loading dialog until the
        // presenter reports back.
        if (isCanSave) {
            showDialogLoading()
            mPresenter.updateProfile()
        } else {
            finish()
        }
    }

    override fun onUpdateProfileResult(success: Boolean, data: User?, failReason: String?) {
        hindDialogLoading()
        if (success) {
            // On success, both the cached user's location country name and its region take the
            // selected English label, or an empty string when none is set.
            AppMgr.getInstance().user.user.location.countryName = selectedCountry?.labelEn ?: ""
            AppMgr.getInstance().user.user.region = selectedCountry?.labelEn ?: ""
            showGreenSnack("Changed")
            // Finishing is delayed by 1000 ms, which leaves the "Changed" snackbar on screen for
            // that time.
            mBinding.select.postDelayed({
                finish()
            }, 1000)
        } else {
            showRedSnack(failReason)
        }
    }


    companion object {
        const val KEY_SELECTED_COUNTRY = "selected_country"
    }
}

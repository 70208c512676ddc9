/*
 * Lets the user edit a per-user space filter: gender, planet type, an age range, an "others"
 * switch and a location switch with a chosen country. getFilterModel builds two separate objects:
 * filter is the working copy and originalFilter is the baseline. initDB then copies filter into
 * the views. Every click, toggle, range or picker callback changes filter and then calls
 * initRightView. That method enables save only when at least one gender and one planet type are
 * set and something differs from the baseline. Saving stores the JSON under a user-keyed
 * preference, sets FilterInstance.instance, posts filter on EventBus and finishes.
 */
package com.altarel.space.pages.filter

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.router.RouteUtil
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.base.widgets.FixedToggleButton
import com.altarel.space.R
import com.altarel.space.databinding.ActivityFilterBinding
import com.altarel.space.pages.filter.view.RangeSeekBar
import com.altarel.space.pages.model.Filter
import com.altarel.space.pages.model.FilterInstance
import com.altarel.space.pages.model.genderDefaultSelected
import com.altarel.space.pages.model.genderSelectedAll
import com.altarel.space.pages.model.planetSelectedAll
import com.altarel.space.view.RightSaveView
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class FilterActivity : BaseDBActivity<ActivityFilterBinding, DefaultContract.Presenter>(), DefaultContract.IView,
    View.OnClickListener, FixedToggleButton.OnToggleChanged, RangeSeekBar.OnRangeChangedListener {
    var filter: Filter?= null //空间页面过滤筛选，来自内部
    /**
     * Only read by isFilterEqual as the baseline; nothing in this class changes it after
     * getFilterModel.
     */
    var originalFilter //原生的筛选，用来判断是否有改动
            : Filter? = null

    private var rightTitleView: RightSaveView? = null
    override fun getLayoutDBId(): Int {
        return R.layout.activity_filter
    }


    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    /**
     * Loads filter before any listener is attached, so callbacks always see the loaded model.
     */
    override fun initDBView() {
        getFilterModel()
        rightTitleView = RightSaveView(this)
        rightTitleView!!.setOnClickListener(this)
        mBinding.viewTitle.baseTitle.setTitle(getString(R.string.space_title_filter))
        mBinding.viewTitle.baseTitle.setTitleRightLayout(rightTitleView)
        // Save starts disabled and is only re-enabled through initRightView.
        rightTitleView?.isEnabled = false
        // The order of this list matters: initDB selects genderViews[value - 1], so male is 1,
        // female is 2 and other is 3.
        genderViews.add(mBinding.male)
        genderViews.add(mBinding.female)
        genderViews.add(mBinding.other)
        mBinding.female.setOnClickListener(this)
        mBinding.male.setOnClickListener(this)
        mBinding.other.setOnClickListener(this)
        mBinding.any.setOnClickListener(this)


        // Same indexing as genders: golden 1, green 2, blue 3, orange 4, special 5.
        planetViews.add(mBinding.goldenPlanet)
        planetViews.add(mBinding.greenPlanet)
        planetViews.add(mBinding.bluePlanet)
        planetViews.add(mBinding.orangePlanet)
        planetViews.add(mBinding.specialPlanet)
        mBinding.goldenPlanet.setOnClickListener(this)
        mBinding.greenPlanet.setOnClickListener(this)
        mBinding.orangePlanet.setOnClickListener(this)
        mBinding.bluePlanet.setOnClickListener(this)
        mBinding.specialPlanet.setOnClickListener(this)
        mBinding.pantAny.setOnClickListener(this)

        mBinding.lyLocation.setOnClickListener(this)
        mBinding.tbLocation.setOnToggleChanged(this)
        mBinding.rangeAge.setOnRangeChangedListener(this)
        mBinding.outToggle.setOnToggleChanged { on -> //Others toggle

            filter?.others = if (on) 1 else 0
            initRightView()
        }
    }

    /**
     * Does nothing when filter is null. Needs genderViews and planetViews already filled by
     * initDBView.
     */
    override fun initDB() {
        if (null != filter) {
            if (filter!!.others == 1) {
                mBinding.outToggle.toggleOn()
            } else {
                mBinding.outToggle.toggleOff()
            }
            if (filter!!.isLocationOn == 1) {
                mBinding.tbLocation.toggleOn()
            } else {
                mBinding.tbLocation.toggleOff()
            }
            // A gender list at least as long as the three views is shown as "Any". For example,
            // [1,2,3] selects Any, while [2] selects only female; values outside 1..3 are skipped.
            if (filter!!.gender.size >= genderViews.size) {
                //Select any
                for (genderView in genderViews) {
                    genderView.isSelected = false
                }
                mBinding.any.isSelected = true
            } else {
                for (gender in filter!!.gender) {
                    //Subscript out of bounds to avoid
                    if (gender - 1 < genderViews.size && gender - 1 >= 0) {
                        genderViews[gender - 1].isSelected = true
                    }
                }
            }

            // Same rule with five planet views: five or more entries show pantAny instead of
            // single planets.
            if (filter!!.planetType.size >= planetViews.size) {
                //Select any
                for (planetView in planetViews) {
                    planetView.isSelected = false
                }
                mBinding.pantAny.isSelected = true
            } else {
                for (planetType in filter!!.planetType) {
                    //Subscript out of bounds to avoid
                    if (planetType - 1 < planetViews.size && planetType - 1 >= 0) {
                        planetViews[planetType - 1].isSelected = true
                    }
                }
            }

            //Range of Age
            mBinding.rangeAge.setRange(filter!!.ageLow.toFloat(), filter!!.ageUpper.toFloat())

            //The Location
            val location = filter?.location ?: ""
            mBinding.locationText.text = location
        }
    }

    /**
     * The view's selected state is flipped first, so every branch below reads the new state.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            v.isSelected = !v.isSelected
        }
        when (v?.id) {
            R.id.female, R.id.male, R.id.other -> {
                //如果选中了Any，直接置为false
                if (mBinding.any.isSelected && v!!.isSelected) {
                    filter?.gender?.clear()
                    mBinding.any.isSelected = false
                }
                // The value comes from the view's tag; a tag that cannot be converted becomes 0.
                val gender = TypeConversionUtils.convertToInt(v!!.tag, 0)
                if (v.isSelected) {
                    if (filter?.gender?.contains(gender) != true) {
                        filter?.gender?.add(gender)
                        initRightView()
                        // Returns early after calling initRightView itself, so the shared call at
                        // the end is not needed.
                        return
                    }
                }
                if (!v.isSelected) {
                    if (filter?.gender?.contains(gender) == true) {
                        filter?.gender?.remove(gender)
                    }
                }
            }

            R.id.golden_planet, R.id.green_planet, R.id.orange_planet, R.id.blue_planet, R.id.special_planet -> {
                //如果选中了Any，直接置为false
                if (mBinding.pantAny.isSelected && v!!.isSelected) {
                    filter?.planetType?.clear()
                    mBinding.pantAny.isSelected = false
                }
                val planetType = TypeConversionUtils.convertToInt(v!!.tag, 0)
                if (v.isSelected) {
                    if (filter?.planetType?.contains(planetType) != true) {
                        filter?.planetType?.add(planetType)
                        initRightView()
                        return
                    }
                }
                if (!v.isSelected) {
                    if (filter?.planetType?.contains(planetType) == true) {
                        filter?.planetType?.remove(planetType)
                    }
                }
            }

            // Turning Any off leaves an empty planet list, which keeps save disabled until a
            // planet is picked.
            R.id.pant_any -> {
                //Any取消选中时，只清空已选项
                if (!v!!.isSelected) {
                    filter?.planetType?.clear()
                    initRightView()
                    return
                }
                filter?.planetType?.clear()
                for (planetView in planetViews) {
                    planetView.isSelected = false
                }
                // The individual planet views stay unselected; the model is refilled through
                // planetSelectedAll.
                filter?.planetSelectedAll()
            }

            R.id.any -> {
                //Any取消选中时，只清空已选项
                if (!v!!.isSelected) {
                    filter?.gender?.clear()
                    initRightView()
                    return
                }
                filter?.gender?.clear()
                for (genderView in genderViews) {
                    genderView.isSelected = false
                }
                filter?.genderSelectedAll() //默认选择全部选项
            }

            R.id.tb_location -> mBinding.tbLocation.setToggleOff()

            // Opens the location picker with request code 1; the chosen country comes back in
            // onActivityResult.
            R.id.ly_location -> RouteUtil.routeSkip(
                "/profile/profileLoginLocationWhereActivity",
                arrayOf(arrayOf<Any>("key_is_show_close_btn", true)),
                this, 1
            )

            // Order: persist to preferences, publish the shared instance, post the same object to
            // EventBus subscribers, then close.
            R.id.right_save -> {
                saveFilterModel()
                FilterInstance.instance = filter
                EventBus.getDefault().post(filter)
                finish()
            }
        }
        // Every path without an early return ends here, so the save state always reflects the
        // latest edit.
        initRightView()
    }

    /**
     * 初始化右上角“save”
     * at least one selection is satisfied
     */
    private fun initRightView() {
        // For example, gender [2] with an empty planet list keeps save disabled even if other
        // fields changed.
        if ((filter?.gender?.size ?: 0) > 0 &&
            (filter?.planetType?.size ?: 0) > 0 &&
            !isFilterEqual
        ) {
            rightTitleView?.isEnabled = true
        } else {
            rightTitleView?.isEnabled = false
        }
    }

    /**
     * 判断原生筛选器和内部筛选器是否相等
     */
    private val isFilterEqual: Boolean
        get() {
            val gender = filter?.gender
            val planetType = filter?.planetType
            // Lists are compared as sets, so order and duplicates are ignored: [1,2] equals [2,1]
            // and [1,1,2]. A null working list never counts as equal.
            return filter?.others == originalFilter?.others && filter?.isLocationOn == originalFilter?.isLocationOn && filter?.location == originalFilter?.location && filter?.ageLow == originalFilter?.ageLow && filter?.ageUpper == originalFilter?.ageUpper && gender != null && gender.toSet() == originalFilter?.gender?.toSet() && planetType != null && planetType.toSet() == originalFilter?.planetType?.toSet()
        }

    /**
     * Location的toggle
     */
    override fun onToggle(on: Boolean) {
        // Stored as 1 or 0 to match the integer field; the location row and its divider show only
        // while the switch is on.
        filter?.isLocationOn = if (on) 1 else 0
        if (on) {
            mBinding.onOrOff.text = "ON"
            mBinding.line.visibility = View.VISIBLE
            mBinding.lyLocation.visibility = View.VISIBLE
        } else {
            mBinding.onOrOff.text = "OFF"
            mBinding.line.visibility = View.GONE
            mBinding.lyLocation.visibility = View.GONE
        }
        initRightView()
    }

    /**
     * 从sp中获取保存的Filter model，如果没有，新建一个
     */
    private fun getFilterModel() {
        // The preference key adds the user id, so each user keeps a separate saved filter.
        val userID = AppMgr.getInstance().user.user.userId
        val json: String? = PrefsUtils.getString("app_filter_config$userID")
        // filter and originalFilter are parsed separately from the same JSON, so they are
        // different objects and edits to filter leave originalFilter unchanged. With no saved
        // JSON, filter is a copy of FilterInstance.instance, or of the default model when that
        // is null.
        filter = if (!json.isNullOrEmpty()) {
            Gson().fromJson(json, Filter::class.java)
        } else { //有filter直接用，没有的话重新设置
            FilterInstance.instance?.let { Gson().fromJson(Gson().toJson(it), Filter::class.java) }
        }

        // Builds the baseline. With no saved JSON, it uses the defaults from genderDefaultSelected
        // and planetSelectedAll, plus the user's region or an empty location.
        val model: Filter?
        if (!json.isNullOrEmpty()) {
            model = Gson().fromJson(json, Filter::class.java)
        } else { //Not set the filter value before, the default data is loaded
            //没有设置过过滤器的值，就给默认的筛选数据
            model = Filter()
            model.genderDefaultSelected()
            model.planetSelectedAll()
            val region: String = AppMgr.getInstance().user?.user?.region ?: ""
            model.location = region
        }

        originalFilter = model
        // Happens only when there is no saved JSON and FilterInstance.instance is null. The Gson
        // round trip makes filter a distinct copy of the default baseline.
        if (filter == null) {
            filter = Gson().fromJson(Gson().toJson(model), Filter::class.java)
        }
    }


    /**
     * 保存过滤器模型
     */
    private fun saveFilterModel() {
        // When filter is null nothing is written.
        if (null != filter) {
            val userID = AppMgr.getInstance().user.user.userId
            val json = Gson().toJson(filter)
            PrefsUtils.saveString("app_filter_config$userID", json)
        }
    }

    /**
     * Neither requestCode nor resultCode is checked. Location changes only when the
     * "selected_country_str" extra is a String; save state is recomputed in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extra = data?.getSerializableExtra(
            "selected_country_str"
        )
        //选择完国家回来
        if (extra is String) {
            filter?.location = extra
            mBinding.locationText.text = extra
        }
        initRightView()
    }

    /**
     * 年龄区间变化
     *
     * @param lowerRange 起始值
     * @param upperRange 结束值
     */
    override fun onRangeChanged(lowerRange: Float, upperRange: Float) {
        //The range of ages
        filter?.ageLow = (lowerRange + 0.5).toInt() //四舍五入
        filter?.ageUpper = (upperRange + 0.5).toInt() //四舍五入
        initRightView()
    }

    /**
     * Filled in initDBView; the entry at index i stands for value i + 1, as used by initDB.
     */
    var genderViews = ArrayList<View>() //Gender View列表
    var planetViews = ArrayList<View>() //Planet Type View列表

}

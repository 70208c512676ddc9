package com.altarel.android.kyc.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.altarel.android.kyc.R
import com.altarel.android.kyc.databinding.KycPickCountryBinding
import com.altarel.android.kyc.model.KycCountryCode
import com.altarel.base.widgets.dialog.BaseDialogFragment

class KycPickCountryDialog(private var countries: List<KycCountryCode> = ArrayList(), var callback: Callback? = null) :
    BaseDialogFragment<KycPickCountryBinding>(), View.OnClickListener {
    var selected: KycCountryCode? = null

    /**
     * The framework makes the dialog again with no countries or callback when its activity is
     * recreated, so that copy closes; the user picks again from the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }


    override fun getLayoutId(): Int {
         return R.layout.kyc_pick_country
    }

    override fun initView() {
        mBinding.cancel.setOnClickListener(this)
        mBinding.ok.setOnClickListener(this)

        // Labels stay index-aligned with countries, so a wheel index maps straight into the list.
        val labels: MutableList<String> = ArrayList()
        for (country in countries) {
            labels.add(
                country.combine

            )
        }

        // Null for an empty list, as in the closing copy above. It preselects the first item, so
        // OK without scrolling returns countries[0], matching setCurrentItem(0).
        selected = countries.getOrNull(0)

        mBinding.countryWheel.setAdapter(ArrayWheelAdapter(labels))
        mBinding.countryWheel.setCyclic(false)
        mBinding.countryWheel.setCurrentItem(0)
        mBinding.countryWheel.setBackgroundColor(Color.WHITE)
        mBinding.countryWheel.setOnItemSelectedListener { index ->
            selected = countries[index]
        }
    }

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setDialogWidthSizeRatio(1.0)
    }




    override fun onClick(v: View?) {
        val id = v?.id
        if (id == mBinding.cancel.id) {
            this.dismiss()
        } else if (id == mBinding.ok.id) {
            this.dismiss()
            // Relies on initView having set selected. The dialog is dismissed before the callback
            // runs.
            callback?.onCountryPicked(selected!!)
        }
    }

    interface Callback {
        fun onCountryPicked(country: KycCountryCode)
    }
}

/*
 * Fills the daily online-time text from a TaskTime passed under "data". Online seconds are turned
 * into whole minutes, and the point rate and time cap are inserted into the sbt_daily_time_content
 * format string.
 */
package com.altarel.sbt.pages.fragment

import com.altarel.base.pages.base.BaseDBFragment
import com.altarel.sbt.R
import com.altarel.sbt.databinding.FragmentSbtTabTimeBinding
import com.altarel.sbt.model.TaskTime

class SBTTimeFragment : BaseDBFragment<FragmentSbtTabTimeBinding>() {
    override fun getLayoutDBId(): Int {
        return R.layout.fragment_sbt_tab_time
    }

    override fun initDBView() {
        super.initDBView()
        arguments?.let { data ->
            val taskTime = data.getSerializable("data") as? TaskTime
            taskTime?.let {
                mBinding.timeContent.text =
                    String.format(
                        getString(R.string.sbt_daily_time_content),
                        getMins(it.totalOnlineDuration),
                        it.durationPointRate,
                        it.timeCap
                    )
            }
        }
    }

    /**
     * Integer division truncates: 119 seconds gives "1", and zero or negative input gives "0".
     */
    private fun getMins(sec: Int): String {
        if (sec <= 0) return "0"
        return (sec / 60).toString()
    }
}

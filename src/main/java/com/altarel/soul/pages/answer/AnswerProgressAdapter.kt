/*
 * Draws maxProgress bars, each a plain View 4 dp tall with wrap-content width, and fills every bar
 * up to and including currentProgress. Setting currentProgress alone redraws nothing, so a caller
 * must also make the adapter rebind.
 */
package com.altarel.soul.pages.answer

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.altarel.base.utils.SysUtils
import com.altarel.soul.R

class AnswerProgressAdapter(private val maxProgress: Int) :
    RecyclerView.Adapter<AnswerProgressAdapter.AnswerProgressViewHolder>() {

    var currentProgress: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerProgressViewHolder {
        val view = View(parent.context)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            SysUtils.dip2px(4F)
        )
        return AnswerProgressViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnswerProgressViewHolder, position: Int) {
        // The comparison is inclusive: with currentProgress 2, bars 0, 1 and 2 are filled, and the
        // default 0 still fills the first bar.
        holder.progress(position <= currentProgress)
    }

    override fun getItemCount(): Int {
        return maxProgress
    }

    class AnswerProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun progress(select: Boolean) {
            itemView.setBackgroundResource(
                if (select) R.drawable.soul_test_item_answer_progress_select
                else R.drawable.soul_test_item_answer_progress_normal
            )
        }
    }
}

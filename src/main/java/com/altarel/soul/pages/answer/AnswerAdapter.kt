/*
 * Shows one question's answer icons in a RecyclerView and lets the user pick only one of them. A
 * click sets the one-shot hasSelect flag, stores the position in currentSelect, redraws that row
 * with the selected background, and passes the answer, its row view and the questionNum given at
 * construction to mListener. Later clicks do nothing while hasSelect stays true.
 */
package com.altarel.soul.pages.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.altarel.base.pojo.soul.Answer
import com.altarel.soul.R

class AnswerAdapter(val data: ArrayList<Answer>, private val questionNum: Int) :
    RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    var hasSelect = false
    var mListener: AnswerSelectListener? = null
    var currentSelect: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        return AnswerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_answer, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        // A row is drawn as selected only when its position equals currentSelect, so with the
        // initial -1 no row is selected.
        holder.bindData(data[position], currentSelect == position)
        holder.answerView?.setOnClickListener {
            // Only the first answer picked counts
            if (hasSelect) {
                return@setOnClickListener
            }
            hasSelect = true
            currentSelect = position
            // Rebinding this row makes bindData choose the selected background for it before the
            // listener is told.
            notifyItemChanged(position)
            mListener?.onAnswer(data[position], holder.itemView as ViewGroup, questionNum)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var answerView: ImageView? = itemView.findViewById(R.id.answer_icon)

        fun bindData(answer: Answer, select: Boolean) {
            itemView.setBackgroundResource(
                if (select) R.drawable.soul_test_item_answer_item_select
                else R.drawable.soul_test_item_answer_item_normal
            )
            answerView?.setImageResource(answer.icon)
        }
    }

    interface AnswerSelectListener {
        fun onAnswer(answer: Answer, view: ViewGroup?, questionNum: Int)
    }
}

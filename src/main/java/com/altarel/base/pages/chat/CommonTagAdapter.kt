/*
 * A RecyclerView adapter that shows each UserInterest in datas as a tag chip, one item per row.
 * The chip's label comes from the interest, and its type chooses the padding and the weight of the
 * font.
 */
package com.altarel.base.pages.chat

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altarel.base.R
import com.altarel.base.pojo.UserInterest
import com.altarel.base.utils.SysUtils

/**
 * The adapter reads datas in place, so callers that change the list must call the notify methods.
 */
class CommonTagAdapter(val datas: ArrayList<UserInterest>): RecyclerView.Adapter<CommonTagAdapter.TagViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.adpter_common_tag_item, parent, false))
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.setData(datas[position])
    }

    override fun getItemCount(): Int = datas.size

    class TagViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        var img: ImageView? = view.findViewById(R.id.img)
        var text: TextView? = view.findViewById(R.id.text)
        fun setData(data: UserInterest){
            text?.setText(data.label)
            // Type 1 gets 6dp of side padding. For other types this step leaves the padding as it
            // is.
            if(data.type == 1){
                text?.setPadding(SysUtils.dip2px(6f),0,SysUtils.dip2px(6f),0)
            }
            // Only type 2 is bold. The else branch sets any recycled holder back to normal weight.
            if (data.type == 2) {
                text?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                text?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }
    }
}

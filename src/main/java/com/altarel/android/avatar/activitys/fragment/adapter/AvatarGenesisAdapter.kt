/*
 * Supplies six fixed cards describing avatar types. The base adapter inflates the layout from
 * getLayoutId and wraps each binding through createViewHolder, and onBindViewHolder fills each
 * card from hardcoded icons and texts. The item count and the position branches must stay in step,
 * because a card is only filled when its position has a branch.
 */
package com.altarel.android.avatar.activitys.fragment.adapter

import com.altarel.android.avatar.R
import com.altarel.android.avatar.databinding.AvatarItemGenesisBinding
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder

class AvatarGenesisAdapter :
    BaseAdapter<AvatarItemGenesisBinding, AvatarGenesisAdapter.ViewHolder>() {


    /**
     * Layout the base adapter inflates for every card; the ViewHolder wraps its generated binding.
     */
    override fun getLayoutId(): Int {
        return R.layout.avatar_item_genesis
    }

    /**
     * Holds no state of its own; all views are reached through the dataBinding it inherits from
     * BaseViewHolder.
     */
    inner class ViewHolder(itemBinding: AvatarItemGenesisBinding) :
        BaseViewHolder<AvatarItemGenesisBinding>(itemBinding) {

    }

    /**
     * Called by the base adapter with a freshly inflated binding, so the holder wraps that card's
     * views.
     */
    override fun createViewHolder(binding: AvatarItemGenesisBinding): ViewHolder {
        return ViewHolder(binding)
    }


    /**
     * Each position maps to one card: the icon is set as the background of genesisIcon, followed
     * by the name and info text. For example, position 3 shows the fourth mipmap with the title
     * ELF. A position with no branch leaves whatever a recycled holder showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.dataBinding.genesisIcon.setBackgroundResource(R.mipmap.avatar_genesis_1)
                holder.dataBinding.name.setText("Metahuman")
                holder.dataBinding.info.setText("Powerful superheroes and defenders of society who grapple with their own emotions and weaknesses.")
            }
            1 -> {
                holder.dataBinding.genesisIcon.setBackgroundResource(R.mipmap.avatar_genesis_2)
                holder.dataBinding.name.setText("Cyborg")
                holder.dataBinding.info.setText("Highly intelligent technological enigmas that are formidable opponents with lightning-fast reflexes, and mysterious motivation.")
            }
            2 -> {
                holder.dataBinding.genesisIcon.setBackgroundResource(R.mipmap.avatar_genesis_3)
                holder.dataBinding.name.setText("Demon")
                holder.dataBinding.info.setText("Sultry and seductive, temptress of the underworld. Moving with otherworldly grace, they possess the power to capture souls.")
            }
            3 -> {
                holder.dataBinding.genesisIcon.setBackgroundResource(R.mipmap.avatar_genesis_4)
                holder.dataBinding.name.setText("ELF")
                holder.dataBinding.info.setText("Ethereal and mystical, with the power to heal and soothe, resonating with magical beauty and grace as a light in times of darkness.")
            }
            4 -> {
                holder.dataBinding.genesisIcon.setBackgroundResource(R.mipmap.avatar_genesis_5)
                holder.dataBinding.name.setText("Alien")
                holder.dataBinding.info.setText("Intergalactic diplomats possess an uncanny knack for communicating with extraterrestrial worlds and entities.")
            }
            5 -> {
                holder.dataBinding.genesisIcon.setBackgroundResource(R.mipmap.avatar_genesis_6)
                holder.dataBinding.name.setText("Space Traveler")
                holder.dataBinding.info.setText("Governors and listeners, that guide all species towards a greater understanding of the cosmos and whispers of the metaverse.")
            }
        }
    }

    /**
     * Fixed at 6 to match branches 0 through 5 above; a new card needs both a branch and a higher
     * count.
     */
    override fun getItemCount(): Int {
        return 6
    }

}

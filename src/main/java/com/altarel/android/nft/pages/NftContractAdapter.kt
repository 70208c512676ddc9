/*
 * Lists contracts, each row showing a name and a 3-column grid of its tokens. Only the first row
 * starts expanded, with its grid visible and filled. The other rows start collapsed with their
 * grid adapter cleared. The unfold button's selected flag holds the open or closed state, so
 * rebinding a row resets it to its default for that position. IItemDecoration adds 4dp of right
 * and bottom spacing between token cells.
 */
package com.altarel.android.nft.pages

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altarel.android.nft.R
import com.altarel.android.nft.databinding.NftItemContractBinding
import com.altarel.android.nft.model.ContractNftInfo
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.utils.SysUtils

/**
 * 合约
 */
class NftContractAdapter(private val contractNftInfo: MutableList<ContractNftInfo>) :
    BaseAdapter<NftItemContractBinding, NftContractAdapter.ViewHolder>() {
    private var adapter: NftTokenAdapter? = null
    override fun getLayoutId(): Int = R.layout.nft_item_contract
    override fun createViewHolder(binding: NftItemContractBinding): ViewHolder {
        binding.root.let {
            // Each created holder gets its own grid layout manager with 3 columns.
            binding.recycleView.layoutManager = GridLayoutManager(it.context, 3)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (contractNftInfo.isEmpty()) {
            return
        }
        if (position > contractNftInfo.size || position < 0) {
            return
        }
        val info = contractNftInfo[position]

        // recycled holders already carry the decoration
        if (holder.dataBinding.recycleView.itemDecorationCount == 0) {
            holder.dataBinding.recycleView.addItemDecoration(IItemDecoration())
        }

        holder.dataBinding.contractName.text = info.contractName
        // For three contracts, row 0 opens with its tokens and rows 1 and 2 start closed.
        if (position == 0) {
            holder.dataBinding.recycleView.visibility = View.VISIBLE
            info.tokens?.let {
                holder.dataBinding.recycleView.adapter = NftTokenAdapter(it)
            }
            holder.dataBinding.nftUnfold.isSelected = true
        } else {
            holder.dataBinding.recycleView.visibility = View.GONE
            // Clearing the adapter keeps a recycled holder from showing another contract's tokens
            // while collapsed.
            holder.dataBinding.recycleView.adapter = null
            holder.dataBinding.nftUnfold.isSelected = false
        }

        // The listener is replaced on every bind and captures this bind's info.
        holder.dataBinding.nftUnfold.setOnClickListener {
            holder.dataBinding.nftUnfold.isSelected = !holder.dataBinding.nftUnfold.isSelected

            if (holder.dataBinding.nftUnfold.isSelected) {
                holder.dataBinding.recycleView.visibility = View.VISIBLE
                // An empty token list hides the grid again even though the button stays selected.
                if (info.tokens?.isEmpty() == true) {
                    holder.dataBinding.recycleView.visibility = View.GONE
                } else {
                    // A fresh NftTokenAdapter is built on every expand.
                    info.tokens?.let { it1 ->  holder.dataBinding.recycleView.adapter = NftTokenAdapter(it1)}
                }

            } else {
                holder.dataBinding.recycleView.visibility = View.GONE
            }

        }
    }


    override fun getItemCount(): Int {
        return contractNftInfo.size
    }

    inner class ViewHolder(dataBinding: NftItemContractBinding) : BaseViewHolder<NftItemContractBinding>(dataBinding)


    class IItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // dip2px turns the 4dp spacing into pixels for the right and bottom edges of every
            // cell.
            outRect.right = SysUtils.dip2px(4f)
            outRect.bottom = SysUtils.dip2px(4f)
        }
    }

}

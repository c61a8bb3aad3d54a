/*
 * Binds each OnlineModel row's name, label, submit time and kind. Row taps and 更新取证 taps go, as
 * adapter positions, to the single listener set by setOnItemClickListener.
 */
package com.solsavio.evidence.adapter

import android.view.View
import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.evidence.databinding.ItemOnlineSearchBinding
import com.solsavio.evidence.model.OnlineModel

/** Rows of the online evidence lists: a tap opens the detail, 更新取证 attests the page again. */
class OnlineAdapter(list: MutableList<OnlineModel>) : BaseAdapter<OnlineModel, ItemOnlineSearchBinding>(list) {

    interface OnItemClickListener {
        fun onDetailClick(i: Int)
        fun onUpdateClick(i: Int)
    }

    /**
     * Null until it is set, so taps before then do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun bindItem(holder: BaseViewHolder, model: OnlineModel?) {
        val binding = holder.binding as ItemOnlineSearchBinding
        binding.tvName.text = model?.fileName
        binding.tvLabel.text = "取证标签：${model?.fileLabel ?: ""}"
        binding.tvDate.text = model?.submitTime
        // Kinds "1" and "2" get their own names; any other value, null included, reads 网页取证.
        binding.tvType.text = when (model?.evidenceKind) {
            "1" -> "电商取证"
            "2" -> "短视频取证"
            else -> "网页取证"
        }
        binding.tvTips.text = "更新取证"
        binding.tvTips.visibility = View.VISIBLE
        // Positions are read when tapped, so they match the list after inserts or removals.
        binding.tvTips.setOnClickListener { listener?.onUpdateClick(holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener { listener?.onDetailClick(holder.bindingAdapterPosition) }
    }
}

/*
 * Shows each picked MediaBean as a thumbnail, loading its uri or, when that is null, its path.
 */
package com.solsavio.evidence.adapter

import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.imageloader.album.MediaBean
import com.solsavio.evidence.databinding.ItemAddPicBinding

/** The picked screenshots; the cross removes one, and onRemoved tells the screen. */
class AddPicAdapter(list: MutableList<MediaBean>, private val onRemoved: () -> Unit) :
    BaseAdapter<MediaBean, ItemAddPicBinding>(list) {

    override fun bindItem(holder: BaseViewHolder, model: MediaBean?) {
        val binding = holder.binding as ItemAddPicBinding
        ImageLoader.instance.loadAny(binding.ivPic, model?.uri ?: model?.path)
        binding.ivDelete.setOnClickListener {
            // Read at click time rather than bind time, because earlier removals shift positions;
            // -1 (NO_POSITION) is skipped.
            val position = holder.bindingAdapterPosition
            if (position < 0) return@setOnClickListener
            list.removeAt(position)
            notifyItemRemoved(position)
            onRemoved()
        }
    }
}

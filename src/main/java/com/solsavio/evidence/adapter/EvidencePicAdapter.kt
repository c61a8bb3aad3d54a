/*
 * Loads each string into its cell with ImageLoader.loadObjectDefault; setData swaps the whole list
 * and redraws every cell.
 */
package com.solsavio.evidence.adapter

import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.evidence.databinding.ItemEvidencePicBinding

/** The picture grid of a video-and-pictures evidence: one address a cell. */
class EvidencePicAdapter(list: MutableList<String>) : BaseAdapter<String, ItemEvidencePicBinding>(list) {

    interface OnItemClickListener : listener.OnItemClickListener

    /**
     * Returns the adapter's own list, not a copy, so later setData calls change what callers hold.
     */
    fun getData(): List<String> = list

    fun setData(items: List<String>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun bindItem(holder: BaseViewHolder, model: String?) {
        ImageLoader.instance.loadObjectDefault((holder.binding as ItemEvidencePicBinding).ivPic, model, null)
    }
}

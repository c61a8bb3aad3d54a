/*
 * Shows each FileInfoModel's sourcePath as a thumbnail in the add-picture cell layout, without the
 * remove cross.
 */
package com.solsavio.evidence.adapter

import android.view.View
import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.FileInfoModel
import com.solsavio.evidence.databinding.ItemAddPicBinding

/** The photos of one multi-photo capture, as they will be submitted. */
class SubmitPicAdapter(list: MutableList<FileInfoModel>) : BaseAdapter<FileInfoModel, ItemAddPicBinding>(list) {

    override fun bindItem(holder: BaseViewHolder, model: FileInfoModel?) {
        val binding = holder.binding as ItemAddPicBinding
        // Hidden on every bind, since the shared layout carries the cross and rows are recycled.
        binding.ivDelete.visibility = View.GONE
        ImageLoader.instance.loadAny(binding.ivPic, model?.sourcePath)
    }
}

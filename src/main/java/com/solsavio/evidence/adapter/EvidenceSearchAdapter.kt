/*
 * Binds evidence search results to list rows, highlighting the current keyword in the location and
 * label text. Each row also shows name, submit time, pay state, and either a video icon or a
 * rounded thumbnail.
 */
package com.solsavio.evidence.adapter

import android.annotation.SuppressLint

import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.utils.ViewUtils
import com.solsavio.evidence.databinding.ItemEvidenceSearchBinding
import com.solsavio.evidence.model.EvidenceModel

import com.solsavio.evidence.R

import base.BaseAdapter
import base.BaseViewHolder

/**
 * 搜索记录适配器
 */
@SuppressLint("SetTextI18n")
class EvidenceSearchAdapter(list: MutableList<EvidenceModel>)
    : BaseAdapter<EvidenceModel, ItemEvidenceSearchBinding>(list) {

    /**
     * Term passed to ViewUtils.setHighlight for the location and label; it is read at bind time,
     * so rows must be rebound after it changes.
     */
    var keyword = ""

    override fun bindItem(holder: BaseViewHolder, model: EvidenceModel?) {
        model?.run {
            val binding = holder.binding as ItemEvidenceSearchBinding
            // A null location or label becomes an empty string before highlighting.
            ViewUtils.setHighlight(binding.tvAddress, evidenceLocation?:"", listOf(keyword), R.color.blue_3d81f2)
            binding.tvName.text = fileName
            binding.tvDate.text = submitTime
            ViewUtils.setHighlight(binding.tvLabel, fileLabel?:"", listOf(keyword), R.color.blue_3d81f2)
            // Only payStatus "0" shows as pending; any other value, null included, shows as
            // successful.
            if (payStatus == "0") {
                binding.llType.setBackgroundResource(R.drawable.shape_orange_btn2)
                binding.ivType.setImageResource(R.mipmap.ic_money)
                ViewUtils.setStatusText(binding.tvType, "待支付", R.color.orange_ff823a)
            } else {
                binding.llType.setBackgroundResource(R.drawable.shape_grey_btn3)
                binding.ivType.setImageResource(R.mipmap.ic_complete)
                ViewUtils.setStatusText(binding.tvType, "取证成功", R.color.grey_858b9c)
            }
            if (evidenceType == "3") {
                // 录像图标
                binding.ivStatus.setImageResource(R.mipmap.ic_record2)
            } else {
                ImageLoader.instance.loadRoundedRadius(binding.ivStatus, thumbnailOssUrl, 10)
            }
        }
    }
}

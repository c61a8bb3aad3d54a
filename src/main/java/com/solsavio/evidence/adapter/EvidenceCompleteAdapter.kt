/*
 * Binds an EvidenceModel to a completed-evidence row showing location, name, time, label, a
 * payment-state pill, a thumbnail and an extra-count badge. The pill is decided in two passes.
 * First, payStatus chooses between the pending-payment and success styles. Then a waitPayNum other
 * than "0" overwrites the pill with a pending style that includes the count.
 */
package com.solsavio.evidence.adapter

import android.annotation.SuppressLint
import android.view.View
import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.utils.ViewUtils
import com.solsavio.evidence.databinding.ItemEvidenceCompleteBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.R

@SuppressLint("SetTextI18n")
class EvidenceCompleteAdapter(
    list: MutableList<EvidenceModel>
) : BaseAdapter<EvidenceModel, ItemEvidenceCompleteBinding>(list) {

    override fun bindItem(holder: BaseViewHolder, model: EvidenceModel?) {
        model?.let {
            (holder.binding as ItemEvidenceCompleteBinding).apply {
                tvAddress.text = model.evidenceLocation
                tvName.text = model.fileName
                tvDate.text = model.submitTime
                // A null label shows only the prefix, with nothing after it.
                tvLabel.text = "取证标签：${model.fileLabel ?: ""}"
                // payStatus is compared as a string. Only "0" means unpaid; any other value, null
                // included, shows success.
                if (model.payStatus == "0") {
                    llType.setBackgroundResource(R.drawable.shape_orange_btn2)
                    ivType.setImageResource(R.mipmap.ic_money)
                    ViewUtils.setStatusText(tvType, "待支付", R.color.orange_ff823a)
                } else {
                    llType.setBackgroundResource(R.drawable.shape_grey_btn3)
                    ivType.setImageResource(R.mipmap.ic_complete)
                    ViewUtils.setStatusText(tvType, "取证成功", R.color.grey_858b9c)
                }
                // A null waitPayNum counts as "0". For example, payStatus "1" with waitPayNum "2"
                // first sets success, and this block then replaces it with the pending style and
                // "(2)".
                if ((model.waitPayNum ?: "0") != "0") {
                    llType.setBackgroundResource(R.drawable.shape_orange_btn2)
                    ivType.setImageResource(R.mipmap.ic_money)
                    ViewUtils.setStatusText(tvType, "待支付(${model.waitPayNum})", R.color.orange_ff823a)
                }
                // evidenceType "3" gets a fixed local icon. Every other type loads thumbnailOssUrl
                // with a corner radius of 10.
                if (model.evidenceType == "3") {
                    ivStatus.setImageResource(R.mipmap.ic_record2)
                } else {
                    ImageLoader.instance
                        .loadRoundedRadius(ivStatus, model.thumbnailOssUrl, 10)
                }
                // The count appears as "+n" only for a non-empty sum. Otherwise it is hidden, so a
                // recycled row never shows a stale count.
                if (model.sum != null && model.sum?.isNotEmpty() == true) {
                    tvCount.visibility = View.VISIBLE
                    tvCount.text = "+${model.sum}"
                } else {
                    tvCount.visibility = View.GONE
                }
            }
        }
    }
}

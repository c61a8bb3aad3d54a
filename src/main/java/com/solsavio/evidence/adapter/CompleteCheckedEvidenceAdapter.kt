/*
 * Binds completed evidence records to list rows, showing pay state, a media icon or thumbnail and,
 * for paid records only, storage state and expiry. bindItem fills each row from its EvidenceModel
 * and hands the storage display to updateStorageStatus. When isCheckModel is set, unpaid rows get
 * a checkbox whose changes write back to the model's isChecked and notify the listener with a null
 * view. Rows read isCheckModel only while binding, so a change appears only after the list
 * rebinds.
 */
package com.solsavio.evidence.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.utils.ViewUtils
import com.solsavio.evidence.databinding.ItemEvidenceCompleteCheckedBinding
import com.solsavio.evidence.model.EvidenceModel
import com.zhongjh.albumcamerarecorder.album.utils.AutoSizeUtils

import com.solsavio.evidence.R

import base.BaseAdapter
import base.BaseViewHolder

/**
 * 取证完成记录列表，勾选模式下可勾选待支付记录
 */
@SuppressLint("SetTextI18n")
class CompleteCheckedEvidenceAdapter(list: MutableList<EvidenceModel>, val listener: View.OnClickListener?)
    : BaseAdapter<EvidenceModel, ItemEvidenceCompleteCheckedBinding>(list) {

    /**
     * When true, rows whose payStatus is "0" show a checkbox and lose their side margins, while
     * other rows are unaffected; it is read only inside bindItem.
     */
    var isCheckModel = false
    var isAll = false

    override fun bindItem(holder: BaseViewHolder, model: EvidenceModel?) {
        // A null model leaves the row's views untouched.
        model?.run {
            val binding = holder.binding as ItemEvidenceCompleteCheckedBinding
            binding.tvAddress.text = evidenceLocation
            binding.tvName.text = fileName
            binding.tvDate.text = submitTime
            binding.tvLabel.text = "取证标签：${fileLabel ?: ""}"
            // Clears any tint on the type icon so the image set below shows in its own colours.
            ImageViewCompat.setImageTintList(binding.ivType, null)

            // Only the exact string "0" counts as pending; any other value, null included, takes
            // the paid branch.
            if (payStatus == "0") {
                // 待支付
                binding.llType.setBackgroundResource(R.drawable.shape_orange_btn2)
                binding.ivType.setImageResource(R.mipmap.ic_money)
                ViewUtils.setStatusText(binding.tvType, "待支付", R.color.orange_ff823a)
                // The storage badge and expiry are hidden here, and the paid branch sets both
                // through updateStorageStatus, so every row sets their visibility.
                binding.tvStorageStatus.visibility = View.GONE
                binding.tvExpireTime.visibility = View.GONE
                
            } else {
                // 已支付
                binding.llType.setBackgroundResource(R.drawable.shape_grey_btn3)
                binding.ivType.setImageResource(R.mipmap.ic_complete)
                ViewUtils.setStatusText(binding.tvType, "取证成功", R.color.grey_858b9c)
                
                // 显示保存状态
                updateStorageStatus(model, binding.tvStorageStatus, binding.tvExpireTime)
            }
            // Type "3" gets a fixed video icon; every other type loads thumbnailOssUrl with a
            // rounded-corner radius argument of 10.
            if (evidenceType == "3") {
                // 录像图标
                binding.ivStatus.setImageResource(R.mipmap.ic_record2)
            } else {
                ImageLoader.instance.loadRoundedRadius(binding.ivStatus, thumbnailOssUrl, 10)
            }

            // 调整边距
            val params: LinearLayout.LayoutParams = binding.llRoot.layoutParams as LinearLayout.LayoutParams
            // Both conditions must hold, so a paid record in check mode still takes the else
            // branch, with no checkbox and side margins from mm2px(10F).
            if (isCheckModel && payStatus == "0") {
                // 选择模式下只对待支付显示
                params.setMargins(0, AutoSizeUtils.mm2px(context, 8F), 0, AutoSizeUtils.mm2px(context, 8F))
                binding.flCb.visibility = View.VISIBLE
                // Detaching first stops the isChecked assignment below from firing a listener left
                // by an earlier binding of this reused view, which would write into another model.
                binding.cbCheck.setOnCheckedChangeListener(null)
                binding.cbCheck.isChecked = isChecked
                binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
                    this.isChecked = isChecked
                    listener?.onClick(null)
                }
            } else {
                binding.flCb.visibility = View.GONE
                // Drops any listener from an earlier binding so the hidden checkbox keeps no
                // reference to another model.
                binding.cbCheck.setOnCheckedChangeListener(null)
                params.setMargins(AutoSizeUtils.mm2px(context, 10F), AutoSizeUtils.mm2px(context, 8F),
                    AutoSizeUtils.mm2px(context, 10F), AutoSizeUtils.mm2px(context, 8F))
            }
            // Reassigning the params applies the changed margins to the view.
            binding.llRoot.layoutParams = params
        }
    }

    /**
     * 更新存储保存状态显示
     */
    fun updateStorageStatus(model: EvidenceModel, tvStorageStatus: TextView, tvExpireTime: TextView) {
        // storageStatus 0, 1 and 2 each show the badge with their own text and colours, and any
        // other value hides it; in all four cases the expiry line shows only when
        // storageExpireTime is non-empty.
        when (model.storageStatus) {
            0 -> {
                tvStorageStatus.visibility = View.VISIBLE
                tvStorageStatus.text = "正常存储"
                tvStorageStatus.setBackgroundResource(R.drawable.shape_blue_hint)
                tvStorageStatus.setTextColor(tvStorageStatus.context.getColor(R.color.blue_3d81f2))
                if (!model.storageExpireTime.isNullOrEmpty()) {
                    tvExpireTime.visibility = View.VISIBLE
                    // take(10) keeps at most the first ten characters, so a 19-character timestamp
                    // shows only its first ten, while a shorter value is shown whole.
                    tvExpireTime.text = "到期时间：${model.storageExpireTime?.take(10)}"
                    tvExpireTime.setTextColor(tvExpireTime.context.getColor(R.color.grey_858b9c))
                } else {
                    tvExpireTime.visibility = View.GONE
                }
            }
            1 -> {
                tvStorageStatus.visibility = View.VISIBLE
                tvStorageStatus.text = "即将到期"
                tvStorageStatus.setBackgroundResource(R.drawable.shape_orange_btn3)
                tvStorageStatus.setTextColor(tvStorageStatus.context.getColor(R.color.orange_ffa726))
                if (!model.storageExpireTime.isNullOrEmpty()) {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：${model.storageExpireTime?.take(10)}"
                    tvExpireTime.setTextColor(tvExpireTime.context.getColor(R.color.orange_ffa726))
                } else {
                    tvExpireTime.visibility = View.GONE
                }
            }
            2 -> {
                tvStorageStatus.visibility = View.VISIBLE
                tvStorageStatus.text = "已过期"
                tvStorageStatus.setBackgroundResource(R.drawable.shape_red_btn)
                // Expired records use plain red for both the badge text and the expiry line
                // instead of a colour resource.
                tvStorageStatus.setTextColor(android.graphics.Color.RED)
                if (!model.storageExpireTime.isNullOrEmpty()) {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：${model.storageExpireTime?.take(10)}"
                    tvExpireTime.setTextColor(android.graphics.Color.RED)
                } else {
                    tvExpireTime.visibility = View.GONE
                }
            }
            else -> {
                tvStorageStatus.visibility = View.GONE
                if (!model.storageExpireTime.isNullOrEmpty()) {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：${model.storageExpireTime?.take(10)}"
                    tvExpireTime.setTextColor(tvExpireTime.context.getColor(R.color.grey_858b9c))
                } else {
                    tvExpireTime.visibility = View.GONE
                }
            }
        }
    }
}

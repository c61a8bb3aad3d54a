/*
 * Binds each ChainModel to a chain-list row showing the date, the file name with marquee
 * scrolling, the label, the attestation icon, a storage badge and an expiry line. bindItem fills
 * the plain fields and then passes the two status views to updateStatus. updateStatus sets the
 * visibility of both views in every branch, so a reused row never keeps the previous item's badge
 * or date.
 */
package com.solsavio.evidence.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.common.utils.ViewUtils
import com.solsavio.evidence.databinding.ItemChainBinding
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.R

@SuppressLint("SetTextI18n")
class ChainAdapter(
    list: MutableList<ChainModel>
) : BaseAdapter<ChainModel, ItemChainBinding>(list) {

    override fun bindItem(holder: BaseViewHolder, model: ChainModel?) {
        // A null model leaves the row exactly as it was last bound.
        model?.let {
            (holder.binding as ItemChainBinding).apply {
                tvDate.text = model.submitTime
                tvName.text = model.fileName
                ViewUtils.marquee(tvName)
                tvLabel.text = "取证标签：${model.fileLabel}"
                ivStatus.setImageResource(model.attestationTypeRes)
                updateStatus(model, tvStorageStatus, tvExpireTime)
            }
        }
    }


    // 存储状态：0 正常存储，1 即将到期，2 已过期，其余不显示状态
    private fun updateStatus(model: ChainModel, tvStorageStatus: TextView, tvExpireTime: TextView) {
        // Only 0, 1 and 2 show the badge. Any other value falls to else, which still shows the
        // expiry line when a date exists.
        when (model.storageStatus) {
            0 -> {
                tvStorageStatus.visibility = View.VISIBLE
                tvStorageStatus.text = "正常存储"
                tvStorageStatus.setBackgroundResource(R.drawable.shape_blue_hint)
                tvStorageStatus.setTextColor(tvStorageStatus.context.getColor(R.color.blue_3d81f2))
                // A null or empty expiry hides the line. Otherwise an old date could stay visible
                // on a recycled row.
                if (model.storageExpireTime.isNullOrEmpty()) {
                    tvExpireTime.visibility = View.GONE
                } else {
                    tvExpireTime.visibility = View.VISIBLE
                    // take(10) keeps the first ten characters, so a value like yyyy-MM-dd HH:mm:ss
                    // becomes yyyy-MM-dd. A shorter string is kept whole.
                    tvExpireTime.text = "到期时间：${model.storageExpireTime?.take(10)}"
                    tvExpireTime.setTextColor(tvExpireTime.context.getColor(R.color.grey_858b9c))
                }
            }

            1 -> {
                tvStorageStatus.visibility = View.VISIBLE
                tvStorageStatus.text = "即将到期"
                tvStorageStatus.setBackgroundResource(R.drawable.shape_orange_btn3)
                tvStorageStatus.setTextColor(tvStorageStatus.context.getColor(R.color.orange_ffa726))
                if (model.storageExpireTime.isNullOrEmpty()) {
                    tvExpireTime.visibility = View.GONE
                } else {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：${model.storageExpireTime?.take(10)}"
                    // For the expiring state, the expiry text uses the same orange as the badge so
                    // the two read together.
                    tvExpireTime.setTextColor(tvExpireTime.context.getColor(R.color.orange_ffa726))
                }
            }

            2 -> {
                tvStorageStatus.visibility = View.VISIBLE
                tvStorageStatus.text = "已过期"
                tvStorageStatus.setBackgroundResource(R.drawable.shape_red_btn)
                // The expired state uses Color.RED directly, not a colour resource, for both the
                // badge text and the expiry text.
                tvStorageStatus.setTextColor(Color.RED)
                if (model.storageExpireTime.isNullOrEmpty()) {
                    tvExpireTime.visibility = View.GONE
                } else {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：${model.storageExpireTime?.take(10)}"
                    tvExpireTime.setTextColor(Color.RED)
                }
            }

            else -> {
                // Unknown statuses hide the badge but keep the grey expiry text used by the normal
                // state.
                tvStorageStatus.visibility = View.GONE
                if (model.storageExpireTime.isNullOrEmpty()) {
                    tvExpireTime.visibility = View.GONE
                } else {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：${model.storageExpireTime?.take(10)}"
                    tvExpireTime.setTextColor(tvExpireTime.context.getColor(R.color.grey_858b9c))
                }
            }
        }
    }

}

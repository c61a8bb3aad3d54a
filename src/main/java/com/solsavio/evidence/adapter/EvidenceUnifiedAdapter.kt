/*
 * Binds each EvidenceModel row into an ItemEvidenceUnifiedBinding, choosing one status label,
 * icon, colors and click action per row. bindView splits on evidenceStatus: for "2" it looks the
 * file up through OssHelper and shows uploading, upload failed or missing, depending on the upload
 * record and on whether the local file exists; otherwise it shows pending payment or success, with
 * storage state from updateStorageStatus. refreshProgress redraws only the progress label while an
 * upload runs. The companion functions build the retry and missing-evidence dialogs, taking the
 * adapter as an argument for its context and so a started retry can refresh the list.
 */
package com.solsavio.evidence.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.solsavio.base.utils.LogUtils
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.evidence.databinding.ItemEvidenceUnifiedBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.media.utils.MediaFileUtil
import evidence.constants.AppConstants
import dialog.AlertDialogBuilder
import java.io.File
import listener.ConfirmListener
import recycler.BaseAdapter
import recycler.BaseViewHolder
import com.solsavio.evidence.R.color as Color
import com.solsavio.evidence.R.drawable as Drawable
import com.solsavio.evidence.R.mipmap as Mipmap

@SuppressLint("SetTextI18n")
class EvidenceUnifiedAdapter(list: MutableList<EvidenceModel>) : BaseAdapter<EvidenceModel, ItemEvidenceUnifiedBinding>(list) {

    override fun bindView(holder: BaseViewHolder, model: EvidenceModel?) {
        if (model == null) return
        // The cast throws ClassCastException if the holder carries another binding type, so the
        // base adapter must inflate this item layout.
        val viewBinding = holder.binding as ItemEvidenceUnifiedBinding
        viewBinding.tvAddress.text = model.evidenceLocation
        viewBinding.tvName.text = model.fileName
        viewBinding.tvDate.text = model.submitTime
        // A null label becomes an empty string, so the prefix still shows on its own.
        viewBinding.tvLabel.text = "取证标签：" + (model.fileLabel ?: "")
        // Clears any tint on the type icon on every bind, because rows are reused and the icon set
        // below must show in its own colors.
        ImageViewCompat.setImageTintList(viewBinding.ivType, null)
        if (model.evidenceStatus == "2") {
            //已取完证
            val sourcePath = OssHelper.findExistingPath(model.evidenceType ?: "", model.fileName ?: "")
            val query = OssHelper.findRecord(sourcePath)
            viewBinding.tvExpireTime.visibility = View.GONE
            viewBinding.tvStorageStatus.visibility = View.GONE
            MediaFileUtil.log("sourcePath : $sourcePath")
            MediaFileUtil.log("query : ${query?.sourcePath}")
            if (OssHelper.isRecordSubmitted(query)) { //上传中
                viewBinding.llType.setBackgroundResource(Drawable.shape_blue_btn3)
                viewBinding.ivType.setImageResource(Mipmap.ic_submit)
                ViewUtils.setTextAndColor(viewBinding.tvType, "上传中" + query?.percentage + "%", Color.blue_3d81f2)
                viewBinding.ivStatus.setImageResource(Mipmap.img_submit)
                holder.itemView.setOnClickListener { ignoreClick(it) }
            } else {
                //如果在取证路径存在，则是上传失败
                if (File(sourcePath).exists()) {
                    //上传失败
                    viewBinding.llType.setBackgroundResource(Drawable.shape_red_btn)
                    viewBinding.ivType.setImageResource(Mipmap.ic_err)
                    ViewUtils.setTextAndColor(viewBinding.tvType, "上传失败", Color.red_fa6464)
                    viewBinding.ivStatus.setImageResource(Mipmap.img_err)

                    //重新上传
                    holder.itemView.setOnClickListener { view: View? -> retryUpload(this, model, view) }
                } else {
                    //证据缺失
                    viewBinding.llType.setBackgroundResource(Drawable.shape_orange_btn3)
                    viewBinding.ivType.setImageResource(Mipmap.ic_miss)
                    ViewUtils.setTextAndColor(viewBinding.tvType, "证据缺失", Color.orange_ffa726)
                    viewBinding.ivStatus.setImageResource(Mipmap.img_miss)
                    holder.itemView.setOnClickListener { view: View? -> showMissingEvidenceDialog(model, this, view) }
                }
            }
        } else {
            // Pay state is decided first; the waitPayNum check below runs after it and can
            // override this styling.
            if ("0" == model.payStatus) { //未付款
                viewBinding.llType.setBackgroundResource(Drawable.shape_orange_btn2)
                viewBinding.ivType.setImageResource(Mipmap.ic_money)
                ViewUtils.setTextAndColor(viewBinding.tvType, "待支付", Color.orange_ff823a)
                viewBinding.tvStorageStatus.visibility = View.GONE
                viewBinding.tvExpireTime.visibility = View.GONE
            } else { //取证成功
                viewBinding.llType.setBackgroundResource(Drawable.shape_grey_btn3)
                viewBinding.ivType.setImageResource(Mipmap.ic_complete)
                ViewUtils.setTextAndColor(viewBinding.tvType, "取证成功", Color.grey_858b9c)
                updateStorageStatus(model, viewBinding.tvStorageStatus, viewBinding.tvExpireTime)
            }
            // A null waitPayNum counts as "0". For example, payStatus "1" with waitPayNum "3" is
            // first styled as success, then overwritten here with the pending-payment label "(3)",
            // and the storage views set by updateStorageStatus are hidden again.
            if ((model.waitPayNum ?: "0") != "0") {
                viewBinding.llType.setBackgroundResource(Drawable.shape_orange_btn2)
                viewBinding.ivType.setImageResource(Mipmap.ic_money)
                ViewUtils.setTextAndColor(viewBinding.tvType, "待支付(" + model.waitPayNum + ")", Color.orange_ff823a)
                viewBinding.tvStorageStatus.visibility = View.GONE
                viewBinding.tvExpireTime.visibility = View.GONE
            }
            // Type "3" gets a fixed icon; every other type loads its thumbnail from
            // thumbnailOssUrl with rounded corners of radius 10.
            if (model.evidenceType == "3") {
                viewBinding.ivStatus.setImageResource(Mipmap.ic_record2)
            } else {
                ImageLoader.getInstance().loadRoundedRadius(viewBinding.ivStatus, model.thumbnailOssUrl, 10)
            }
        }

        //更新本案件的取证数量
        model.sum?.let {
            if (it.isNotEmpty()) {
                viewBinding.tvCount.visibility = View.VISIBLE
                viewBinding.tvCount.text = "+$it"
                return
            }
        }
        viewBinding.tvCount.visibility = View.GONE
    }

    /**
     * Lighter than bindView: it repeats the OssHelper lookup and rewrites only the type label with
     * the current percentage, leaving icons, colors and click handlers as bindView set them.
     */
    override fun refreshProgress(holder: BaseViewHolder, model: EvidenceModel?) {
        super.refreshProgress(holder, model)
        if (model == null) return
        val viewBinding = holder.binding as ItemEvidenceUnifiedBinding
        val query = OssHelper.findRecord(OssHelper.findExistingPath(model.evidenceType ?: "", model.fileName ?: ""))
        ViewUtils.setTextAndColor(viewBinding.tvType, "上传中" + query?.percentage + "%", Color.blue_3d81f2)
        // The log falls back to 0 when no upload record is found.
        LogUtils.d("SceneEvidenceUnifiedAdapter", " \n文件名：${model.fileName}\n传输进度：${query?.percentage ?: 0}")
    }

    /**
     * Maps storageStatus 0, 1 and 2 to a label, background and text color; any other value hides
     * the label but can still show the expiry date in grey.
     */
    private fun updateStorageStatus(model: EvidenceModel, tvStorageStatus: TextView, tvExpireTime: TextView) {
        if (model.evidenceStatus == "2") {
            tvStorageStatus.visibility = View.GONE
            tvExpireTime.visibility = View.GONE
        } else {
            if (model.storageStatus == 0) { //正常
                tvStorageStatus.visibility = View.VISIBLE
                tvStorageStatus.text = "正常存储"
                tvStorageStatus.setBackgroundResource(Drawable.shape_blue_hint)
                tvStorageStatus.setTextColor(tvStorageStatus.context.getColor(Color.blue_3d81f2))
                // The expiry text keeps the first 10 characters of storageExpireTime; a
                // 15-character value is cut to 10, and a shorter one is shown whole.
                if (model.storageExpireTime.isNullOrEmpty().not()) {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：" + model.storageExpireTime?.take(10)
                    tvExpireTime.setTextColor(tvExpireTime.context.getColor(Color.grey_858b9c))
                } else {
                    tvExpireTime.visibility = View.GONE
                }
            } else if (model.storageStatus == 1) { //即将过期
                tvStorageStatus.visibility = View.VISIBLE
                tvStorageStatus.text = "即将到期"
                tvStorageStatus.setBackgroundResource(Drawable.shape_orange_btn3)
                tvStorageStatus.setTextColor(tvStorageStatus.context.getColor(Color.orange_ffa726))
                if (model.storageExpireTime.isNullOrEmpty().not()) {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：" + model.storageExpireTime?.take(10)
                    tvExpireTime.setTextColor(tvExpireTime.context.getColor(Color.orange_ffa726))
                } else {
                    tvExpireTime.visibility = View.GONE
                }
            } else if (model.storageStatus == 2) { //已过期
                tvStorageStatus.visibility = View.VISIBLE
                tvStorageStatus.text = "已过期"
                tvStorageStatus.setBackgroundResource(Drawable.shape_red_btn)
                // Written fully as android.graphics.Color because the name Color is imported here
                // as an alias for the module's R.color.
                tvStorageStatus.setTextColor(android.graphics.Color.RED)
                if (model.storageExpireTime.isNullOrEmpty().not()) {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：" + model.storageExpireTime?.take(10)
                    tvExpireTime.setTextColor(android.graphics.Color.RED)
                } else {
                    tvExpireTime.visibility = View.GONE
                }
            } else {
                tvStorageStatus.visibility = View.GONE
                if (model.storageExpireTime.isNullOrEmpty().not()) {
                    tvExpireTime.visibility = View.VISIBLE
                    tvExpireTime.text = "到期时间：" + model.storageExpireTime?.take(10)
                    tvExpireTime.setTextColor(tvExpireTime.context.getColor(Color.grey_858b9c))
                } else {
                    tvExpireTime.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The helpers take the adapter as a parameter because companion functions have no adapter
     * instance of their own.
     */
    companion object {
        fun ignoreClick(view: View?) {
            // 忽略点击事件
        }

        //证据重新上传
        fun retryUpload(adapter: EvidenceUnifiedAdapter, model: EvidenceModel, view: View?) {
            // The dialog's context comes from the adapter, so the adapter must be attached to a
            // context before a row is clicked.
            AlertDialogBuilder.create(adapter.context)
                .setConfirmListener(object : ConfirmListener {
                    override fun onConfirm() {
                        // Upload arguments come straight from the model; null attestationId and
                        // evidenceType are passed as empty strings.
                        OssFactory.getInstance().uploadFile(
                            model.sourcePath,
                            model.attestationId ?: "",
                            model.evidenceType ?: "",
                            true,
                            model.isZip
                        )
                        // Rebinds every row so bindView reads the upload record again and can
                        // switch this row to the uploading state.
                        adapter.notifyDataSetChanged()
                    }

                    override fun onCancel() {}
                })
                .setContent("上传失败", "由于证据文件过大，或网络状况差，导致证据上传失败。请尝试重新上传。", "重新上传", "我已知晓")
                .show()
        }

        //证据缺失
        fun showMissingEvidenceDialog(model: EvidenceModel, adapter: EvidenceUnifiedAdapter, view: View?) {
            // A known device id that differs from AppConstants.DEVICE_ID gets the different-phone
            // message; a null id, or one that matches, gets the general missing-file message
            // below.
            if (model.evidenceDeviceId != null && model.evidenceDeviceId != AppConstants.DEVICE_ID) {
                AlertDialogBuilder.create(adapter.context)
                    .setContent(
                        "证据缺失",
                        "检测到当前登录手机和取证手机不一致，无法获取证据原文件。为了您的证据效力，请尽快更换使用原取证手机，登录并及时上传证据。", "确定", ""
                    )
                    .show()
            } else {
                AlertDialogBuilder.create(adapter.context)
                    .setContent(
                        "证据缺失",
                        "由于以下原因有可能导致证据缺失，请尽快重新取证\n\n1.证据原文件被第三方清洁软件删除;\n\n2.证据原文件名称被修改;\n\n3.证据原文件存储路径被修改;",
                        "确定",
                        "",
                        false
                    )
                    .show()
            }
        }
    }

}

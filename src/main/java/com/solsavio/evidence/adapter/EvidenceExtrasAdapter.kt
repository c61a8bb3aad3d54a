/*
 * Lists evidence whose upload has not finished, in one of three states: uploading, source file
 * missing, or upload failed. bindItem asks OssHelper for the local path built from evidenceType
 * and fileName, looks up the transfer record for that path, and tests the states in a fixed order.
 * Each state also sets the row's click listener to a companion helper: nothing while uploading, an
 * explanatory dialog for a missing file, and a retry dialog that resubmits through OssFactory on
 * failure. refreshProgress repeats the same lookup to update only the percentage.
 */
package com.solsavio.evidence.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.widget.ImageViewCompat
import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.base.utils.LogUtils
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.evidence.databinding.ItemEvidenceExtrasBinding
import com.solsavio.evidence.model.EvidenceModel
import evidence.constants.AppConstants
import dialog.AlertDialogBuilder
import java.io.File
import callback.ConfirmListener
import com.solsavio.evidence.R

@SuppressLint("SetTextI18n")
class EvidenceExtrasAdapter(
    list: MutableList<EvidenceModel>
) : BaseAdapter<EvidenceModel, ItemEvidenceExtrasBinding>(list) {

    override fun bindItem(
        holder: BaseViewHolder,
        model: EvidenceModel?
    ) {
        model?.let {
            (holder.binding as ItemEvidenceExtrasBinding).apply {
                tvAddress.text = model.evidenceLocation
                tvName.text = model.fileName
                tvDate.text = model.submitTime
                tvLabel.text = "取证标签：${model.fileLabel ?: ""}"

                // 使用工具类查找记录
                val filePath = OssHelper.findExistingPath(model.evidenceType ?: "", model.fileName ?: "")
                val record = OssHelper.findRecord(filePath)
                // The tint is cleared on every bind, before any branch runs, so a tint from an
                // earlier binding never recolours the icon.
                ImageViewCompat.setImageTintList(ivType, null)

                // Order matters here. A submitted record wins even if the file no longer exists,
                // and the file check runs only when nothing is being uploaded.
                when {
                    // 1) 上传中
                    OssHelper.isRecordSubmitted(record) -> {
                        llType.setBackgroundResource(R.drawable.shape_blue_btn3)
                        ivType.setImageResource(R.mipmap.ic_submit)
                        // The percentage comes from the record found above. For example, 45
                        // displays as 上传中45%.
                        ViewUtils.setStatusText(tvType, "上传中${record?.percentage}%", R.color.blue_3d81f2)
                        ivStatus.setImageResource(R.mipmap.img_submit)
                        // The listener is replaced on every bind because holders are reused across
                        // items.
                        holder.itemView.setOnClickListener { onUploadingClick(it) }

                        LogUtils.d("EvidenceExtrasAdapter2", " \n文件名：${model.fileName}\n传输进度：${record?.percentage ?: 0}")
                    }
                    // 2) 文件缺失
                    !File(filePath).exists() -> {
                        llType.setBackgroundResource(R.drawable.shape_orange_btn3)
                        ivType.setImageResource(R.mipmap.ic_miss)
                        ViewUtils.setStatusText(tvType, "证据缺失", R.color.orange_ffa726)
                        ivStatus.setImageResource(R.mipmap.img_miss)
                        // The adapter is passed along, but the dialog's text depends only on the
                        // model's device id.
                        holder.itemView.setOnClickListener { showMissingDialog(model, this@EvidenceExtrasAdapter, it) }
                    }

                    // 3) 上传失败
                    else -> {
                        llType.setBackgroundResource(R.drawable.shape_red_btn)
                        ivType.setImageResource(R.mipmap.ic_err)
                        ViewUtils.setStatusText(tvType, "上传失败", R.color.red_fa6464)
                        ivStatus.setImageResource(R.mipmap.img_err)
                        holder.itemView.setOnClickListener { showReuploadDialog(this@EvidenceExtrasAdapter, model, it) }
                    }
                }
            }
        }
    }

    /**
     * Redoes the path and record lookup instead of reusing the result from bindItem, and rewrites
     * only the status text. Background, icons and the click listener stay as bindItem left them.
     */
    override fun refreshProgress(holder: BaseViewHolder, model: EvidenceModel?) {
        super.refreshProgress(holder, model)
        model?.let {
            (holder.binding as ItemEvidenceExtrasBinding).apply {
                val record = OssHelper.findRecord(
                    OssHelper.findExistingPath(model.evidenceType ?: "", model.fileName ?: "")
                )
                ViewUtils.setStatusText(tvType, "上传中${record?.percentage}%", R.color.blue_3d81f2)

                LogUtils.d("EvidenceExtrasAdapter1", " \n文件名：${model.fileName}\n传输进度：${record?.percentage ?: 0}")
            }
        }
    }


    companion object {
        // 上传中点击不做处理
        fun onUploadingClick(view: View) {
        }

        // 文件缺失
        private fun showMissingDialog(
            model: EvidenceModel,
            adapter: EvidenceExtrasAdapter,
            view: View
        ) {
            // A known device id that differs from AppConstants.deviceId means the evidence was
            // captured on another phone. A null or matching id falls to the generic list of
            // causes.
            if (model.evidenceDeviceId != null && model.evidenceDeviceId != AppConstants.deviceId) {
                AlertDialogBuilder.with(view.context).setSingleParams(
                    "证据缺失",
                    "检测到当前登录手机和取证手机不一致，无法获取证据原文件。" +
                            "为了您的证据效力，请尽快更换使用原取证手机，登录并及时上传证据。",
                    "确定"
                ).show()
            } else {
                AlertDialogBuilder.with(view.context).setSingleParams(
                    "证据缺失",
                    "由于以下原因有可能导致证据缺失，请尽快重新取证\n\n" +
                            "1.证据原文件被第三方清洁软件删除;\n\n" +
                            "2.证据原文件名称被修改;\n\n" +
                            "3.证据原文件存储路径被修改;",
                    "确定"
                ).show()
            }
        }

        private fun showReuploadDialog(
            adapter: EvidenceExtrasAdapter,
            model: EvidenceModel,
            view: View
        ) {
            // Confirming resubmits the upload with the model's source path, attestation id, type
            // and zip flag. Cancelling does nothing.
            AlertDialogBuilder.with(view.context)
                .setOnDialogListener(object : ConfirmListener {
                    override fun onConfirm() {
                        // This call only starts the upload. It does not change the row or notify
                        // the adapter itself.
                        OssFactory.instance.uploadFile(
                            model.sourcePath,
                            model.attestationId ?: "",
                            model.evidenceType ?: "",
                            true,
                            model.isZip
                        )
                    }

                    override fun onCancel() {}
                })
                .setParams(
                    "上传失败",
                    "由于证据文件过大，或网络状况差，导致证据上传失败。请尝试重新上传。",
                    "重新上传", "我已知晓"
                )
                .show()
        }
    }
}

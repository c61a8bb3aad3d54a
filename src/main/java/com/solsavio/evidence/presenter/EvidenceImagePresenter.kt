/*
 * Handles an evidence picture's actions for the view: opening it, stamping it with a watermark,
 * downloading it, and showing a QR code for its mapping id. Opening and watermarking both need a
 * local path, and fall back to downloading when that path is null or empty. A download reports the
 * new path back through the view's onFileDownloaded. The QR link is built on a new background
 * thread, then encoded and handed to the view through a handler on the main looper.
 */
package com.solsavio.evidence.presenter

import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.solsavio.base.utils.DateUtils
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.utils.FormatUtils
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.media.utils.helper.PictureHelper
import contract.EvidencePicContract

class EvidenceImagePresenter : EvidencePicContract.Presenter() {

    /**
     * Returns at once, and the QR bitmap reaches the view later; if view is null by then, nothing
     * is shown.
     */
    override fun shareQrCode(mappingId: String) {
        Thread { postQrCode(mappingId, this@EvidenceImagePresenter) }.start()
    }

    override fun openImage(filePath: String?, bundle: EvidenceDetailModel?) {
        if (TextUtils.isEmpty(filePath)) {
            downloadFile(bundle)
            return
        }

        PictureHelper.openPicture(filePath)
    }

    /**
     * Without a local source, this call only starts a download and adds no watermark, so a
     * watermark needs a later call with the downloaded path.
     */
    override fun saveWithWatermark(bundle: EvidenceDetailModel, sourcePath: String?) {
        if (TextUtils.isEmpty(sourcePath)) {
            downloadFile(bundle)
            return
        }

        val saveTime = DateUtils.convert(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy年MM月dd日 HH时mm分ss秒",
            bundle.evidenceStartTime ?: ""
        )

        // A missing coordinate leaves its label with nothing after it, so both labels always
        // appear, separated by two spaces.
        val location = "经度：" + (bundle.evidenceGpsLongitude?.let { FormatUtils.formatCoordinate(it) } ?: "") +
                "  纬度：" + (bundle.evidenceGpsLatitude?.let { FormatUtils.formatCoordinate(it) } ?: "")

        // The fallback on sourcePath never applies here, because null and empty paths returned
        // above. A missing address is replaced by fixed placeholder text.
        PictureHelper.addWatermark(
            sourcePath ?: "",
            bundle.mappingId ?: "",
            saveTime,
            location,
            bundle.evidenceLocation ?: "未获取到地址"
        )
    }

    /**
     * A null bundle still starts a download, with an empty URL and file name.
     */
    override fun downloadFile(bundle: EvidenceDetailModel?) {
        PictureHelper.download(
            bundle?.fileUrl ?: "",
            bundle?.fileName ?: "",
            object : PictureHelper.Callback {
                override fun onComplete(filePath: String) {
                    view?.onFileDownloaded(filePath)
                }
            }
        )
    }

    companion object {
        // Builds the attestation link and hands the QR code encoding to the main thread
        fun postQrCode(mappingId: String, presenter: EvidenceImagePresenter) {
            // The mapping id is percent-escaped so that it stays a single query value.
            val qrCodeUrl = "https://qr.evidence.example/sceneForensics/attestation-mobile" +
                    "?mappingId=" + Uri.encode(mappingId, "UTF-8")
            MainHandler(Looper.getMainLooper()).execute { showQrCode(presenter, qrCodeUrl) }
        }

        fun showQrCode(presenter: EvidenceImagePresenter, qrCodeUrl: String) {
            // The view is read only when the posted block runs. The 400 is the side length in
            // pixels of the square bitmap, and the encoding runs on the main thread.
            presenter.view?.setQrCode(QRCodeEncoder.syncEncodeQRCode(qrCodeUrl, 400))
        }
    }
}

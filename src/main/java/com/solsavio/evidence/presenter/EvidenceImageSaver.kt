/*
 * Saves an evidence picture: a non-empty local path is handed straight to
 * PictureHelper.saveToAlbum, while an empty or null path means the image is first downloaded from
 * fileUrl and the view receives the downloaded path.
 */
package com.solsavio.evidence.presenter

import android.text.TextUtils
import com.solsavio.base.utils.DateUtils
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.media.utils.helper.PictureHelper
import contract.CertificateContract
import java.util.UUID

class EvidenceImageSaver : CertificateContract.Presenter() {

    override fun saveImage(filePath: String?, fileUrl: String) {
        if (TextUtils.isEmpty(filePath)) {
            downloadImage(fileUrl)
        } else {
            PictureHelper.saveToAlbum(filePath)
        }
    }

    override fun downloadImage(fileUrl: String) {
        // The name joins the formatted current time, an underscore, a random UUID and ".jpg", and
        // the user id is added in front when downloading, so repeated saves get distinct names.
        val fileName = DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + "_" + UUID.randomUUID().toString() + ".jpg"
        PictureHelper.download(fileUrl, AccountHelper.getUserId() + "_" + fileName, object : PictureHelper.Callback {
            override fun onComplete(filePath: String) {
                view?.onImageSaved(filePath)
            }
        })
    }
}

/*
 * Builds and shares the user's invite QR code. loadInviteQr fetches the code, draws the QR bitmap
 * on a new thread and posts the result back to the main looper for the view. shareQrCode,
 * saveQrCode and showInviteCode take data the view already holds. If that data is null, they
 * reload the QR code instead, so the user has to repeat the action once it arrives.
 */
package account.presenter

import com.solsavio.account.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.subscribe.AccountSubscribe
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.solsavio.base.utils.AppUtils
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.media.utils.helper.PictureHelper
import contract.InviteContract
import java.net.URLEncoder

internal class InviteSharePresenter : InviteContract.InvitePresenter() {

    override fun loadInviteQr() {
        val subscriber = object : EvidenceResponseSubscriber<String?>() {

            override fun onStart() {
                super.onStart()
                view?.showDialog()
            }

            // The loading dialog stays up on success. showQrCode hides it once the bitmap is
            // ready, so one dialog covers both the request and the drawing. With no code there is
            // no bitmap, and the dialog is hidden here.
            override fun onSuccess(code: String?) {
                super.onSuccess(code)
                if (code == null) {
                    view?.hideDialog()
                    return
                }
                // The QR bitmap is built off the main thread
                Thread { generateQrCode(code) }.start()
            }

            // On failure, the response is handled by doResponse and the dialog is hidden right
            // away, since no drawing will follow.
            override fun onFailure(e: Throwable?, message: String?) {
                super.onFailure(e, message)
                doResponse(message)
                view?.hideDialog()
            }
        }
        addDisposable(AccountSubscribe.getInviteCode()
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(subscriber))
    }

    /**
     * The code is URL-encoded into a sign-up link. The link is drawn as a 400-pixel black-on-white
     * QR code with the ic_qr_tips drawable embedded.
     */
    private fun generateQrCode(code: String?) {
        val codeURl = "https://invite.example/app/sign-up?inviteCode=" + URLEncoder.encode(code, "UTF-8")
        val context = getContext()
        val bitmap = QRCodeEncoder.syncEncodeQRCode(codeURl,
                400,
                Color.BLACK,
                Color.WHITE,
                BitmapFactory.decodeResource(context?.resources, R.drawable.ic_qr_tips)
        )
        val looper = Looper.getMainLooper()
        // Hands the finished bitmap back to the main thread
        android.os.Handler(looper).post {
            showQrCode(code, bitmap)
        }
    }

    /**
     * This runs on the main looper, posted from generateQrCode. The view is read once into a local
     * so both calls use the same reference.
     */
    private fun showQrCode(code: String?, bitmap: Bitmap) {
        val view = view
        view?.hideDialog()
        view?.setQrCode(code, bitmap)
    }

    /**
     * A null bitmap starts a reload instead of sharing. A bitmap goes to savePicture with the flag
     * set to true; saveQrCode passes false.
     */
    override fun shareQrCode(kolName: String, bitmap: Bitmap?) {
        if (bitmap == null) {
            loadInviteQr()
            return
        }
        PictureHelper.savePicture(bitmap, kolName, true)
    }

    override fun saveQrCode(kolName: String, bitmap: Bitmap?) {
        if (bitmap == null) {
            loadInviteQr()
            return
        }
        PictureHelper.savePicture(bitmap, kolName, false)
    }

    /**
     * A null code triggers a reload. Otherwise the same encoded sign-up link as the QR code is
     * embedded in a promotional text and passed to AppUtils.copyText under the "inviteCode" label.
     * This is skipped if there is no context.
     */
    override fun showInviteCode(inviteCode: String?) {
        if (inviteCode == null) {
            loadInviteQr()
            return
        }
        val codeURl = "https://invite.example/app/sign-up?inviteCode=" + URLEncoder.encode(inviteCode, "UTF-8")
        getContext()?.let {
            AppUtils.copyText(it, "inviteCode", "掌上取证app，专业的区块链电子取证软件，完成注册可获得50示例币，打开链接和我一起固定证据吧：$codeURl")
        }
    }
}

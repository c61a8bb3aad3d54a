package certify

import android.app.Activity

/**
 * Stand-in for the face-verification SDK wrapper (an identity service that cannot run here): the
 * members the change of phone calls. startVerify does no verification itself; it reports the
 * flow finished for the certifyId, and the backend's face result for that id decides, as with
 * the real SDK.
 */
object CertifyHelper {
    interface OnCertifyListener {
        fun onSuccess(certifyId: String, response: String)

        fun onPending()

        fun onFailure(result: String)
    }

    /** The device description the backend's face-auth start would receive. */
    @JvmStatic
    fun getMetaInfo(activity: Activity): String = "{\"deviceType\":\"android\",\"appName\":\"${activity.packageName}\"}"

    @JvmStatic
    fun startVerify(activity: Activity, metaInfo: String, certifyId: String?, shortUrl: String?, listener: OnCertifyListener) {
        if (certifyId.isNullOrEmpty() || shortUrl.isNullOrEmpty()) {
            listener.onFailure("认证参数错误")
        } else {
            listener.onSuccess(certifyId, "")
        }
    }
}

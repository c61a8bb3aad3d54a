package certify

import android.app.Activity

/**
 * Stand-in for the face-verification SDK wrapper (an identity service that cannot run here): the
 * members the change of phone calls. startVerify does no verification itself: it reports the
 * check pending, as the real SDK does while the user is in its page; the screen then asks the
 * backend for the result of the certifyId when it resumes.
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
            listener.onPending()
        }
    }
}

/*
 * Collects the key strings used to put values into Intent extras and read them back, grouped by
 * the screen or feature that uses them. A receiver finds a value only when it reads with the same
 * key the sender wrote, so both sides must refer to these constants.
 */
package evidence.constants

/**
 * Intent Extra Key 常量
 */
object IntentExtras {

    // ---- 通用 ----
    const val EXTRA_REQUEST_ID = "requestId"
    const val EXTRA_BUNDLE_BEAN = "bundleBean"
    const val EXTRA_REQUEST_CODE = "requestCode"
    const val EXTRA_RESULT_CODE = "resultCode"

    // ---- 页面 ----
    const val EXTRA_PAGE_TITLE = "pageTitle"
    const val EXTRA_PAGE_TYPE = "pageType"

    // ---- 文件/路径 ----
    const val EXTRA_FILE_PATH = "filePath"
    const val EXTRA_FILE_PATHS = "filePaths"
    const val EXTRA_OSS_KEY = "ossKey"
    const val EXTRA_IS_EXISTS = "isExists"
    const val EXTRA_ERROR_TYPE = "errorType"

    // ---- WebView ----
    const val EXTRA_IS_SHARE = "isShare"
    const val EXTRA_WEB_URL = "webUrl"

    // ---- 地图/位置 ----
    const val EXTRA_LOCATION_CITY = "locationCity"

    // ---- 时间 ----
    const val EXTRA_START_TIME = "startTime"
    const val EXTRA_END_TIME = "endTime"

    // ---- 换绑手机 ----
    const val EXTRA_IS_BIND_NEW_PHONE = "is_bind_new_phone"
    /**
     * These three keys use snake_case, unlike the rest. Only the exact spelling decides a match,
     * so keep it unchanged or saved and in-flight intents stop resolving.
     */
    const val EXTRA_NEW_PHONE = "new_phone"
    const val EXTRA_FACE_TICKET = "face_ticket"

    // ---- 实名认证 ----
    const val EXTRA_CERTIFY_ID = "certifyId"

    // ---- 图片预览 ----
    const val EXTRA_IMAGE_PATH = "imagePath"

    // ---- 多选 ----
    const val EXTRA_MAX_COUNT = "maxCount"
}

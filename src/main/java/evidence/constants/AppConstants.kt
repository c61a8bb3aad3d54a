/*
 * Holds app-wide names that components share: stored-value keys, broadcast action strings, product
 * identity text, media type and label strings, and a few mutable process-wide fields. The const
 * values are copied into each caller at compile time, so reading them never initializes the
 * object. The @JvmField vars are plain static fields that Kotlin and Java read and write alike.
 * The first access to any var runs the initializer once, and externalFilesPath is computed from
 * BaseApplication.instance at that moment; if no application instance exists yet, or external
 * storage is unavailable, it stays null until something assigns it.
 */
package evidence.constants

import android.app.Application
import com.solsavio.common.BaseApplication
import kotlin.jvm.JvmField

/**
 * 应用级静态常量
 */
object AppConstants {

    // ================================================================
    // 1. SP Key
    // ================================================================

    const val KEY_INITIAL = "keyInitial"

    /**
     * Each key names one stored entry. Renaming a string leaves values saved under the old key
     * unreachable, and two constants with the same string would overwrite each other's values.
     */
    const val KEY_NO_REMIND_USE_WIFI = "keyNoRemindUseWifi"

    const val KEY_NO_REMIND_DOUBLE_CLICK = "keyNoRemindDoubleClick"

    const val KEY_USER_MODEL = "keyUserModel"

    const val KEY_USER_INFO_MODEL = "keyUserInfoModel"

    const val KEY_USER_ROLE_MODEL = "keyUserRoleModel"

    const val KEY_MAIN_ROLE_MODEL = "keyMainRoleModel"

    const val KEY_USER_ROLE_LIST_JSON = "keyUserRoleListJson"

    const val KEY_APP_GLOBAL_CONFIG_JSON = "keyAppGlobalConfigJson"

    const val KEY_APPLICATION_NAME = "keyApplicationName"

    const val KEY_SAAS_ID = "keySaasId"

    const val KEY_SAAS_NAME = "keySaasName"

    const val KEY_SAAS_LIST = "keySaasList"

    const val KEY_APP_NEW_TIPS_RECORD = "keyAppNewTipsRecord"

    const val KEY_APP_REFRESH_OSS_KEY = "keyAppRefreshOssKey"

    /** 证据存储配置缓存 key */
    const val KEY_EVIDENCE_STORAGE_CONFIG = "keyEvidenceStorageConfig"

    // ================================================================
    // 2. Intent Action
    // ================================================================

    // 用户相关
    const val ACTION_USER_LOGIN_OUT = "com.solsavio.evidence.APP_USER_LOGIN_OUT"

    /**
     * Every action here is "com.solsavio.evidence.APP_" plus a name, which matches PACKAGE_NAME. A
     * broadcast is matched only by its exact action string, so sender and receiver must both use
     * the constant.
     */
    const val ACTION_USER_INFO_UPDATE = "com.solsavio.evidence.APP_USER_INFO_UPDATE"

    const val ACTION_USER_STATE_INFO_UPDATE = "com.solsavio.evidence.APP_USER_STATE_INFO_UPDATE"

    const val ACTION_USER_AUTH_INFO_UPDATE = "com.solsavio.evidence.APP_USER_AUTH_INFO_UPDATE"

    const val ACTION_USER_KOL_INFO_UPDATE = "com.solsavio.evidence.APP_USER_KOL_INFO_UPDATE"

    const val ACTION_USER_KOL_SUBMIT = "com.solsavio.evidence.APP_USER_KOL_SUBMIT"

    const val ACTION_KOL_CURRENT = "com.solsavio.evidence.APP_KOL_CURRENT"

    const val ACTION_MOBILE_STATUS = "com.solsavio.evidence.APP_MOBILE_STATUS"

    const val ACTION_USER_COMMISSION_UPDATE = "com.solsavio.evidence.APP_USER_COMMISSION_UPDATE"

    const val ACTION_USER_MESSAGE_UPDATE = "com.solsavio.evidence.APP_USER_MESSAGE_UPDATE"

    const val ACTION_USER_SWITCH = "com.solsavio.evidence.APP_USER_SWITCH"

    // 黑屏
    const val ACTION_BLACK_FINISH = "com.solsavio.evidence.APP_BLACK_FINISH"

    const val ACTION_SCREEN_FILE = "com.solsavio.evidence.APP_SCREEN_FILE"

    const val ACTION_SHOT_PATH = "com.solsavio.evidence.APP_SHOT_PATH"

    const val ACTION_SHOT_IMAGE_PATH = "com.solsavio.evidence.APP_SHOT_IMAGE_PATH"

    /**
     * This string has an extra ACTION_ after the APP_ prefix. It is an app-defined action, not the
     * platform's Intent.ACTION_CLOSE_SYSTEM_DIALOGS
     * ("android.intent.action.CLOSE_SYSTEM_DIALOGS"), so a system broadcast never matches it; only
     * intents sent with this exact constant reach its receivers.
     */
    const val ACTION_CLOSE_SYSTEM_DIALOGS = "com.solsavio.evidence.APP_ACTION_CLOSE_SYSTEM_DIALOGS"

    const val ACTION_CHAIN_UPDATE = "com.solsavio.evidence.APP_CHAIN_UPDATE"

    const val ACTION_ONLINE_UPDATE = "com.solsavio.evidence.APP_ONLINE_UPDATE"

    const val ACTION_ACCESS_LABEL_UPDATE = "com.solsavio.evidence.APP_ACCESS_LABEL_UPDATE"

    // 证据
    const val ACTION_EVIDENCE_UPDATE = "com.solsavio.evidence.APP_EVIDENCE_UPDATE"

    const val ACTION_EVIDENCE_EXTRAS_UPDATE = "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPDATE"

    const val ACTION_EVIDENCE_EXTRAS_UPLOAD = "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPLOAD"

    const val ACTION_EVIDENCE_LABEL_UPDATE = "com.solsavio.evidence.APP_EVIDENCE_LABEL_UPDATE"

    const val ACTION_EVIDENCE_CURRENT = "com.solsavio.evidence.APP_EVIDENCE_CURRENT"

    const val ACTION_EVIDENCE_CURRENT_CHILD = "com.solsavio.evidence.APP_EVIDENCE_CURRENT_CHILD"

    const val ACTION_EVIDENCE_NEXT = "com.solsavio.evidence.APP_EVIDENCE_NEXT"

    const val ACTION_EVIDENCE_DETAIL_UPDATE = "com.solsavio.evidence.APP_EVIDENCE_DETAIL_UPDATE"

    const val ACTION_EVIDENCE_COMPLETE_RESET_FILTER =
        "com.solsavio.evidence.APP_EVIDENCE_COMPLETE_RESET_FILTER"

    // 支付
    const val ACTION_PAY_SUCCESS = "com.solsavio.evidence.APP_PAY_SUCCESS"

    const val ACTION_PAY_FAILURE = "com.solsavio.evidence.APP_PAY_FAILURE"

    /**
     * Section headings only group the names. A receiver matches on the action string alone, so
     * this progress action has no tie to the payment actions listed above it.
     */
    const val ACTION_EVIDENCE_EXTRAS_PROGRESS = "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_PROGRESS"

    // ================================================================
    // 3. 产品标识
    // ================================================================

    const val PACKAGE_NAME = "com.solsavio.evidence"

    /**
     * Identity strings are const, so each use site holds its own copy of the literal. A changed
     * value reaches a caller only once that caller is recompiled.
     */
    const val COMPANY_CODE = "exampleco"

    const val COMPANY_NAME_CN = "示例企业"

    const val PRODUCT_NAME_CN = "简证"

    const val CODE_NAME = "shimakaze"

    // ================================================================
    // 4. 类型常量
    // ================================================================

    const val DEFAULT_VALUE = 1

    /**
     * Kotlin string equality is case-sensitive, so any comparison against these must use the same
     * capitalisation; for example, "photo" == TYPE_PHOTO is false.
     */
    const val TYPE_PHOTO = "Photo"

    const val TYPE_VIDEO = "Video"

    const val TYPE_AUDIO = "Audio"

    const val TYPE_SCREEN = "Screen"

    // 中文标签
    const val LABEL_EVIDENCE_BACKUP = "证据备份"

    /**
     * The labels are fixed Chinese literals, not Android string resources, so the device locale
     * never changes them.
     */
    const val LABEL_RECORD_VIDEO = "录像"

    const val LABEL_RECORD_AUDIO = "录音"

    const val LABEL_RECORD_SCREEN = "录屏"

    const val LABEL_TAKE_PHOTO = "拍照"

    // ================================================================
    // 5. 可变静态字段
    // ================================================================

    @JvmField
    var bootCount: Int = 0

    @JvmField
    var retryCount: Int = 0

    @JvmField
    var maxRetryCount: Int = 0

    /**
     * Like every var in this section, it holds its zero value on each process start until a caller
     * sets it. Nothing here loads or saves it.
     */
    @JvmField
    var pollIntervalSeconds: Int = 0

    @JvmField
    var lastSyncTime: Long = 0L

    /**
     * This stays null until assigned, so Kotlin readers must handle null before using it.
     */
    @JvmField
    var userToken: String? = null

    @JvmField
    var lastCheckTime: Long = 0L

    @JvmField
    var userName: String? = null

    @JvmField
    var companyName: String? = null

    /**
     * 设备字串 (the device's ANDROID_ID), set once the user has consented; sent with evidence.
     */
    @JvmField
    var deviceId: String? = null

    // ================================================================
    // 6. 目录路径
    // ================================================================

    /**
     * 外部文件存储路径，Application 或目录不可用时为 null: the root of the saved evidence files
     * ("<root>/证据文件/<userId>/...").
     */
    @JvmField
    var externalFilesPath: String? = BaseApplication.instance
        ?.let { app: Application -> app.getExternalFilesDir(null)?.absolutePath }
}

package wechat

/** The app's WeChat open-platform id, which the WeChat SDK is created with. */
object WechatConfig {
    /** Placeholder: the real id is issued by the WeChat open platform. */
    private const val APP_ID = "wx0000000000000000"

    @JvmStatic
    fun getAppId(): String = APP_ID
}

package app.banner

import android.widget.LinearLayout

/**
 * ovalLayout has a default, but the parameters after it do not. Callers that omit it must pass
 * focusedId, normalId, margin and local by name.
 */
interface BannerController {

    /**
     * 开始设置 Banner
     *
     * @param uriList     图片地址列表
     */
    fun onStart(
        uriList: List<String>,
        ovalLayout: LinearLayout? = null,
        focusedId: Int,
        normalId: Int,
        margin: Int,
        local: Boolean
    )

    fun onPause()

    fun onResume()

    /**
     * 设置自动滚动
     *
     * @param scroll true == 自动 | false == 不自动
     */
    fun setAutoScroll(scroll: Boolean = true)

    /**
     * 设置滑动方向
     *
     * @param orientation 滑动方向，默认 0
     */
    fun setOrientation(orientation: Int = 0)

    /**
     * 设置页面边距
     *
     * @param marginPx 边距（px）
     */
    fun setPageTransformer(marginPx: Int)

    /**
     * 设置点击监听
     *
     * @param onAdvertisingClickListener 点击监听
     */
    fun setOnAdvertisingClickListener(onAdvertisingClickListener: OnAdvertisingClickListener)
}

package router

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.common.base.page.PageParams

/** Opens a screen by its route path; the handle can then finish the caller. */
object RouterHelper {

    class Navigation(private val activity: Activity) {
        fun finish() {
            activity.finish()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun navigation(activity: Activity, path: String, params: PageParams? = null): Navigation {
        val postcard = ARouter.getInstance().build(path)
        if (params != null) {
            postcard.with(params.bundle)
        }
        postcard.navigation(activity, params?.requestCode ?: -1)
        return Navigation(activity)
    }
}

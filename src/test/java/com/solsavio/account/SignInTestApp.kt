package com.solsavio.account

import com.solsavio.common.BaseApplication

/**
 * The app as the sign-in tests run it: ARouter finds its route tables by scanning dex files, which
 * the JVM has none of, so the cache it reads instead is filled before the app starts ARouter.
 */
class SignInTestApp : BaseApplication() {
    override fun onCreate() {
        val info = packageManager.getPackageInfo(packageName, 0)
        val prefix = "com.alibaba.android.arouter.routes.ARouter$$"
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", setOf(prefix + "Root$\$app", prefix + "Root$\$arouterapi", prefix + "Providers$\$arouterapi"))
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
        super.onCreate()
    }
}

package com.solsavio.account

import com.solsavio.common.BaseApplication
import com.solsavio.stub.backend.BackendServer

/**
 * The app as the sign-in tests run it: ARouter finds its route tables by scanning dex files, which
 * the JVM has none of, so the cache it reads instead is filled before the app starts ARouter; and
 * the app talks to the stand-in backend from its first request on.
 */
class SignInTestApp : BaseApplication() {
    override fun onCreate() {
        System.setProperty("app.baseUrl", BackendServer.shared().baseUrl())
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

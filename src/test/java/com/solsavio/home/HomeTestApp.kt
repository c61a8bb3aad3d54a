package com.solsavio.home

import android.content.Context
import com.solsavio.common.BaseApplication
import com.solsavio.stub.backend.BackendServer

/**
 * The app's own Application with the host's part of an install done first: the backend stand-in's
 * address, and the route table roots ARouter would find by scanning the installed dex files
 * (the app's and the router library's own, whose interceptor service every navigation uses).
 */
class HomeTestApp : BaseApplication() {
    override fun onCreate() {
        System.setProperty("app.baseUrl", BackendServer.shared().baseUrl())
        val info = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet(
                "ROUTER_MAP", setOf(
                    "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
                    "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
                    "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi"
                )
            )
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
        super.onCreate()
    }
}

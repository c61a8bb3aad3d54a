package com.solsavio.host

import android.app.Application
import android.content.Context
import com.solsavio.common.BaseApplication
import com.solsavio.stub.backend.BackendServer

/**
 * The app as Robolectric (its host here) runs it, with the host's part of a device install done
 * first: the list of route tables that ARouter would find by scanning the installed dex files,
 * and the settings that point the app at the backend stand-in on this machine.
 */
class TestApp : BaseApplication() {
    override fun onCreate() {
        Host.prepare(this)
        super.onCreate()
    }
}

object Host {
    /** The route tables of the app and of ARouter itself, as a device's dex scan would list them. */
    private val ROUTE_ROOTS = setOf("app", "arouterapi").map { "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$it" }.toSet() +
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi"

    val server: BackendServer by lazy { BackendServer.shared().also { it.start() } }

    fun prepare(app: Application) {
        System.setProperty("app.baseUrl", server.baseUrl())
        if (System.getProperty("app.environment") == null) System.setProperty("app.environment", "test")
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", ROUTE_ROOTS)
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
    }
}

package com.solsavio.home

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part for the home tests: the backend stand-in (fresh store), the app pointed at it,
 * and ARouter's route list as an install would leave it.
 */
object HomeTestHost {
    val server: BackendServer get() = BackendServer.shared()

    fun setUp() {
        server.store().reset()
        System.setProperty("app.baseUrl", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
            .putStringSet(
                "ROUTER_MAP", setOf(
                    "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
                    "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
                    "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi"
                )
            )
            .putString("LAST_VERSION_NAME", "1.0.0").putInt("LAST_VERSION_CODE", 1).commit()
        ARouter.init(app)
    }

    /** A signed-in user with this balance; returns the user id. */
    fun signIn(balance: Double = 0.0): String {
        val userId = server.store().addUser("13800000001", "Passw0rd")
        server.store().setBalance(userId, balance)
        val session = server.store().openSession(userId)
        ConfigHelper.putString("keyUserModel", "{\"token\":\"${session.token}\",\"user_id\":\"$userId\"}")
        return userId
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in 5 s")
    }
}

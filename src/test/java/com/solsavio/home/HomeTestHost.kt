package com.solsavio.home

import android.os.Looper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.host.Host
import com.solsavio.stub.backend.BackendServer
import org.robolectric.Shadows.shadowOf
import java.time.Clock

/** The home tests' backend stand-in: the test app's (a fresh store per test). */
object HomeTestHost {
    val server: BackendServer get() = Host.server

    fun setUp() {
        server.store().reset()
        server.store().setClock(Clock.systemDefaultZone())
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

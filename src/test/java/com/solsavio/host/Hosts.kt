package com.solsavio.host

import android.os.Looper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Lets timers, requests on background threads and their answers on the main thread run. */
fun settle(millis: Long = 3000) {
    repeat((millis / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(15)
    }
}

/** Signs a new user in as the sign-in screen would leave it: the user JSON with its token. */
fun signIn(phone: String = "13800000001"): String {
    val store = BackendServer.shared().store()
    val userId = store.addUser(phone, "pass1234")
    val token = store.openSession(userId).token
    ConfigHelper.putString("keyUserModel", "{\"user_id\":\"$userId\",\"token\":\"$token\",\"phoneNumber\":\"$phone\"}")
    return userId
}

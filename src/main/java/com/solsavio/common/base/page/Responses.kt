@file:JvmName("Responses")

package com.solsavio.common.base.page

import android.widget.Toast
import com.solsavio.common.BaseApplication

/** Shows the server's error text, if it sent one. */
fun doResponse(msg: String?) {
    if (!msg.isNullOrEmpty()) {
        Toast.makeText(BaseApplication.instance, msg, Toast.LENGTH_SHORT).show()
    }
}

package com.solsavio.baoquan.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import evidence.constants.AppConstants
import router.RouterHelper

/**
 * Decides where the app begins: the consent screen until the user has agreed, then the main
 * screen for a signed-in user or the sign-in screen.
 */
@Route(path = "/app/StartActivity")
class StartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = when {
            !ConfigHelper.getBoolean(AppConstants.KEY_INITIAL) -> "/app/LaunchActivity"
            AccountHelper.isLogin() -> "/app/MainActivity"
            else -> "/account/LoginActivity"
        }
        RouterHelper.navigation(this, path).finish()
    }
}

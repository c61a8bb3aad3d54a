/*
 * Decides when and how the app leaves its launch screen for StartActivity. A second launcher copy
 * in an existing task finishes at once. Standalone builds wait 3000 ms and go straight on. Other
 * builds wait 1000 ms, then resolve the application name and fetch dict config with it. If a dict
 * config is already cached, StartActivity opens at once and the fetch only refreshes the cache;
 * otherwise StartActivity opens only after the fetch succeeds, returns null or fails.
 */
package com.solsavio.baoquan.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.base.utils.AppConfig
import com.solsavio.base.utils.TimerUtil
import com.solsavio.base.utils.ToastUtil
import com.solsavio.baoquan.R
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.DictModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.helper.ConfigHelper

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When a launcher MAIN intent arrives while this is not the task root, the app's task
        // already exists, so finishing returns the user to it.
        if (!isTaskRoot) {
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (intent.action != null && intent.action == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            }
        }

        if (AppConfig.isStandalone()) {
            setContentView(R.layout.activity_splash)
            TimerUtil.schedule(object : TimerUtil.OnTaskListener {
                override fun run() {
                    startActivity(Intent(this@SplashActivity, StartActivity::class.java))
                    finish()
                }
            }, 3000)
        } else {
            setContentView(R.layout.activity_splash_standart)
            TimerUtil.schedule(object : TimerUtil.OnTaskListener {
                override fun run() {
                    // A null or empty cached config counts as missing.
                    val keyConfig  = ConfigHelper.getDictConfig()
                    resolveAppName(TextUtils.isEmpty(keyConfig))
                }
            }, 1000)
        }
    }

    /**
     * Requests the frontPlatformInfo, pay and notary dict groups for the given name. Only callers
     * with no cached config navigate from here; otherwise StartActivity was already opened in
     * resolveAppName.
     */
    private fun fetchDictConfig(appName: String, configIsNull: Boolean) {
        val params = HttpParams()
            .appendAny("type1", appName)
            .appendAny("type2List", arrayOf("frontPlatformInfo", "pay", "notary"))
            .paramsAny()
        CommonSubscribe.createDictList(params).compose(SchedulerProvider.ioToMain()).subscribeWith(object : EvidenceResponseSubscriber<DictModel>() {
            override fun onSuccess(t: DictModel?) {
                super.onSuccess(t)
                if (t == null) {
                    // On a null result only a toast is shown; nothing is stored.
                    ToastUtil.show("网络配置获取失败", this@SplashActivity)
                    if (configIsNull) {
                        startActivity(Intent(this@SplashActivity, StartActivity::class.java))
                        finish()
                    }
                } else {
                    ConfigHelper.setDict(t)
                    if (configIsNull) {
                        startActivity(Intent(this@SplashActivity, StartActivity::class.java))
                        finish()
                    }
                }
            }

            // Failure hands the response to doResponse and, as a null result does, opens
            // StartActivity when no config was cached.
            override fun onFailure(t: Throwable?, response: String?) {
                super.onFailure(t, response)
                doResponse(response)
                if (configIsNull) {
                    startActivity(Intent(this@SplashActivity, StartActivity::class.java))
                    finish()
                }
            }
        })
    }

    /**
     * Looks for the name in this order: cached value, fixed name for the default channel (cached
     * before use), then a server query. With a cached config, StartActivity opens first and the
     * lookup still runs, passing false so no callback navigates again.
     */
    private fun resolveAppName(configIsNull: Boolean) {
        if (!configIsNull) {
            startActivity(Intent(this, StartActivity::class.java))
            finish()
        }

        val name = ConfigHelper.getString("keyApplicationName")
        if (!TextUtils.isEmpty(name)) {
            fetchDictConfig(name, configIsNull)
        } else if (AppConfig.isDefaultChannel()) {
            val appName = "shimakaze"
            ConfigHelper.putString("keyApplicationName", appName)
            fetchDictConfig(appName, configIsNull)
        } else {
            // A one-key string lookup using type1, type2 and key.
            val paramsOfAppName = HttpParams().append("type1", "shimakaze").append("type2", "system").append("key", "applicationName").getMap()
            CommonSubscribe.queryDictString(paramsOfAppName).compose(SchedulerProvider.ioToMain()).subscribeWith(object : EvidenceResponseSubscriber<String>() {
                override fun onSuccess(t: String?) {
                    super.onSuccess(t)
                    // A null name is not stored and the dict fetch is not started; StartActivity
                    // opens as on a failure.
                    if (t != null) {
                        ConfigHelper.putString("keyApplicationName", t)
                        fetchDictConfig(t, configIsNull)
                    } else if (configIsNull) {
                        startActivity(Intent(this@SplashActivity, StartActivity::class.java))
                        finish()
                    }
                }

                override fun onFailure(t: Throwable?, response: String?) {
                    super.onFailure(t, response)
                    doResponse(response)
                    if (configIsNull) {
                        startActivity(Intent(this@SplashActivity, StartActivity::class.java))
                        finish()
                    }
                }
            })
        }
    }
}

/*
 * Hosts the app's main screen: a pager with home, evidence and account tabs that NavigationHelper
 * binds to the bottom menu. initView wires the pager, sets AMap privacy flags, checks evidence
 * expiry after a 300 ms delay and loads the storage config. RxBus events received in initListener
 * switch tabs, change the status bar mode or open the login route. onStart shuts down the
 * OssFactory instance once more than five whole minutes have passed since the last stored refresh
 * time. Back presses go first to enabled dispatcher callbacks, then use a two-press exit.
 */
package com.solsavio.baoquan.activity

import adapter.MainPagerAdapter
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import app.evidence.callback.EvidenceResponseSubscriber
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.services.core.ServiceSettings
import com.solsavio.base.utils.AppConfig
import com.solsavio.base.utils.TimerUtil
import com.solsavio.baoquan.R
import com.solsavio.baoquan.databinding.ActivityMainBinding
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.model.EvidenceStorageConfigModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.utils.helper.NavigationHelper
import com.solsavio.evidence.model.UserEvidenceExpireSummaryDto
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import app.evidence.expiry.ExpirationDialog
import router.RouterHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Stores the fetched storage config in ConfigHelper. On failure it stores a default-built
     * model instead, so a failed request still leaves a config set.
     */
    class StorageConfigCallback : EvidenceResponseSubscriber<EvidenceStorageConfigModel>() {
        override fun onSuccess(t: EvidenceStorageConfigModel?) {
            super.onSuccess(t)
            // A null result is passed on unchanged.
            ConfigHelper.setStorageConfig(t)
        }

        override fun onFailure(t: Throwable?, response: String?) {
            super.onFailure(t, response)
            // 加载失败时使用默认值
            ConfigHelper.setStorageConfig(EvidenceStorageConfigModel())
        }
    }

    /**
     * Fetches on the io scheduler and delivers on main; the subscription is registered through
     * addDisposable.
     */
    private fun loadStorageConfig() {
        addDisposable(CommonSubscribe
            .getEvidenceStorageConfig()
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(StorageConfigCallback()))
    }

    /**
     * Set by the first back press and cleared by a 2000 ms timer; see onKeyDown.
     */
    private var isExit = false
    /**
     * Kept only so onDestroy can dismiss a dialog that is still showing.
     */
    private var expireDialog: ExpirationDialog? = null

    /**
     * Guests are skipped. Others see the dialog at most once per calendar day, judged by comparing
     * a stored yyyy-MM-dd string with today's date in the device locale.
     */
    private fun checkEvidenceExpiration() {
        if (AccountHelper.isGuest()) {
            return
        }
        // Despite its name, this holds the last-shown date string.
        val sharedPreferences = ConfigHelper.getString("evidence_expire_dialog_last_shown")
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = fmt.format(Date())
        if (sharedPreferences == today) {
            return
        }
        // The shown date is written only when the dialog actually appears. A failed query or a
        // summary that needs no popup leaves it unchanged, so a later call on the same day queries
        // again.
        addDisposable(EvidenceSubscribe.queryExpireSummary().compose(SchedulerProvider.ioToMain()).subscribeWith(object : EvidenceResponseSubscriber<UserEvidenceExpireSummaryDto>() {
            override fun onSuccess(t: UserEvidenceExpireSummaryDto?) {
                super.onSuccess(t)
                if (t != null && t.shouldShowPopup()) {
                    // Show dialog
                    val dialog = ExpirationDialog(this@MainActivity, t)
                    dialog.setOnGoToManageListener {
                        // navigate to evidence list
                        NavigationHelper.selectTab(1)
                        // After switching to tab 1, the event is posted 300 ms later with "0" as
                        // its payload; the handler in initListener selects tab 1 again.
                        getBinding().root.postDelayed({
                            RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_CURRENT", 0.toString()))
                        }, 300)
                    }
                    dialog.bindData()
                    dialog.show()
                    expireDialog = dialog
                    // record show time
                    ConfigHelper.putString("evidence_expire_dialog_last_shown", today)
                }
            }

            override fun onFailure(t: Throwable?, response: String?) {
                super.onFailure(t, response)
                // ignore failure
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onRequestStart() {
                super.onRequestStart()
            }
        }))
    }

    override fun initView() {
        super.initView()
        // Also shut down on every view init, not only by the five-minute check in onStart.
        OssFactory.instance.shutdown()
        getStatusBarBuilder().setStatusBarLightMode(false)

        // The adapter is set before NavigationHelper.bind, which gets the pager and menu together
        // with the three menu ids in home, evidence, account order.
        getBinding().pfContent.adapter = MainPagerAdapter(this)
        NavigationHelper.bind(
            getBinding().pfContent,
            getBinding().bnvMenu,
            listOf(
                R.id.navigation_home,
                R.id.navigation_evidence,
                R.id.navigation_account
            )
        )

        if (AppConfig.isStandalone()) {
            // The badge layout is added only in standalone builds.
            NavigationHelper.addBadge(R.layout.view_menu_badge)
        }
        // Marks the privacy text as shown and agreed for AMap services before any later use of
        // them.
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)

        // Posting on the root view defers the check until after the first layout pass plus 300 ms.
        getBinding().root.postDelayed({ checkEvidenceExpiration() }, 300)
        loadStorageConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops a dialog from outliving its activity window.
        expireDialog?.dismiss()
        expireDialog = null
    }

    override fun initListener() {
        super.initListener()

        // Each action string maps to one UI effect; unknown actions are ignored.
        addDisposable(RxBus.instance.subscribe { rxEvent ->
            when (rxEvent.getAction()) {
                "com.solsavio.evidence.APP_MOBILE_STATUS" -> {
                    // The event carries the light-mode flag, which defaults to false when absent.
                    getStatusBarBuilder().setStatusBarLightMode(rxEvent.getBoolean(false))
                }

                "com.solsavio.evidence.APP_USER_SWITCH" -> { //切换用户
                    NavigationHelper.selectTab(0)
                }

                "com.solsavio.evidence.APP_EVIDENCE_CURRENT" -> {
                    NavigationHelper.selectTab(1)
                }

                "com.solsavio.evidence.APP_USER_LOGIN_OUT" -> { //退出登录，含登录失效
                    // The isFinishing check stops a repeated logout event from opening the login
                    // route twice.
                    if (!isFinishing) navigation("/account/LoginActivity").finish()
                }
            }
        })

        NavigationHelper.setOnPageSelectedListener(object : NavigationHelper.OnPageSelectedListener {
            override fun onPageSelected(position: Int) {
                // Tabs other than the first always force light status bar mode. Tab 0 keeps
                // whatever APP_MOBILE_STATUS last set.
                if (position != 0) {
                    getStatusBarBuilder().setStatusBarLightMode(true)
                }
            }
        })
    }

    /**
     * Back goes first to a screen part that takes it (an open folder). Otherwise the first back
     * press arms isExit and shows a toast. A second press within 2000 ms finishes
     * the activity. Other keys return false so they get default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                onBackPressedDispatcher.onBackPressed()
            } else if (!isExit) {
                isExit = true
                val string = getString(R.string.toast_exit)
                showToast(string)
                TimerUtil.schedule(object : TimerUtil.OnTaskListener {
                    override fun run() {
                        isExit = false
                    }
                }, 2000)
            } else {
                finish()
            }
            true
        } else {
            false
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A restored instance does not rebuild itself; the start route opens instead.
        RouterHelper.navigation(this, "/app/StartActivity").finish()
    }

    override fun onStart() {
        super.onStart()
        val refreshOssKey = "keyAppRefreshOssKey"
        // -1 is treated as "no time stored yet".
        val deltaTime = ConfigHelper.getLong(refreshOssKey)
        val now = System.currentTimeMillis()
        if (deltaTime == -1L) {
            ConfigHelper.putLong(refreshOssKey, now)
        } else {
            // The elapsed time is truncated twice, to whole seconds and then to whole minutes. For
            // example, 359999 ms gives 359 s and then 5 min, so nothing happens; 360000 ms gives 6
            // min and triggers a refresh.
            val diff = TimeUnit.MILLISECONDS.toSeconds(now - deltaTime)
            val minute = TimeUnit.SECONDS.toMinutes(diff)
            if (minute > 5) {
                ConfigHelper.putLong(refreshOssKey, now)
                OssFactory.instance.shutdown()
            }
        }
    }

    /**
     * Only delegates to super.
     */
    override fun getResources(): Resources {
        return super.getResources()
    }
}

/*
 * Drives the account tab fragment against the shared BackendServer and checks what it shows, how
 * it reloads on RxBus events and pull-to-refresh, where its entries lead, and how sign-out, role
 * switching and the debug file move behave. Each test starts from setUp, which resets the shared
 * store, creates one user with a balance and a session, saves that user locally and registers
 * ARouter routes for the pages the tab opens. openTab then hosts the fragment, and waitFor pumps
 * the main looper until results from the server have reached the views.
 */
package com.solsavio.account

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.account.activity.CancellationActivity
import com.solsavio.account.activity.MessageActivity
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.google.gson.JsonParser
import com.solsavio.stub.backend.BackendServer
import com.solsavio.stub.backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import evidence.constants.AppConstants
import java.io.File

/** The account tab on the stand-in: what it shows, the bus reloads, its entries, sign-out. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    /**
     * Minimal activity whose content is one FrameLayout with a generated id, which gives openTab a
     * container to add the fragment into.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }
    }

    /**
     * One server is shared by every test, so setUp resets its store before each one instead of
     * creating a new server.
     */
    private val server = BackendServer.shared()
    /**
     * A getter rather than a stored value, so each use reads whatever store the shared server
     * currently holds.
     */
    private val store: Store get() = server.store()
    private val phone = "13800000001"
    private lateinit var userId: String

    @Before
    fun setUp() {
        // Must come before any screen is built, so that anything reading app.baseUrl already sees
        // the shared server's address.
        System.setProperty("app.baseUrl", server.baseUrl())
        store.reset()
        // The password is stored as CryptoUtil's encryption of the plain text. The balance of 12.5
        // set next is what the first test expects to see as "12.50".
        userId = store.addUser(phone, CryptoUtil.encrypt("secret1"))
        store.setBalance(userId, 12.5)
        AccountHelper.saveUser(UserModel().apply {
            user_id = userId
            // The token comes from a session opened on the same store, so the tab's requests carry
            // a token the store knows.
            token = store.openSession(userId).token
            phoneNumber = phone
        })
        AccountHelper.saveUserRole(UserRoleModel().apply { user_id = userId; role = "0" })
        // Registers MessageActivity and CancellationActivity under /account/ plus their simple
        // class names, for example /account/MessageActivity, in the "account" group, so that
        // navigation by those paths starts the real classes.
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            for (page in listOf(MessageActivity::class.java, CancellationActivity::class.java)) {
                val path = "/account/" + page.simpleName
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, page, path.lowercase(), "account", null, -1, Int.MIN_VALUE)
            }
        })
    }

    /**
     * Polls the condition, and between polls runs whatever is queued on the main looper and sleeps
     * 10 ms. This lets callbacks posted back from background network work reach the views. The
     * test fails with "timed out" once 5 s have passed without the condition holding.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Builds and resumes a Host, then adds a fresh AccountFragment into the FrameLayout. commitNow
     * makes the fragment's view and binding exist by the time this returns.
     */
    private fun openTab(): Pair<Host, AccountFragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = AccountFragment()
        host.supportFragmentManager.beginTransaction().add(host.findViewById<View>(android.R.id.content)
            .let { (it as FrameLayout).getChildAt(0).id }, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun tabShowsTheAccountAndFollowsTheBus() {
        // Two messages stored before the tab opens, so the badge is expected to read "2" and be
        // visible.
        store.addMessage(userId, "系统通知", "欢迎使用")
        store.addMessage(userId, "存证到期提醒", "您有证据即将到期")
        val (_, tab) = openTab()
        val binding = tab.binding
        waitFor { binding.tvMoney.text.toString() == "12.50" }
        waitFor { binding.tvMessage.text.toString() == "2" && binding.tvMessage.visibility == View.VISIBLE }
        // The masked number keeps the first three and last four digits: 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", binding.tvAccount.text.toString())
        waitFor { binding.tvAuth.text.toString() == "实名认证" }
        assertEquals("个人", binding.tvIdentiTg.text.toString())
        assertEquals(View.GONE, binding.rlOrderTips.visibility)
        assertTrue(binding.tvVersion.text.toString().endsWith("V1.0.0"))

        // A third message on its own is not asserted. The tab is expected to show "3" after the
        // APP_USER_MESSAGE_UPDATE event is posted on the bus.
        store.addMessage(userId, "系统通知", "新消息")
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_MESSAGE_UPDATE"))
        waitFor { binding.tvMessage.text.toString() == "3" }
        store.setBalance(userId, 20.0)
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh on it
        // directly, standing in for a pull gesture. The balance, changed to 20.0, is then expected
        // to show as "20", not "20.00".
        val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        pull.isAccessible = true
        (pull.get(binding.xRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { binding.tvMoney.text.toString() == "20" }
    }

    @Test
    fun entriesOpenTheirPages() {
        val (host, tab) = openTab()
        tab.binding.rlMessage.performClick()
        assertEquals(MessageActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        tab.binding.rlCancellation.performClick()
        assertEquals(CancellationActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        tab.binding.rlPolicy.performClick()
        // The privacy entry is expected to start an activity whose data is the privacy page URL,
        // not a route inside the app.
        assertEquals("https://portal.example/attestation-mobile/service/privacy", shadowOf(host).nextStartedActivity.dataString)
        // With app.enterprise set, the cancellation entry is expected to open a dialog instead of
        // a page. System properties are global to the JVM, so the finally block clears the flag
        // before later tests run.
        System.setProperty("app.enterprise", "true")
        try {
            tab.binding.rlCancellation.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("注销账户", dialog.findViewById<TextView>(com.solsavio.common.R.id.tv_dialog_tip)!!.text.toString())
        } finally {
            System.clearProperty("app.enterprise")
        }
    }

    @Test
    fun signOutAfterConfirming() {
        val events = mutableListOf<String>()
        // Subscribes before the tab exists, so every event the sign-out posts is recorded.
        RxBus.instance.subscribe { events.add(it.action) }
        val (_, tab) = openTab()
        tab.binding.rlSignOut.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否确认退出登录？", dialog.findViewById<TextView>(com.solsavio.common.R.id.tv_dialog_container)!!.text.toString())
        // Confirming in the dialog is what signs out. The toast, the cleared login state and the
        // APP_USER_LOGIN_OUT event are all expected only after this click.
        dialog.findViewById<TextView>(com.solsavio.common.R.id.tv_dialog_sure)!!.performClick()
        assertEquals("成功退出", ShadowToast.getTextOfLatestToast())
        assertFalse(AccountHelper.isLogin())
        waitFor { events.contains("com.solsavio.evidence.APP_USER_LOGIN_OUT") }
    }

    @Test
    fun scannerOpensWithTheCameraAlone() {
        // Only CAMERA is granted, so the scan entry must start the scanner with no other
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Routes /home/ScanActivity to Host, so a started Host proves the scan entry navigated
        // there. The ?. calls turn "nothing started" into a failed comparison rather than a
        // null-pointer crash.
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas["/home/ScanActivity"] = RouteMeta.build(RouteType.ACTIVITY, Host::class.java, "/home/scanactivity", "home", null, -1, Int.MIN_VALUE)
        })
        val (host, tab) = openTab()
        tab.binding.llScan.performClick()
        assertEquals(Host::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    @Test
    fun roleSwitchReloadsTheStorageConfig() {
        // Saves two roles ("0" and "1") for the same user before the tab opens.
        AccountHelper.saveUserRoles(listOf(UserRoleModel().apply { user_id = userId; role = "0" }, UserRoleModel().apply { user_id = userId; role = "1" }))
        openTab()
        // The storage config changes on the server only after the tab has loaded. ConfigHelper
        // reporting storageYears 5 therefore shows that the APP_USER_SWITCH event made the app
        // fetch the config again.
        store.setStorageConfig(JsonParser.parseString("{\"storageYears\":5}").asJsonObject)
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_SWITCH"))
        waitFor { ConfigHelper.getStorageConfig()?.storageYears == 5 }
    }

    @Test
    fun fileMoveReportsAFileThatCouldNotBeCopied() {
        // Sets up one recording, rec1.mp3, in the user's recordings folder under the app's
        // external files path, which is the source the debug move copies from.
        val records = File(AppConstants.externalFilesPath + "/证据文件/" + userId + "/录音取证").apply { mkdirs() }
        File(records, "rec1.mp3").writeText("audio")
        // a folder of the same name already in the way: the file cannot be written there
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "证据文件-拷贝/rec1.mp3").mkdirs()
        val (_, tab) = openTab()
        // Clicks the debug entry, confirms the first dialog, then waits for a second dialog titled
        // with the result. That dialog's text must begin with the copy-error message.
        tab.binding.rlDebugMode.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.solsavio.common.R.id.tv_dialog_sure)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(com.solsavio.common.R.id.tv_dialog_tip)?.text.toString() == "操作结果" }
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(com.solsavio.common.R.id.tv_dialog_container)!!.text.toString()
        assertTrue(text, text.startsWith("复制文件夹时出错"))
    }
}

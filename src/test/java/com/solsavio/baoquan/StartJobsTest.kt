/*
 * Walks the start-up path: SplashActivity stores the dictionary and hands over to StartActivity,
 * which sends the user to LaunchActivity for consent until keyInitial is set, and to MainActivity
 * once consent is given and the user is signed in. Other tests cover the consent screen, the main
 * screen's storage settings and its two-press back exit, and the daily expiry reminder. Every test
 * empties the shared server's store first, and one stops the server and starts it again
 * afterwards.
 */
package com.solsavio.baoquan

import android.content.Intent
import android.view.KeyEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solsavio.baoquan.activity.LaunchActivity
import com.solsavio.baoquan.activity.MainActivity
import com.solsavio.baoquan.activity.SplashActivity
import com.solsavio.baoquan.activity.StartActivity
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.host.settle
import com.solsavio.host.signIn
import com.solsavio.stub.backend.BackendServer
import app.evidence.expiry.ExpirationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val server = BackendServer.shared()

    @Before
    fun reset() {
        server.store().reset()
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call reports a later start.
     */
    private fun startedBy(activity: android.app.Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun splashStoresTheDictThenStartLeadsToConsentUntilAgreed() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        // The splash screen must store the application name and platform info before it routes on.
        assertEquals("shimakaze", ConfigHelper.getString("keyApplicationName"))
        assertTrue(ConfigHelper.getPlatformInfo()?.appName!!.isNotEmpty())
        assertEquals(StartActivity::class.java.name, startedBy(splash))

        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // With no consent stored, StartActivity opens the consent screen.
        assertEquals(LaunchActivity::class.java.name, startedBy(start))

        // Consent is stored directly and the user signed in, after which a fresh StartActivity
        // goes to MainActivity.
        ConfigHelper.setBoolean("keyInitial", true)
        signIn()
        val signedIn = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, startedBy(signedIn))
    }

    @Test
    fun splashWithTheBackendDownMovesOnWithoutADict() {
        // Stops the server before the splash screen asks it for anything; the finally block
        // restarts it so later tests sharing the server still reach it.
        server.stop()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            // With no answer from the server, the splash screen stores no dictionary but still
            // moves on and finishes.
            assertNull(ConfigHelper.getDictConfig())
            assertEquals(StartActivity::class.java.name, startedBy(splash))
            assertTrue(splash.isFinishing)
        } finally {
            server.start()
        }
    }

    @Test
    fun consentNeedsTheTickThenStoresItAndMovesOn() {
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val launch = controller.get()
        // Without the agreement ticked, the confirm button only shows a toast and stores no
        // consent.
        launch.findViewById<android.view.View>(R.id.btn_sure)!!.performClick()
        assertEquals("请先确认已阅读用户协议", ShadowToast.getTextOfLatestToast())
        assertFalse(ConfigHelper.getBoolean("keyInitial"))

        launch.findViewById<android.view.View>(R.id.tv_platform_protocol)!!.performClick()
        // The protocol link opens a view intent for the agreement URL; reading it here also takes
        // it off the queue, so startedBy later sees the StartActivity launch.
        val page = shadowOf(launch).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.endsWith("/service/agreement"))

        // Ticks the agreement before confirming again.
        launch.findViewById<android.view.View>(R.id.ll_select)!!.performClick()
        launch.findViewById<android.view.View>(R.id.btn_sure)!!.performClick()
        assertTrue(ConfigHelper.getBoolean("keyInitial"))
        assertEquals(StartActivity::class.java.name, startedBy(launch))
        assertTrue(launch.isFinishing)
    }

    @Test
    fun mainStoresTheStorageConfigAndBackTwiceFinishes() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // MainActivity stores the storage settings from the backend's default data, which give
        // three years.
        assertEquals(3, ConfigHelper.getStorageConfig()!!.storageYears)
        // The first back press does not finish the screen; only the second one does.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertFalse(main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertTrue(main.isFinishing)
    }

    @Test
    fun expiringEvidenceShowsTheReminderOnceADayAndManageSelectsTheEvidenceTab() {
        val userId = signIn()
        val store = server.store()
        // Evidence saved three years ago with its storage expiry set to now must make MainActivity
        // show the expiry reminder.
        val today = store.addEvidence(userId, "1", "a.jpg", LocalDateTime.now().minusYears(3))
        store.setStorageExpireTime(today, LocalDateTime.now())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as ExpirationDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.btnGoToManage)!!.performClick()
        // The screen settles again so that the tab change takes effect before the dialog and menu
        // are checked.
        settle(500)
        assertFalse(dialog.isShowing)
        val menu = main.findViewById<BottomNavigationView>(R.id.bnv_menu)!!
        assertEquals(R.id.navigation_evidence, menu.selectedItemId)

        // A second MainActivity on the same day must show no new reminder, so the latest dialog is
        // still the first one.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }
}

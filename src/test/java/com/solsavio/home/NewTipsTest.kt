/*
 * Checks the notice screen shown before a recording against data the home tab would have loaded,
 * with a signed-in user whose balance is 100. The setUp method resets the store, signs in, loads
 * the balance through the home presenter and the price dictionary through a blocking request, then
 * waits until the balance helper reports "100". Each test opens NewTipsActivity with a requestId
 * extra and reads its views, so the displayed minutes come from the balance divided by the
 * per-minute price of that request type.
 */
package com.solsavio.home

import android.content.Intent
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.activity.NewTipsActivity
import com.solsavio.home.presenter.HomePresenter
import com.solsavio.common.utils.helper.AccountHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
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
import java.time.Duration

/** J27: the notice before a recording, with the balance and prices the home tab loaded. */
@RunWith(RobolectricTestRunner::class)
class NewTipsTest {

    @Before
    fun setUp() {
        HomeTestHost.setUp()
        HomeTestHost.signIn(balance = 100.0)
        // What the start and the home tab leave behind: the dict (prices) and the balance.
        ConfigHelper.putString("keyApplicationName", "shimakaze")
        // The balance arrives from a request answered on another thread, so setUp ends by idling
        // until the account helper sees it.
        HomePresenter().loadData()
        // blockingFirst waits for the dictionary on this thread; if the answer carries no data, no
        // dictionary is stored and the price texts have nothing to read.
        com.solsavio.common.subscribe.CommonSubscribe.createDictList(
            com.solsavio.common.http.repository.HttpParams().appendAny("type1", "shimakaze").paramsAny()
        ).blockingFirst().data?.let { ConfigHelper.setDict(it) }
        HomeTestHost.idleUntil { AccountHelper.getBalance() == "100" }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are filled before
     * the test reads them.
     */
    private fun open(requestId: String) = Robolectric.buildActivity(
        NewTipsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), NewTipsActivity::class.java).putExtra("requestId", requestId)
    ).setup()

    @Test
    fun video_showsBalancePriceMinutes_andWaitsFiveSecondsOnce() {
        // Request type "2" is priced at 5 points a minute, so the balance of 100 buys 100 / 5 = 20
        // minutes.
        val controller = open("2")
        val binding = controller.get().binding
        assertEquals("100", binding.tvResidualIntegral.text.toString())
        assertEquals("5 积分/分钟", binding.tvCount.text.toString())
        assertEquals("20", binding.tvResidualTotalTime.text.toString())
        assertTrue(binding.tvHint3.text.toString().contains("最多20张"))
        assertTrue(binding.tvContainer.text.toString().contains("收费标准为5积分/分钟"))
        assertFalse(binding.btnSubmit.isEnabled)
        assertEquals("我已知晓（5秒）", binding.btnSubmit.text.toString())
        // Six seconds of main-looper time pass the five-second countdown, after which the button
        // must be enabled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(binding.btnSubmit.isEnabled)

        binding.tvOperationDesc.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is BottomSheetDialog)
        controller.pause().stop().destroy()

        // A second opening after the first was destroyed must show the button enabled at once, so
        // the countdown runs only once.
        val again = open("2").get()
        assertTrue(again.binding.btnSubmit.isEnabled)
        again.binding.btnSubmit.performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun audio_inCash_chargesPerSession() {
        // The property switches the app to cash pricing and is cleared in finally so later tests
        // see the default.
        System.setProperty("app.cashPayment", "true")
        try {
            val binding = open("3").get().binding
            assertEquals("3 积分/分钟", binding.tvCount.text.toString())
            // 100 / 3 = 33.3, shown as "33", so the minutes are rounded down.
            assertEquals("33", binding.tvResidualTotalTime.text.toString())
            assertTrue(binding.tvContainer.text.toString().contains("5元/次"))
        } finally {
            System.clearProperty("app.cashPayment")
        }
    }
}

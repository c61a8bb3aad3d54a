/*
 * Runs MainActivity's home tab against HomeTestHost's server and checks what it loads signed out
 * and signed in. openHome builds a new MainActivity on each call and sets the activity field,
 * which the navigation checks then read.
 */
package com.solsavio.home

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.solsavio.baoquan.activity.MainActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.activity.NewTakePictureActivity
import com.solsavio.home.activity.NewTipsActivity
import com.solsavio.home.fragment.HomeV2Fragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J23: the home tab, first page of MainActivity's pager, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        HomeTestHost.setUp()
        // Set in setUp so the value is in ConfigHelper before openHome builds the first activity.
        ConfigHelper.putString("keyApplicationName", "shimakaze")
    }

    private fun openHome(): HomeV2Fragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // first throws NoSuchElementException if no HomeV2Fragment is attached once setup returns.
        return activity.supportFragmentManager.fragments.filterIsInstance<HomeV2Fragment>().first()
    }

    @Test
    fun signedOut_dictGivesBannerThenPrices() {
        val home = openHome()
        // The dictionary is polled for because it arrives after the activity is built; the banner
        // URL below is read from it.
        HomeTestHost.idleUntil { ConfigHelper.getDict() != null }
        assertEquals("https://files.example/banner/app-banner.png", ConfigHelper.imgListModel()?.appBanner?.imgUrl)
        // The banner pager is child 0 of adGallery; a count of 1 means one banner.
        HomeTestHost.idleUntil { (home.binding.adGallery.getChildAt(0) as ViewPager).adapter?.count == 1 }

        // A second activity is built, so its home tab starts with the dictionary already stored
        // and shows the three prices from it.
        val again = openHome()
        assertEquals("2积分/张", again.binding.tvPhotoPrice.text.toString())
        assertEquals("5积分/分钟", again.binding.tvVideoPrice.text.toString())
        assertEquals("10积分/个", again.binding.tvHashPrice.text.toString())
    }

    @Test
    fun signedIn_loadsBalance_busEvents_andOpensFunctions() {
        // Signs in with 100.0 points; AccountHelper reports the balance as "100", without
        // decimals.
        val userId = HomeTestHost.signIn(balance = 100.0)
        val home = openHome()
        HomeTestHost.idleUntil { AccountHelper.getBalance() == "100" }

        // A pull on the refresh layout (its page-reset call) stops the indicator and reloads.
        home.binding.xRefresh.isRefreshing = true
        // The balance changes to 80.0 before the reset, so only a reload can produce "80".
        HomeTestHost.server.store().setBalance(userId, 80.0)
        home.onPageReset(1)
        // Checked straight after the call with no idling, so onPageReset must stop the indicator
        // at once.
        assertEquals(false, home.binding.xRefresh.isRefreshing)
        HomeTestHost.idleUntil { AccountHelper.getBalance() == "80" }

        // Posts a message count of 0 and an empty AuthModel; the tab must then show ivKol and hide
        // llMessage.
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_MESSAGE_UPDATE", 0L))
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_AUTH_INFO_UPDATE", AuthModel()))
        HomeTestHost.idleUntil { home.binding.ivKol.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.binding.llMessage.visibility)

        home.binding.llTakePicture.performClick()
        // peek leaves the intent queued; nextStartedActivity below consumes it, so the next
        // click's intent is the one checked.
        HomeTestHost.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(NewTakePictureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        home.binding.llVideoTape.performClick()
        HomeTestHost.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val tips = shadowOf(activity).nextStartedActivity
        assertEquals(NewTipsActivity::class.java.name, tips.component?.className)
        // The video entry opens NewTipsActivity with requestId "2".
        assertEquals("2", tips.getStringExtra("requestId"))
    }
}

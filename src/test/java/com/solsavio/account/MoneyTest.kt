/*
 * Covers the money screens of the account module against the shared BackendServer: recharge with
 * both payment ways, the pending order list, the KOL notice and application, the invite and
 * commission tabs, and withdrawal with its record list. setUp resets the store, creates one
 * signed-in user with role "0" and registers ARouter routes for the pages these flows open.
 * Screens either run as activities built by Robolectric or, for fragments, inside Host through
 * host. waitFor pumps the main looper until server results arrive. A page's return from an outside
 * pay app is simulated by driving its controller through pause, stop, restart, start and resume.
 */
package com.solsavio.account

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.account.activity.InvitationActivity
import com.solsavio.account.activity.KolActivity
import com.solsavio.account.activity.KolTipsActivity
import com.solsavio.account.activity.KolSubmitActivity
import com.solsavio.account.activity.OrderActivity
import com.solsavio.account.activity.RechargeActivity
import com.solsavio.account.activity.WithdrawalActivity
import com.solsavio.account.activity.WithdrawalRecordActivity
import com.solsavio.account.activity.WithdrawalSubmitActivity
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.account.fragment.CommissionFragment
import com.solsavio.account.fragment.InviteFragment
import com.solsavio.account.fragment.RechargeFragment
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.host.DeviceGallery
import com.solsavio.stub.backend.BackendServer
import com.solsavio.stub.backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Recharge, orders, KOL, invitations, commission and withdrawal on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    /**
     * Activity whose only content is a FrameLayout with a generated id, used by host as a fragment
     * container.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }
    }

    /**
     * Re-read on every use, so it follows the shared server's store after each reset.
     */
    private val store: Store get() = BackendServer.shared().store()
    private lateinit var userId: String

    @Before
    fun setUp() {
        // Set before any page is built, so that anything reading app.baseUrl sees the shared
        // server.
        System.setProperty("app.baseUrl", BackendServer.shared().baseUrl())
        store.reset()
        userId = store.addUser("13800000001", "pass1234")
        // Stores the user locally with a token from a session opened on the same store, so
        // requests from the pages are accepted.
        AccountHelper.saveUser(UserModel().apply {
            user_id = userId
            token = store.openSession(userId).token
            phoneNumber = "13800000001"
        })
        AccountHelper.saveUserRole(UserRoleModel().apply { user_id = userId; role = "0" })
        // Registers each listed page under /account/ plus its simple class name, so the app's
        // navigation by path starts the real class.
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            for (page in listOf(OrderActivity::class.java, RechargeActivity::class.java, KolSubmitActivity::class.java, WithdrawalActivity::class.java,
                    WithdrawalSubmitActivity::class.java, WithdrawalRecordActivity::class.java, InvitationActivity::class.java)) {
                val path = "/account/" + page.simpleName
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, page, path.lowercase(), "account", null, -1, Int.MIN_VALUE)
            }
        })
    }

    /**
     * Like the other tests' helpers, but with an 8 s limit. Each round runs the main looper's
     * queued tasks, then sleeps 10 ms.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Hosts any fragment in a new Host. commitNow makes its view and binding ready when this
     * returns, and the fragment comes back with its concrete type.
     */
    private fun <F : Fragment> host(fragment: F): Pair<Host, F> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(host.findViewById<View>(android.R.id.content)
            .let { (it as FrameLayout).getChildAt(0).id }, fragment).commitNow()
        return host to fragment
    }

    private fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    @Test
    fun rechargeStaysUnpaidUntilPaidThenCloses() {
        val controller = Robolectric.buildActivity(RechargeActivity::class.java).setup()
        val page = controller.get()
        page.binding.btnSubmit.performClick()
        // With no amount entered, submit must stop at the amount check before any order is
        // created.
        assertEquals("请输入充值数额", latestToast())

        page.binding.rbAlipay.performClick()
        page.binding.etAmount.setText("10")
        page.binding.btnSubmit.performClick()
        // The order must exist in the store before the page hands off to the pay app. The started
        // ACTION_VIEW intent carries that order's number in its data.
        waitFor { store.ordersOf(userId).size == 1 }
        val order = store.ordersOf(userId)[0]
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        val payApp = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, payApp.action)
        assertTrue(payApp.data.toString().contains(order.orderNo))

        // Back from the pay app without paying: the order stays WAIT_PAY and the screen stays.
        controller.pause().stop().restart().start().resume()
        Thread.sleep(300)
        waitFor { true }
        // Thirty rounds of idling and 10 ms sleeps give the check made on resume time to return.
        // The order must still be WAIT_PAY and the page still open.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("WAIT_PAY", store.order(order.orderNo).status)
        assertTrue(!page.isFinishing)

        // The provider confirms; back again, the paid order closes the screen after its 5 s.
        store.markPaid(order.orderNo)
        controller.pause().stop().restart().start().resume()
        // Waits until the page is already finishing or has scheduled a delayed task. The next 60
        // steps of 100 ms advance the looper clock 6 s, past the 5 s delay, and the balance then
        // reads the 10.0 paid in.
        waitFor { page.isFinishing || shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() > 0 }
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(5) }
        assertTrue(page.isFinishing)
        assertEquals(10.0, store.balance(userId), 0.001)
    }

    @Test
    fun wechatRechargeHandsTheOrderToTheSdkAndStaysUnpaidUntilPaid() {
        val errors = mutableListOf<Throwable>()
        // Collects RxJava errors that reach the global handler, so a failure in the SDK hand-off
        // fails the assertion below instead of going unnoticed.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        val controller = Robolectric.buildActivity(RechargeActivity::class.java).setup()
        val page = controller.get()
        page.binding.rbWechat.performClick()
        page.binding.etAmount.setText("10")
        page.binding.btnSubmit.performClick()
        waitFor { store.ordersOf(userId).size == 1 }
        // the served SDK takes the request and, with no WeChat on the phone, refuses it as on a device
        waitFor { org.robolectric.shadows.ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq failed") } }
        assertTrue(errors.isEmpty())
        val order = store.ordersOf(userId)[0]
        // Choosing rbWechat is expected to store the order with payType "1".
        assertEquals("1", order.payType)

        controller.pause().stop().restart().start().resume()
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("WAIT_PAY", store.order(order.orderNo).status)
        assertTrue(!page.isFinishing)
        store.markPaid(order.orderNo)
        controller.pause().stop().restart().start().resume()
        // Once paid, resuming must schedule the delayed close, which the 6 s of stepped looper
        // time then reaches.
        waitFor { shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() > 0 }
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(5) }
        assertTrue(page.isFinishing)
    }

    @Test
    fun pendingOrderPaidInThePayAppLeavesTheList() {
        // Two orders, one paid at once, so only the unpaid one of 5.0 is expected in the list.
        val order = store.addOrder(Store.Order().apply { this.userId = this@MoneyTest.userId; amount = 5.0; payType = "0" })
        val paid = store.addOrder(Store.Order().apply { this.userId = this@MoneyTest.userId; amount = 3.0; payType = "0" })
        store.markPaid(paid.orderNo)
        val controller = Robolectric.buildActivity(OrderActivity::class.java).setup()
        val page = controller.get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<RechargeFragment>().first()
        val list = fragment.binding.xrvOrder.recyclerView
        waitFor { list.adapter!!.itemCount == 1 }
        // RecyclerView creates view holders only when it lays out, so the list is measured and
        // laid out by hand before its first row is clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        assertTrue(shadowOf(page).nextStartedActivity.data.toString().contains(order.orderNo))

        // Paid outside the app, then back to the screen: the page is expected to report success in
        // a toast and, after the looper has been advanced 6 s, to drop the order from the list.
        store.markPaid(order.orderNo)
        controller.pause().stop().restart().start().resume()
        waitFor { latestToast() == "支付成功" }
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(5) }
        waitFor { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun kolApplicationNeedsACertificateThenWaitsForReview() {
        val page = Robolectric.buildActivity(KolSubmitActivity::class.java).setup().get()
        // Submitting before a certificate is uploaded must stop at the certificate check.
        page.binding.btnSubmit.performClick()
        assertEquals("请上传证书", latestToast())
        DeviceGallery.hold("cert.jpg")
        page.binding.ivCertificate.performClick()
        DeviceGallery.pick(page)
        // The private ossKey field is filled once the certificate upload has finished. Submitting
        // before then would race the upload.
        waitFor { KolSubmitActivity::class.java.getDeclaredField("ossKey").apply { isAccessible = true }.get(page) != null }
        page.binding.etName.setText("王律师")
        page.binding.cbAgree.isChecked = true
        page.binding.btnSubmit.performClick()
        waitFor { page.isFinishing }
        // An accepted application leaves kolStatus 1 in the store and ends the page with result
        // code 10000.
        assertEquals(1, store.identity(userId).kolStatus)
        assertEquals(10000, shadowOf(page).resultCode)
    }

    @Test
    fun inviteTabShowsTheCodeAndItsQrAndCopiesTheLink() {
        // kolStatus 2 is the state in which the invite tab is expected to load the code. For a
        // user with id 7, for example, the code expected is K7, and the copied link carries
        // inviteCode=K7.
        store.identity(userId).kolStatus = 2
        val (host, tab) = host(InviteFragment())
        waitFor { tab.binding.tvCode.text.toString() == "K$userId" }
        assertNotNull(tab.binding.ivQr.drawable)
        tab.binding.tvCopy.performClick()
        val clip = (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.toString().contains("inviteCode=K$userId"))
    }

    @Test
    fun inviteTabWithNoCodeYetClosesTheLoadingDialog() {
        store.identity(userId).kolStatus = 2
        // With inviteCode null, the page must still dismiss its loading dialog. A null latest
        // dialog compares as not false, so the wait keeps going until a dialog exists and is
        // hidden.
        store.kol(userId).inviteCode = null
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), KolActivity::class.java)
            .putExtra("bundleBean", AuthModel().apply { userType = "0"; userName = "王律师"; kolStatus = 2 })
        Robolectric.buildActivity(KolActivity::class.java, intent).setup()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
    }

    @Test
    fun invitationListShowsThePeopleInvited() {
        store.addInvitation(userId, "张三", "13900000002", 5.0)
        val page = Robolectric.buildActivity(InvitationActivity::class.java).setup().get()
        waitFor { page.binding.xrvInvitation.adapter!!.itemCount == 1 }
    }

    @Test
    fun commissionWithdrawsWhatIsLeftAndNoMore() {
        // Two invitations of 6.0 and 4.0 give 10.00 withdrawable and 10.00 recorded, with two rows
        // in the list.
        store.addInvitation(userId, "张三", "13900000002", 6.0)
        store.addInvitation(userId, "李四", "13900000003", 4.0)
        val (host, tab) = host(CommissionFragment())
        waitFor { tab.binding.tvWithdrawalMoney.text.toString() == "10.00" }
        assertEquals("10.00", tab.binding.tvRecordMoney.text.toString())
        waitFor { tab.binding.xrvRecord.adapter!!.itemCount == 2 }
        tab.binding.ivWithdrawal.performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(WithdrawalActivity::class.java.name, next.component!!.className)
        // The withdraw button passes the withdrawable total, 10.0, as the WithdrawalInfoModel
        // under "bundleBean".
        assertEquals(10.0, (next.getSerializableExtra("bundleBean") as WithdrawalInfoModel).amount!!, 0.001)
        val withdrawal = Robolectric.buildActivity(WithdrawalActivity::class.java, next).setup().get()
        DeviceGallery.hold("invoice1.jpg", "invoice2.jpg")
        for (invoice in 0..1) {
            withdrawal.binding.tvInvoice.performClick()
            // Each pick takes the held picture at the given index. The invoice label's count then
            // rises to 1 and then 2.
            DeviceGallery.pick(withdrawal, at = invoice)
            waitFor { withdrawal.binding.tvInvoice.text.toString() == "上传发票（${invoice + 1}）" }
        }
        withdrawal.binding.btnNext.performClick()
        val invoices = shadowOf(withdrawal).nextStartedActivity

        // Builds the submit page from the intent that the invoice step started, but with its
        // bundleBean replaced by one holding the given amount. It then fills in the bank fields
        // and submits.
        fun submit(amount: Double?): WithdrawalSubmitActivity {
            val intent = Intent(invoices).putExtra("bundleBean", WithdrawalInfoModel().apply { this.amount = amount })
            val page = Robolectric.buildActivity(WithdrawalSubmitActivity::class.java, intent).setup().get()
            page.binding.etBankName.setText("王律师")
            page.binding.etBank.setText("示例银行")
            page.binding.etBankCode.setText("6222000000000000")
            page.binding.btnSubmit.performClick()
            return page
        }
        // An amount of 0.0 is refused right after the click, with no waiting. 50.0 is refused only
        // once the request comes back, because it exceeds the 10.0 available.
        submit(0.0)
        assertEquals("暂无可提现佣金", latestToast())
        submit(50.0)
        waitFor { latestToast() == "提现金额超出可提现佣金" }
        // Withdrawing exactly the 10.0 available closes the page, records 10.0 as withdrawn and is
        // expected to bring the still-open commission tab down to 0.00.
        val ok = submit(10.0)
        waitFor { ok.isFinishing }
        assertEquals(10.0, store.kol(userId).withdrawn, 0.001)
        waitFor { tab.binding.tvWithdrawalMoney.text.toString() == "0.00" }

        val record = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        waitFor { record.binding.xrvRecord.adapter!!.itemCount == 1 }
    }

    @Test
    fun verifiedPersonalUserOpensRechargeFromTheAccountTab() {
        // realStatus 3 in the store is expected to show the tab as verified, which in turn lets
        // the recharge entry open RechargeActivity.
        store.identity(userId).realStatus = 3
        val (host, tab) = host(AccountFragment())
        waitFor { tab.binding.tvAuth.text.toString() == "已认证" }
        tab.binding.llRecharge.performClick()
        assertEquals(RechargeActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun kolNoticeLeadsToTheApplicationAndClosesOnceSent() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), KolTipsActivity::class.java)
            .putExtra("bundleBean", AuthModel().apply { userType = "0"; realStatus = 3; kolStatus = 0 })
        val page = Robolectric.buildActivity(KolTipsActivity::class.java, intent).setup().get()
        page.binding.btnSubmit.performClick()
        // The notice opens the application for a result. Handing 10000 back is expected to close
        // the notice page.
        val next = shadowOf(page).nextStartedActivityForResult
        assertEquals(KolSubmitActivity::class.java.name, next.intent.component!!.className)
        shadowOf(page).receiveResult(next.intent, 10000, null)
        assertTrue(page.isFinishing)
    }

    @Test
    fun kolPageHasTwoTabsAndGoesBackToTheInviteTab() {
        store.identity(userId).kolStatus = 2
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), KolActivity::class.java)
            .putExtra("bundleBean", AuthModel().apply { userType = "0"; userName = "王律师"; kolStatus = 2 })
        val page = Robolectric.buildActivity(KolActivity::class.java, intent).setup().get()
        // The pager holds two tabs. Posting APP_KOL_CURRENT while the second is shown must, once
        // the looper has run, bring the first tab back.
        assertEquals(2, page.binding.kolContent.adapter!!.itemCount)
        page.binding.kolContent.currentItem = 1
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_KOL_CURRENT"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, page.binding.kolContent.currentItem)
    }
}

/*
 * Runs the account screens under Robolectric against a local backend server whose Store holds
 * users, sessions, messages, codes and feedback. setUp points the app at the server, resets the
 * store, adds one user with an open session, and registers ARouter routes for the screens the
 * tests move to. Each test drives views by clicks and text, then runs the main looper until the
 * store or the UI shows the expected result.
 */
package com.solsavio.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.account.activity.BindPhoneActivity
import com.solsavio.account.activity.CancellationActivity
import com.solsavio.account.activity.CreatePasswordActivity
import com.solsavio.account.activity.FaceAuthGuideActivity
import com.solsavio.account.activity.FeedBackActivity
import com.solsavio.account.activity.HelpActivity
import com.solsavio.account.activity.HelpVideoActivity
import com.solsavio.account.activity.MessageActivity
import com.solsavio.account.activity.NewPhoneVerifyActivity
import com.solsavio.account.activity.PhoneChangeActivity
import com.solsavio.account.activity.PhoneChangeSuccessActivity
import com.solsavio.account.activity.PhoneVerifyActivity
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.DictModel
import com.solsavio.common.model.FrontPlatformInfoBasicInfoModel
import com.solsavio.common.model.MainInfoModel
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import com.solsavio.stub.backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The account pages (messages, cancellation, change of phone, help and feedback) on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    /**
     * One server is shared by every test; store goes through it on each read, so it always
     * reflects the latest reset.
     */
    private val server = BackendServer.shared()
    private val store: Store get() = server.store()
    private val phone = "13800000001"
    private val newPhone = "13900000002"
    private lateinit var userId: String

    @Before
    fun setUp() {
        System.setProperty("app.baseUrl", server.baseUrl())
        // Each test starts from an emptied store with only the user added below.
        store.reset()
        // The password is stored in CryptoUtil.encrypt form, the same form checkPassword is
        // compared with in phoneIsChangedBySmsCodes.
        userId = store.addUser(phone, CryptoUtil.encrypt("secret1"))
        // Saves the user with a token from a session opened in the store, so the app holds a token
        // the store knows.
        AccountHelper.saveUser(UserModel().apply {
            user_id = userId
            token = store.openSession(userId).token
            phoneNumber = phone
        })
        // Role "0" here; cancellationShowsWhomToCall switches to "1" to change what its page
        // shows.
        AccountHelper.saveUserRole(UserRoleModel().apply { user_id = userId; role = "0" })
        // Routes are registered for these eight screens only. Each path is "/account/" plus the
        // class's simple name, e.g. /account/BindPhoneActivity.
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            for (page in listOf(PhoneVerifyActivity::class.java, BindPhoneActivity::class.java,
                    NewPhoneVerifyActivity::class.java, CreatePasswordActivity::class.java,
                    PhoneChangeSuccessActivity::class.java, FaceAuthGuideActivity::class.java,
                    FeedBackActivity::class.java, HelpVideoActivity::class.java)) {
                val path = "/account/" + page.simpleName
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, page, path.lowercase(), "account", null, -1, Int.MIN_VALUE)
            }
        })
    }

    /**
     * Polls for up to 5000 ms. Each round runs the main looper's pending work and sleeps 10 ms, so
     * answers posted back to the main thread get delivered. Past the deadline the assertion fails
     * with "timed out".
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
     * Matches only the latest toast's text and handles the case where no toast has been shown.
     */
    private fun waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.toString() == text }

    /**
     * Returns the next intent the activity started; the !! fails the test when none was started.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity!!

    /**
     * Checks that the intent targets the expected class before building and setting up that
     * activity with it.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Answers the picture check of the captcha dialog with the phone's current picture code. */
    private fun answerCaptcha(forPhone: String) {
        // The dialog is taken before waiting, so it is the one opened by the click just before
        // this call.
        val dialog = ShadowDialog.getLatestDialog()
        // The picture code exists in the store only after the app has asked for it, so the test
        // waits for it.
        waitFor { store.imageCode(forPhone) != null }
        dialog.findViewById<EditText>(R.id.et_verify_code)!!.setText(store.imageCode(forPhone))
        dialog.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
    }

    @Test
    fun messagesAreReadAndDeleted() {
        store.addMessage(userId, "存证到期提醒", "您有证据即将到期")
        store.addMessage(userId, "系统通知", "欢迎使用")
        val events = mutableListOf<String>()
        // Collects every RxBus action, so the message-update broadcast can be checked later.
        RxBus.instance.subscribe { events.add(it.action) }
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = activity.binding.xrvMessage
        waitFor { list.adapter?.itemCount == 2 }
        // Measuring and laying out at 1000×2000 creates the row views, so row 0 can be clicked.
        list.recyclerView.measure(0, 0)
        list.recyclerView.layout(0, 0, 1000, 2000)
        // Tapping the first row marks the store's first message read and posts
        // APP_USER_MESSAGE_UPDATE.
        list.recyclerView.getChildAt(0).performClick()
        waitFor { store.messagesOf(userId)[0].read }
        waitFor { events.contains("com.solsavio.evidence.APP_USER_MESSAGE_UPDATE") }
        // The title bar's right action deletes the messages. The test then waits until both the
        // store and the adapter are empty and the empty view reads 无消息.
        activity.findViewById<TextView>(R.id.tv_title_right)!!.performClick()
        waitFor { store.messagesOf(userId).isEmpty() && list.adapter?.itemCount == 0 }
        waitFor { list.emptyView.getText() == "无消息" }
    }

    @Test
    fun cancellationShowsWhomToCall() {
        // With role "0", the page shows the dict's telephone and work time.
        ConfigHelper.setDict(DictModel().apply {
            frontPlatformInfo = DictModel.FrontPlatformInfo().apply {
                basicInfo = FrontPlatformInfoBasicInfoModel().apply { telephone = "400-000-0000"; workTime = "9:00-18:00" }
            }
        })
        var activity = Robolectric.buildActivity(CancellationActivity::class.java).setup().get()
        assertEquals("400-000-0000", activity.binding.tvPhone.text.toString())
        assertEquals("9:00-18:00", activity.binding.tvWorkTime.text.toString())

        // After switching to role "1" and saving a parentPhone, a freshly built page shows the
        // parent's phone instead.
        AccountHelper.saveUserRole(UserRoleModel().apply { user_id = userId; role = "1" })
        AccountHelper.saveMainInfo(MainInfoModel().apply { parentPhone = "13700000003" })
        activity = Robolectric.buildActivity(CancellationActivity::class.java).setup().get()
        assertEquals("13700000003", activity.binding.tvPhone.text.toString())
    }

    @Test
    fun phoneIsChangedBySmsCodes() {
        val change = Robolectric.buildActivity(PhoneChangeActivity::class.java).setup().get()
        // The phone is shown masked: 13800000001 becomes 138****0001, with the middle four digits
        // hidden.
        assertEquals("138****0001", change.binding.tvPhone.text.toString())
        change.binding.llGetCode.performClick()
        // Tapping get-code opens the captcha dialog; answering it sends the SMS.
        answerCaptcha(phone)
        waitForToast("验证码已发送")

        val verify = open(next(change), PhoneVerifyActivity::class.java)
        verify.binding.llConfirm.performClick()
        // An empty code is rejected on the page without a request, so the toast is checked at
        // once.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        // Enters the code the store last issued for that number.
        verify.binding.etVerifyCode.setText(store.lastSmsCode(phone))
        verify.binding.llConfirm.performClick()
        waitForToast("验证成功")

        val bind = open(next(verify), BindPhoneActivity::class.java)
        bind.binding.etPhone.setText(newPhone)
        bind.binding.llConfirm.performClick()
        answerCaptcha(newPhone)
        waitForToast("验证码已发送")

        val newVerify = open(next(bind), NewPhoneVerifyActivity::class.java)
        val code = store.lastSmsCode(newPhone)!!
        // The wrong code always differs from the real one: "000000", unless that is the code, in
        // which case "111111".
        newVerify.binding.etVerifyCode.setText(if (code == "000000") "111111" else "000000")
        newVerify.binding.llConfirm.performClick()
        waitForToast("验证码错误")
        newVerify.binding.etVerifyCode.setText(code)
        newVerify.binding.llConfirm.performClick()
        waitForToast("绑定成功")
        // After binding, the old number has no account and the saved user carries the new number.
        assertNull(store.account(phone))
        assertEquals(newPhone, AccountHelper.getUser()?.phoneNumber)

        val password = open(next(newVerify), CreatePasswordActivity::class.java)
        password.binding.etPassword.setText("secret2")
        password.binding.llNext.performClick()
        // The page finishes once the password is saved. The store then accepts secret2, in
        // encrypted form, for the new phone.
        waitFor { password.isFinishing }
        assertTrue(store.checkPassword(newPhone, CryptoUtil.encrypt("secret2")))
        // Building the success page also checks that it was the next screen started.
        open(next(password), PhoneChangeSuccessActivity::class.java)
    }

    @Test
    fun faceCheckLeadsToTheNewPhone() {
        val guide = Robolectric.buildActivity(FaceAuthGuideActivity::class.java).setup().get()
        guide.binding.btnStart.performClick()
        // Built from the guide's intent and kept as a controller, so newIntent can be delivered to
        // it later.
        val verify = Robolectric.buildActivity(PhoneVerifyActivity::class.java, next(guide)).setup()
        // Waits until the page has registered a face check with the store and its loading dialog
        // has closed.
        waitFor { store.lastFaceCheck() != null && ShadowDialog.getLatestDialog()?.isShowing == false }
        store.passFaceCheck(store.lastFaceCheck()!!)
        // A deep-link intent with queryResult=true hands control back to the page. It then
        // finishes and starts BindPhoneActivity with a face_ticket extra.
        verify.newIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("baoquanverify://phoneverify?queryResult=true")))
        waitFor { verify.get().isFinishing }
        val bind = next(verify.get())
        assertEquals(BindPhoneActivity::class.java.name, bind.component!!.className)
        assertNotNull(bind.getStringExtra("face_ticket"))
    }

    @Test
    fun helpPlaysEachClipAndSendsFeedback() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // each help entry plays a clip that the backend answers with an MP4
        for ((type, entry) in listOf(help.binding.llTakePicture, help.binding.llVideoTape, help.binding.llRecord, help.binding.llScreen).withIndex()) {
            entry.performClick()
            val video = open(next(help), HelpVideoActivity::class.java)
            assertEquals("${type + 1}", video.intent.getStringExtra("type"))
            // Opens the clip URL set on the VideoView and checks that the server answers with
            // video/mp4.
            val clip = java.net.URL(shadowOf(video.binding.videoView).videoURIString).openConnection()
            assertEquals("video/mp4", clip.contentType)
            // Bytes 4 to 7 of an MP4 file hold the first box type, "ftyp".
            assertEquals("ftyp", String(clip.getInputStream().use { it.readBytes() }, 4, 4))
        }
        help.binding.llFeedback.performClick()
        val feedback = open(next(help), FeedBackActivity::class.java)
        // "太短" is shorter than ten characters, so the page shows a toast at once without a
        // request.
        feedback.binding.etContent.setText("太短")
        feedback.binding.btnSubmit.performClick()
        assertEquals("请至少输入10个字", ShadowToast.getTextOfLatestToast())
        feedback.binding.etContent.setText("录像取证时希望能显示剩余的存储空间")
        feedback.binding.etContact.setText(phone)
        feedback.binding.btnSubmit.performClick()
        waitForToast("感谢您的反馈")
        // single() fails unless exactly one feedback entry was stored.
        assertEquals("录像取证时希望能显示剩余的存储空间", store.feedback().single().content)
    }
}

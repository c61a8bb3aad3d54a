/*
 * Drives the account screens under Robolectric against the shared BackendServer. Each test seeds
 * its Store with users, identities, notaries or challenges, clicks the real views through their
 * bindings, then asserts on the latest toast, on AccountHelper's session state and on the next
 * activity started. Requests are answered off the main thread, so waitFor idles the main looper
 * until a condition holds or five seconds pass. setUp points the app at the server, empties the
 * store and blanks the stored user model before each test, and tearDown clears the two feature
 * properties that some tests turn on.
 */
package com.solsavio.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.solsavio.account.activity.LoginActivity
import com.solsavio.account.activity.RegisterActivity
import com.solsavio.account.activity.ResetPasswordActivity
import com.solsavio.account.activity.SwitchActivity
import com.solsavio.account.activity.UserIdentityActivity
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.baoquan.activity.MainActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import com.solsavio.stub.backend.Store
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign-in, register, reset, identity choice and switch, sign-out, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * One server serves every test; the store getter asks it for its store on each use rather than
     * keeping an instance.
     */
    private val server = BackendServer.shared()
    private val store: Store get() = server.store()
    /**
     * Every test signs in or registers with this one number, and store.reset in setUp keeps any
     * user from carrying over between tests.
     */
    private val phone = "13800000001"

    @Before
    fun setUp() {
        // Set before any screen is built so that the screens' requests reach the shared server.
        System.setProperty("app.baseUrl", server.baseUrl())
        store.reset()
        // Blanking the user model means isLogin assertions cannot see a session left by an earlier
        // test.
        ConfigHelper.putString("keyUserModel", "")
    }

    @After
    fun tearDown() {
        // Only the feature switches are cleared; app.baseUrl stays set for the next test, which
        // sets it again anyway.
        System.clearProperty("app.picCodeRequired")
        System.clearProperty("app.notarySelectable")
    }

    /** Runs the main looper until the condition holds (the requests answer on other threads). */
    private fun waitFor(condition: () -> Boolean) {
        // The five-second deadline turns a condition that never holds into a failed assertion
        // instead of a hung test.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // idle runs the tasks posted to the main thread, such as response callbacks; the short
            // sleep gives the request threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Returns null until some toast has been shown, and only the most recent toast counts, so an
     * earlier text is lost once a newer one appears.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Waits for the latest toast to equal text exactly; a different message fails only through the
     * five-second timeout.
     */
    private fun waitForToast(text: String) = waitFor { toast() == text }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so a second call returns the
     * following start or null.
     */
    private fun startedPage(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    private fun type(view: View, text: String) {
        (view as EditText).setText(text)
    }

    /**
     * Builds the screen in its default password mode, fills the phone and password, and taps
     * login. It returns without waiting, so each caller picks the condition to wait for.
     */
    private fun login(password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(activity.binding.includePassword.etMobile, phone)
        type(activity.binding.includePassword.etPassword.editText, password)
        activity.binding.btnLogin.performClick()
        return activity
    }

    @Test
    fun loginWithPasswordOpensMain() {
        // Passwords are seeded in the CryptoUtil.encrypt form of the plain text, and the typed
        // password is the plain text.
        store.addUser(phone, CryptoUtil.encrypt("secret1"))
        val activity = login("secret1")
        waitFor { activity.isFinishing }
        assertTrue(AccountHelper.isLogin())
        // A user with only the personal identity signs in with role "0" and goes straight to
        // MainActivity.
        assertEquals("0", AccountHelper.getRole())
        assertEquals(MainActivity::class.java.name, startedPage(activity))
    }

    @Test
    fun wrongPasswordIsRefused() {
        store.addUser(phone, CryptoUtil.encrypt("secret1"))
        // The refusal arrives from the server, so the test waits for the toast rather than reading
        // it right after the click.
        login("secret2")
        waitForToast("账号或密码错误")
        assertFalse(AccountHelper.isLogin())
    }

    @Test
    fun emptyPhoneIsChecked() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // No wait is needed: the phone check runs on the click itself, before any request is sent.
        activity.binding.btnLogin.performClick()
        assertEquals("请输入11位手机号", toast())
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        store.addUser(phone, CryptoUtil.encrypt("secret1"))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // tvSwitch moves the screen to SMS-code sign-in, while the phone is still typed into the
        // password include's field.
        activity.binding.tvSwitch.performClick()
        type(activity.binding.includePassword.etMobile, phone)
        activity.binding.tvCode.performClick()
        waitForToast("验证码发送成功")
        // Chooses a code that is sure to differ from the issued one: if the store issued 000000
        // the test types 111111, otherwise it types 000000.
        val wrong = if (store.lastSmsCode(phone) == "000000") "111111" else "000000"
        type(activity.binding.etCode, wrong)
        activity.binding.btnLogin.performClick()
        waitForToast("验证码错误")
        assertFalse(AccountHelper.isLogin())
    }

    @Test
    fun registerSignsIn() {
        val activity = filledRegistration()
        // The register button is enabled only once the filled form includes the ticked agreement.
        assertTrue(activity.binding.btnRegister.isEnabled)
        activity.binding.btnRegister.performClick()
        waitFor { activity.isFinishing }
        // The store keeps the password in encrypted form, so the check compares against
        // CryptoUtil.encrypt of the same plain text.
        assertTrue(store.checkPassword(phone, CryptoUtil.encrypt("secret1")))
        assertTrue(AccountHelper.isLogin())
        assertEquals(MainActivity::class.java.name, startedPage(activity))
    }

    @Test
    fun registerWithNoNotaryConfigClosesTheLoadingDialog() {
        // With notary selection on, LoginActivity loads the notaries at start and stores the only
        // one's id, 7, as keySaasId; this notary has no app configuration in the store.
        System.setProperty("app.notarySelectable", "true")
        store.clearNotaries()
        store.addNotary(7, "无配置公证处")
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        waitFor { ConfigHelper.getInt("keySaasId") == 7 }
        val activity = filledRegistration()
        activity.binding.btnRegister.performClick()
        waitForToast("未找到应用配置：无配置公证处")
        // Registration fails with the missing-configuration toast, and the loading dialog shown
        // for the request must be dismissed rather than left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** The register screen with the phone, its SMS code, a password and the agreement filled in. */
    private fun filledRegistration(): RegisterActivity {
        // The SMS code is read from the store only after the send toast confirms one was issued,
        // and tapping llSelect ticks the agreement.
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        type(activity.binding.etMobile, phone)
        activity.binding.tvCode.performClick()
        waitForToast("验证码发送成功")
        type(activity.binding.etCode, store.lastSmsCode(phone))
        type(activity.binding.etPassword.editText, "secret1")
        activity.binding.llSelect.performClick()
        return activity
    }

    @Test
    fun registeredPhoneGetsNoCode() {
        store.addUser(phone, CryptoUtil.encrypt("secret1"))
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        type(activity.binding.etMobile, phone)
        activity.binding.tvCode.performClick()
        waitForToast("该手机号已注册")
        // A refused send must leave no code in the store for the number.
        assertEquals(null, store.lastSmsCode(phone))
    }

    @Test
    fun resetPasswordSetsTheNewOne() {
        store.addUser(phone, CryptoUtil.encrypt("secret1"))
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        type(activity.binding.etMobile, phone)
        activity.binding.tvCode.performClick()
        waitForToast("验证码发送成功")
        type(activity.binding.etCode, store.lastSmsCode(phone))
        type(activity.binding.etPassword.editText, "secret2")
        activity.binding.btnReset.performClick()
        waitForToast("重置成功")
        // No extra wait is needed here because the screen has already finished by the time the
        // success toast appears.
        assertTrue(activity.isFinishing)
        assertTrue(store.checkPassword(phone, CryptoUtil.encrypt("secret2")))
    }

    @Test
    fun twoIdentitiesAreChosenThenSwitched() {
        store.addUser(phone, CryptoUtil.encrypt("secret1"))
        // A second, enterprise identity gives the user two roles, so login stays open for a choice
        // instead of opening MainActivity.
        val companyId = store.addEnterpriseIdentity(phone, "示例公司", "13900000009")
        val loginActivity = login("secret1")
        waitFor { AccountHelper.getRoleList()?.size == 2 }
        assertFalse(loginActivity.isFinishing)

        val identity = Robolectric.buildActivity(UserIdentityActivity::class.java).setup().get()
        // Measuring and laying out the list makes it create its row views; child 1 is the
        // enterprise row, as the user id and role "1" asserted below show.
        identity.binding.xrvUser.measure(0, 0)
        identity.binding.xrvUser.layout(0, 0, 1000, 2000)
        identity.binding.xrvUser.getChildAt(1).performClick()
        waitFor { identity.isFinishing }
        assertEquals(companyId, AccountHelper.getUserId())
        assertEquals("1", AccountHelper.getRole())
        assertEquals(MainActivity::class.java.name, startedPage(identity))

        // The subscription is made before SwitchActivity opens so that the switch event is caught.
        val events = mutableListOf<String>()
        RxBus.instance.subscribe { event: RxEvent -> events.add(event.getAction()) }
        val switch = Robolectric.buildActivity(SwitchActivity::class.java).setup().get()
        switch.binding.xrvUser.measure(0, 0)
        switch.binding.xrvUser.layout(0, 0, 1000, 2000)
        // The switch list shows a single row, and tapping it brings the user back to the personal
        // role "0".
        assertEquals(1, switch.binding.xrvUser.adapter?.itemCount)
        switch.binding.xrvUser.getChildAt(0).performClick()
        waitFor { switch.isFinishing }
        assertEquals("0", AccountHelper.getRole())
        assertTrue(events.contains("com.solsavio.evidence.APP_USER_SWITCH"))
    }

    @Test
    fun expiredSessionSignsOut() {
        store.addUser(phone, CryptoUtil.encrypt("secret1"))
        store.addEnterpriseIdentity(phone, "示例公司", "13900000009")
        login("secret1")
        waitFor { AccountHelper.getRoleList()?.size == 2 }
        // Closing the token's session makes the identity screen's next request come back expired,
        // which must sign the user out and broadcast the sign-out event.
        store.closeSession(AccountHelper.getToken())
        val events = mutableListOf<String>()
        RxBus.instance.subscribe { event: RxEvent -> events.add(event.getAction()) }

        val identity = Robolectric.buildActivity(UserIdentityActivity::class.java).setup().get()
        identity.binding.xrvUser.measure(0, 0)
        identity.binding.xrvUser.layout(0, 0, 1000, 2000)
        identity.binding.xrvUser.getChildAt(0).performClick()
        waitForToast("登录已失效，请重新登录")
        assertFalse(AccountHelper.isLogin())
        assertTrue(events.contains("com.solsavio.evidence.APP_USER_LOGIN_OUT"))
    }

    @Test
    fun smsCodeNeedsTheArithmeticAnswer() {
        // Both the app property and the store must require the arithmetic challenge. LoginActivity
        // fetches the challenge when it starts, so the test waits until the store holds an answer
        // before typing it.
        System.setProperty("app.picCodeRequired", "true")
        store.setCalcCodeRequired(true)
        store.addUser(phone, CryptoUtil.encrypt("secret1"))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitFor { store.calcAnswer() != null }
        activity.binding.tvSwitch.performClick()
        type(activity.binding.includePassword.etMobile, phone)
        // The answer field is looked up by id inside llContainer, not through the binding.
        type(activity.binding.llContainer.findViewById<EditText>(R.id.et_code_result)!!, store.calcAnswer())
        activity.binding.tvCode.performClick()
        waitForToast("验证码发送成功")
        assertTrue(store.lastSmsCode(phone) != null)
    }

    @Test
    fun notaryIsChosenBeforeSignIn() {
        System.setProperty("app.notarySelectable", "true")
        store.clearNotaries()
        store.addNotary(7, "示例公证处")
        // Seeds the chosen notary's pay group with alipay status "1", which must make
        // ConfigHelper's dictionary report alipay as open after sign-in.
        store.putDictGroup("示例公证处", "pay", JsonParser.parseString("{\"alipay\":{\"status\":\"1\"}}").asJsonObject)
        store.addUser(phone, CryptoUtil.encrypt("secret1"))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitFor { ConfigHelper.getInt("keySaasId") == 7 }
        // The header shows the name of the notary picked at start.
        assertEquals("示例公证处", activity.binding.includeLayout.tvSerivceTitle.text.toString())
        type(activity.binding.includePassword.etMobile, phone)
        type(activity.binding.includePassword.etPassword.editText, "secret1")
        activity.binding.btnLogin.performClick()
        waitFor { activity.isFinishing }
        assertTrue(AccountHelper.isLogin())
        assertTrue(ConfigHelper.getDict()?.pay?.alipay?.open() == true)
    }
}

/*
 * Walks personal and enterprise certification through their real activities against the shared
 * BackendServer, and checks what the store records and what the account tab offers after a
 * rejection. Screens are chained by hand: next takes the intent the current page started, open
 * checks its target and builds that activity from it, and receiveResult passes result codes back.
 * Photos come from DeviceGallery: hold names a picture and pick delivers it to the page. waitFor
 * then pumps the main looper until the upload or request has finished.
 */
package com.solsavio.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.account.activity.AttorneyActivity
import com.solsavio.account.activity.BusinessLicenseActivity
import com.solsavio.account.activity.CertificationSelectActivity
import com.solsavio.account.activity.CompanyActivity
import com.solsavio.account.activity.CompanySubmitActivity
import com.solsavio.account.activity.LegalLicenseActivity
import com.solsavio.account.activity.PersonActivity
import com.solsavio.account.activity.PersonSelectActivity
import com.solsavio.account.activity.PersonSubmitActivity
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.common.model.AuthModel
import com.solsavio.home.activity.ScaleActivity
import com.solsavio.host.DeviceGallery
import com.solsavio.host.signIn
import com.solsavio.stub.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Personal and enterprise certification through their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    /**
     * Bare activity with a FrameLayout of generated id as its content, used only to host
     * AccountFragment for openTabAuthEntry.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
        }
    }

    /**
     * Re-read on each use, so it always refers to the store of the shared server, which setUp
     * resets.
     */
    private val store get() = BackendServer.shared().store()
    private lateinit var userId: String

    @Before
    fun setUp() {
        store.reset()
        // signIn supplies the id of the user whose identity record the assertions read back.
        userId = signIn()
        // Registers each listed certification page under /account/ plus its simple class name, so
        // the app's navigation by those paths starts the real activities.
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            for (page in listOf(CertificationSelectActivity::class.java, PersonSelectActivity::class.java,
                    PersonSubmitActivity::class.java, CompanySubmitActivity::class.java, AttorneyActivity::class.java,
                    LegalLicenseActivity::class.java, BusinessLicenseActivity::class.java, PersonActivity::class.java,
                    CompanyActivity::class.java)) {
                val path = "/account/" + page.simpleName
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, page, path.lowercase(), "account", null, -1, Int.MIN_VALUE)
            }
        })
    }

    private fun waitFor(condition: () -> Boolean) {
        // The limit here is 20 s, and each round idles the main looper and sleeps 10 ms, because
        // uploads of several photos can take longer to come back than plain requests.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Takes and removes the next intent the activity started. The !! fails the test at once if the
     * page started nothing.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity!!

    /**
     * Checks that the intent targets the expected class before building that activity from it, so
     * its extras reach the new page as they would on a device.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The account tab on a host screen; its auth entry once the auth info has loaded. */
    private fun openTabAuthEntry(): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val tab = AccountFragment()
        host.supportFragmentManager.beginTransaction()
            .add((host.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0).id, tab).commitNow()
        val bundle = AccountFragment::class.java.getDeclaredField("authInfo").apply { isAccessible = true }
        waitFor { bundle.get(tab) != null }
        tab.binding.llAuthType.performClick()
        return host
    }

    /**
     * Text of a view in the most recently shown dialog, for example its title or message.
     */
    private fun dialogText(id: Int) =
        ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun personalCertificationByIdCardPhotos() {
        // Starts from the choice page: ll_person leads to the way choice, and ll_photo leads to
        // the photo form.
        val select = Robolectric.buildActivity(CertificationSelectActivity::class.java).setup().get()
        select.findViewById<View>(R.id.ll_person)!!.performClick()
        val way = open(next(select), PersonSelectActivity::class.java)
        way.findViewById<View>(R.id.ll_photo)!!.performClick()
        val toSubmit = next(way)
        val page = open(toSubmit, PersonSubmitActivity::class.java)
        val form = page.binding
        form.etName.setText("张三")
        form.etIdCard.setText("110101199001011234")
        form.etAddress.setText("北京市东城区")
        form.llOccupation.performClick()
        // Chooses the second label in the occupation picker. The form shows it as "公证员" and it is
        // later stored as job "1".
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.certification.R.id.tv_label2)!!.performClick()
        assertEquals("公证员", form.tvOccupation.text.toString())
        form.cbAgree.isChecked = true
        // Submitting with text filled in but no photos must stop at the front photo check.
        form.btnSubmit.performClick()
        assertEquals("请上传身份证人面相照片", ShadowToast.getTextOfLatestToast())

        DeviceGallery.hold("id.jpg")
        // Each of the three photo views is clicked and then given the held id.jpg.
        for (photo in listOf(form.ivFront, form.ivBack, form.ivHand)) {
            photo.performClick()
            DeviceGallery.pick(page)
        }
        // The private photos array fills as uploads finish. Submitting only after every slot is
        // non-null keeps the test from racing the uploads.
        val photos = PersonSubmitActivity::class.java.getDeclaredField("photos").apply { isAccessible = true }
        waitFor { (photos.get(page) as Array<*>).all { it != null } }
        form.btnSubmit.performClick()
        waitFor { page.isFinishing }
        // Success ends the form with result code 10000, and the store then holds realStatus 1, the
        // name, job "1" and an upload key for the hand photo.
        assertEquals(10000, shadowOf(page).resultCode)
        val identity = store.identity(userId)
        assertEquals(1, identity.realStatus)
        assertEquals("张三", identity.certification["name"])
        assertEquals("1", identity.certification["job"])
        assertTrue(store.uploadedFile(identity.certification["handPhoto"]) != null)
        // Passing the same 10000 back to the way choice page must close it too, so the whole chain
        // unwinds.
        shadowOf(way).receiveResult(toSubmit, 10000, null)
        assertTrue(way.isFinishing)

        // rejected: the tab offers a new try through the choice of way
        store.review(userId, false, "照片不清晰")
        val host = openTabAuthEntry()
        assertEquals("个人实名认证失败", dialogText(com.solsavio.common.R.id.tv_dialog_tip))
        assertTrue(dialogText(com.solsavio.common.R.id.tv_dialog_container).contains("照片不清晰"))
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.common.R.id.tv_dialog_sure)!!.performClick()
        assertEquals(PersonSelectActivity::class.java.name, next(host).component!!.className)
    }

    /** Opens a picture page from the form, uploads a picture there and brings it back. */
    private fun uploadFrom(form: CompanySubmitActivity, entry: View, type: Class<out AttorneyActivity>?, legal: Boolean, code: Int) {
        entry.performClick()
        val intent = next(form)
        val page: Activity = if (legal) open(intent, LegalLicenseActivity::class.java) else open(intent, type!!)
        // Clears earlier toasts, so the wait below sees this upload's success toast and not one
        // left from an earlier page.
        ShadowToast.reset()
        DeviceGallery.hold("picture_$code.jpg")
        page.findViewById<View>(R.id.iv_attorney)!!.performClick()
        DeviceGallery.pick(page)
        waitFor { ShadowToast.getTextOfLatestToast() == "图片上传成功" }
        // Leaving with the back key is expected to set the code passed in as the page's result,
        // for example 10007 for the business licence page. That code and result intent are then
        // handed back to the form, as returning to it would.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals(code, shadowOf(page).resultCode)
        shadowOf(form).receiveResult(intent, code, shadowOf(page).resultIntent)
    }

    @Test
    fun enterpriseCertificationWithItsPictures() {
        val form = Robolectric.buildActivity(CompanySubmitActivity::class.java).setup().get()
        val b = form.binding
        b.etCompanyName.setText("示例科技有限公司")
        b.etCreditCode.setText("91110000000000000X")
        b.etCompanyAddress.setText("北京市海淀区")
        b.etIndustry.setText("软件")
        // With the text fields filled, submitting is expected to stop first at the missing
        // business licence.
        b.btnSubmit.performClick()
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast())

        uploadFrom(form, b.ivBusinessLicense, BusinessLicenseActivity::class.java, false, 10007)
        uploadFrom(form, b.ivAttorney, AttorneyActivity::class.java, false, 10006)
        // The licence and the attorney picture are in place, so the check now stops at the legal
        // person's proof.
        b.btnSubmit.performClick()
        assertEquals("请上传法人身份证明", ShadowToast.getTextOfLatestToast())
        uploadFrom(form, b.ivLegalLicense, null, true, 10008)
        b.btnSubmit.performClick()
        waitFor { form.isFinishing }
        assertEquals(10000, shadowOf(form).resultCode)
        val identity = store.identity(userId)
        // The stored application has type "1", the company name, and an upload key for
        // corporateCertificate that must resolve to an uploaded file.
        assertEquals("1", identity.certification["type"])
        assertEquals("示例科技有限公司", identity.certification["enterpriseName"])
        assertTrue(store.uploadedFile(identity.certification["corporateCertificate"]) != null)

        // rejected, after a passed personal one: the tab lets the enterprise application go
        identity.personalRealStatus = 3
        store.review(userId, false, "营业执照不清晰")
        openTabAuthEntry()
        assertEquals("企业认证失败", dialogText(com.solsavio.common.R.id.tv_dialog_tip))
        // Cancelling the failure dialog is expected to withdraw the enterprise application. The
        // store then reports realStatus 3 and userType "0".
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.common.R.id.tv_dialog_cancel)!!.performClick()
        waitFor { store.identity(userId).realStatus == 3 }
        assertEquals("0", store.identity(userId).userType)
    }

    @Test
    fun certificatesOpenTheirPhotosLarge() {
        // One AuthModel with URL photos serves the personal page, the gx variant and the company
        // page, passed to each as the "bundleBean" extra.
        val auth = AuthModel().apply {
            realType = true; userName = "张三"; idcard = "110101199001011234"
            frontPhoto = "https://files.example/front.jpg"; backPhoto = "https://files.example/back.jpg"
            handPhoto = "https://files.example/hand.jpg"; enterpriseName = "示例科技有限公司"
            enterpriseLicense = "https://files.example/licence.jpg"
        }
        val person = Robolectric.buildActivity(PersonActivity::class.java, Intent().putExtra("bundleBean", auth)).setup().get()
        assertEquals("张三", person.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        // Tapping a certificate photo starts ScaleActivity with a one-item list holding that
        // photo's URL under "filePath".
        person.findViewById<View>(R.id.iv_id_card_front)!!.performClick()
        val zoom = next(person)
        assertEquals(arrayListOf(auth.frontPhoto), zoom.getSerializableExtra("filePath") as ArrayList<*>)
        open(zoom, ScaleActivity::class.java)

        // With app.gx set, the personal page's submit button leads to CompanySubmitActivity with
        // the company name filled in from the AuthModel. The finally block clears the flag, which
        // is global to the JVM.
        System.setProperty("app.gx", "true")
        try {
            val gx = Robolectric.buildActivity(PersonActivity::class.java, Intent().putExtra("bundleBean", auth)).setup().get()
            gx.findViewById<View>(R.id.btn_submit)!!.performClick()
            val upgrade = next(gx)
            val form = open(upgrade, CompanySubmitActivity::class.java)
            assertEquals("示例科技有限公司", form.binding.etCompanyName.text.toString())
            // A 10000 result from the enterprise form is expected to close the personal page.
            shadowOf(gx).receiveResult(upgrade, 10000, null)
            assertTrue(gx.isFinishing)
        } finally {
            System.clearProperty("app.gx")
        }

        val company = Robolectric.buildActivity(CompanyActivity::class.java, Intent().putExtra("bundleBean", auth)).setup().get()
        assertEquals("示例科技有限公司", company.findViewById<TextView>(R.id.tv_company_name)!!.text.toString())
        company.findViewById<View>(R.id.iv_business_license)!!.performClick()
        assertEquals(arrayListOf(auth.enterpriseLicense), next(company).getSerializableExtra("filePath") as ArrayList<*>)
    }

    @Test
    fun legalCertificateTemplateNeedsItsAddress() {
        val page = Robolectric.buildActivity(LegalLicenseActivity::class.java).setup().get()
        // The download entry needs a template address that was never loaded, so it is expected
        // only to report the missing address in a toast.
        page.findViewById<View>(R.id.ll_download)!!.performClick()
        assertEquals("没有获取到模板文件地址", ShadowToast.getTextOfLatestToast())
    }
}

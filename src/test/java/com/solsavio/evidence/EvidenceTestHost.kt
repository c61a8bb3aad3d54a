package com.solsavio.evidence

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import com.solsavio.stub.backend.Store
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The evidence tests' part on top of the app's test host (TestApp): a fresh store, a signed-in user,
 * the storage root and file-provider roots of this test's application.
 */
object EvidenceTestHost {
    val server: BackendServer get() = BackendServer.shared()
    val store: Store get() = server.store()

    /** Resets the stand-in and signs a user in; returns the user id. */
    fun setUp(): String {
        store.reset()
        System.setProperty("app.baseUrl", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // set once per process in the app; each test here has an application of its own
        evidence.constants.AppConstants.externalFilesPath = app.getExternalFilesDir(null)?.absolutePath
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        shadowOf(app).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val userId = store.addUser("13800000009", "Passw0rd")
        val session = store.openSession(userId)
        ConfigHelper.putString("keyUserModel", "{\"token\":\"${session.token}\",\"user_id\":\"$userId\"}")
        return userId
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in 20 s")
    }

    /** The row view at a position, after laying the list out on a phone-sized area. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
        val spec = { size: Int -> android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY) }
        list.measure(spec(1080), spec(1920))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The saved file a VIEW intent opens (through the app's FileProvider, "evidence" root). */
    fun openedFile(intent: Intent): java.io.File =
        java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), intent.data!!.path!!.removePrefix("/evidence/"))

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun waitForToast(text: String) = try {
        idleUntil { ShadowToast.showedToast(text) }
    } catch (e: AssertionError) {
        throw AssertionError("toast \"$text\" not shown; last: ${toast()}")
    }

    /** The next screen the activity opened, by class name. */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun <A : Activity> launch(type: Class<A>, extras: Bundle = Bundle()): A =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get()

    /** A page fragment run on its own in a plain activity (the evidence tab hosts it in the app). */
    fun <F : Fragment> host(fragment: F, requestId: String): Pair<FragmentHost, F> {
        fragment.arguments = Bundle().apply { putString("requestId", requestId) }
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(FragmentHost.CONTAINER, fragment).commitNow()
        return activity to fragment
    }

    class FragmentHost : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        companion object {
            const val CONTAINER = 0x7f0affff
        }
    }
}

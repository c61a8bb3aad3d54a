/*
 * Drives a photo session on NewTakePictureActivity with a fixed location and the server's clock as
 * the time source. The shoot helper clicks the shutter and waits until the page's fileInfoModels
 * map has grown by the expected count, since pictures arrive through posted callbacks. Later tests
 * cover the flash and camera switch, the "FINISH" event and the gallery pick that hand the session
 * to the submit screen on the event bus, the warning when the server clock differs from the
 * phone's, and the two limits that end a session: 100 photos or ten minutes.
 */
package com.solsavio.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solsavio.common.liveeventbus.FileInfoModelEvent
import com.solsavio.home.activity.NewTakePictureActivity
import com.solsavio.host.DeviceGallery
import org.junit.After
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
import java.io.File
import java.time.Clock
import java.time.Duration

/** J24: a photo session on the camera and location stand-ins, stamped with the stand-in's time. */
@RunWith(RobolectricTestRunner::class)
class TakePhotoTest {

    @Before
    fun setUp() {
        HomeTestHost.setUp()
        HomeTestHost.signIn()
        // Every location request in these tests answers with this fixed point and address;
        // tearDown clears it so other tests get none.
        AMapLocationClient.setRunLocation(AMapLocation("gps").apply {
            latitude = 39.9
            longitude = 116.4
            address = "北京市东城区"
        })
    }

    @After
    fun tearDown() {
        AMapLocationClient.setRunLocation(null)
    }

    /**
     * The shutter button is enabled by hand so the click is not ignored, then the looper is run
     * until the new entries appear.
     */
    private fun shoot(page: NewTakePictureActivity, count: Int) {
        val before = page.fileInfoModels.size
        page.binding.ivTake.isEnabled = true
        page.binding.ivTake.performClick()
        HomeTestHost.idleUntil { page.fileInfoModels.size == before + count }
    }

    @Test
    fun shotIsAJpegWithLocationAndTrustedTime_thenHandedToSubmit() {
        val page = Robolectric.buildActivity(NewTakePictureActivity::class.java).setup().get()
        // The address text comes from the fixed location, so waiting for it ensures the location
        // has been applied before shooting.
        HomeTestHost.idleUntil { page.binding.tvAddress.text.toString() == "北京市东城区" }

        shoot(page, 1)
        val shot = page.fileInfoModels.values.first()
        val bytes = File(shot.sourcePath!!).readBytes()
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved file is a real JPEG.
        assertEquals(0xFF.toByte(), bytes[0])
        assertEquals(0xD8.toByte(), bytes[1])
        assertEquals("1", shot.fileType)
        assertEquals(39.9, shot.lat, 0.0)
        // setUp sets the server clock to the system clock, so a trusted start time within five
        // seconds of the phone's clock is expected.
        assertTrue(Math.abs(shot.startTime - System.currentTimeMillis()) < 5000)
        assertEquals(View.VISIBLE, page.binding.rlNext.visibility)
        assertEquals("1", page.binding.tvCount.text.toString())

        page.binding.ivFlash.performClick()
        assertEquals(R.drawable.ic_flash_on1, shadowOf(page.binding.ivFlash.drawable).createdFromResId)
        page.binding.ivSwitch.performClick()
        // Switching the camera must turn the flash back off, so its icon returns to the off
        // drawable.
        assertEquals(R.drawable.ic_flash_off1, shadowOf(page.binding.ivFlash.drawable).createdFromResId)

        // The submit screen's own end of the session ("FINISH"): the photos go on without a pick.
        LiveEventBus.get<String>("FINISH").post("")
        HomeTestHost.idleUntil { page.isFinishing }
        var received: FileInfoModelEvent? = null
        // A sticky observer added after the post still receives the last event, which is how the
        // handed-over photos are read here.
        LiveEventBus.get(FileInfoModelEvent::class.java).observeStickyForever(Observer { received = it })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, received?.fileInfoModels?.size)
    }

    @Test
    fun next_picksTheSessionsGalleryPicturesAndOpensTheSubmit() {
        val page = Robolectric.buildActivity(NewTakePictureActivity::class.java).setup().get()
        shoot(page, 1)
        // Two pictures are placed in the device gallery before Next, so the album has something to
        // pick.
        DeviceGallery.hold("screen1.jpg", "screen2.jpg")
        page.binding.rlNext.performClick()
        // Next first asks for confirmation; its confirm button opens the album.
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.common.R.id.tv_dialog_sure)!!.performClick()
        DeviceGallery.pick(page, count = 2)
        var received: FileInfoModelEvent? = null
        LiveEventBus.get(FileInfoModelEvent::class.java).observeStickyForever(Observer { received = it })
        shadowOf(Looper.getMainLooper()).idle()
        // Names are sorted because the order in which the album returns paths is not relied on.
        assertEquals(listOf("screen1.jpg", "screen2.jpg"), received!!.albumPaths.map { File(it.path!!).name }.sorted())
        assertEquals(1, received!!.fileInfoModels.size)
        assertEquals("com.solsavio.evidence.activity.NewEvidenceSubmitActivity", shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun trustedTimeFarFromPhoneClock_warns() {
        // The server clock runs five minutes ahead of the phone, which must trigger the clock
        // warning toast on the next shot.
        HomeTestHost.server.store().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(5)))
        val page = Robolectric.buildActivity(NewTakePictureActivity::class.java).setup().get()
        shoot(page, 1)
        assertEquals("手机设置时间异常，可能导致取证异常", ShadowToast.getTextOfLatestToast())
    }

    private fun dialogText(): String = ShadowDialog.getLatestDialog()
        .findViewById<TextView>(com.solsavio.common.R.id.tv_dialog_container)!!.text.toString()

    @Test
    fun hundredPhotos_endTheSession() {
        val page = Robolectric.buildActivity(NewTakePictureActivity::class.java).setup().get()
        // Each call waits for its own photo, so exactly 100 are taken before the limit dialog is
        // checked.
        repeat(100) { shoot(page, 1) }
        assertTrue(dialogText().contains("100张上限"))
    }

    /** Not made visible: ten minutes of frames would be slow, the clock's ticks are what count. */
    private fun openUnseen() = Robolectric.buildActivity(NewTakePictureActivity::class.java).create().start().resume().get()

    @Test
    fun tenMinutes_endTheSession_andTheCountdownStops() {
        val page = openUnseen()
        shoot(page, 1)
        // 610 seconds passes the 600-second limit by ten seconds, enough for the limit dialog to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(610))
        assertTrue(dialogText().contains("10分钟上限"))
        assertEquals("剩余时长 00:00", page.binding.tvCountDown.text.toString())
        // The counter stays at 600 after the extra ten seconds, showing the countdown stopped at
        // the limit.
        assertEquals(600L, page.evidenceInfo.timerCount)
        DeviceGallery.hold("screen.jpg")
        // Confirming the limit dialog opens the album; one picture is picked and the page then
        // finishes.
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.common.R.id.tv_dialog_sure)!!.performClick()
        DeviceGallery.pick(page)
        HomeTestHost.idleUntil { page.isFinishing }
    }

    @Test
    fun tenMinutesWithoutPhoto_leaves() {
        val page = openUnseen()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(610))
        // With no photo taken, the time limit shows a different dialog whose confirm simply closes
        // the screen.
        assertTrue(dialogText().contains("未拍照"))
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.common.R.id.tv_dialog_sure)!!.performClick()
        assertTrue(page.isFinishing)
    }
}

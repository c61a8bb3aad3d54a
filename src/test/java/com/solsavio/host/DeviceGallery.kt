package com.solsavio.host

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.yanzhenjie.album.app.album.AlbumActivity
import com.yanzhenjie.album.app.camera.CameraActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.io.OutputStream
import javax.imageio.ImageIO

/**
 * The device's part of a photo pick, as a test sets it up: the pictures the phone holds (its
 * media store, which the album library reads) and its camera app (which writes a JPEG where the
 * album's camera screen asks). The album's own screens run as they are.
 */
object DeviceGallery {
    private val pictures = mutableListOf<File>()
    private var device: android.app.Application? = null

    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
            val cursor = MatrixCursor(columns)
            if (!uri.path!!.contains("images")) return cursor
            pictures.filter { selection == null || it.absolutePath == args?.firstOrNull() }.forEach { file ->
                cursor.addRow(columns.map { column ->
                    when (column) {
                        MediaStore.MediaColumns._ID -> pictures.indexOf(file) + 1L
                        MediaStore.MediaColumns.DATA -> file.absolutePath
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> "Camera"
                        MediaStore.MediaColumns.MIME_TYPE -> "image/jpeg"
                        MediaStore.MediaColumns.DATE_ADDED -> file.lastModified() / 1000
                        MediaStore.MediaColumns.SIZE -> file.length()
                        else -> 0
                    }
                }.toTypedArray())
            }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Small real JPEG files on the phone's storage, in its media store, which the user lets the app read. */
    fun hold(vararg names: String): List<File> {
        if (device !== RuntimeEnvironment.getApplication()) {
            device = RuntimeEnvironment.getApplication()
            pictures.clear()
            Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
            shadowOf(device).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val dir = File(device!!.getExternalFilesDir(null), "DCIM").apply { mkdirs() }
        return names.map { name -> File(dir, name).also { it.outputStream().use(::jpeg); pictures.add(it) } }
    }

    /** In the album that [from] opened: ticks [count] pictures from the [at]th on (one is picked by a tap) and finishes. */
    fun pick(from: Activity, count: Int = 1, at: Int = 0) {
        val intent = shadowOf(from).nextStartedActivity!!
        assertEquals(AlbumActivity::class.java.name, intent.component!!.className)
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().get()
        val list = album.findViewById<RecyclerView>(com.yanzhenjie.album.R.id.recycler_view)!!
        until { list.adapter?.itemCount ?: 0 >= at + count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (at until at + count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        if (count == 1 && rows[0].findViewById<View>(com.yanzhenjie.album.R.id.check_box)?.visibility != View.VISIBLE) {
            rows[0].performClick()
        } else {
            rows.forEach { it.findViewById<View>(com.yanzhenjie.album.R.id.check_box)!!.performClick() }
            album.findViewById<Toolbar>(com.yanzhenjie.album.R.id.toolbar)!!.menu.performIdentifierAction(com.yanzhenjie.album.R.id.album_menu_finish, 0)
        }
        until { album.isFinishing }
    }

    /** The album's camera screen that [from] opened: the phone's camera app takes the picture. */
    fun shoot(from: Activity) {
        val intent = shadowOf(from).nextStartedActivity!!
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        val capture = shadowOf(camera).nextStartedActivity!!
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        RuntimeEnvironment.getApplication().contentResolver.openOutputStream(output)!!.use(::jpeg)
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        until { camera.isFinishing }
    }

    /** A small real JPEG, as a phone's camera writes one. */
    private fun jpeg(out: OutputStream) = ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out)

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "the album did not get there in 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}

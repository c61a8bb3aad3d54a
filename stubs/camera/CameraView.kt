package camera

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Stand-in for the camera SDK's preview view (no camera device here). takePicture releases the
 * shutter and then writes a real small JPEG (64x48, a grey level per shot) to the given file, on
 * the main thread; flash and facing are plain flags; a pinch reports zoom steps and their end.
 */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Callback {
        fun onShutter()

        fun onPictureTaken(file: File)
    }

    interface Zoom {
        fun onZoom(zoom: Float)

        fun onZoomEnd()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var shots = 0
    var flash = false
    var facingFront = false
        private set
    var zoom: Zoom? = null
    private var zoomValue = 1f

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomValue = (zoomValue * detector.scaleFactor).coerceIn(1f, 8f)
            zoom?.onZoom(zoomValue)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            zoom?.onZoomEnd()
        }
    })

    fun switchFacing() {
        facingFront = !facingFront
        flash = false
    }

    fun takePicture(file: File, callback: Callback) {
        handler.post {
            callback.onShutter()
            shots++
            val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
            val level = (shots * 37) % 256
            val graphics = image.createGraphics()
            graphics.color = Color(level, level, level)
            graphics.fillRect(0, 0, 64, 48)
            graphics.dispose()
            file.parentFile?.mkdirs()
            ImageIO.write(image, "jpg", file)
            callback.onPictureTaken(file)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return true
    }
}

package com.solsavio.media.utils.helper

import android.app.Activity
import android.widget.ImageView
import camera.CameraView
import camera.CaptureListener
import camera.ZoomListener
import java.io.File
import java.lang.ref.WeakReference

/**
 * Drives the camera preview of the capture screens: a shot goes to the app's files as
 * camera/IMG_<time>.jpg and is reported to the capture listener; flash, front/back and pinch zoom.
 */
object CameraHelper {
    private var activityRef: WeakReference<Activity>? = null
    private var cameraRef: WeakReference<CameraView>? = null
    private var captureListener: CaptureListener? = null

    private val camera: CameraView?
        get() = cameraRef?.get()

    fun initialize(activity: Activity, camera: CameraView) {
        activityRef = WeakReference(activity)
        cameraRef = WeakReference(camera)
        captureListener = null
        camera.zoom = null
    }

    fun takePicture() {
        val activity = activityRef?.get() ?: return
        val view = camera ?: return
        val file = File(File(activity.filesDir, "camera"), "IMG_${System.currentTimeMillis()}.jpg")
        captureListener?.onStart()
        view.takePicture(file, object : CameraView.Callback {
            override fun onShutter() {
                captureListener?.onShutter()
            }

            override fun onPictureTaken(file: File) {
                captureListener?.onSuccess(file)
            }
        })
    }

    /** Turns the flash on or off; true when it is now on. */
    fun toggleFlash(): Boolean {
        val view = camera ?: return false
        view.flash = !view.flash
        return view.flash
    }

    /** Front/back switch; the flash goes off and its icon with it. */
    fun switchCamera(flashIcon: ImageView, offRes: Int) {
        camera?.switchFacing()
        flashIcon.setImageResource(offRes)
    }

    fun setOnTakePictureListener(listener: CaptureListener) {
        captureListener = listener
    }

    fun setOnZoomListener(listener: ZoomListener) {
        camera?.zoom = object : CameraView.Zoom {
            override fun onZoom(zoom: Float) = listener.onZoom(zoom)

            override fun onZoomEnd() = listener.onZoomEnd()
        }
    }
}

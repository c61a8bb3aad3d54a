package camera

import java.io.File

/** Steps of one shot: started, shutter released, picture saved. */
open class CaptureListener {
    open fun onStart() {}

    open fun onShutter() {}

    open fun onSuccess(pictureFile: File) {}
}

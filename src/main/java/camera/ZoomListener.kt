package camera

/** A pinch on the preview: each zoom step, then its end. */
interface ZoomListener {
    fun onZoom(zoom: Float)

    fun onZoomEnd()
}

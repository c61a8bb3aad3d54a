package glide

import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

/** Shows a loaded bitmap in its view. */
class BitmapViewTarget(view: ImageView) : BitmapImageViewTarget(view)

/*
 * Pages a ViewPager over ready-made image views, loading files[position] into images[position]
 * when its page is created; the view itself is the page key, so pages are matched by identity and
 * destroyed by detaching.
 */
package com.solsavio.common.widget.scale

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.solsavio.common.imageloader.ImageLoader

/** One page per file: images[i] shows files[i] (a path, URL, Uri or Bitmap). */
class ScaleAdapter(private val images: List<ImageView>, private val files: List<*>) : PagerAdapter() {

    /**
     * The page count follows images, so files needs at least as many entries.
     */
    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = images[position]
        container.addView(image)
        ImageLoader.instance.loadAny(image, files[position])
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}

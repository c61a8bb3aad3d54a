/*
 * Pages through banner images loaded with Glide and lights the matching dot in a caller-supplied
 * row. setData rebuilds the adapter and dots. The page listener relights the dots and reports the
 * position, and image taps report their page. Automatic turning needs setLifecycleOwner: resume
 * schedules the repeating runnable, pause only makes each run skip the turn, and destroy removes
 * it.
 */
package com.solsavio.common.widget.advertising

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.banner.OnAdvertisingClickListener
import com.bumptech.glide.Glide

/**
 * Banner gallery: one page per image URL, a dot per page in the given indicator layout, turning
 * every few seconds while its lifecycle owner is resumed.
 */
class Advertising @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)
    private var urls: List<String> = emptyList()
    private var dots: LinearLayout? = null
    private var listener: OnAdvertisingClickListener? = null
    private var resumed = false

    /** Position of the banner shown. */
    val curIndex: Int
        get() = if (urls.isEmpty()) 0 else pager.currentItem.coerceIn(0, urls.size - 1)

    /**
     * Reposts itself every time, so it keeps running while paused. With 3 banners on page 2, (2 +
     * 1) % 3 = 0 wraps back to the first.
     */
    private val turn = object : Runnable {
        override fun run() {
            // Skips the turn while paused or with fewer than two banners.
            if (resumed && urls.size > 1) {
                pager.currentItem = (pager.currentItem + 1) % urls.size
            }
            postDelayed(this, INTERVAL)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showDot(position)
                listener?.onBannerSelected(position)
            }
        })
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    resumed = true
                    // Removing first keeps one pending runnable across repeated resumes.
                    removeCallbacks(turn)
                    postDelayed(turn, INTERVAL)
                }
                Lifecycle.Event.ON_PAUSE -> resumed = false
                Lifecycle.Event.ON_DESTROY -> removeCallbacks(turn)
                else -> {}
            }
        })
    }

    fun setData(urls: List<String>, dots: LinearLayout?) {
        // A copy, so later edits to the caller's list cannot change the count the adapter
        // reported.
        this.urls = ArrayList(urls)
        this.dots = dots
        pager.adapter = object : PagerAdapter() {
            // Qualified because the setData parameter shadows the field here.
            override fun getCount(): Int = this@Advertising.urls.size

            override fun isViewFromObject(view: View, item: Any): Boolean = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // Each page captures its own position for the click report.
                image.setOnClickListener { listener?.onBannerClick(position) }
                val url = this@Advertising.urls[position]
                // An empty URL leaves the page blank.
                if (url.isNotEmpty()) {
                    Glide.with(image).load(url).into(image)
                }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        dots?.removeAllViews()
        // One banner or none gets no dots.
        if (urls.size > 1) {
            // 6 dp in pixels: a density of 3.0 gives 18 px dots with 9 px margins on each side.
            val size = (6 * resources.displayMetrics.density).toInt()
            repeat(urls.size) {
                val dot = View(context)
                dot.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
                dots?.addView(dot)
            }
        }
        // Lights the first dot to match the first page.
        showDot(0)
    }

    fun setOnAdvertisingClickListener(listener: OnAdvertisingClickListener) {
        this.listener = listener
    }

    private fun showDot(position: Int) {
        val layout = dots ?: return
        for (i in 0 until layout.childCount) {
            // Alpha 0x80 makes the other dots about half-transparent white.
            layout.getChildAt(i).setBackgroundColor(if (i == position) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt())
        }
    }

    companion object {
        /**
         * Milliseconds between turns.
         */
        private const val INTERVAL = 4000L
    }
}

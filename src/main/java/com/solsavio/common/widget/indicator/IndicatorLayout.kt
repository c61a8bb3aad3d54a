package com.solsavio.common.widget.indicator

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of tab titles over a pager: a tap reports the tab, the pager's callbacks move the
 * selection, and the selected title is blue and bold.
 */
class IndicatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: ((Int) -> Unit)? = null
    private var current = 0

    init {
        orientation = HORIZONTAL
    }

    fun setIndicatorData(titles: List<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener {
                    setCurrentItem(index)
                    listener?.invoke(index)
                }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        setCurrentItem(current.coerceAtMost(maxOf(0, titles.size - 1)))
    }

    fun setOnIndicatorListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setCurrentItem(position: Int) {
        current = position
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTextColor(if (i == position) 0xFF3D81F2.toInt() else 0xFF858B9C.toInt())
                typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    fun getCurrentItem(): Int = current

    /** The first tab's title, whose text a page may change (e.g. a count). */
    fun getTitleView(): TextView? = getChildAt(0) as? TextView

    fun onPageScrollStateChanged(state: Int) {}

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    fun onPageSelected(position: Int) {
        setCurrentItem(position)
    }
}

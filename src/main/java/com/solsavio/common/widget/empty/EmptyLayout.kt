package com.solsavio.common.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The empty or failed state of a list: an image and a line of text. */
class EmptyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val image = ImageView(context)
    private val text = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(image)
        addView(text)
        text.setTextColor(0xFF858B9C.toInt())
    }

    @JvmOverloads
    fun showEmpty(imgRes: Int = -1, message: String = "") {
        visibility = VISIBLE
        if (imgRes != -1) image.setImageResource(imgRes)
        text.text = message.ifEmpty { "暂无数据" }
    }

    fun getText(): CharSequence = text.text

    /** A tap on the empty or failed state asks the list to load again. */
    fun setOnEmptyRefreshListener(listener: empty.OnEmptyRefreshListener) {
        setOnClickListener { listener.onEmptyRefresh() }
    }
}

package com.solsavio.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ViewUtils {
    /** Underlines a text, as a link. */
    @JvmStatic
    fun underline(textView: TextView) {
        textView.paintFlags = textView.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    }

    /** A scroll view of a full-screen picture: no over-scroll glow. */
    @JvmStatic
    fun initScroll(view: View) {
        view.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** A picture as wide as the screen, keeping its proportions. */
    @JvmStatic
    fun fitImage(imageView: android.widget.ImageView) {
        imageView.adjustViewBounds = true
        imageView.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
    }

    /** Opens a web page in the browser. */
    @JvmStatic
    fun openWebPage(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Colours (and optionally bolds) each occurrence of the given parts of text. */
    @JvmStatic
    fun setHighlight(
        textView: TextView,
        text: String,
        highlightStrList: List<String>,
        @ColorRes highlightColor: Int,
        isBold: Boolean = false
    ) {
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(textView.context, highlightColor)
        for (part in highlightStrList) {
            if (part.isEmpty()) continue
            var start = text.indexOf(part)
            while (start >= 0) {
                val end = start + part.length
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (isBold) {
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = text.indexOf(part, end)
            }
        }
        textView.text = spannable
    }

    /**
     * Puts a bar under a transparent status bar: adds the status bar's height to its top padding;
     * with grow, a fixed height grows by as much so that its content keeps its room.
     */
    @JvmStatic
    @JvmOverloads
    fun applyStatusBarPadding(view: View, grow: Boolean = true) {
        val res = view.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) res.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        val params = view.layoutParams
        if (grow && params != null && params.height > 0) {
            params.height += height
            view.layoutParams = params
        }
    }

    /** Scrolls a one-line text that does not fit. */
    @JvmStatic
    fun marquee(textView: TextView) {
        textView.isSingleLine = true
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        textView.marqueeRepeatLimit = -1
        textView.isSelected = true
    }

    /** A value beside its label: right-aligned on one line, left-aligned once it wraps. */
    @JvmStatic
    fun applyTextStyle(textView: TextView) {
        textView.post {
            textView.gravity = if (textView.lineCount > 1) android.view.Gravity.START else android.view.Gravity.END
        }
    }

    /** A status text in its colour. */
    @JvmStatic
    fun setStatusText(textView: TextView, text: String, @ColorRes color: Int) {
        textView.text = text
        textView.setTextColor(ContextCompat.getColor(textView.context, color))
    }
}

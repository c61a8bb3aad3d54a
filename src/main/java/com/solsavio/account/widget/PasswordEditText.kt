/*
 * Combines an EditText and an eye icon in one horizontal row. A click on the eye flips shown,
 * switches the field between hidden and visible password input and swaps the icon to match.
 * Callers read and watch the text through editText.
 */
package com.solsavio.account.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.solsavio.account.R

/** A password field with an eye that shows or hides the text; the field itself is [editText]. */
class PasswordEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val editText: EditText = EditText(context)
    private val eye = ImageView(context)
    private var shown = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Only the android:hint attribute of the layout tag is passed on to the inner field.
        editText.hint = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "hint")
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editText.background = null
        // Width 0 with weight 1 lets the field take all the space the eye leaves.
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        eye.setImageResource(R.mipmap.ic_text_hide)
        eye.setOnClickListener {
            shown = !shown
            editText.inputType = InputType.TYPE_CLASS_TEXT or
                    if (shown) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            editText.setSelection(editText.text.length)
            eye.setImageResource(if (shown) R.mipmap.ic_text_show else R.mipmap.ic_text_hide)
        }
        addView(eye, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}

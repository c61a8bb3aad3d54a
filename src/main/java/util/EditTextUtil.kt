/*
 * Makes an EditText single-line and strips spaces from whatever is typed or pasted into it.
 */
package util

import android.text.InputFilter
import android.widget.EditText

object EditTextUtil {
    /** A picture-code answer: one line, no spaces. */
    @JvmStatic
    fun setup(editText: EditText) {
        editText.isSingleLine = true
        // Appended, so existing filters stay; e.g. "a b" becomes "ab".
        editText.filters = editText.filters + InputFilter { source, _, _, _, _, _ ->
            if (source.contains(' ')) source.toString().replace(" ", "") else null
        }
    }
}

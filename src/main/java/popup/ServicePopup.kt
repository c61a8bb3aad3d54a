/*
 * A full-width, focusable popup with a white background whose content is a vertical column of text
 * rows, one per ServiceModel given to setData. A tap on a row hands that row's name and id to the
 * listener and then dismisses the popup.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.solsavio.common.model.ServiceModel
import listener.OnItemSelectListener

/** The notary-office picker shown from the bottom: one row per office; a tap hands back its name and id. */
class ServicePopup(private val context: Context) : PopupWindow(context) {

    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var listener: OnItemSelectListener? = null

    init {
        contentView = container
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun setData(list: List<ServiceModel>) {
        // Clears earlier rows, so repeated setData calls replace the list instead of appending to
        // it.
        container.removeAllViews()
        // Converts 16dp to pixels for this display, e.g. 32 px at density 2.0.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        list.forEach { service ->
            container.addView(TextView(context).apply {
                text = service.name
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // The listener is read at tap time, so it may be set after setData. A null
                    // name becomes an empty string and a null id becomes -1.
                    listener?.onItemSelect(service.name ?: "", service.id ?: -1)
                    dismiss()
                }
            })
        }
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }
}

/*
 * Fills one inflated view_dialog layout through chained setters, then wraps it in a non-cancelable
 * Dialog in show. Setter order matters: the last setter called decides the texts and which views
 * are visible. The binding is inflated once per builder, and its root view can sit in only one
 * dialog, so show is meant to run once per builder.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import callback.ConfirmListener
import com.solsavio.common.databinding.ViewDialogBinding

/**
 * A title, a message and one or two buttons over view_dialog; either button closes the dialog
 * before telling the listener.
 */
class AlertDialogBuilder private constructor(private val context: Context) {
    private val binding = ViewDialogBinding.inflate(LayoutInflater.from(context))
    private var listener: ConfirmListener? = null

    fun setOnDialogListener(listener: ConfirmListener): AlertDialogBuilder {
        this.listener = listener
        return this
    }

    /** One button. */
    fun setSingleParams(title: String, message: String, sure: String): AlertDialogBuilder {
        binding.tvDialogTip.text = title
        binding.tvDialogContainer.text = message
        binding.tvDialogSure.text = sure
        // viewLine is hidden or shown together with the cancel button in every setter.
        binding.tvDialogCancel.visibility = View.GONE
        binding.viewLine.visibility = View.GONE
        return this
    }

    /** Confirm and cancel buttons. */
    fun setParams(title: String?, message: String?, sure: String?, cancel: String?): AlertDialogBuilder {
        binding.tvDialogTip.text = title
        binding.tvDialogContainer.text = message
        binding.tvDialogSure.text = sure
        binding.tvDialogCancel.text = cancel
        binding.tvDialogCancel.visibility = View.VISIBLE
        binding.viewLine.visibility = View.VISIBLE
        return this
    }

    /** A message with a "don't remind again" check box; cancelVisible keeps the cancel button. */
    fun setCheckParams(
        title: String, message: String, sure: String, cancel: String, cancelVisible: Boolean,
        checkVisible: Boolean, checkListener: CompoundButton.OnCheckedChangeListener
    ): AlertDialogBuilder {
        // Runs setParams first, then overrides its visibility choices; for example, cancelVisible
        // false hides the cancel button and viewLine even though setParams has just shown them.
        setParams(title, message, sure, cancel)
        binding.tvDialogCancel.visibility = if (cancelVisible) View.VISIBLE else View.GONE
        binding.viewLine.visibility = binding.tvDialogCancel.visibility
        binding.hintMark.visibility = if (checkVisible) View.VISIBLE else View.GONE
        // Only the caller's listener learns the box's state; show neither reads nor resets it.
        binding.cb.setOnCheckedChangeListener(checkListener)
        return this
    }

    fun show(): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        // Back and outside taps cannot close it, so only the two buttons dismiss it.
        dialog.setCancelable(false)
        binding.tvDialogSure.setOnClickListener {
            dialog.dismiss()
            listener?.onConfirm()
        }
        binding.tvDialogCancel.setOnClickListener {
            dialog.dismiss()
            listener?.onCancel()
        }
        dialog.show()
        return dialog
    }

    companion object {
        @JvmStatic
        fun with(context: Context?): AlertDialogBuilder = AlertDialogBuilder(context!!)
    }
}

/*
 * Fills an inflated share layout with a url and code, then shows it in a plain Dialog. Its confirm
 * button dismisses the dialog and copies both values as one labelled text.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.solsavio.base.utils.AppUtils
import com.solsavio.evidence.databinding.ViewDialogEvidenceShareBinding

/** The public link of an evidence and its extraction code; 复制 puts both on the clipboard. */
class ShareDialog private constructor(private val context: Context) {
    private val binding = ViewDialogEvidenceShareBinding.inflate(LayoutInflater.from(context))
    private var url: String? = null
    private var code: String? = null

    fun setData(url: String?, code: String?): ShareDialog {
        this.url = url
        this.code = code
        binding.tvUrl.text = url
        binding.tvCode.text = code
        return this
    }

    fun show(): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        // Cancel only dismisses; nothing is copied.
        binding.tvDialogCancel.setOnClickListener { dialog.dismiss() }
        binding.tvDialogSure.setOnClickListener {
            dialog.dismiss()
            // A null url or code is copied as nothing after its label, so both labels always
            // appear in the copied text.
            AppUtils.copyText(context, "share", "链接：${url ?: ""} 提取码：${code ?: ""}")
        }
        dialog.show()
        return dialog
    }

    companion object {
        @JvmStatic
        fun with(context: Context): ShareDialog = ShareDialog(context)
    }
}

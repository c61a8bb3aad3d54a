/*
 * A dialog that inflates the permission-explanation layout as its content. builder() returns a
 * Builder whose setters write the title, message and icon into that layout, and each setter
 * returns the Builder for chaining.
 */
package permissions

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.solsavio.common.databinding.HolderLoginOpenPermissionDialogBinding

/** Why the app asks for a permission group, shown while the system asks. */
class PermissionDialog(context: Context) : Dialog(context) {
    private val binding = HolderLoginOpenPermissionDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }

    fun builder() = Builder()

    /**
     * Being inner, each Builder writes to the binding of the dialog that created it.
     */
    inner class Builder {
        fun setTitle(title: String) = apply { binding.tvTitle.text = title }

        fun setMessage(message: String) = apply { binding.tvContentMsg.text = message }

        fun setIcon(icon: Int) = apply { binding.ivPermissionIcon.setImageResource(icon) }
    }
}

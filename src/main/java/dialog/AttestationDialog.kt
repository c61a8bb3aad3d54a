package dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.solsavio.account.fragment.AttestationCallback

/** Asks before paying an evidence order from the balance: its type, length and amount. */
object AttestationDialog {
    @JvmStatic
    fun show(activity: Activity, anchor: View, timeLen: Long, amount: Double, evidenceType: String, callback: AttestationCallback) {
        AlertDialog.Builder(activity)
            .setTitle("确认支付")
            .setMessage("存证时长 ${timeLen} 秒，需支付 $amount 积分")
            .setNegativeButton("取消", null)
            .setPositiveButton("确认支付") { _, _ -> callback.onConfirm() }
            .show()
    }
}

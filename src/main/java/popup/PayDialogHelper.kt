/*
 * Shows a confirm dialog with the record count and the points balance. Only the positive button
 * calls the listener; cancel just closes the dialog.
 */
package popup

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.solsavio.pay.model.BalanceModel
import payment.PayConfirmListener

/** Asks before paying for count records from the points balance. */
object PayDialogHelper {
    @JvmStatic
    fun show(activity: Activity, anchor: View, count: Int, balance: BalanceModel, listener: PayConfirmListener) {
        // A null balance shows as 0.0, e.g. count 3 reads 本次存证 3 条 with 0.0 积分.
        AlertDialog.Builder(activity)
            .setTitle("确认支付")
            .setMessage("本次存证 $count 条，当前余额 ${balance.balance ?: 0.0} 积分")
            .setNegativeButton("取消", null)
            .setPositiveButton("确认支付") { _, _ -> listener.onConfirmed() }
            .show()
    }
}

/*
 * Binds each commission row of the BaseAdapter list into ItemCommissionBinding: the name, the
 * signed amount and the creation time.
 */
package adapter

import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.account.databinding.ItemCommissionBinding
import com.solsavio.account.model.CommissionModel
import com.solsavio.common.utils.FormatUtils

/** The commission entries: who, how much, when. */
class CommissionAdapter(list: MutableList<CommissionModel>) : BaseAdapter<CommissionModel, ItemCommissionBinding>(list) {
    override fun bindItem(holder: BaseViewHolder, model: CommissionModel?) {
        val binding = holder.binding as ItemCommissionBinding
        // Shows the user name when there is one, otherwise the phone number; if both are null the
        // text is left empty.
        binding.tvName.text = model?.userName ?: model?.phoneNumber
        // A missing amount is formatted as 0.0, and the text always starts with a plus sign.
        binding.tvMoney.text = "+" + FormatUtils.formatAmount(model?.amount ?: 0.0)
        binding.tvTime.text = model?.createTime
    }
}

/*
 * Binds each withdrawal row into ItemWithdrawalRecordBinding: the formatted amount, a status label
 * and the creation time.
 */
package adapter

import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.account.databinding.ItemWithdrawalRecordBinding
import com.solsavio.account.model.WithdrawalModel
import com.solsavio.common.utils.FormatUtils

/** The withdrawals: amount, state and time. */
class WithdrawalRecordAdapter(list: MutableList<WithdrawalModel>) : BaseAdapter<WithdrawalModel, ItemWithdrawalRecordBinding>(list) {
    override fun bindItem(holder: BaseViewHolder, model: WithdrawalModel?) {
        val binding = holder.binding as ItemWithdrawalRecordBinding
        // A null amount is formatted as 0.0.
        binding.tvMoney.text = FormatUtils.formatAmount(model?.amount ?: 0.0)
        // Status "1" shows 已到账 and "2" shows 已驳回; any other value, including null, shows 审核中.
        binding.tvStatus.text = when (model?.status) {
            "1" -> "已到账"
            "2" -> "已驳回"
            else -> "审核中"
        }
        binding.tvTime.text = model?.createTime
    }
}

/*
 * Binds each order row into ItemOrderBinding: the order id, the formatted amount, a status label
 * and the creation time.
 */
package adapter

import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.account.databinding.ItemOrderBinding
import com.solsavio.common.utils.FormatUtils
import com.solsavio.pay.model.OrderModel

/** The orders: number, amount, state and time. */
class OrderAdapter(list: MutableList<OrderModel>) : BaseAdapter<OrderModel, ItemOrderBinding>(list) {
    override fun bindItem(holder: BaseViewHolder, model: OrderModel?) {
        val binding = holder.binding as ItemOrderBinding
        binding.tvOrderId.text = model?.orderId
        // A null amount is formatted as 0.0.
        binding.tvMoney.text = FormatUtils.formatAmount(model?.amount ?: 0.0)
        // Only SUCCESS and CANCEL have labels of their own; every other status, including null or
        // an unknown code, shows as 待支付.
        binding.tvStatus.text = when (model?.orderStatus) {
            "SUCCESS" -> "已完成"
            "CANCEL" -> "交易取消"
            else -> "待支付"
        }
        binding.tvTime.text = model?.createTime
    }
}

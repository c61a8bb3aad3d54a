/*
 * Binds each invited person's row into ItemInvitationBinding from the model's userName,
 * phoneNumber and registerTime. A null model or a null field leaves that text empty.
 */
package adapter

import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.account.databinding.ItemInvitationBinding
import com.solsavio.account.model.InvitationModel

/** The people invited: name, phone and when they signed up. */
class InvitationAdapter(list: MutableList<InvitationModel>) : BaseAdapter<InvitationModel, ItemInvitationBinding>(list) {
    override fun bindItem(holder: BaseViewHolder, model: InvitationModel?) {
        val binding = holder.binding as ItemInvitationBinding
        binding.tvName.text = model?.userName
        binding.tvPhone.text = model?.phoneNumber
        binding.tvTime.text = model?.registerTime
    }
}

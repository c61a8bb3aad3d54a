/*
 * Binds message rows into ItemMessageBinding and lets the whole list be replaced at once.
 */
package adapter

import android.view.View
import base.BaseAdapter
import base.BaseViewHolder
import com.solsavio.account.databinding.ItemMessageBinding
import com.solsavio.account.model.MessageModel

/** The message centre's rows; a red dot marks an unread one. */
class MessageAdapter(list: MutableList<MessageModel>) : BaseAdapter<MessageModel, ItemMessageBinding>(list) {
    override fun bindItem(holder: BaseViewHolder, model: MessageModel?) {
        val binding = holder.binding as ItemMessageBinding
        binding.tvTitle.text = model?.title
        binding.tvContent.text = model?.content
        binding.tvTime.text = model?.createTime
        // Only a readStatus of "0" shows the unread dot; any other value, or a null model, hides
        // it.
        binding.vUnread.visibility = if (model?.readStatus == "0") View.VISIBLE else View.GONE
    }

    /**
     * Replaces the contents of the adapter's existing list in place, then redraws every row. An
     * empty items list empties the view.
     */
    fun setData(items: List<MessageModel>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }
}

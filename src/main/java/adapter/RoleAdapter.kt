/*
 * Lists role names in plain TextViews built in code rather than from a layout file. A tap is
 * passed to the single registered OnItemClickListener as the row's adapter position. setData swaps
 * in a copy of the given list and redraws every row.
 */
package adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solsavio.common.model.UserRoleModel
import listener.OnItemClickListener

/** The identities of the signed-in phone, one row each (its name); a tap reports the row. */
class RoleAdapter(private var list: ArrayList<UserRoleModel>) : RecyclerView.Adapter<RoleAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Stays null until setOnItemClickListener is called, so taps before that do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setData(data: List<UserRoleModel>) {
        list = ArrayList(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Applies 16dp of padding on every side, converted to pixels for the screen's density; at
        // density 2.0 that is 32px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = list[position].name
        // The position is read when the tap happens, not at bind time, so it follows rows that
        // have moved since they were bound.
        holder.textView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = list.size
}

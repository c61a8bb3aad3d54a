/*
 * Backs a RecyclerView with a list of models whose rows come from the binding class given as the
 * subclass's second type argument. Rows are inflated by reflection, bound through bindItem, and
 * redrawn through refreshProgress when a change carries a payload. list shares its contents with
 * the items passed in. clear and addList notify the view; other edits made through list do not.
 */
package base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import listener.OnItemClickListener
import java.lang.reflect.ParameterizedType

/**
 * A list of models, one row binding each (the type argument VB, inflated by its static inflate).
 * Each row is drawn by bindItem; a change sent with a payload (an upload's progress) redraws only
 * that with refreshProgress. Clearing the list tells the view.
 */
abstract class BaseAdapter<T, VB : ViewBinding>(items: MutableList<T>) : RecyclerView.Adapter<BaseViewHolder>() {
    val list: MutableList<T> = object : MutableList<T> by items {
        override fun clear() {
            items.clear()
            notifyDataSetChanged()
        }
    }
    private var itemClickListener: OnItemClickListener? = null
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        context = parent.context
        var type: Class<*> = javaClass
        // Walks up to the first ancestor declared with type arguments. For class Foo :
        // BaseAdapter<Item, RowBinding> that takes one step, and index 1 then yields RowBinding.
        while (type.genericSuperclass !is ParameterizedType) type = type.superclass
        val bindingClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // bindingAdapterPosition is read at click time, so a row that moved since binding reports
        // its current index.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(holder.bindingAdapterPosition) }
        bindItem(holder, list[position])
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload list, whatever it holds, goes to refreshProgress instead of a full
        // bind.
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else refreshProgress(holder, list[position])
    }

    override fun getItemCount(): Int = list.size

    open fun bindItem(holder: BaseViewHolder, model: T?) {}

    open fun refreshProgress(holder: BaseViewHolder, model: T?) {}

    /**
     * Adding 3 items to a list of 5 notifies positions 5 to 7.
     */
    fun addList(items: List<T>) {
        val start = list.size
        list.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }
}

package base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row and its binding. */
class BaseViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

package com.alrovik.data.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrovik.R
import com.alrovik.data.model.FAQCategory
import com.alrovik.data.model.Header
import com.alrovik.interfaces.RecyclerViewItemClickListener

/** The help list: a row for each FAQ category, and a row with a count for each header. */
class FaqAdapter(
    private val activity: Activity,
    private val items: List<Any>,
    private val listener: RecyclerViewItemClickListener
) : RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)!!
        val tvCount: TextView? = view.findViewById(R.id.tvCount)
    }

    override fun getItemViewType(position: Int) = if (items[position] is Header) HEADER else CATEGORY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == HEADER) R.layout.item_help_header else R.layout.item_faq_category
        return ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (item is Header) {
            holder.tvName.text = item.name
            holder.tvCount!!.text = item.count.toString()
        } else {
            holder.tvName.text = (item as FAQCategory).name
        }
        holder.itemView.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { listener.onItemClick(it, items[it]) }
        }
    }

    override fun getItemCount() = items.size

    companion object {
        private const val CATEGORY = 0
        private const val HEADER = 1

        /** Whether a tap on the list goes through; the help screen clears it on a tap and sets it back after. */
        var enable = true
    }
}

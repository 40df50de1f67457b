/*
 * RecyclerView adapter for history items. ListAdapter diffs each submitted list with DiffCallback,
 * so only rows that changed are rebound. Each row shows the code, the model and the client's
 * details, and a tap hands that row's item to the single click listener.
 */
package sk.cyvilia.vgsk_online.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import sk.cyvilia.vgsk_online.R

class ScanHistoryItemListAdapter
    : ListAdapter<ScanHistoryItem, ScanHistoryItemListAdapter.ViewHolder>(DiffCallback) {

    private var onItemClickListener: ((ScanHistoryItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (ScanHistoryItem) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.scan_history_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.code.text = item.code
        // A null model leaves the TextView empty.
        holder.model.text = item.model
        // the client's details, one a line, without the missing ones
        holder.client.text = listOfNotNull(item.clientAddress, item.clientPhone, item.clientEmailAddress)
            .joinToString("\n")
        // The lambda captures the item bound now, so after a holder is recycled and rebound, a tap
        // reports its new item.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val code: TextView = view.findViewById(R.id.code)
        val model: TextView = view.findViewById(R.id.model)
        val client: TextView = view.findViewById(R.id.client)
    }

    private object DiffCallback : DiffUtil.ItemCallback<ScanHistoryItem>() {
        /**
         * Identity is the code, which is also the table's key, so a row whose details arrive
         * changes in place instead of being removed and added again.
         */
        override fun areItemsTheSame(oldItem: ScanHistoryItem, newItem: ScanHistoryItem) =
            oldItem.code == newItem.code

        override fun areContentsTheSame(oldItem: ScanHistoryItem, newItem: ScanHistoryItem) =
            oldItem == newItem
    }
}

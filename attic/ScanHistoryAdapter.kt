/*
 * Binds each list row's scan history layout to the item at its position, handing getViewBinding
 * any recycled convertView along with the layout.
 */
package sk.cyvilia.vgsk_online.history

import android.content.Context
import android.view.View
import android.view.ViewGroup

import sk.cyvilia.vgsk_online.BaseArrayAdapter
import sk.cyvilia.vgsk_online.R
import sk.cyvilia.vgsk_online.databinding.ScanHistoryItemBinding
import sk.cyvilia.vgsk_online.databinding.getViewBinding

class ScanHistoryAdapter(context: Context, list: List<ScanHistoryItem>) : BaseArrayAdapter<ScanHistoryItem>(context, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = getViewBinding(convertView, inflater, R.layout.scan_history_item, parent, false) as ScanHistoryItemBinding
        binding.setModel(getItem(position))
        // Applies the model immediately so the returned row shows this item rather than its
        // previous item's data.
        binding.executePendingBindings()

        return binding.getRoot()
    }
}

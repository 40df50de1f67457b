/*
 * Dialog titled with an item's code that lists the entries of R.array.scan_history_item_actions.
 * The item travels as a Serializable argument, and the chosen index is mapped to one listener
 * callback.
 */
package sk.cyvilia.vgsk_online.history

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import sk.cyvilia.vgsk_online.R

/**
 * Lists what can be done with one history item and hands the choice to the listener.
 */
class ScanHistoryItemActionsDialogFragment : DialogFragment() {

    interface OnActionItemSelectedListener {
        fun onOpen()
        fun onDisplayAddress()
        fun onDial()
        fun onEmail()
        fun onDelete()
    }

    companion object {
        private const val ARG_ITEM = "item"

        fun newInstance(item: ScanHistoryItem) = ScanHistoryItemActionsDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_ITEM, item) }
        }
    }

    /**
     * This is set by the caller after creation and is not kept in the arguments. A dialog
     * recreated by the system therefore has a null listener, and a choice in it does nothing.
     */
    private var listener: OnActionItemSelectedListener? = null

    fun setListener(listener: OnActionItemSelectedListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val item = requireArguments().getSerializable(ARG_ITEM) as ScanHistoryItem
        // the order of R.array.scan_history_item_actions
        return AlertDialog.Builder(requireContext())
            .setTitle(item.code)
            .setItems(R.array.scan_history_item_actions) { _, which ->
                val listener = listener ?: return@setItems
                // Indexes 0 to 4 must stay aligned with the array's entries; an index with no
                // branch is ignored.
                when (which) {
                    0 -> listener.onOpen()
                    1 -> listener.onDisplayAddress()
                    2 -> listener.onDial()
                    3 -> listener.onEmail()
                    4 -> listener.onDelete()
                }
            }
            .create()
    }
}

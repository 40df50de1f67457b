/*
 * Shows the scan history list and, on a tap or a swipe, opens an actions dialog for the chosen
 * item. A HistoryPresenter gets this fragment as its view together with the injected client and
 * SQLite helper. It is started with refresh() and delivers results through isRefreshing and items.
 * The dialog's callbacks go to an ActionListener bound to the item. That listener hands the code
 * to the activity, starts an intent, or asks the presenter to delete the item.
 */
package sk.cyvilia.vgsk_online.history

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import sk.cyvilia.vgsk_online.Intents
import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClient
import sk.cyvilia.vgsk_online.content.OnCodeEnterListener
import sk.cyvilia.vgsk_online.databinding.FragmentHistoryBinding
import sk.cyvilia.vgsk_online.db.AppSQLiteHelper
import sk.cyvilia.vgsk_online.log
import sk.cyvilia.vgsk_online.util.tryStartActivity

@AndroidEntryPoint
class HistoryFragment
    : Hilt_HistoryFragment(),
    HistoryView {

    private lateinit var presenter: HistoryPresenter

    private lateinit var binding: FragmentHistoryBinding

    override var isRefreshing: Boolean = false

    // Starts empty and is what the items getter returns, since the setter below passes lists
    // straight to the adapter without storing them.
    private val itemList = ArrayList<ScanHistoryItem>(30)

    override var items: List<ScanHistoryItem> = itemList
        set(value) {
            // The adapter must exist before the presenter first sets items, which is why
            // onViewCreated builds it before creating the presenter.
            adapter.submitList(value)
        }

    private lateinit var adapter: ScanHistoryItemListAdapter

    // Kept so that a second tap or swipe while the dialog is showing does not open another one.
    private var dialogFragment: DialogFragment? = null

    @Inject
    lateinit var vgskOnlineClient: VgskOnlineClient

    @Inject
    lateinit var appSQLiteHelper: AppSQLiteHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ScanHistoryItemListAdapter().apply {
            setOnItemClickListener { item -> onItemSelected(item) }
        }

        // swiping an item to either side opens its actions
        val swipeHandler = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            // The drag flags are 0, so rows cannot be dragged and every move is refused.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                // NO_POSITION comes back when the holder no longer maps to an adapter row, for
                // example during a pending list update.
                if (position != RecyclerView.NO_POSITION) {
                    // The item is not removed, so rebinding the row brings the swiped view back
                    // into place before the dialog opens.
                    adapter.notifyItemChanged(position)
                    onItemSelected(adapter.currentList[position])
                }
            }
        }

        binding.list.adapter = adapter
        binding.list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.list)

        presenter = HistoryPresenter(this, vgskOnlineClient, appSQLiteHelper)
        presenter.refresh()
    }

    // Bound to one item; each action that needs contact data does nothing when that field is null.
    private inner class ActionListener(
        private val item: ScanHistoryItem
    ) : ScanHistoryItemActionsDialogFragment.OnActionItemSelectedListener {

        /**
         * Does nothing if the hosting activity does not implement OnCodeEnterListener.
         */
        override fun onOpen() {
            (activity as? OnCodeEnterListener)?.onCodeEnter(item.code)
        }

        override fun onDisplayAddress() {
            val address = item.clientAddress
            if (address != null) {
                tryStartActivity(Intents.displayAddress(address))
            }
        }

        override fun onDial() {
            val phone = item.clientPhone
            if (phone != null) {
                tryStartActivity(Intents.showPhoneNumber(phone))
            }
        }

        override fun onEmail() {
            val email = item.clientEmailAddress
            if (email != null) {
                tryStartActivity(Intents.sendEmail(email, item.model, null))
            }
        }

        override fun onDelete() {
            presenter.deleteItem(item)
        }
    }

    private fun onItemSelected(item: ScanHistoryItem) {
        log(Log.DEBUG, tag = TAG, message = "onItemSelected: item=$item")

        // Returns early while a dialog from an earlier selection is still visible.
        if (dialogFragment?.dialog?.isShowing == true) {
            return
        }

        val fragment = ScanHistoryItemActionsDialogFragment.newInstance(item)
        fragment.setListener(ActionListener(item))

        dialogFragment = fragment
        // show can throw IllegalStateException once the fragment's state has been saved; the error
        // is printed and no dialog appears.
        try {
            fragment.show(childFragmentManager, fragment.javaClass.simpleName)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    // Goes through the activity's tryStartActivity extension and does nothing when the fragment
    // has no activity.
    private fun tryStartActivity(intent: Intent) {
        activity?.tryStartActivity(intent)
    }

    override fun onDestroy() {
        // Drops the dialog reference so that this fragment no longer points at it once it is
        // destroyed.
        dialogFragment = null

        super.onDestroy()
    }
}

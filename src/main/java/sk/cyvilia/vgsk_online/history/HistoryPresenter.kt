/*
 * Presenter of the history screen. It keeps the current list, pushes every change to HistoryView
 * and writes edits through AppSQLiteHelper. refresh loads the stored rows and asks the client for
 * each code's device. update stores each answer and swaps in that one element, and deleteItem
 * drops a row from both the database and the list. The counter and the list change inside
 * callbacks without locking, so those callbacks must run on one thread, as they do with the
 * factory's main-thread executor.
 */
package sk.cyvilia.vgsk_online.history

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sk.cyvilia.vgsk_online.apiclient.Device
import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClient
import sk.cyvilia.vgsk_online.db.AppSQLiteHelper
import sk.cyvilia.vgsk_online.log

class HistoryPresenter(
    private val view: HistoryView,
    private val client: VgskOnlineClient,
    private val appSQLiteHelper: AppSQLiteHelper
) {

    companion object {
        private val TAG: String = HistoryPresenter::class.java.simpleName
    }

    private var items: List<ScanHistoryItem> = emptyList()

    /**
     * Shows the stored history at once, then the details that the backend gives for each code.
     * A code the backend does not know, or a failed call, keeps what is stored.
     */
    fun refresh() {
        items = appSQLiteHelper.getItems()
        view.items = items
        // Counts the answers still outstanding; each callback lowers it once, so with 3 stored
        // codes the spinner stops when the third answer arrives. With no stored rows it starts at
        // 0 and the spinner is never switched on.
        var pending = items.size
        view.isRefreshing = pending > 0
        for (item in items) {
            client.getDevice(item.code).enqueue(object : Callback<Device> {
                override fun onResponse(call: Call<Device>, response: Response<Device>) {
                    val device = response.body()
                    if (response.isSuccessful && device != null) {
                        // copy keeps the code and replaces all four details, so a field missing in
                        // the response also becomes null in the stored row.
                        update(item.copy(
                            model = device.model,
                            clientAddress = device.client?.address,
                            clientPhone = device.client?.phone,
                            clientEmailAddress = device.client?.email
                        ))
                    }
                    onDone()
                }

                override fun onFailure(call: Call<Device>, t: Throwable) {
                    log(Log.WARN, TAG, "getDevice failed: code=${item.code}, error=$t")
                    onDone()
                }

                private fun onDone() {
                    pending--
                    if (pending == 0) {
                        view.isRefreshing = false
                    }
                }
            })
        }
    }

    fun deleteItem(item: ScanHistoryItem) {
        appSQLiteHelper.deleteItem(item)
        items = items.filter { it.code != item.code }
        view.items = items
    }

    private fun update(item: ScanHistoryItem) {
        appSQLiteHelper.updateItem(item)
        // Matching by code replaces only that element, so answers arriving in any order never
        // reorder the list.
        items = items.map { if (it.code == item.code) item else it }
        view.items = items
    }
}

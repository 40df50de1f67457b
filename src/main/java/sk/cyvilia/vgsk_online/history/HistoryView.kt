/*
 * Screen state set by the presenter: the spinner flag and the rows shown.
 */
package sk.cyvilia.vgsk_online.history

interface HistoryView {
    var isRefreshing: Boolean
    var items: List<ScanHistoryItem>
}

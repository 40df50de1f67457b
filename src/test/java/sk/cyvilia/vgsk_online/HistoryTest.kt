/*
 * Robolectric tests of the history screen. The first test stores three codes and opens the history
 * tab against the test backend, then checks each row's text. It drives the action dialog by tap
 * and by swipe and checks the intents started, the delete in list and database, and the opening of
 * a code's page. The second test points the presenter at a closed port and checks that the stored
 * row survives.
 */
package sk.cyvilia.vgsk_online

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClientFactory
import sk.cyvilia.vgsk_online.content.WebViewFragment
import sk.cyvilia.vgsk_online.db.AppSQLiteHelper
import sk.cyvilia.vgsk_online.history.HistoryPresenter
import sk.cyvilia.vgsk_online.history.HistoryView
import sk.cyvilia.vgsk_online.history.ScanHistoryItem

/**
 * The taller screen keeps all three rows laid out, so the assertions can read them by child index.
 */
@Config(qualifiers = "h800dp")
class HistoryTest : AppTest() {

    companion object {
        /**
         * Indexes of the entries in the actions dialog, in the order its listener maps them.
         */
        private const val OPEN = 0
        private const val SHOW_ADDRESS = 1
        private const val CALL = 2
        private const val EMAIL = 3
        private const val DELETE = 4
    }

    @Test
    fun historyListsDetailsFromBackendAndRowActionsWork() {
        // Even if all three land in one millisecond, the rowid tiebreak keeps SN-1002 as row 0 and
        // SN-9999 last.
        AppSQLiteHelper(app).apply { addScan("SN-9999"); addScan("SN-1001"); addScan("SN-1002") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val list = { activity.findViewById<RecyclerView>(R.id.list) }
        val row = { i: Int -> list().getChildAt(i) }
        val text = { i: Int -> listOf(R.id.code, R.id.model, R.id.client).map { row(i).findViewById<TextView>(it).text.toString() } }
        shadowOf(activity).clearNextStartedActivities() // the Scan tab's permission request
        navigation.selectedItemId = R.id.action_history
        // Waits for three rows and for the backend's model to appear on rows 0 and 1.
        waitFor { list().childCount == 3 && text(1)[1].isNotEmpty() && text(0)[1].isNotEmpty() }

        assertEquals(listOf("SN-1002", "Thermo Plus 18", "Obchodná 5, 811 06 Bratislava\neva.kovacova@example.com"), text(0))
        assertEquals(listOf("SN-1001", "Aquatherm 24", "Hlavná 12, 040 01 Košice\n+421 905 123 456\njan.novak@example.com"), text(1))
        // No details arrive for this code, so its model and client text stay empty.
        assertEquals(listOf("SN-9999", "", ""), text(2))

        // Opens a row's dialog by a tap or a rightward swipe, picks the action, and returns the
        // next started intent, or null when none was started.
        fun started(action: Int, rowIndex: Int, swipe: Boolean = false): Intent? {
            if (swipe) {
                val y = row(rowIndex).top + 20f
                val time = SystemClock.uptimeMillis()
                // Down at x 10, moves to 60 and 300, and up at 300, 20 ms apart, at 20 pixels
                // below the row's top.
                for ((i, x) in listOf(10f, 60f, 300f, 300f).withIndex()) {
                    val motion = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)[i]
                    list().dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, motion, x, y, 0))
                }
            } else {
                row(rowIndex).performClick()
            }
            // Advances the main looper by one second so the swipe's handling settles and the
            // dialog is shown before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.listView.performItemClick(null, action, 0)
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(activity).nextStartedActivity
        }
        started(SHOW_ADDRESS, 1, swipe = true)!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // Uri.encode percent-encodes UTF-8, so á becomes %C3%A1, a comma %2C and a space %20.
            assertEquals("geo:0,0?q=Hlavn%C3%A1%2012%2C%20040%2001%20Ko%C5%A1ice", it.dataString)
        }
        started(CALL, 1)!!.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("+421 905 123 456", it.data!!.schemeSpecificPart)
        }
        started(EMAIL, 1)!!.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("jan.novak@example.com", it.data!!.schemeSpecificPart)
            // The e-mail subject is the device's model.
            assertEquals("Aquatherm 24", it.getStringExtra(Intent.EXTRA_SUBJECT))
        }
        // Row 0 has no phone among its client details, so the dial action starts nothing.
        assertNull("SN-1002 has no phone", started(CALL, 0))

        started(DELETE, 1)
        waitFor { list().childCount == 2 && text(1)[0] == "SN-9999" }
        navigation.selectedItemId = R.id.action_scan
        // After switching away and back the list is shown again; the assertion below then reads
        // the database directly.
        navigation.selectedItemId = R.id.action_history
        waitFor { list()?.childCount == 2 }
        assertEquals(listOf("SN-1002", "SN-9999"), AppSQLiteHelper(app).getItems().map { it.code })

        started(OPEN, 0)
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as WebViewFragment
        // The page URL carries the code as its sn query parameter.
        assertTrue(page.requireArguments().getString("url")!!.contains("sn=SN-1002"))
    }

    @Test
    fun storedRowsStayWhenBackendCannotBeReached() {
        AppSQLiteHelper(app).apply { addScan("SN-1001"); updateItem(ScanHistoryItem("SN-1001", model = "Aquatherm 24")) }
        val view = object : HistoryView {
            override var isRefreshing = false
            override var items = emptyList<ScanHistoryItem>()
        }
        // nothing listens on port 1
        val client = VgskOnlineClientFactory.create("http://127.0.0.1:1/", enableLogging = true)
        // refresh runs synchronously up to enqueue, so isRefreshing is already true for the one
        // stored row.
        HistoryPresenter(view, client, AppSQLiteHelper(app)).refresh()
        assertTrue(view.isRefreshing)
        waitFor { !view.isRefreshing }
        // The failed call leaves the stored model in place; waitFor returns once the only callback
        // clears the spinner.
        assertEquals(listOf(ScanHistoryItem("SN-1001", model = "Aquatherm 24")), view.items)
    }
}

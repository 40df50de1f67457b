/*
 * Keeps the scan history in one SQLite table keyed by code. addScan writes only the code and a
 * timestamp, and updateItem later fills the model and client columns. getItems reads every row in
 * display order, and deleteItem removes one code. The helper runs onCreate to make the table the
 * first time the database is opened.
 */
package sk.cyvilia.vgsk_online.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import sk.cyvilia.vgsk_online.history.ScanHistoryItem

/**
 * The scan history: one row a code, newest scan first.
 */
class AppSQLiteHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "vgsk_online.db"
        private const val DATABASE_VERSION = 1

        private const val TABLE_SCAN_HISTORY = "scan_history"
        private const val COLUMN_CODE = "code"
        private const val COLUMN_SCANNED_AT = "scanned_at"
        private const val COLUMN_MODEL = "model"
        private const val COLUMN_CLIENT_ADDRESS = "client_address"
        private const val COLUMN_CLIENT_PHONE = "client_phone"
        private const val COLUMN_CLIENT_EMAIL_ADDRESS = "client_email_address"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_SCAN_HISTORY (" +
                "$COLUMN_CODE TEXT PRIMARY KEY NOT NULL, " +
                "$COLUMN_SCANNED_AT INTEGER NOT NULL, " +
                "$COLUMN_MODEL TEXT, " +
                "$COLUMN_CLIENT_ADDRESS TEXT, " +
                "$COLUMN_CLIENT_PHONE TEXT, " +
                "$COLUMN_CLIENT_EMAIL_ADDRESS TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Records a scan. A code scanned before moves to the top and keeps its details.
     */
    fun addScan(code: String) {
        val values = ContentValues().apply {
            put(COLUMN_CODE, code)
            // Milliseconds since the epoch; getItems sorts on this column, so the latest scan
            // comes first.
            put(COLUMN_SCANNED_AT, System.currentTimeMillis())
        }
        val db = writableDatabase
        // values holds only code and time, so updating an existing row leaves its model and client
        // columns as they were. For a new code, update matches 0 rows and the insert adds it with
        // those columns null.
        if (db.update(TABLE_SCAN_HISTORY, values, "$COLUMN_CODE = ?", arrayOf(code)) == 0) {
            db.insert(TABLE_SCAN_HISTORY, null, values)
        }
    }

    /**
     * The column order fixes the cursor indexes 0 to 4 read below. Rows with equal timestamps fall
     * back to rowid descending, so of two codes first scanned in the same millisecond, the one
     * inserted second is listed first.
     */
    fun getItems(): List<ScanHistoryItem> =
        readableDatabase.query(
            TABLE_SCAN_HISTORY,
            arrayOf(COLUMN_CODE, COLUMN_MODEL, COLUMN_CLIENT_ADDRESS, COLUMN_CLIENT_PHONE, COLUMN_CLIENT_EMAIL_ADDRESS),
            null, null, null, null,
            "$COLUMN_SCANNED_AT DESC, rowid DESC"
        ).use { cursor ->
            List(cursor.count) {
                // List builds its elements in index order and each element advances the cursor
                // once, so element i reads row i. use closes the cursor after the whole list is
                // built.
                cursor.moveToNext()
                ScanHistoryItem(
                    code = cursor.getString(0),
                    model = cursor.getString(1),
                    clientAddress = cursor.getString(2),
                    clientPhone = cursor.getString(3),
                    clientEmailAddress = cursor.getString(4)
                )
            }
        }

    /**
     * Stores the item's details under its code.
     */
    fun updateItem(item: ScanHistoryItem) {
        val values = ContentValues().apply {
            put(COLUMN_MODEL, item.model)
            put(COLUMN_CLIENT_ADDRESS, item.clientAddress)
            put(COLUMN_CLIENT_PHONE, item.clientPhone)
            put(COLUMN_CLIENT_EMAIL_ADDRESS, item.clientEmailAddress)
        }
        // This only updates: a code with no stored row gets no new row.
        writableDatabase.update(TABLE_SCAN_HISTORY, values, "$COLUMN_CODE = ?", arrayOf(item.code))
    }

    fun deleteItem(item: ScanHistoryItem) {
        writableDatabase.delete(TABLE_SCAN_HISTORY, "$COLUMN_CODE = ?", arrayOf(item.code))
    }
}

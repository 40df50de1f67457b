package sk.cyvilia.vgsk_online

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * While false, log() writes nothing to logcat. App switches it off at start.
 */
var WRITE_TO_LOGCAT = true

val crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

fun log(priority: Int, tag: String, message: String) {
    if (WRITE_TO_LOGCAT) {
        Log.println(priority, tag, message)
    }
}

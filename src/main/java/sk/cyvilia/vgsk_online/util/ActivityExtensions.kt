package sk.cyvilia.vgsk_online.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/**
 * Starts the activity; when no app takes the intent, nothing happens.
 */
fun Activity.tryStartActivity(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/*
 * Robolectric tests of app start. The first test starts MainActivity and checks the scan tab, the
 * orientation each tab requests and that reselecting a tab keeps its fragment. It also checks that
 * log() stays off logcat and that an access code typed in Settings is stored. The second test
 * waits until the test backend has recorded a push registration carrying the stored access code.
 */
package sk.cyvilia.vgsk_online

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import sk.cyvilia.vgsk_online.history.HistoryFragment
import sk.cyvilia.vgsk_online.scanner.ScanFragment
import sk.cyvilia.vgsk_online.settings.AppPreferences
import sk.cyvilia.vgsk_online.settings.SettingsFragment

/**
 * The start: App and MainActivity as Android creates them from the manifest. It is also the
 * README's start command, which saves the first screen as target/screenshots/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {

    @Test
    fun startShowsScanTabAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // A lambda, so each call reads the container's current fragment after a tab switch.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }

        assertEquals(3, navigation.menu.size())
        assertTrue(shown() is ScanFragment)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, activity.requestedOrientation)
        // GraphicsMode NATIVE makes this draw real pixels into the PNG.
        screenshot(activity.window.decorView, "start.png")

        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        // Cleared so that the logcat check below sees only entries written after the tab switch.
        ShadowLog.clear()
        navigation.selectedItemId = R.id.action_history
        // The fragment transaction is committed asynchronously; idling the main looper runs it
        // before shown() is read.
        shadowOf(Looper.getMainLooper()).idle()
        val history = shown()
        assertTrue(history is HistoryFragment)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertTrue("log() wrote to logcat", ShadowLog.getLogs().none { it.tag == "MainActivity" })

        // Selecting the current tab again must not replace the fragment, so the same instance is
        // expected.
        navigation.selectedItemId = R.id.action_history
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(history, shown())

        navigation.selectedItemId = R.id.action_settings
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shown() as SettingsFragment
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        // the user types the access code into the preference's dialog
        settings.findPreference<EditTextPreference>("pref_access_code")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The preference opens its editor as a DialogFragment in the settings fragment's manager;
        // single fails unless exactly one is shown.
        val dialog = settings.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        dialog.findViewById<EditText>(android.R.id.edit).setText("abc 1")
        (dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The typed value, space included, reaches the key that AppPreferences reads.
        assertEquals("abc 1", AppPreferences.from(activity).getAccessCode())
    }

    @Test
    fun startRegistersPushTokenWithAccessCode() {
        // stored by an earlier session; the token arrives once the main looper runs
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_access_code", "abc").commit()
        // Polls because both the token fetch and the HTTP call are asynchronous; matching on the
        // access code ignores any registration sent without it.
        waitFor { backend.registrations.any { it.get("accessCode")?.asString == "abc" } }
        val registration = backend.registrations.last { it.get("accessCode")?.asString == "abc" }
        // The token is whatever Firebase hands out; the test only requires that it is not blank.
        assertFalse(registration.get("token").asString.isBlank())
    }

    private fun screenshot(view: android.view.View, name: String) {
        // The bitmap takes the decor view's size as laid out by setup().
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

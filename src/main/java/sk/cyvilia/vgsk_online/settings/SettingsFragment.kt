/*
 * Builds the settings screen from the preferences XML resource, then attaches a change listener to
 * the access-code entry.
 */
package sk.cyvilia.vgsk_online.settings

import android.os.Bundle
import android.util.Log
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import sk.cyvilia.vgsk_online.R
import sk.cyvilia.vgsk_online.log

class SettingsFragment : PreferenceFragmentCompat() {

    companion object {
        private val TAG : String = SettingsFragment::class.java.simpleName
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        log(Log.DEBUG, TAG, "onCreatePreferences");

        addPreferencesFromResource(R.xml.preferences)

        val passwordPreference: Preference? = findPreference("pref_access_code")
        // Returning true accepts every new value so it is saved; if the key is absent,
        // findPreference gives null and no listener is set.
        passwordPreference?.setOnPreferenceChangeListener { preference, newValue ->
            true
        }
    }
}

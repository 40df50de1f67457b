package sk.cyvilia.vgsk_online.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Reads the values that the Settings screen stores in the default shared preferences.
 */
class AppPreferences private constructor(private val preferences: SharedPreferences) {

    companion object {
        private const val KEY_ACCESS_CODE = "pref_access_code"

        fun from(context: Context) = AppPreferences(PreferenceManager.getDefaultSharedPreferences(context))
    }

    fun getAccessCode(): String? = preferences.getString(KEY_ACCESS_CODE, null)
}

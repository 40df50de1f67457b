/*
 * Hosts the screens behind a bottom navigation bar: picking a tab builds a fresh scan, history or
 * settings fragment, and an entered code opens a web view pushed on top.
 * bottomNavigationViewSelectedItemId remembers which tab's fragment is showing, so tapping that
 * tab again does nothing. onCodeEnter clears it, so any later tab tap replaces the web view.
 * loadFragment also locks the screen to portrait on every screen except the scanner.
 */
package sk.cyvilia.vgsk_online

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.android.AndroidEntryPoint
import sk.cyvilia.vgsk_online.avice_mobile.AviceMobileHelper
import sk.cyvilia.vgsk_online.content.OnCodeEnterListener
import sk.cyvilia.vgsk_online.content.WebViewFragment
import sk.cyvilia.vgsk_online.history.HistoryFragment
import sk.cyvilia.vgsk_online.scanner.ScanFragment
import sk.cyvilia.vgsk_online.settings.AppPreferences
import sk.cyvilia.vgsk_online.settings.SettingsFragment

@AndroidEntryPoint
class MainActivity
    : Hilt_MainActivity(),
    NavigationBarView.OnItemSelectedListener,
    OnCodeEnterListener {

    private lateinit var bottomNavigationView: BottomNavigationView
    // Zero matches no menu id and means no tab's fragment is current; it is not saved in the
    // instance state, so it is zero again after recreation.
    private var bottomNavigationViewSelectedItemId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        bottomNavigationView.setOnItemSelectedListener(this)

        val selectedItemId = bottomNavigationView.selectedItemId
        // Falls back to the first menu item if the reported selection is not found in the menu.
        val selectedMenuItem = bottomNavigationView.menu.findItem(selectedItemId)
            ?: bottomNavigationView.menu.getItem(0)

        // After recreation the fragment manager restores the fragment that was shown, so a
        // fragment is only loaded here on a fresh start.
        if (savedInstanceState == null) {
            onNavigationItemSelected(selectedMenuItem)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        log(Log.DEBUG, tag = TAG, message = "onNavigationItemSelected: item=(title=${item.title})")
        // Reselecting the current tab keeps the existing fragment and its state instead of
        // rebuilding it.
        if (item.itemId == bottomNavigationViewSelectedItemId) {
            return true
        }
        val fragment: Fragment = when (item.itemId) {
            R.id.action_scan -> ScanFragment()
            R.id.action_history -> HistoryFragment()
            R.id.action_settings -> SettingsFragment()
            else -> throw IllegalArgumentException("Unknown menu id - ${item.itemId}")
        }
        bottomNavigationViewSelectedItemId = item.itemId
        loadFragment(fragment)
        return true
    }

    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        // Pops only while more than one entry remains; with one entry or none, the default back
        // handling runs instead.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun loadFragment(fragment: Fragment, push: Boolean) {
        // The scanner follows the user's rotation setting; every other screen is held in portrait.
        requestedOrientation = when (fragment) {
            is ScanFragment -> {
                ActivityInfo.SCREEN_ORIENTATION_USER
            }
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        super.loadFragment(fragment, push)
    }

    override fun onCodeEnter(code: String) {
        log(Log.DEBUG, tag = TAG, message = "onCodeEnter: code=$code")
        // Cleared so that tapping any tab afterwards, even the one that was active, loads a new
        // fragment in place of the web view.
        bottomNavigationViewSelectedItemId = 0
        val accessCode = AppPreferences.from(this).getAccessCode()
        val aviceMobileAddress = AviceMobileHelper.getAddress(code, accessCode)
        loadFragment(
            WebViewFragment.newInstance(aviceMobileAddress.toString()),
            push = true
        )
    }
}

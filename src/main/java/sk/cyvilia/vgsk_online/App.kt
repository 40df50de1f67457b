/*
 * Application entry point that turns Crashlytics collection on and logcat writing off at startup.
 * Hilt injects pushNotifications during super.onCreate, so that singleton exists from launch even
 * though this class never reads it.
 */
package sk.cyvilia.vgsk_online

import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import sk.cyvilia.vgsk_online.notifications.PushNotifications

@HiltAndroidApp
class App : Hilt_App() {

    // see NotificationsModule
    @Inject
    internal lateinit var pushNotifications: PushNotifications

    override fun onCreate() {
        super.onCreate()
        initCrashlytics()
    }

    private fun initCrashlytics() {
        WRITE_TO_LOGCAT = false
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }
}

/*
 * The constructor starts an asynchronous fetch of the Firebase Messaging token. Its success
 * listener builds a PushRegistration and enqueues registerPushToken, and whatever comes back is
 * only logged.
 */
package sk.cyvilia.vgsk_online.notifications

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sk.cyvilia.vgsk_online.apiclient.PushRegistration
import sk.cyvilia.vgsk_online.apiclient.VgskOnlineClient
import sk.cyvilia.vgsk_online.log
import sk.cyvilia.vgsk_online.settings.AppPreferences

/**
 * Registers the device's push token, with the access code, at the backend as soon as it is
 * created.
 */
class PushNotifications(
    private val appPreferences: AppPreferences,
    private val client: VgskOnlineClient
) {

    companion object {
        private val TAG: String = PushNotifications::class.java.simpleName
    }

    init {
        // Only success is handled, so if the token cannot be fetched no registration is sent and
        // nothing is logged.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> register(token) }
    }

    private fun register(token: String) {
        // The access code is read when the token arrives, not at construction, and is null when
        // Settings has stored none.
        val registration = PushRegistration(token, appPreferences.getAccessCode())
        client.registerPushToken(registration).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                log(Log.DEBUG, TAG, "registerPushToken: status=${response.code()}")
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                log(Log.WARN, TAG, "registerPushToken failed: $t")
            }
        })
    }
}

/*
 * Builds the portal URI carrying the code as sn and the access code as pwd, with pwd left empty
 * when the code is null.
 */
package sk.cyvilia.vgsk_online.avice_mobile

import android.net.Uri

object AviceMobileHelper {

    private val BASE_URI = Uri.parse("https://portal.example")

    fun getAddress(sn: String, accessCode: String?): Uri {
        return BASE_URI.buildUpon()
            .appendQueryParameter("sn", sn)
            .appendQueryParameter("pwd", accessCode.orEmpty())
            .build()
    }
}

package sk.cyvilia.vgsk_online

import android.content.Intent
import android.net.Uri

object Intents {

    /**
     * Shows the address on a map.
     */
    fun displayAddress(address: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    fun showPhoneNumber(phone: String): Intent =
        Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))

    fun sendEmail(address: String, subject: String?, body: String?): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null)).apply {
            subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            body?.let { putExtra(Intent.EXTRA_TEXT, it) }
        }
}

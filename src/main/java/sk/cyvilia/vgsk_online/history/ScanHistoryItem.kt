package sk.cyvilia.vgsk_online.history

import java.io.Serializable

/**
 * One scanned code; the rest is filled in from the backend when it knows the device.
 */
data class ScanHistoryItem(
    val code: String,
    val model: String? = null,
    val clientAddress: String? = null,
    val clientPhone: String? = null,
    val clientEmailAddress: String? = null
) : Serializable

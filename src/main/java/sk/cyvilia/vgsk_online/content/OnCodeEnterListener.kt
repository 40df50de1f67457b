package sk.cyvilia.vgsk_online.content

/**
 * Opens the portal page for a device's code; MainActivity implements it.
 */
interface OnCodeEnterListener {
    fun onCodeEnter(code: String)
}

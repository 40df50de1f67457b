/*
 * Drives MainActivity's scanner under Robolectric with a faked camera, a granted CAMERA permission
 * and a stored access code. startPreview fires the surface callbacks so the shown ScanFragment
 * opens its camera. frame builds the NV21 bytes that go to the preview callback. A blank frame
 * must leave the scanner and history alone. Each decoded code must release the camera, open a
 * WebViewFragment at the portal URL and put the code first in the history; back then returns to
 * scanning.
 */
package sk.cyvilia.vgsk_online

import android.Manifest
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.webkit.WebView
import androidx.preference.PreferenceManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import sk.cyvilia.vgsk_online.content.WebViewFragment
import sk.cyvilia.vgsk_online.db.AppSQLiteHelper
import sk.cyvilia.vgsk_online.scanner.ScanFragment

class ScanTest : AppTest() {

    @Test
    fun scannedCodeIsRecordedAndOpensItsPortalPage() {
        // The 90° sensor orientation is checked below as the preview's display orientation.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The space in "abc 1" is expected percent-encoded, as abc%201, in the loaded URL.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_access_code", "abc 1").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lambdas, so each check reads the fragment and database rows current at that moment.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        val history = { AppSQLiteHelper(app).getItems().map { it.code } }

        val camera = startPreview(shown() as ScanFragment)
        assertEquals(90, shadowOf(camera).displayOrientation)
        shadowOf(camera).invokePreviewCallback(frame(camera, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is ScanFragment)
        // A frame without a code keeps the scanner open and records nothing.
        assertEquals(emptyList<String>(), history())

        // a code scanned again moves to the top of the history
        for ((code, pages) in listOf("SN-1001" to 1, "SN-1002" to 2, "SN-1001" to 2)) {
            // The previous pass released its camera, so each scan starts a fresh preview.
            val scanCamera = startPreview(shown() as ScanFragment)
            shadowOf(scanCamera).invokePreviewCallback(frame(scanCamera, code))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(shadowOf(scanCamera).isReleased)
            val page = shown() as WebViewFragment
            assertEquals(
                "https://portal.example?sn=$code&pwd=abc%201",
                shadowOf(page.requireView() as WebView).lastLoadedUrl
            )
            assertEquals(code, history().first())
            assertEquals(pages, history().size)

            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(shown() is ScanFragment)
        }
    }

    /** Android creates the preview's surface once the view is laid out; here the test does. */
    private fun startPreview(fragment: ScanFragment): Camera {
        val holder = shadowOf(fragment.requireView() as SurfaceView).fakeSurfaceHolder
        // Iterates over a copy, so a callback that changes the holder's callback list cannot
        // disturb the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return fragment.camera!!
    }

    /** A preview frame in NV21: the code as a QR code, or a blank frame without one. */
    private fun frame(camera: Camera, code: String?): ByteArray {
        val size = camera.parameters.previewSize
        // NV21 is a width*height luma plane followed by half as many interleaved chroma bytes,
        // where 128 is neutral; a 4x2 preview gives 12 bytes, 8 of them luma.
        val data = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        val matrix = code?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size.width, size.height) }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // Only luma is written: 0 for a dark module, and 255 otherwise, so a null code gives a
            // uniformly white frame.
            data[y * size.width + x] = if (matrix?.get(x, y) == true) 0 else 255.toByte()
        }
        return data
    }
}

/*
 * Runs a camera preview on a SurfaceView built in code and passes each preview frame through
 * ZXing. onResume, surfaceCreated and the permission result all call startCamera, and it opens the
 * camera only when every condition holds. onPause and surfaceDestroyed release the camera. A
 * decoded frame detaches the preview callback and stores the code through AppSQLiteHelper. The
 * code then goes to the host activity if that activity implements OnCodeEnterListener.
 */
package sk.cyvilia.vgsk_online.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import co.veldatix.camera.DisplayUtils.displayOrientation
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import sk.cyvilia.vgsk_online.content.OnCodeEnterListener
import sk.cyvilia.vgsk_online.db.AppSQLiteHelper
import sk.cyvilia.vgsk_online.log

/**
 * Shows the back camera's preview and reads the codes in its frames. The first code read is
 * recorded in the scan history and handed to the activity.
 */
class ScanFragment : Fragment(), SurfaceHolder.Callback, Camera.PreviewCallback {

    companion object {
        private val TAG: String = ScanFragment::class.java.simpleName
    }

    /**
     * Non-null exactly while a camera is open; startCamera checks it so the camera is not opened
     * twice, and releaseCamera clears it.
     */
    internal var camera: Camera? = null
        private set

    private var surfaceHolder: SurfaceHolder? = null

    // read once a preview, not for every frame
    private lateinit var previewSize: Camera.Size

    /**
     * One reader is reused across frames and reset after every decode attempt.
     */
    private val reader = MultiFormatReader()

    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                startCamera()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SurfaceView(requireContext()).apply { holder.addCallback(this@ScanFragment) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasCameraPermission()) {
            // When permission is already granted, onResume and surfaceCreated start the camera
            // themselves. Otherwise the result callback starts it after the user agrees, and a
            // refusal leaves the camera closed.
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()
        startCamera()
    }

    override fun onPause() {
        releaseCamera()
        super.onPause()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        startCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        // The preview draws into this surface, so the camera is let go together with it.
        releaseCamera()
    }

    /**
     * Starts the preview once the fragment is resumed, the surface exists and the permission is
     * granted; whichever comes last calls it with effect.
     */
    private fun startCamera() {
        val holder = surfaceHolder ?: return
        if (camera != null || !isResumed || !hasCameraPermission()) {
            return
        }
        // Camera.open() gives the first back-facing camera, or null when there is none.
        val camera = Camera.open() ?: return
        this.camera = camera
        // Must be set before setPreviewCallback below, since onPreviewFrame reads this lateinit
        // property and would throw if it were unset.
        previewSize = camera.parameters.previewSize
        camera.setDisplayOrientation(requireContext().displayOrientation)
        camera.setPreviewDisplay(holder)
        camera.setPreviewCallback(this)
        camera.startPreview()
    }

    private fun releaseCamera() {
        camera?.apply {
            // The callback is cleared first so that no frame is delivered while the camera is
            // being stopped and released.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = previewSize
        // The crop is the whole frame, with no mirroring. For example, a 640 by 480 preview gives
        // a 640 by 480 luminance image from the first 307200 bytes of the buffer.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val code = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            // no code in this frame: scanning goes on
            return
        } finally {
            reader.reset()
        }
        log(Log.DEBUG, TAG, "onPreviewFrame: code=$code")
        // Detaching the callback stops further frames, so one scan yields one code even if later
        // frames show it too; the preview itself keeps running.
        camera.setPreviewCallback(null)

        // A fresh helper is opened for this single write and closed by use.
        AppSQLiteHelper(requireContext()).use { it.addScan(code) }
        (activity as? OnCodeEnterListener)?.onCodeEnter(code)
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}

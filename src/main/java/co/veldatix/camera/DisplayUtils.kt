/*
 * Context extensions that read the default display's size, classify it as portrait or landscape,
 * and work out the back camera's preview rotation from the display rotation. Each one reaches the
 * display through the private defaultDisplay lookup from the window manager.
 */
package co.veldatix.camera

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.hardware.Camera
import android.view.Display
import android.view.Surface
import android.view.WindowManager

object DisplayUtils {

    val Context.screenResolution: Point
        get() {
            val resolution = Point()
            defaultDisplay.getSize(resolution)
            return resolution
        }

    val Context.screenOrientation: Int
        get() {
            val resolution = screenResolution
            // Width equal to height counts as landscape, so a square display is never reported as
            // portrait.
            return if (resolution.x < resolution.y) {
                Configuration.ORIENTATION_PORTRAIT
            } else {
                Configuration.ORIENTATION_LANDSCAPE
            }
        }

    val Context.displayOrientation: Int
        get() {
            val rotation = defaultDisplay.rotation
            val degrees = when (rotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 0
            }

            val info = Camera.CameraInfo()
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info)

            // Adding 360 keeps the value non-negative before the modulo, because Kotlin's % keeps
            // the dividend's sign; for example sensor 90 with rotation 270 gives (90 - 270 + 360)
            // % 360 = 180, and with rotation 0 gives 90.
            return (info.orientation - degrees + 360) % 360
        }

    private val Context.defaultDisplay: Display
        get() {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return windowManager.defaultDisplay
        }
}

/*
 * Checks that displayOrientation, for a camera with sensor orientation 90 and a display at
 * ROTATION_270, gives 180 for the preview.
 */
package sk.cyvilia.vgsk_online

import android.hardware.Camera
import android.view.Surface
import co.veldatix.camera.DisplayUtils.displayOrientation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDisplay

class DisplayUtilsTest : AppTest() {

    @Test
    fun previewTurnsAgainstDisplayRotation() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270)
        // 180 is 90 less 270, wrapped into the range 0 to 359.
        assertEquals(180, app.displayOrientation)
    }
}

package sk.cyvilia.vgsk_online

import android.os.Looper
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

/**
 * The app under Robolectric, pointed at the stub backend before it is created.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val backend by lazy { StubBackend() }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("vgsk.backend.url", backend.url())
        }
    }

    protected val app = RuntimeEnvironment.getApplication()
}

/**
 * Runs the main looper until the condition holds, while calls to the backend complete.
 */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.nanoTime() + 10_000_000_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.nanoTime() < deadline) { "condition not met in 10 s" }
        Thread.sleep(10)
    }
}

package sk.cyvilia.vgsk_online

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

/**
 * The stub backend, started once; start() points the app at it and is to be called before the
 * app is created (in @BeforeClass).
 */
object TestBackend {
    val backend by lazy { StubBackend() }

    fun start() {
        System.setProperty("vgsk.backend.url", backend.url())
    }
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

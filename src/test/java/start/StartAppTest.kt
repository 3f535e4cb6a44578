/*
 * Launches the login activity with native graphics and waits until its login button is shown. It
 * then prints every visible text, or a hint where the text is blank, draws the window into a PNG,
 * and passes if any text was found.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.startStandInServer
import testing.waitUntil

/**
 * The app's start (README): MerchantApplication from the manifest against the stand-in server, the
 * launcher activity; prints the texts the first screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { startStandInServer() }
    }

    @Test
    fun startsOnTheLoginScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val screen = activity.window.decorView
        // Steps the main looper until the button exists and is shown, since the first screen may
        // wait on the server.
        waitUntil { activity.findViewById<View>(R.id.btnLogin)?.isShown == true }

        texts(screen).forEach { println("screen: $it") }
        // createBitmap throws on a zero width or height, which a view that has not been laid out
        // would report, so both are raised to at least 1.
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // Creates the folder, relative to the working directory, so the file stream can open.
        File("target").mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts(screen).isNotEmpty())
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when this view or any parent is not visible, so a hidden branch adds
        // nothing.
        !view.isShown -> emptyList()
        // A field with blank text gives its hint instead, so an empty email box still adds an
        // entry. When the hint is also null, the field adds nothing.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

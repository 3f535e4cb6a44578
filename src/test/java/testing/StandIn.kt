package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import java.nio.file.Path
import net.tornerel.merchant.app.presentation.home.HomeActivity
import net.tornerel.merchant.app.presentation.login.LoginActivity
import net.tornerel.merchant.app.domain.core.MerchantDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.MerchantApiServer

/** Starts the stand-in server (seeded anew) and points the app's base-URL setting at it. */
fun startStandInServer(): MerchantApiServer =
    MerchantApiServer(Path.of("stubs/server/shop.json")).also {
        System.setProperty("merchant.baseUrl", "http://127.0.0.1:${it.start(0)}/")
    }

/** Runs the main looper until [condition] holds: the app calls the server off the main thread. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Logs in on the Login screen with the seeded account (no session kept from an earlier test) and waits until it starts Home. */
fun signIn(): LoginActivity {
    MerchantDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables()
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    waitUntil { login.binding.btnLogin.hasOnClickListeners() }
    login.binding.ketAccountId.setText("demo-shop")
    login.binding.ketEmail.setText("staff@demo-shop.test")
    login.binding.ketPassword.setText("secret123")
    login.binding.ketPassword.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
    waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
    return login
}

/** Whether this view or one inside it shows [text], as a snackbar's or a dialog's text does. */
fun View.showsText(text: String): Boolean =
    (this is TextView && this.text.toString() == text) ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(text) })

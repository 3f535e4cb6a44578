/*
 * Submits the login form when the keyboard's Done action fires: it hides the soft keyboard, then
 * passes the three field texts to the presenter.
 */
package app.login

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import net.tornerel.merchant.app.presentation.login.LoginActivity

class LoginEditorActionListener(
    private val activity: LoginActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Any other IME action returns false, so the system's default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)

            // Arguments are positional here, so their order must match login(accountName, email,
            // password).
            activity.presenter.login(
                activity.binding.ketAccountId.text.toString(),
                activity.binding.ketEmail.text.toString(),
                activity.binding.ketPassword.text.toString()
            )

            handled = true
        }
        return handled
    }
}

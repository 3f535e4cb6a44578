/*
 * On a long click, fills the three login fields with fixed demo values. It does not submit them,
 * so the user still starts the login separately.
 */
package app.login

import android.view.View
import net.tornerel.merchant.app.presentation.login.LoginActivity

class LoginDemoFillListener(
    private val activity: LoginActivity
) : View.OnLongClickListener {

    companion object {
        private const val DEMO_ACCOUNT_NAME = "sampleshop"
        private const val DEMO_EMAIL = "tester@shop.example"
        private const val DEMO_PASSWORD = "YOUR_PASSWORD"
    }

    override fun onLongClick(v: View?): Boolean {
        activity.binding.ketAccountId.setText(DEMO_ACCOUNT_NAME)
        activity.binding.ketEmail.setText(DEMO_EMAIL)
        activity.binding.ketPassword.setText(DEMO_PASSWORD)
        // Returning true marks the long click as consumed.
        return true
    }
}

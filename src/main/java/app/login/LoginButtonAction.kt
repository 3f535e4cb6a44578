/*
 * Reads the account, email and password fields from the activity binding and passes their current
 * text to the presenter's login when invoked.
 */
package app.login

import net.tornerel.merchant.app.presentation.login.LoginActivity

class LoginButtonAction(
    private val activity: LoginActivity
) : () -> Unit {
    override fun invoke() {
        activity.presenter.login(
            accountName = activity.binding.ketAccountId.text.toString(),
            email = activity.binding.ketEmail.text.toString(),
            password = activity.binding.ketPassword.text.toString()
        )
    }
}

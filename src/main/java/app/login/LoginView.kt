/*
 * Screen callbacks the login presenter drives, adding field errors, progress and home navigation
 * to the shared messaging methods.
 */
package app.login

import app.ui.message.UiMessenger

interface LoginView : UiMessenger {

    fun showAccountNameError(value: String)

    fun showAccountNameRequired(value: String)

    fun showEmailError(value: String)

    fun showPasswordError(value: String)

    fun showLoginError(message: String)

    fun showLoginProgress()

    fun hideLoginProgress()

    fun navigateToHome()
}

/*
 * Drives the login screen. setup checks the stored session and either routes to home or shows the
 * login progress. login validates the input, calls the session service in a coroutine and maps
 * failures to view messages. Every view update is a null-safe call, so nothing is shown until view
 * is assigned. Work runs in the holder's scope, so results arrive after login has returned.
 */
package app.login

import android.text.TextUtils
import android.util.Patterns
import app.network.ErrorMapper
import app.build.info.AppBuildInfo
import app.scope.CoroutineScopeHolder
import app.contracts.Loadable
import app.user.UserState
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import app.error.errorMessage

class LoginPresenter @Inject
constructor(private val sessionService: Loadable,
            private val scopeProvider: CoroutineScopeHolder,
            private val appBuildInformation: AppBuildInfo,
            private val merchantErrorParser: ErrorMapper
) {

    var view: LoginView? = null

    fun setup() {
        scopeProvider.scope.launch {
            // On Authenticated, the progress is hidden before navigating home.
            when (sessionService.getSession()) {
                is UserState.Authenticated -> {
                    view?.hideLoginProgress()
                    view?.navigateToHome()
                }

                UserState.Guest -> view?.showLoginProgress()
            }
        }
    }

    fun login(accountName: String,
              email: String,
              password: String) {

        // No network call is made unless all three fields have text and the email is valid.
        // Whitespace-only counts as blank.
        if (accountName.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.isNotBlank()) {
            // Shown synchronously before the coroutine starts, so the message appears before the
            // network call.
            view?.showLoadingMessage(null, "Logging in...")

            scopeProvider.scope.launch {
                try {
                    sessionService.login(
                            accountName = accountName,
                            email = email,
                            password = password
                    )

                    // Reached only when the service login did not throw. This method does not
                    // navigate on success itself.
                    view?.hideKeyboard()
                    view?.hideLoginProgress()
                } catch (e: TornerelException) {
                    // The keyboard is hidden on both the success and failure paths.
                    view?.hideKeyboard()
                    when (e) {
                        is TornerelHttpRequestException -> {
                            val error = merchantErrorParser.toErrorResult(e)
                            // Code M05 from the parsed error gets a fixed credentials message. Any
                            // other code shows the parsed message as is.
                            when (error.code) {
                                "M05" -> {
                                    view?.showLoginError("Invalid Credentials")
                                }

                                else -> {
                                    view?.showLoginError(error.message)
                                }
                            }
                        }


                        else -> {
                            // Non-HTTP Tornerel exceptions use the errorMessage extension.
                            // Exceptions outside TornerelException are not caught here.
                            view?.showLoginError(e.errorMessage())
                        }
                    }
                }
            }
        } else {
            // Each field is checked independently, so several errors can show at once. For
            // example, a blank account and an email of "abc" give both the required message and
            // "Invalid email".
            if (accountName.isBlank()) {
                view?.showAccountNameRequired("This field is required")
            }

            // A non-blank email is never empty, so once this branch is skipped only the pattern
            // match decides.
            if (email.isBlank()) {
                view?.showEmailError("This field is required")
            } else if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(
                            email
                    ).matches()) {
                view?.showEmailError("Invalid email")
            }

            if (password.isBlank()) {
                view?.showPasswordError("This field is required")
            }


        }
    }

    companion object
}

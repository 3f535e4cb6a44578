/*
 * Drives the home screen by launching coroutines in the injected scope that read the session,
 * subscription and app-version services and push the results to the attached HomeView. Every view
 * call goes through the nullable view, so `view` must be set before `initialize` or any handler
 * runs, or the results are dropped. `initialize` shows the signed-in user, then starts the
 * subscription check and the mandatory-update check as separate coroutines. `onRestart` re-syncs
 * the device token before checking the subscription again, and logout navigates to login only
 * after the logout use case succeeds.
 */
package app.presentation.home

import app.build.info.AppBuildInfo
import app.contracts.Loadable
import app.contracts.Refreshable
import app.contracts.Subscribable
import app.contracts.Syncable
import app.domain.services.impl.DeviceTokenService
import app.domain.services.impl.SessionService
import app.error.errorMessage
import app.scope.CoroutineScopeHolder
import app.user.UserState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException

class HomePresenter @Inject constructor(
    private val sessionService: Loadable,
    private val appVersionService: Subscribable,
    private val scopeProvider: CoroutineScopeHolder,
    private val deviceTokenService: Syncable,
    private val subscriptionService: Refreshable,
    private val appBuildInformation: AppBuildInfo,
) {
    /**
     * While null, results from coroutines that are still running are silently discarded.
     */
    var view: HomeView? = null

    companion object {

    }

    /**
     * Runs in its own coroutine, so an error here only shows a message and does not stop the
     * subscription checks. The dialog callback passes acceptance back to the view.
     */
    private fun checkMandatoryUpdate() {
        scopeProvider.scope.launch {
            try {
                if (appVersionService.hasMajorUpdate()) {
                    view?.showUpdateDialog {
                        view?.onMandatoryUpdateAccepted()
                    }
                }
            } catch (ex: TornerelException) {
                view?.showError(ex.errorMessage())
            }
        }
    }

    fun initialize() {
        scopeProvider.scope.launch {
            try {
                val session = sessionService.getSession()
                when (session) {
                    // Only an authenticated session is expected on this screen.
                    // IllegalStateException is not a TornerelException, so it is not caught below.
                    UserState.Guest -> throw IllegalStateException()
                    is UserState.Authenticated -> {
                        view?.showUser(
                            name = session.user.name,
                            email = session.user.email
                        )
                    }
                }
                // Both checks launch their own coroutines, so they run concurrently and are not
                // awaited here.
                checkSubscription()
                checkMandatoryUpdate()
            } catch (ex: TornerelException) {
                view?.showError(ex.errorMessage())
            }
        }
    }

    private fun checkSubscription() {
        // Runs before the checks start, not after they finish.
        view?.dismissLoading()
        scopeProvider.scope.launch {
            try {
                val result = subscriptionService.checkSubscriptionOrder()
                if (result.result)
                    view?.showSubscriptionActive()
                else
                    view?.showSubscriptionInactive()

                // Runs only after the order check completes. If that check throws, neither details
                // state is shown.
                val details = subscriptionService.checkSubscriptionProducts()
                if (details.result)
                    view?.showSubscriptionActiveDetails()
                else view?.showSubscriptionInactiveDetails()

                view?.hideKeyboard()
            } catch (ex: TornerelException) {
                view?.hideKeyboard()
                view?.showError(ex.errorMessage())
            }
        }
    }

    fun onRestart() {
        scopeProvider.scope.launch {
            try {
                (deviceTokenService as DeviceTokenService).syncDeviceTokenUseCase.execute(Unit)
            } catch (ex: TornerelException) {
                // A token the server didn't take is sent again on the next restart.
            }
            // Runs whether or not the token sync succeeded.
            checkSubscription()
        }
    }

    fun onLogOutButtonClicked() {
        scopeProvider.scope.launch {
            view?.dismissLoading()
            try {
                (sessionService as SessionService).logoutUseCase.execute(Unit)
                // Both outcomes wait one second before touching the view.
                delay(1000)
                view?.hideKeyboard()
                view?.navigateToLogin()
            } catch (ex: TornerelException) {
                delay(1000)
                view?.hideKeyboard()
                view?.showError(ex.errorMessage())
            }
        }
    }

    fun onMenuButtonClicked() {
        scopeProvider.scope.launch {
            when (val sessionState = sessionService.getSession()) {
                UserState.Guest -> throw IllegalStateException()
                is UserState.Authenticated -> {
                    val user = sessionState.user

                    // A missing logo gives an empty photo string rather than null.
                    val image = sessionState.user.account.logo?.defaultUrl ?: ""
                    val appVersion = appBuildInformation.version

                    view?.showProfile(
                        name = user.name,
                        email = user.email,
                        photo = image,
                        version = "App Version: $appVersion"
                    )
                }
            }
        }
    }

}

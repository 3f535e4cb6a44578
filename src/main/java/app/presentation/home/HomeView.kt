/*
 * Declares the screen operations the presenter calls, adding subscription, profile, navigation and
 * update-dialog display to UiMessenger.
 */
package app.presentation.home

import app.ui.message.UiMessenger

interface HomeView: UiMessenger {
    fun showRetryButton()
    fun showEmptyState()
    fun hideEmptyState()
    fun showSubscriptionActive()
    fun showSubscriptionInactive()
    fun showSubscriptionActiveDetails()
    fun showSubscriptionInactiveDetails()
    fun navigateToLogin()
    fun navigateToProducts()
    fun showWelcome()
    fun showProfile(name: String, email: String, photo: String, version: String)
    /**
     * The view calls `callback` when the user accepts the update.
     */
    fun showUpdateDialog(callback: () -> Unit)
    fun showError(message: String)

    fun showUser(name: String, email: String)

    fun onMandatoryUpdateAccepted()
}

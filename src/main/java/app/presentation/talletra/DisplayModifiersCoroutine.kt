/*
 * Suspending presenter extension that fetches the modifiers for the presenter's pending index and
 * passes them to the view. Tornerel failures are mapped to view feedback. The injected service is
 * cast to TalleTraService, and each view call is skipped while no view is attached.
 */
package app.presentation.talletra

import app.domain.services.impl.TalleTraService
import app.error.errorMessage
import kotlinx.coroutines.delay
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException

suspend fun TalleTraPresenter.displayTalleTra() {


    try {
        val modifiers = (talleTraService as TalleTraService).fetchTalleTra(pendingIndex)
        view?.showLoading()
        view?.showModifiers(modifiers)

        // The loading indicator stays visible for one second after the modifiers are shown, then
        // is hidden.
        delay(1000)
        view?.hideLoading()
    } catch (e: TornerelException) {
        when(e){
            is TornerelDataNotAvailableException ->{
                view?.hideLoading()
                view?.showEmptyState()
            }
            is TornerelServiceFailureException ->{
                view?.showError(e.errorMessage())
            }
            is TornerelHttpRequestException -> {
                val error = merchantErrorParser.toErrorResult(e)
                // An HTTP failure whose mapped code does not match produces no view feedback here.
                if (error.matchesErrorCode()) {
                    view?.showHttpError()
                }
            }
            else -> {
                view?.showError(e.errorMessage())
            }
        }
    }

}

/*
 * Presenter for product modifiers that holds an optional view, a pending index, and an injected
 * scope, error mapper and service. toggleModifier launches a coroutine in the holder's scope. It
 * sends the inverted checked state for a position to the update use case, then mirrors that value
 * in the view. Tornerel failures become error messages or the generic HTTP error. The
 * displayTalleTra extension in this package reads the same view, service, mapper and pendingIndex.
 */
package app.presentation.talletra

import app.contracts.Retryable
import app.domain.services.impl.TalleTraService
import app.network.ErrorMapper
import app.error.errorMessage
import app.scope.CoroutineScopeHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.merchant.app.domain.core.talletra.domain.UpdateProductModifiersAvailabilityUseCase

class TalleTraPresenter @Inject constructor(
    val scopeProvider: CoroutineScopeHolder,
    val merchantErrorParser: ErrorMapper,
    val talleTraService: Retryable
){

    /**
     * Attached view; while it is null, every view call is skipped, including calls made after a
     * coroutine resumes.
     */
    var view: TalleTraView? = null
    /**
     * Index passed to fetchTalleTra when modifiers are displayed; starts at 0.
     */
    var pendingIndex: Int = 0

    /**
     * dismissLoading runs at once, before the coroutine starts. Example: checked = true sends
     * availability false and shows false in the view once the update returns.
     */
    fun toggleModifier(position: Int, checked: Boolean) {
        view?.dismissLoading()
        scopeProvider.scope.launch {
            // The injected service must be a TalleTraService; a failed cast is not a
            // TornerelException, so this catch does not handle it.
            try {


                (talleTraService as TalleTraService).updateTalleTraAvailabilityUseCase.execute(
                    UpdateProductModifiersAvailabilityUseCase.Param(
                        position,
                        !checked
                    )
                )
                view?.updateModifierAvailability(position, !checked)
                view?.hideKeyboard()
            } catch (e: TornerelException) {
                view?.hideKeyboard()
                when (e) {
                    is TornerelServiceFailureException -> {
                        view?.showError(e.errorMessage())
                    }

                    is TornerelHttpRequestException -> {
                        val error = merchantErrorParser.toErrorResult(e)
                        if (error.matchesErrorCode()) {
                            view?.showHttpError()
                        }
                        // A mapped error can match its code and also be M11 or M12; then both the
                        // HTTP error and the message are shown.
                        if (error.code.contentEquals("M11")) {
                            view?.showError(e.errorMessage())
                        }
                        if (error.code.contentEquals("M12")) {
                            view?.showError(e.errorMessage())
                        }
                    }
                    else -> {
                        view?.showError(e.errorMessage())
                    }
                }
            }
        }
    }

}

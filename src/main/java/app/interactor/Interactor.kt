package app.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import net.tornerel.merchant.app.domain.InvalidParamsException

/**
 * Abstract class for business logic components
 */
abstract class Interactor<Type, in Params>(
    /**
     * Reference to custom handlers
     */
    private val handler: InteractorHandler
) {

    /**
     * A job created for managing coroutine scope.
     */
    private val job = Job()

    /**
     * New coroutine scope to execute work on separate context
     */
    private val scope = CoroutineScope(handler.dispatcherProvider.context + job)

    /**
     * Business logic to be executed.
     *
     * Something like below.
     * ```
     * object Interact : Interactor<Unit, SomeParams>(handler) {
     *   override suspend fun doWork(params: SomeParams) = ...
     * }
     * ```
     *
     * @throws InvalidParamsException if provided params is not sufficient for
     *                                the execution of the interactor.
     *
     */
    @Throws(InvalidParamsException::class)
    abstract suspend fun doWork(params: Params): Type

    /**
     * Public invoker of interactor.
     */
    suspend fun execute(params: Params) = withContext(scope.coroutineContext + handler.dispatcherProvider.context) {
        // Any Exception from doWork goes to the error logger, and the exception the logger returns
        // is what the caller sees thrown.
        try {
            doWork(params)
        } catch (e: Exception) {
            // The name logged is the concrete subclass's simple name, so each interactor can be
            // told apart in the log.
            throw handler.errorLogger.log(
                this@Interactor.javaClass.simpleName,
                e
            )
        }
    }
}

package app.interactor

import kotlin.coroutines.CoroutineContext

/**
 * - Custom handler for logging errors
 * - Custom provider for coroutine context
 *
 */
interface InteractorHandler {

    /**
     * Custom provider for coroutine context
     */
    val dispatcherProvider: DispatcherProvider

    /**
     * Custom handler for error logging
     */
    val errorLogger: ErrorLogger

    /**
     * Interface for custom error logging
     */
    interface ErrorLogger {

        /**
         * Let's you log the exception
         *
         * @return the exception to be thrown
         */
        suspend fun log(interactorName: String, exception: Exception): Exception
    }

    /**
     * Interface for customizing coroutine context
     */
    interface DispatcherProvider {
        /**
         * In execute this is added after the interactor's own Job, so any Job element here would
         * replace that Job for the work.
         */
        val context: CoroutineContext
    }
}

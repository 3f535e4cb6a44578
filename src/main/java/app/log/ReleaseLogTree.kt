/*
 * Timber tree whose log override ignores its priority, tag, message and throwable alike.
 */
package app.log

import javax.inject.Inject
import timber.log.Timber

class ReleaseLogTree @Inject constructor(): Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Discards all log output.
    }
}

package app.log

import javax.inject.Inject
import z.a.a.b_2

class ReleaseLogTree @Inject constructor(): b_2() {

    override fun c(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Discards all log output.
    }
}

/*
 * Starts an image request and can report success or failure to an optional listener.
 */
package app.dialog.callback

interface RequestCallback {
    fun request(imageRequest: ImageRequest, listener: ResultListener? = null)

    interface ResultListener {
        fun onSuccess()
        fun onError(exception: Exception)
    }
}

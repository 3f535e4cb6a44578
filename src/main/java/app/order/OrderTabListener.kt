/*
 * Callbacks for a tab's empty, content and loading display states.
 */
package app.order

interface OrderTabListener {
    fun showEmpty()
    fun showContent()
    fun hideLoading()
}

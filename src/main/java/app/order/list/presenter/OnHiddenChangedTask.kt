/*
 * Resets the presenter to page 1, reloads as a refresh, then tells the view it is visible.
 */
package app.order.list.presenter

class OnHiddenChangedTask(private val presenter: OrderPresenter) {
    fun run() {
        // refresh items
        presenter.apply {
            page = 1
            loadItems(true)

            // call onVisible
            view?.onVisible()
        }
    }
}

/*
 * Requests the next page of products for the presenter's search query and filter id. A page with
 * products is appended to the view, and an empty page makes the view show the categories.
 */
package app.presentation.product.flexi

import app.error.errorMessage
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException

/**
 * The coroutine that is triggered when the Product list needs to load more items
 */
suspend fun LoadMoreCoroutine(presenter: ProductPresenter) {
    try {
        presenter.apply {
            val msaFilteredProducts = productService.fetchFilteredProducts(++page, pageSize,
                    searchQuery, filterId)

            if (msaFilteredProducts.products.isEmpty()) view?.showCategories() else view?.appendProducts(msaFilteredProducts.products)
        }
    } catch (e: TornerelException) {
        // Undoes the pre-increment, so the failed page is requested again on the next call.
        presenter.page--
        if (e is TornerelHttpRequestException) {
            if (presenter.merchantErrorParser.toErrorResult(e).matchesErrorCode()) presenter.view?.hideProgress()
        } else presenter.view?.showError(e.errorMessage())
    }
}

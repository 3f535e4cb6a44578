package app.presentation.product.flexi

import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import p.h.k.t_2

/**
 * The coroutine that is triggered when the Product list needs to load more items
 */
suspend fun LoadMoreCoroutine(presenter: ProductPresenter) {
    try {
        presenter.apply {
            // page is incremented before the request, so page 1 asks for page 2.
            val msaFilteredProducts = productService.fetchFilteredProducts(++page, pageSize,
                    searchQuery, filterId)

            // An empty page ends paging and shows categories instead of appending.
            if (msaFilteredProducts.products.isEmpty()) view?.showCategories() else view?.appendProducts(msaFilteredProducts.products)
        }
    } catch (e: TornerelException) {
        // HTTP errors go to the merchant error parser, which hides progress only when handled;
        // other errors show a message.
        if (e is TornerelHttpRequestException) {
            if (presenter.merchantErrorParser.handle(e).isHandled()) presenter.view?.hideProgress()
        } else presenter.view?.showError(t_2.y(e))
    }
}

/*
 * Loads pages of products filtered by availability and pushes them to an optional view, and
 * toggles one product's availability. The public fields are read by every request, so callers set
 * them before calling loadProducts or onLoadMore. Each operation runs on the holder's coroutine
 * scope. TornerelException failures are caught: HTTP ones go through ErrorMapper, and a matching
 * error code switches the view to loading.
 */
package app.product.availability

import app.bus.EventBusProvider
import app.domain.services.impl.ProductService
import app.event.simple.EmptyEvent
import app.error.errorMessage
import app.network.ErrorMapper
import app.product.catalog.Product
import app.product.catalog.ProductCount
import app.scope.CoroutineScopeHolder
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.merchant.app.domain.core.products.domain.UpdateProductAvailabilityUseCase

class ProductAvailabilityPresenter @Inject internal constructor(
    private val productService: ProductService,
    private val eventBusPublisher: EventBusProvider,
    private val scopeProvider: CoroutineScopeHolder,
    private val merchantErrorParser: ErrorMapper
) {
    /**
     * Every call goes through ?. so a null view makes running coroutines skip their UI updates.
     */
    var view: ProductAvailabilityView? = null

    var filter = 0
    /**
     * loadProducts sends this value as it is and never resets it to 1.
     */
    var page = 1
    var title = ""
    var availableOnly = true
    var searchQuery = ""

    fun loadProducts(isRefresh: Boolean) {
        scopeProvider.scope.launch {
            try {
                view?.showProgress()

                val (products, productCount) = productService.fetchProductsByAvailability(
                    page, searchQuery, availableOnly, filter
                )

                if (isRefresh) {
                    view?.hideRefresh()
                }

                // The title count is refreshed only when the page has products.
                if(products.isNotEmpty()){
                    showErrorMessage(productCount)
                    view?.setProducts(products)

                    // A short page is taken as the last one: 7 products are set and showEmptyState
                    // is also called.
                    if(products.size < PAGE_SIZE){
                        view?.showEmptyState()
                    }
                } else {
                    // With no results, a query of 3 or more characters updates the title; a
                    // shorter one waits 500 ms, then clears search focus.
                    if(searchQuery.length >= 3) {
                        view?.updateTitle(searchQuery)
                    } else {
                        delay(500)
                        view?.clearSearchFocus()
                    }
                }

                // Only the success path waits before hiding progress; the catch block hides it at
                // once.
                delay(500)
                view?.hideProgress()
            } catch (nex: TornerelException) {
                view?.hideProgress()

                // HTTP errors whose code doesn't match show nothing; other errors show their
                // message.
                if(nex is TornerelHttpRequestException) {
                    val errorHttpResult = merchantErrorParser.toErrorResult(nex)
                    if (errorHttpResult.matchesErrorCode()) {
                        view?.showLoading()
                    }
                } else {
                    view?.showError(nex.errorMessage())
                }
            }
        }
    }

    // Shows the title with the available or unavailable product count
    private fun showErrorMessage(productCount: ProductCount){
        if(availableOnly) {
            // Title "drinks" with 12 available gives "Drinks (12)".
            view?.setSearchQuery("${title.capitalize()} (${productCount.available})")
        } else {
            view?.setSearchQuery("${title.capitalize()} (${productCount.unavailable})")
        }
    }

    fun onAvailabilityChanged(product: Product) {
        // Runs at once, before the update coroutine starts.
        view?.dismissLoading()
        scopeProvider.scope.launch {
            try {

                // The product still holds its state from before the toggle, so the negation of
                // isNotAvailable is sent.
                val params = UpdateProductAvailabilityUseCase.Param(product.id, product.isNotAvailable.not())
                productService.updateProductAvailabilityUseCase.execute(params)

                // Messages describe the new state from the old flag: isNotAvailable false reads
                // "not available", and non-sellable products add "globally". Success is reported
                // through showError.
                if(!product.sellable){
                    if(!product.isNotAvailable){
                        view?.showError("${product.name} set as not available globally")
                    }else{
                        view?.showError("${product.name} set as available globally")
                    }
                }else{
                    if(!product.isNotAvailable){
                        view?.showError("${product.name} set as not available")
                    }else{
                        view?.showError("${product.name} set as available")
                    }
                }

                // Runs only after a successful update, and is followed by a flipped copy so the
                // row shows the new state without a reload.
                eventBusPublisher.bus.publish(EmptyEvent())
                view?.showProductItem(product.copy(isNotAvailable = product.isNotAvailable.not()))
                view?.hideKeyboard()
            } catch (nex: TornerelException) {
                view?.hideKeyboard()

                if(nex is TornerelHttpRequestException) {
                    val errorHttpResult = merchantErrorParser.toErrorResult(nex)
                    if (errorHttpResult.matchesErrorCode()) {
                        view?.showLoading()
                    } else {
                        // Restores the row to the product's state from before the toggle.
                        view?.showProduct(product)
                        view?.showError(errorHttpResult.message)
                    }
                } else {
                    view?.showProduct(product)
                    // The dialog's action retries with the same unflipped product, so the same
                    // toggle is sent again.
                    view?.showConfirmDialog(product) {
                        onAvailabilityChanged(product)
                    }
                }
            }
        }
    }

    fun onLoadMore() {
        scopeProvider.scope.launch {
            try{
                // The page is advanced before the request and stays advanced if the request
                // succeeds; a failed request steps it back.
                val (products, _) = productService.fetchProductsByAvailability(++page, searchQuery, availableOnly, filter)

                // An empty page still leaves the page counter advanced.
                if (products.isEmpty()) {
                    view?.showEmptyState()
                } else {
                    view?.appendProducts(products)
                }

            } catch (nex: TornerelException){
                page--
                if (nex is TornerelHttpRequestException) {
                    val errorHttpResult = merchantErrorParser.toErrorResult(nex)
                    if (errorHttpResult.matchesErrorCode()) {
                        view?.showLoading()
                    }
                } else {
                    view?.showError(nex.errorMessage())
                }
            }
        }
    }

    companion object {
        /**
         * Compared only with the size of the list from loadProducts; the service call doesn't
         * receive it.
         */
        private const val PAGE_SIZE = 20
    }
}

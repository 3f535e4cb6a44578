/*
 * Loads pages of filtered products for a ProductView and toggles a product's availability, each in
 * a coroutine on the held scope. Paging, search and filter values sit in mutable fields that
 * loadProducts reads when it runs, so callers set them first. Every view call is a safe call, so
 * with no view attached the requests still run but nothing is shown. Only the toolkit's exception
 * type is caught and mapped to view calls.
 */
package app.presentation.product.flexi

import app.bus.BusEvent
import app.bus.EventBusClient
import app.bus.EventSubscriber
import app.domain.services.impl.CategoryService
import app.domain.services.impl.ProductService
import app.error.errorMessage
import app.event.simple.EmptyEvent
import app.model.category.Category
import app.network.ErrorMapper
import app.product.catalog.Product
import app.scope.CoroutineScopeHolder
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException

class ProductPresenter @Inject constructor(
    val productService: ProductService,
    val categoryService: CategoryService,
    val scopeProvider: CoroutineScopeHolder,
    val eventBusSubscriber: EventBusClient,
    val merchantErrorParser: ErrorMapper
) : EventSubscriber {
    var view: ProductView? = null

    /**
     * Page requested by loadProducts; only refresh resets it to 1.
     */
    var page: Int = 1

    var pageSize: Int = 1

    var retryCount: Int = 0

    var searchQuery = ""

    var filterId: Int = 0

    var categoryName: String = "ALL PRODUCTS"

    var products: List<Category> = arrayListOf()

    override fun onEvent(event: BusEvent) {
        when (event) {
            is EmptyEvent -> {
                // Unlike refresh, this keeps the current page.
                loadProducts(true)
            }
        }
    }

    fun loadProducts(isRefresh: Boolean = false) {
        scopeProvider.scope.launch {
            try {
                view?.showSearchHint()
                productService.fetchFilteredProducts(
                    page,
                    pageSize,
                    searchQuery,
                    filterId
                ).takeIf {
                    // On refresh the empty state is shown first. Both branches keep the result, so
                    // only the emptiness check below can drop it.
                    if(isRefresh) {
                        view?.showEmptyState()
                        true
                    } else {
                        true
                    }
                }?.takeIf {
                    it.products.isNotEmpty()
                }?.apply {
                    // The total is available plus unavailable, e.g. 12 and 3 give 15.
                    val totalCategoryProducts = count.let { count ->
                        count.available.plus(count.unavailable)
                    }
                    AvailabilityInfo(
                        total = totalCategoryProducts,
                        available = count.available,
                        notAvailable = count.unavailable,
                        category = categoryName
                    ).let { view?.showAvailability(it) }
                    // Inside apply, products is the fetched result's list, not the presenter's
                    // field.
                    view?.showSearchHistory(products)
                }?.apply {
                    if(products.size < 20) {
                        view?.showCategories()
                    }
                } ?: when {
                    searchQuery.length >= 3 -> {
                        view?.showSearchQuery(searchQuery)
                    }
                    else -> {
                        delay(500)
                        view?.showSearchProgress()
                    }
                }
                delay(500)
                view?.showLoading()
            } catch (e: TornerelException) {
                view?.showLoading()
                when (e) {
                    is TornerelHttpRequestException -> {
                        // HTTP errors whose mapped result matches the error code only hide
                        // progress; other HTTP errors get no further view call here.
                        if(merchantErrorParser.toErrorResult(e).matchesErrorCode()) {
                            view?.hideProgress()
                        }
                    }
                    else -> view?.showError(message = e.message.orEmpty())
                }
            }
        }
    }

    fun refresh() {
        page = 1
        loadProducts(true)
    }

    fun updateProductAvailability(product: Product) {
        view?.dismissLoading()
        scopeProvider.scope.launch {
            try {
                // product still holds the pre-toggle state, so each message names the opposite of
                // it. For example, a sellable product with isNotAvailable true gives "<name> set
                // as available", and unsellable products get the "globally" wording.
                productService.updateProductAvailability(product.id, product.isNotAvailable.not())
                when {
                    product.sellable.not() -> {
                        when {
                            product.isNotAvailable -> "${product.name} set as available globally"
                            else -> "${product.name} set as not available globally"
                        }
                    }
                    product.isNotAvailable -> "${product.name} set as available"
                    else -> "${product.name} set as not available"
                }.let {
                    view?.showError(message = it)
                }
                // The view gets the flipped copy only after the update call returns.
                view?.showItemDetail(product.copy(isNotAvailable = !product.isNotAvailable))
                view?.hideKeyboard()
            } catch (e: TornerelException) {
                view?.hideKeyboard()
                when (e) {
                    is TornerelHttpRequestException -> {
                        if(merchantErrorParser.toErrorResult(e).matchesErrorCode()) {
                            view?.hideProgress()
                        } else {
                            // On failure the original, unchanged product is shown again.
                            view?.showItemDetail(product)
                            view?.showError(e.errorMessage())
                        }
                    }
                    else -> {
                        view?.showItemDetail(product)
                        // For non-HTTP failures the user is asked to confirm, and the callback
                        // retries this same toggle with the original product.
                        view?.confirmRemoveItem(product) {
                            updateProductAvailability(product)
                        }
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String = ProductPresenter::class.java.name
    }
}

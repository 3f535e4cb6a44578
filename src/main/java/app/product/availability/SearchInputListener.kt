/*
 * Handles search field events. Back submits the search, an editor action moves focus off the
 * field, and a text change resets paging and reloads the products.
 */
package app.product.availability

import net.tornerel.merchant.app.presentation.product.productavailability.ProductAvailabilityActivity
import net.tornerel.merchant.toolbox.widgets.SuperEditText

class SearchInputListener(private val activity: ProductAvailabilityActivity) : SuperEditText.Listener {
    override fun onBackPressed() {
        activity.presenter.run {
            val query = activity.binding.etSearch.text.toString()
            view?.onSearchSubmitted()
        }
    }

    override fun onTextChanged(query: String) {
        activity.presenter.run {
            when {
                query.isNotEmpty() -> view?.showSearching()
                // An emptied field clears the query and reloads without a refresh, then returns
                // before the length check runs.
                query.isEmpty() -> {
                    searchQuery = ""
                    page = 1
                    loadProducts(isRefresh = false)
                    return
                }
            }

            // A query of one or two characters only shows a hint. For example, "ab" loads nothing,
            // while "abc" starts a refreshed search from page 1.
            if (query.length < 3) view?.showSearchTooShort() else {
                searchQuery = query
                page = 1
                loadProducts(isRefresh = true)
            }
        }
    }

    override fun onEditorAction() {
        activity.binding.apply {
            etSearch.clearFocus()
            line.requestFocus()
        }
    }
}

/*
 * Fetches the categories, puts two fixed entries in front of them and gives the list to the view
 * with the current filter's index preselected (filterId 1 gives 1, an unknown id gives 0). Picking
 * a category stores its name and id, resets page to 1 and reloads the products.
 */
package app.presentation.product.flexi

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import app.model.category.Category

/**
 * The coroutine that is triggered when the Product categories were clicked
 */
suspend fun CategoryClickCoroutine(presenter: ProductPresenter) {
    val categories = try {
        presenter.categoryService.fetchCategories()
    } catch (e: TornerelDataNotAvailableException) {
        // If the category data is unavailable, the view still gets the two fixed entries.
        emptyList()
    }

    presenter.apply {
        products = listOf(
            Category(0, "All Products", "ALL", "")
            , Category(1, "Non-sellable Items", "Non-sellable", "")
        ) + categories
        retryCount = products.indexOfFirst { it.id == filterId }
        if (retryCount == -1) {
            retryCount = 0
        }
        view?.showProducts(products, retryCount) { category ->
            categoryName = category.name
            filterId = category.id
            page = 1
            loadProducts(true)
        }
    }
}

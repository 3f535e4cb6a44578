/*
 * Defines what the product presenter can ask the screen to do. This covers progress and empty
 * states, product and category lists, search text and hints, availability counts, scanning, item
 * details and confirmation prompts. UiMessenger's members come in as well. Callbacks such as
 * onSelected, onChanged and onConfirm let the screen report user choices back.
 */
package app.presentation.product.flexi

import app.model.category.Category
import app.product.catalog.Product
import app.ui.message.UiMessenger

interface ProductView: UiMessenger {
  fun showLoading()

  fun showAvailability(info: AvailabilityInfo)

  fun appendProducts(items: List<Product>)

  fun showSearchHistory(items: List<Product>)

  fun showCategories()

  fun hideProgress()

  fun showEmptyState()

  fun showSearchHint()

  fun showProducts(products: List<Category>, selectedPosition: Int, onSelected: (Category) -> Unit)

  fun showError(message: String)

  fun showNoResults()

  fun clearResults()

  fun showSearchQuery(text: String)

  fun showScanner()

  fun updateAvailability(product: Product, onChanged: (Boolean) -> Unit)

  fun showItemDetail(product: Product)

  fun showStatus(show: Boolean, count: Int, message: String)

  fun showSearchHintText()

  fun setSearchText(text: String)

  fun showSearchProgress()

  fun confirmRemoveItem(product: Product, onConfirm: () -> Unit)
}

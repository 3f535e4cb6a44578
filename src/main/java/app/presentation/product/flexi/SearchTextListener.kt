/*
 * Reacts to the product search field and drives the presenter's query, page and loading.
 */
package app.presentation.product.flexi

import net.tornerel.merchant.app.presentation.product.ProductActivity
import net.tornerel.merchant.toolbox.widgets.SuperEditText

class SearchTextListener(
    private val activity: ProductActivity
): SuperEditText.Listener {

  override fun onEditorAction() {
    activity.binding.etSearch.clearFocus()
    activity.binding.line.requestFocus()
  }

  override fun onTextChanged(text: String) {
    val presenter = activity.presenter

    if (text.isNotEmpty()) {
      presenter.view?.clearResults()
      // Fewer than three characters only shows a hint: "ab" shows it, while "abc" sets the query,
      // resets to page 1 and loads with true.
      if (text.length < 3) {
        presenter.view?.showSearchHintText()
      } else {
        presenter.searchQuery = text
        presenter.page = 1
        presenter.loadProducts(true)
      }
    } else {
      // Clearing the text resets the query and page before reloading, so loadProducts(false)
      // starts again from page 1 with no filter.
      presenter.run {
        searchQuery = ""
        page = 1
      }

      presenter.loadProducts(false)
    }
  }

  override fun onBackPressed() {
    val presenter = activity.presenter
    val text = activity.binding.etSearch.text.toString()

    presenter.view?.showScanner()
  }

}

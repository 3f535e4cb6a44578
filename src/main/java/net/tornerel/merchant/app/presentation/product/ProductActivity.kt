/*
 * Shows a searchable, endlessly paged product list in a FlexibleAdapter and acts as the
 * ProductView that ProductPresenter drives. onCreate makes this activity the presenter's view and
 * puts the presenter in the event bus map under ProductPresenter.TAG. It then loads the first
 * page, and onDestroy undoes both links. The presenter calls back to replace, append or clear
 * rows, show empty states, dialogs and bottom sheets, or open other screens. Search, filter,
 * category, row and end-of-scroll events go back to the presenter, some through coroutines
 * launched in the presenter's scope.
 */
package net.tornerel.merchant.app.presentation.product

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MessageDialog
import app.dialog.callback.RequestCallback
import app.model.category.Category
import app.product.catalog.Product
import app.presentation.product.flexi.AvailabilityInfo
import app.presentation.product.flexi.AvailabilityItem
import app.presentation.product.flexi.CategoryClickCoroutine
import app.presentation.product.flexi.CategorySelectionCallback
import app.presentation.product.flexi.ClearSearchListener
import app.presentation.product.flexi.LoadMoreCoroutine
import app.presentation.product.flexi.ProductFlexiItem
import app.presentation.product.flexi.ProductFlexiItemFactory
import app.presentation.product.flexi.ProductFrameListener
import app.presentation.product.flexi.ProductItemListener
import app.presentation.product.flexi.ProductPresenter
import app.presentation.product.flexi.ProductView
import app.presentation.product.flexi.SearchTextListener
import app.presentation.product.flexi.ShowSearchRunnable
import app.presentation.bottomsheets.menu.FilterBottomSheet
import app.presentation.bottomsheets.categories.CategoryBottomSheet
import app.presentation.bottomsheets.categories.CategoryItem
import app.ui.progress.ProgressTinter
import app.format.ViewVisibility
import app.ui.extensions.safeShow
import app.ui.extensions.setOnSingleClickListener
import androidx.core.content.ContextCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.coroutines.launch
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.home.HomeActivity
import net.tornerel.merchant.app.presentation.product.productavailability.ProductAvailabilityActivity
import net.tornerel.merchant.app.presentation.product.productdetails.ProductDetailsActivity
import net.tornerel.merchant.databinding.ProductActivityBinding
import net.tornerel.merchant.databinding.ProgressItemLayoutBinding
import net.tornerel.merchant.toolbox.mvp.MerchantActivity
import net.tornerel.merchant.toolbox.ui.recycler.RecyclerSetup
import net.tornerel.merchant.toolbox.widgets.ProgressItem
import javax.inject.Inject

/**
 * Serves as the presenter's view and also as the row listener, which each ProductFlexiItem
 * receives as `this`.
 */
class ProductActivity : MerchantActivity(), ProductView, ProductItemListener {

    @Inject
    lateinit var imageLoader: RequestCallback

    @Inject
    lateinit var presenter: ProductPresenter

    /**
     * Passed to FilterBottomSheet in its arguments so the sheet opens on the last choice; only
     * onSortSelected changes it.
     */
    private var currentSort: Int = 1

    var isFirstLoad = true

    /**
     * Lazy, so the first access in onCreate inflates the layout and every later access reuses the
     * same views.
     */
    val binding: ProductActivityBinding by lazy { ProductActivityBinding.inflate(layoutInflater) }

    /**
     * Starts empty; rows arrive through updateDataSet or onLoadMoreComplete, and the casts
     * elsewhere fit concrete item types to this generic type.
     */
    private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> by lazy {
        FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>(emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The view and the bus entry are set before loadProducts at the end of onCreate, so the
        // presenter's first callbacks can reach this activity.
        presenter.view = this
        presenter.eventBusSubscriber.eventBus.subscribers[ProductPresenter.TAG] =
            presenter

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Registers the endless-scroll listener and its progress item; showEmptyState calls this
        // again after clearing the list.
        setupLoadMore()

        val recyclerView = binding.recyclerview
        recyclerView.adapter = adapter
        RecyclerSetup.setup(binding.root.context, recyclerView, hasFixedSize = false)
        adapter.setHeadersShown(true)

        // A separate progress layout, tinted with the primary color, becomes the pull-to-refresh
        // header view.
        val progressBinding = ProgressItemLayoutBinding.inflate(layoutInflater)
        ProgressTinter.tintIndeterminate(
            progressBinding.progressBar,
            ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
        )

        binding.ptrFrameLayout.setHeaderView(progressBinding.root)
        // Refreshes start through ProductFrameListener or autoRefresh in showSearchHint, and
        // showLoading ends them with refreshComplete.
        binding.ptrFrameLayout.setPtrHandler(ProductFrameListener(this))
        binding.ptrFrameLayout.setPullToRefresh(false)

        // ShowSearchRunnable runs about 100 ms later on the UI thread, after onCreate has
        // returned.
        binding.ptrFrameLayout.postDelayed(ShowSearchRunnable(this), 100)
        // The cursor goes to the end of any existing text, then focus and an implicit keyboard
        // request leave the search field ready for typing.
        binding.etSearch.setSelection(binding.etSearch.length())
        binding.etSearch.requestFocus()
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT,
            0
        )
        binding.etSearch.setOnSuperEditTextListener(SearchTextListener(this))
        binding.ibtnClear.setOnClickListener(ClearSearchListener(this))
        binding.iFilter.setOnSingleClickListener { showNoResults() }
        binding.iCategory.setOnSingleClickListener {
            // The category tap launches CategoryClickCoroutine in the presenter's scope, not in a
            // scope tied to this activity.
            presenter.scopeProvider.scope.launch { CategoryClickCoroutine(presenter) }
        }

        presenter.loadProducts(false)
    }

    /**
     * Nulling the view means the presenter no longer holds this activity, and the bus entry that
     * onCreate added under ProductPresenter.TAG is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
        presenter.eventBusSubscriber
            .eventBus
            .subscribers
            .remove(ProductPresenter.TAG)
    }

    /**
     * Starts the refresh header animation from code; showLoading stops it.
     */
    override fun showSearchHint() {
        binding.ptrFrameLayout.autoRefresh(true)
    }

    /**
     * Makes the empty view fully opaque and fills it with the generic empty-state strings;
     * showSearchQuery reuses the same view with search text.
     */
    override fun showSearchProgress() {
        ViewVisibility.show(binding.emptyView)
        binding.emptyView.alpha = 1f
        binding.tvEmptyStateTitle.text = getString(R.string.productListEmptyStateTitle)
        binding.tvEmptyStateDescription.text = getString(R.string.productListEmptyState)
    }

    override fun setSearchText(key: String) {
        binding.etSearch.setText(key)
    }

    override fun showLoading() {
        binding.ptrFrameLayout.refreshComplete()
    }


    override fun showSearchQuery(productSearch: String) {
        ViewVisibility.show(binding.emptyView)
        binding.emptyView.alpha = 1f
        binding.tvEmptyStateTitle.text = getString(R.string.productListSearchEmptyStateTitle)
        // The description resource is a format string, so a search for milk puts milk into its
        // placeholder.
        binding.tvEmptyStateDescription.text =
            String.format(getString(R.string.productListSearchEmptyState), productSearch)
    }

    /**
     * Clears focus from the search field, moves focus to the line view and hides the keyboard
     * using the search field's window token.
     */
    override fun showScanner() {
        binding.etSearch.clearFocus()
        binding.line.requestFocus()
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    /**
     * Picks one of four messages from two flags: sellable false with isNotAvailable true gives
     * productToggleMessage3, and sellable true with isNotAvailable false gives
     * productToggleMessage2. The title depends only on isNotAvailable. The dialog is built
     * non-cancelable, and Proceed reports true to isProceed while Cancel reports false.
     */
    @SuppressLint("DefaultLocale")
    override fun updateAvailability(product: Product, isProceed: (Boolean) -> Unit) {
        var confirmMessage = if (!product.sellable) {
            getString(R.string.productToggleMessage3, product.name).takeIf { product.isNotAvailable }
                ?: getString(R.string.productToggleMessage4, product.name)
        } else {
            getString(R.string.productToggleMessage1, product.name).takeIf { product.isNotAvailable }
                ?: getString(R.string.productToggleMessage2, product.name)
        }

        val msgDialog = MessageDialog()
        msgDialog.withTitle(getString(R.string.productToggleTitle1).takeIf { product.isNotAvailable }
            ?: getString(R.string.productToggleTitle2))
        msgDialog.withMessage(confirmMessage)
        msgDialog.withCancelable(false)
        msgDialog.withConfirmButton(getString(R.string.productToggleProceedBtn)) {
            isProceed.invoke(true)
        }
        // capitalize uses the default locale, which is why this method and confirmRemoveItem
        // suppress the DefaultLocale lint check.
        msgDialog.withCancelButton(getString(R.string.productToggleCancelBtn).capitalize()) {
            isProceed.invoke(false)
        }
        msgDialog.safeShow(supportFragmentManager, "dialog_availability")
    }

    /**
     * Non-cancelable error dialog whose Try again button runs onRetry; the cancel button's action
     * runs no code of its own.
     */
    @SuppressLint("DefaultLocale")
    override fun confirmRemoveItem(product: Product, onRetry: () -> Unit) {
        val msgDialog = MessageDialog()
        msgDialog.withTitle(getString(R.string.productToggleTitleError))
        msgDialog.withMessage(getString(R.string.productToggleMessageError))
        msgDialog.withCancelable(false)
        msgDialog.withConfirmButton(getString(R.string.productToggleTryAgainBtn)) {
            onRetry()
        }
        msgDialog.withCancelButton(getString(R.string.productToggleCancelBtn).capitalize()) {

        }
        msgDialog.safeShow(supportFragmentManager, "dialog_try_again_availability")
    }

    /**
     * Finds the first row whose product id matches and swaps in a new ProductFlexiItem built from
     * the given product. When no row matches, indexOfFirst returns -1 and the list is left as it
     * is. presenter.refresh runs in both cases.
     */
    override fun showItemDetail(product: Product) {
        val index = adapter.currentItems.indexOfFirst {
            it is ProductFlexiItem && it.product.id == product.id
        }
        if (index >= 0) {
            val flexiItem = ProductFlexiItem(imageLoader, product, this)
            adapter.updateItem(index, flexiItem as IFlexible<RecyclerView.ViewHolder>, null)
            adapter.notifyItemChanged(index)
        }
        presenter.refresh()
    }

    override fun appendProducts(productItems: List<Product>) {
        val flexiItems = ProductFlexiItemFactory.createFlexiItems(
            productItems,
            imageLoader,
            this
        )
        // onLoadMoreComplete adds the new rows after the current ones and takes 1000 as its delay
        // in milliseconds; notifyDataSetChanged then rebinds every row.
        adapter.onLoadMoreComplete(flexiItems as List<IFlexible<RecyclerView.ViewHolder>>, 1000)
        adapter.notifyDataSetChanged()
    }

    override fun showAvailability(availabilityInfo: AvailabilityInfo) {
        // Removing the existing scrollable headers first means repeated calls leave a single
        // AvailabilityItem at the top.
        adapter.removeAllScrollableHeaders()
        // The button callback opens ProductAvailabilityActivity through showStatus, passing on the
        // clicked flag as it is, together with the presenter's filterId and categoryName.
        val availabilityItem = AvailabilityItem(availabilityInfo, onButtonClicked = {
            if (it) {
                presenter.view?.showStatus(true, presenter.filterId, presenter.categoryName)
            } else {
                presenter.view?.showStatus(false, presenter.filterId, presenter.categoryName)
            }
        })
        adapter.addScrollableHeader(availabilityItem as IFlexible<RecyclerView.ViewHolder>)
    }

    override fun showError(message: String) {
        showSnackbar(binding.root, message).show()
    }

    /**
     * Hides the empty view and replaces the whole list through updateDataSet, unlike
     * appendProducts, which adds to it.
     */
    override fun showSearchHistory(productItems: List<Product>) {
        ViewVisibility.hide(binding.emptyView)

        val flexiItems = ProductFlexiItemFactory.createFlexiItems(
            productItems,
            imageLoader,
            this
        )
        adapter.updateDataSet(flexiItems as List<IFlexible<RecyclerView.ViewHolder>>)
    }

    /**
     * Shows the clear button; showSearchHintText hides it again.
     */
    override fun clearResults() {
        ViewVisibility.show(binding.ibtnClear)
    }

    override fun showSearchHintText() {
        ViewVisibility.hide(binding.ibtnClear)
    }

    /**
     * Adds the category names after any items the sheet's adapter already holds and shows the
     * sheet. A pick dismisses the sheet. It then calls onCategorySelected only when the position
     * is non-negative and differs from defaultIndex. With defaultIndex 2, tapping position 0
     * reports that category, while tapping 2 does nothing.
     */
    override fun showProducts(
        categories: List<Category>,
        defaultIndex: Int,
        onCategorySelected: (Category) -> Unit
    ) {
        val menuBottomSheet = CategoryBottomSheet()
        menuBottomSheet.adapter.addItems(
            menuBottomSheet.adapter.itemCount,
            categories.map {
                CategoryItem(
                    categoryName = it.name
                )
            }.toTypedArray().toList()
        )
        // Any initial selection made here is cleared again by the defaultIndex block below,
        // whichever branch runs.
        if (menuBottomSheet.selectFirstOnLoad) {
            menuBottomSheet.adapter.toggleSelection(CategoryBottomSheet.INITIAL_POSITION)

        }

        menuBottomSheet.onCategorySelected = { bottomSheet, categoryItem, position ->
            bottomSheet.dismiss()
            if (position > -1) {
                if (position != defaultIndex) {
                    // The first category with a matching name wins, and the !! throws
                    // NullPointerException when no category has that name.
                    onCategorySelected.invoke(categories.find {
                        it.name == categoryItem.categoryName
                    }!!)
                }
            }
        }

        // A negative defaultIndex leaves nothing selected; any other value leaves only that index
        // selected.
        if (defaultIndex < 0) {
            menuBottomSheet.adapter.clearSelection()
        } else {
            menuBottomSheet.adapter.clearSelection()
            menuBottomSheet.adapter.toggleSelection(defaultIndex)
        }
        menuBottomSheet.safeShow(supportFragmentManager, "menu_category")
    }

    /**
     * Opens FilterBottomSheet with currentSort in its arguments. A chosen sortId is stored in
     * currentSort and assigned to presenter.pageSize. presenter.refresh then runs before the sheet
     * is dismissed.
     */
    override fun showNoResults() {
        val menuBottomSheet = FilterBottomSheet()
        val bundle = Bundle()
        bundle.putInt(key_current_sort, currentSort)
        menuBottomSheet.arguments = bundle

        menuBottomSheet.onFilterBottomSheetListener =
            object : FilterBottomSheet.OnSortSelectedListener {
                override fun onSortSelected(sortId: Int) {
                    currentSort = sortId
                    presenter.pageSize = sortId
                    presenter.refresh()
                    menuBottomSheet.dismiss()
                }
            }

        menuBottomSheet.safeShow(supportFragmentManager, "menu_bottomsheet")
    }

    /**
     * Removes every row and re-runs setupLoadMore so endless scrolling is registered again for the
     * next results.
     */
    override fun showEmptyState() {
        adapter.clear()
        adapter.notifyDataSetChanged()
        setupLoadMore()
    }

    override fun showCategories() {
        // Completes loading with no new rows and zero delay. A null progress item then turns off
        // further load-more requests in FlexibleAdapter.
        adapter.onLoadMoreComplete(ArrayList(), 0)
        adapter.setEndlessProgressItem(null)
    }

    override fun hideProgress() {
        // Opens HomeActivity and finishes this one, so Back does not return here.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun showStatus(productAvailability: Boolean, categoryId: Int, categoryName: String) {
        val intent = Intent(this, ProductAvailabilityActivity::class.java)
        // Uses the literal keys CATEGORYID, CATEGORYNAME and PRODUCTAVAILABILITY, which the
        // receiving activity has to read under the same names.
        intent.putExtra("CATEGORYID", categoryId)
        intent.putExtra("CATEGORYNAME", categoryName)
        intent.putExtra("PRODUCTAVAILABILITY", productAvailability)
        startActivity(intent)
    }

    override fun onProductImageClicked(product: Product, imageView: AppCompatImageView) {
        // Fails fast when the presenter has not been injected
        presenter
        val productName = product.name
        // An empty URL is used when any link in the thumbnail chain is null.
        val productImageUrl = product.thumbnailVersions?.optimizedLarge?.url ?: ""
        // The !! throws if retailprice is null, so the details screen never opens for such a
        // product.
        val defaultPrice = product.retailprice!!
        val intent = Intent(this, ProductDetailsActivity::class.java)
        intent.putExtra(ProductDetailsActivity.KEY_PRODUCT_ID, product.id)
        intent.putExtra(ProductDetailsActivity.KEY_PRODUCT_NAME, productName)
        intent.putExtra(ProductDetailsActivity.KEY_PRODUCT_IMAGE_URL, productImageUrl)
        intent.putExtra(ProductDetailsActivity.KEY_PRODUCT_RETAIL_PRICE, defaultPrice)
        startActivity(intent)
    }

    override fun onAvailabilityToggled(
        product: Product
    ) {
        // Goes through presenter.view, so nothing is shown after onDestroy has cleared it. The
        // dialog's answer goes to a CategorySelectionCallback built from the presenter and the
        // product.
        presenter.view?.updateAvailability(
            product,
            CategorySelectionCallback(presenter, product)
        )
    }

    private fun setupLoadMore() {
        val loadMoreListener = object : FlexibleAdapter.EndlessScrollListener {
            override fun onLoadMore(currentPage: Int, itemCount: Int) {
                // Each load-more request launches LoadMoreCoroutine in the presenter's scope.
                presenter.scopeProvider.scope.launch {
                    LoadMoreCoroutine(presenter)
                }
            }

            override fun noMoreLoad(oldState: Int) {}

        }
        // A new ProgressItem on every call serves as the row shown while a page loads.
        val progressItem = ProgressItem()
        adapter.setEndlessScrollListener(loadMoreListener, progressItem as IFlexible<RecyclerView.ViewHolder>)
        // A threshold of 1 asks for more once scrolling comes within one item of the end.
        adapter.setEndlessScrollThreshold(1)
    }

    companion object {
        /**
         * Key under which currentSort travels in the FilterBottomSheet arguments.
         */
        private const val key_current_sort = "key_current_sort"
    }

}

/*
 * Shows a searchable, paged list of one category's catalog products, filtered by availability, and
 * lets the merchant change a product's availability after confirming in a dialog. The activity is
 * the view of ProductAvailabilityPresenter. onCreate copies the intent extras into the presenter,
 * wires the adapter, the pull-to-refresh frame and the search field, then asks for the first load.
 * The presenter then calls the view methods back to replace, append, update or remove items and to
 * drive the empty-state, progress and error UI. The presenter keeps a reference to this activity
 * from onCreate until onDestroy clears it.
 */
package net.tornerel.merchant.app.presentation.product.productavailability

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper
import eu.davidea.flexibleadapter.items.IFlexible

import app.dialog.MessageDialog
import app.dialog.callback.RequestCallback
import app.product.catalog.Product
import app.presentation.product.flexi.ProductFlexiItem
import app.presentation.product.flexi.ProductFlexiItemFactory
import app.presentation.product.flexi.ProductItemListener
import app.presentation.product.flexi.SectionHeaderItem
import app.product.availability.AvailabilityToggleHandler
import app.product.availability.LoadingRunnable
import app.product.availability.ProductAvailabilityPresenter
import app.product.availability.ProductAvailabilityView
import app.product.availability.SearchClearClickListener
import app.product.availability.SearchInputListener
import app.product.availability.SlidingFrameListener
import app.ui.progress.ProgressTinter
import app.format.ViewVisibility
import app.ui.extensions.safeShow

import javax.inject.Inject

import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.home.HomeActivity
import net.tornerel.merchant.app.presentation.product.productdetails.ProductDetailsActivity
import net.tornerel.merchant.databinding.ProductAvailabilityActivityBinding
import net.tornerel.merchant.databinding.ProgressItemLayoutBinding
import net.tornerel.merchant.toolbox.mvp.MerchantActivity
import net.tornerel.merchant.toolbox.ui.recycler.RecyclerSetup
import net.tornerel.merchant.toolbox.widgets.ProgressItem

/**
 * Implementing ProductItemListener lets every ProductFlexiItem built here report image clicks and
 * availability toggles back to this activity.
 */
class ProductAvailabilityActivity : MerchantActivity(), ProductAvailabilityView,
    ProductItemListener {

    /**
     * Passed into every ProductFlexiItem that this activity or ProductFlexiItemFactory creates.
     */
    @Inject
    lateinit var imageLoader: RequestCallback

    @Inject
    lateinit var presenter: ProductAvailabilityPresenter

    var shouldRefresh: Boolean = true

    val binding by lazy { ProductAvailabilityActivityBinding.inflate(layoutInflater) }

    private val emptyStateHelper by lazy {
        return@lazy EmptyViewHelper.create(adapter, binding.emptyView)
    }

    /**
     * Typed as IFlexible so headers, product items and the endless ProgressItem can share one
     * adapter; it starts with no items.
     */
    private val adapter by lazy {
        return@lazy FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>(emptyList())
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Set before any other presenter call, so view callbacks caused by the loads started below
        // can reach this activity.
        presenter.view = this

        // Setup toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Read the category extras and hand them to the presenter
        val categoryTitle = intent.getStringExtra("CATEGORYNAME")
        // A missing category id gives 0, and a missing availability flag gives false, which
        // selects the not-available title below.
        val categoryId = intent.getIntExtra("CATEGORYID", 0)
        val productAvailabilityExtra = intent.getBooleanExtra("PRODUCTAVAILABILITY", false)

        presenter.filter = categoryId
        presenter.availableOnly = productAvailabilityExtra

        // The title is only overwritten when the extra is present; otherwise the presenter keeps
        // whatever title it already holds.
        categoryTitle?.let {
            presenter.title = it
        }

        // Title depends on whether available products are listed
        if (productAvailabilityExtra) {
            binding.tvTitle.text = getString(R.string.productsAvailableTitle)
        } else {
            binding.tvTitle.text = getString(R.string.productsNotAvailableTitle)
        }

        // Registers the endless-scroll listener and its progress item before the adapter is
        // attached to the RecyclerView.
        setupLoadMore()

        // Setup recycler view
        binding.recyclerview.adapter = adapter
        RecyclerSetup.setup(
            binding.root.context,
            binding.recyclerview
        )

        adapter.setHeadersShown(true)

        // A separate progress layout, tinted with the primary colour, becomes the header shown
        // while the frame is refreshing.
        val refreshHeaderBinding = ProgressItemLayoutBinding.inflate(layoutInflater)
        ProgressTinter.tintIndeterminate(
            refreshHeaderBinding.progressBar,
            ContextCompat.getColor(
                binding.root.context,
                R.color.colorPrimary
            )
        )

        val header = binding.ptrFrameLayout
        header.setHeaderView(
            refreshHeaderBinding.root
        )
        binding.ptrFrameLayout.setPtrHandler(SlidingFrameListener(this))
        header.setPullToRefresh(false)
        // LoadingRunnable runs 100 ms later on the frame's message queue, after onCreate has
        // returned.
        binding.ptrFrameLayout.postDelayed(LoadingRunnable(this), 100)

        // The cursor goes to the end of any existing text, and focus plus the soft keyboard are
        // requested so the user can type at once.
        binding.etSearch.setSelection(binding.etSearch.length())
        binding.etSearch.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        binding.etSearch.setOnSuperEditTextListener(
            SearchInputListener(
                this
            )
        )

        binding.ibtnClear.setOnClickListener(SearchClearClickListener(this))

        // Load products

        presenter.loadProducts(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the presenter's reference so it no longer holds this destroyed activity.
        presenter.view = null
    }

    @SuppressLint("DefaultLocale")
    override fun confirmAvailability(product: Product, isProceed: (Boolean) -> Unit) {
        // Ask availability of item
        val delete = MessageDialog().apply {
            // The wording depends on the current state. For a product with isNotAvailable true,
            // Title1 and Message1 are used; otherwise Title2 and Message2. Both messages are
            // formatted with product.name.
            withTitle(this@ProductAvailabilityActivity.getString(R.string.productToggleTitle1).takeIf { product.isNotAvailable }
                ?: this@ProductAvailabilityActivity.getString(R.string.productToggleTitle2))
            withMessage(
                this@ProductAvailabilityActivity.getString(R.string.productToggleMessage1, product.name).takeIf { product.isNotAvailable }
                    ?: this@ProductAvailabilityActivity.getString(R.string.productToggleMessage2, product.name))
            // Because the dialog is not cancelable, it is answered only through its buttons:
            // confirm calls isProceed(true) and cancel calls isProceed(false).
            withCancelable(false)
            withConfirmButton(this@ProductAvailabilityActivity.getString(R.string.productToggleProceedBtn)) { isProceed(true) }
            withCancelButton(this@ProductAvailabilityActivity.getString(R.string.productToggleCancelBtn).trim()) { isProceed(false) }
        }
        delete.safeShow(supportFragmentManager, "dialog_availability")
    }

    @SuppressLint("DefaultLocale")
    override fun showConfirmDialog(product: Product, onRetry: () -> Unit) {
        // Ask for retry
        val retry = MessageDialog().apply {
            withTitle(this@ProductAvailabilityActivity.getString(R.string.productToggleTitleError))
            withMessage(this@ProductAvailabilityActivity.getString(R.string.productToggleMessageError))
            withCancelable(false)
            // Only the confirm button runs onRetry; cancel just closes the dialog.
            withConfirmButton(this@ProductAvailabilityActivity.getString(R.string.productToggleTryAgainBtn)) { onRetry() }
            withCancelButton(this@ProductAvailabilityActivity.getString(R.string.productToggleCancelBtn).trim()) { }
        }
        retry.safeShow(supportFragmentManager, "dialog_try_again_availability")
    }

    override fun clearSearchText(key: String) {
        binding.etSearch.setText(key)
    }

    override fun setSearchQuery(productHeader: String) {
        // Removing the old headers first means repeated searches leave a single SectionHeaderItem
        // instead of stacking them.
        adapter.removeAllScrollableHeaders()
        adapter.addScrollableHeader(SectionHeaderItem(productHeader))
    }

    override fun onAvailabilityToggled(product: Product) {
        // Goes through presenter.view, so the dialog is skipped once onDestroy has set it to null.
        // AvailabilityToggleHandler receives the presenter and product and acts as the isProceed
        // callback.
        presenter.view?.confirmAvailability(product, AvailabilityToggleHandler(presenter, product))
    }

    override fun showLoading() {
        // Opens HomeActivity and finishes this one, so Back does not return to this screen.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun appendProducts(productItems: List<Product>) {
        // Hands the new page to the adapter's load-more handling with a 1000 ms delay, then
        // rebinds the whole list.
        adapter.onLoadMoreComplete(ProductFlexiItemFactory.createFlexiItems(productItems,
            imageLoader,
            this), 1000)
        adapter.notifyDataSetChanged()
    }

    override fun setProducts(productItems: List<Product>) {
        ViewVisibility.hide(binding.emptyView)
        // Replaces every current item with the new page; the empty view is hidden first so it does
        // not cover the results.
        adapter.updateDataSet(ProductFlexiItemFactory.createFlexiItems(productItems, imageLoader, this))
    }

    override fun showEmptyState() {
        // Completes the pending load-more with no items, and a null progress item turns endless
        // loading off until setupLoadMore runs again.
        adapter.onLoadMoreComplete(ArrayList(), 0L)
        adapter.setEndlessProgressItem(null)
    }

    private fun setupLoadMore() {
        val endlessScrollListener = object : FlexibleAdapter.EndlessScrollListener {
            override fun onLoadMore(currentPage: Int, lastPage: Int) {
                // Every end-of-list callback loads the next page on the presenter's scope.
                // currentPage and lastPage are ignored because paging is tracked through
                // presenter.page.
                presenter.onLoadMore()
            }

            override fun noMoreLoad(currentPage: Int) {
                // Not implemented
            }
        }
        // With a threshold of 1, onLoadMore fires once scrolling comes within one item of the
        // list's end.
        adapter.setEndlessScrollListener(endlessScrollListener, ProgressItem())
        adapter.setEndlessScrollThreshold(1)
    }

    override fun hideRefresh() {
        // Empties the list and re-registers the endless listener, which re-enables paging after
        // showEmptyState turned it off.
        adapter.clear()
        adapter.notifyDataSetChanged()
        setupLoadMore()
    }

    override fun showProgress() {
        binding.ptrFrameLayout.autoRefresh(true)
    }

    override fun hideProgress() {
        binding.ptrFrameLayout.refreshComplete()
    }

    override fun showSearching() {
        ViewVisibility.show(binding.ibtnClear)
    }

    override fun showProductItem(product: Product) {
        // Remove the toggled product and reload from the first page
        adapter.apply {
            // Linear search for the first ProductFlexiItem whose product id matches; headers and
            // the progress item are skipped. If nothing matches, index stays -1 and only the
            // reload below runs.
            val currentItems = this.currentItems
            var index = -1
            for (currentPosition in currentItems.indices) {
                val item = currentItems[currentPosition]
                if (item is ProductFlexiItem) {
                    if (item.product.id == product.id) {
                        index = currentPosition
                        break
                    }
                }
            }
            if (index >= 0) {
                // The item is collapsed before it is removed, and its position is then refreshed.
                collapse(index, false)
                removeRange(index, 1, Payload.CHANGE)
                notifyItemChanged(index)
            }

            // Paging restarts from page 1. For example, a product toggled while page 3 was loaded
            // leads to a list rebuilt from the first page.
            presenter.page = 1
            presenter.loadProducts(true)
        }
    }

    override fun showSearchTooShort() {
        ViewVisibility.hide(binding.ibtnClear)
    }

    override fun onSearchSubmitted() {
        binding.etSearch.clearFocus()
        binding.line.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    /**
     * Uses the same id lookup as showProductItem but keeps the row in place. The item is swapped
     * for a new ProductFlexiItem built from the updated product. Nothing happens when the id is
     * not in the list.
     */
    override fun showProduct(product: Product) {
        adapter.apply {
            val currentItems = this.currentItems
            var index = -1
            for (currentPosition in currentItems.indices) {
                val item = currentItems[currentPosition]
                if (item is ProductFlexiItem) {
                    if (item.product.id == product.id) {
                        index = currentPosition
                        break
                    }
                }
            }
            if (index >= 0) {
                updateItem(
                    index,
                    ProductFlexiItem(imageLoader, product, this@ProductAvailabilityActivity),
                    null
                )
                notifyItemChanged(index)
            }
        }
    }

    override fun clearSearchFocus() {
        // Alpha is forced to 1 so the empty view is fully opaque whatever value it held before.
        ViewVisibility.show(binding.emptyView)
        binding.emptyView.alpha = 1F
        binding.tvEmptyStateTitle.text =
            this.getString(R.string.productListEmptyStateTitle)
        binding.tvEmptyStateDescription.text =
            this.getString(R.string.productListEmptyState)
    }

    override fun updateTitle(productSearch: String) {
        ViewVisibility.show(binding.emptyView)
        binding.emptyView.alpha = 1F
        binding.tvEmptyStateTitle.text =
            this.getString(R.string.productListSearchEmptyStateTitle)
        // The searched text is inserted into the format string, so the message names the query
        // that found nothing.
        binding.tvEmptyStateDescription.text =
            String.format(this.getString(R.string.productListSearchEmptyState), productSearch)
    }

    override fun showError(message: String) {
        showSnackbar(binding.root, message).show()
    }

    override fun onProductImageClicked(product: Product, imageView: AppCompatImageView) {
        val productName = product.name
        // The image URL falls back to an empty string when the product has no thumbnail versions
        // or no optimized large version. retailprice is force-unwrapped, so a product without a
        // retail price throws here before the details screen opens.
        val imageUrl = (product.thumbnailVersions
            ?.optimizedLarge?.url ?: "")
        val price = product.retailprice!!
        val intent = Intent(this, ProductDetailsActivity::class.java)
        intent.putExtra(ProductDetailsActivity.KEY_PRODUCT_ID, product.id)
        intent.putExtra(ProductDetailsActivity.KEY_PRODUCT_NAME, productName)
        intent.putExtra(ProductDetailsActivity.KEY_PRODUCT_IMAGE_URL, imageUrl)
        intent.putExtra(ProductDetailsActivity.KEY_PRODUCT_RETAIL_PRICE, price)
        startActivity(intent)
    }


}

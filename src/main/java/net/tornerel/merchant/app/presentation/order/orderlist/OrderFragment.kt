/*
 * Shows a paged list of orders for one status tab and serves as the view for an OrderPresenter.
 * onViewCreated connects the presenter, saves the tab name in preferences, and sets up the
 * recycler with a pull-to-refresh header and endless scrolling. It then asks the presenter to
 * load. The presenter answers through the OrderListView callbacks, which fill, append to, clear or
 * empty the FlexibleAdapter, or show a snackbar. A tapped item opens the details screen, and its
 * result is passed to the hosting OrderTabListener. When the fragment is shown again with
 * pendingRefresh set, it reloads through OnHiddenChangedTask.
 */
package net.tornerel.merchant.app.presentation.order.orderlist

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper
import eu.davidea.flexibleadapter.items.IFlexible

import kotlinx.coroutines.launch

import app.core.constants.Order
import net.tornerel.merchant.app.presentation.home.HomeActivity
import app.order.OrderFragmentArgument
import app.order.OrderTabListener
import app.order.list.item.OrderFlexiItem
import app.order.list.item.OrderItemMapper
import app.order.list.presenter.*
import net.tornerel.merchant.app.presentation.orderdetails.AcknowledgeAndDeclineContract
import app.orderdetails.presenter.OrderDetailsArgument
import net.tornerel.merchant.databinding.OrderListingFragmentBinding
import net.tornerel.merchant.databinding.ProgressItemLayoutBinding
import net.tornerel.merchant.toolbox.mvp.MerchantBaseFragment
import app.config.TabPreferences
import app.ui.progress.ProgressTinter
import app.format.ViewVisibility
import net.tornerel.merchant.toolbox.utils.lastClickTime
import net.tornerel.merchant.toolbox.ui.recycler.RecyclerSetup
import net.tornerel.merchant.toolbox.widgets.ProgressItem

import javax.inject.Inject

class OrderFragment :
    MerchantBaseFragment(),
    OrderListView,
    FlexibleAdapter.OnItemClickListener {

    /**
     * Its view is set in onViewCreated and cleared in onDestroyView, so callbacks made through
     * presenter.view after that reach nothing.
     */
    @Inject lateinit var presenter: OrderPresenter
    @Inject lateinit var notificationService: TabPreferences

    /**
     * Inflated on first access, in onCreateView, and kept as the same instance for the fragment's
     * lifetime.
     */
    val binding: OrderListingFragmentBinding by lazy {
        OrderListingFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onViewCreated before showError or showLoadMore can read it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var snackBar: Snackbar

    private var emptyViewHelper: EmptyViewHelper? = null
    /**
     * Stays null unless the activity implements OrderTabListener, so every host call is a safe
     * call that may be skipped.
     */
    private var orderHost: OrderTabListener? = null

    var showInitialLoad: Boolean = true
    var pendingRefresh: Boolean = false

    /**
     * Read from the arguments on every access, so it throws if the fragment was not built through
     * create, which stores the value under this same key.
     */
    private val status: OrderFragmentArgument
        get() = requireArguments().getParcelable<OrderFragmentArgument>("key_status")!!

    companion object Factory {
        fun create(status: OrderFragmentArgument):
            net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment {
            val fragment = net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_status", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Starts empty, and every item click goes to onItemClick.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter<IFlexible<*>>(emptyList()).apply {
            mItemClickListener = this@OrderFragment
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. Results other than the two handled ones are ignored.
     */
    private val detailsLauncher = registerForActivityResult(AcknowledgeAndDeclineContract()) {
        when (it) {
            AcknowledgeAndDeclineContract.Result.SHOULD_REFRESH -> {
                orderHost?.showContent()
            }
            AcknowledgeAndDeclineContract.Result.CANCELLED -> {
                orderHost?.hideLoading()
            }
            else -> { /* no-op */ }
        }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // ignore clicks within one second of the previous one
        val now = SystemClock.elapsedRealtime()
        // lastClickTime is a shared import, not a member of this fragment. For example, with a
        // previous click at 5000 ms, a click at 5600 gives 600 < 1000 and is ignored, while one at
        // 6100 is accepted.
        if (now - lastClickTime < 1000) return false
        lastClickTime = SystemClock.elapsedRealtime()

        // Assumes the clicked position holds an OrderFlexiItem.
        val item = adapter.getItem(position) as OrderFlexiItem
        val id = item.order.id
        val ref = item.order.reference
        // While the view exists, presenter.view is this fragment, so the call ends in
        // openOrderDetails.
        presenter.view?.openOrderDetails(id, ref)
        return true
    }

    override fun clearItems() {
        orderHost?.showEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.view = this
        // Must be set before loadItems so that the presenter requests the right status.
        presenter.orderStatus = status.status
        // Builds the snackbar without showing it, only so that snackBar holds a value.
        snackBar = showSnackbar(binding.root, "", false)

        // persist the current tab
        notificationService.settings.putString("key_current_tab", status.status.name)

        binding.recyclerview.adapter = adapter
        RecyclerSetup.setup(binding.root.context, binding.recyclerview)
        adapter.setDisplayHeadersAtStartUp(true)

        val progressBinding = ProgressItemLayoutBinding.inflate(layoutInflater)
        ProgressTinter.tintIndeterminate(
            progressBinding.progressBar,
            ContextCompat.getColor(binding.root.context, net.tornerel.merchant.R.color.colorPrimary)
        )

        binding.ptrFrameLayout.headerView = progressBinding.root
        binding.ptrFrameLayout.setPtrHandler(OrderFrameListener(this))
        binding.ptrFrameLayout.setPullToRefresh(false)
        // OrderRefreshRunnable runs 100 ms later on the layout's message queue.
        binding.ptrFrameLayout.postDelayed(OrderRefreshRunnable(this), 100)
        initLoadMore()                   // attach load-more listener and progress item

        // The tabs are added to the activity, which is the OrderTabListener.
        if (activity is OrderTabListener) {
            // Set before loadItems, so callbacks made during the first load can already reach the
            // host.
            orderHost = activity as OrderTabListener
        }
        presenter.loadItems(false)
    }

    override fun openOrderDetails(orderId: Int, orderReference: String) {
        detailsLauncher.launch(OrderDetailsArgument(orderId, status.status.name))
    }

    override fun showEmptyState() {
        ViewVisibility.hide(binding.recyclerview)
    }

    override fun showConnectionError() {
        activity?.let { it.startActivity(Intent(it, HomeActivity::class.java)) }
    }

    override fun showNoData() {
        binding.tvEmptyStateTitle.text = getString(net.tornerel.merchant.R.string.orderListEmptyStateTitle)
        binding.tvEmptyStateDescription.text = getString(net.tornerel.merchant.R.string.orderListEmptyStatePending)

        // A new helper is created on each call. The adapter is cleared and the alpha is restored
        // to 1, so the empty view shows fully.
        emptyViewHelper = EmptyViewHelper.create(adapter, binding.emptyView)
        emptyViewHelper!!.showEmptyDataView()
        adapter.clear()
        binding.emptyView.alpha = 1f

        emptyViewHelper!!.showEmptyDataView()
    }

    override fun appendItems(orderItems: List<Order>) {
        val items = OrderItemMapper.generateFlexiItems(orderItems)
        // Appends the mapped page and removes the progress item after a 1000 ms delay.
        adapter.onLoadMoreComplete(items, 1000)
        adapter.notifyDataSetChanged()
    }

    override fun setItems(orderItems: List<Order>) {
        adapter.updateDataSet(OrderItemMapper.generateFlexiItems(orderItems))
        adapter.notifyDataSetChanged()
    }

    override fun setNoMoreItems() {
        // Ends loading with no items and no delay. Removing the progress item then stops further
        // load-more triggers.
        adapter.onLoadMoreComplete(arrayListOf(), 0)
        adapter.setEndlessProgressItem(null)
    }

    override fun hideRefresh() {
        adapter.clear()
        adapter.notifyDataSetChanged()
        // Endless scrolling is attached again because setNoMoreItems may have removed the progress
        // item.
        initLoadMore()
    }

    override fun showLoading() {
        binding.ptrFrameLayout.autoRefresh(true)
    }

    override fun hideLoading() {
        binding.ptrFrameLayout.refreshComplete()
    }

    override fun onVisible() {
        ViewVisibility.show(binding.recyclerview)
    }

    override fun showError(shouldRetry: Boolean, message: String) {
        if (shouldRetry) {
            // A retryable error stays visible until the user taps Retry, which asks the presenter
            // for the next page.
            snackBar = showSnackbar(binding.root, message, shouldRetry, Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry") { presenter.onLoadMore() }
            snackBar.show()
        } else {
            snackBar = showSnackbar(binding.root, message, shouldRetry)
            snackBar.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.view = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Acts only when the fragment becomes visible while a refresh is pending, and consumes the
        // flag so the reload runs once.
        if (!hidden && pendingRefresh) {
            pendingRefresh = false
            // The task's own load is the only one: the refresh callback it starts only clears the
            // flag.
            showInitialLoad = true
            presenter.orderStatus = status.status
            presenter.view?.showEmptyState()
            // Runs in the presenter's coroutine scope, so the reload's lifetime follows that scope
            // and not the fragment's.
            presenter.scopeProvider.scope.launch {
                OnHiddenChangedTask(presenter).run()
            }
        }
    }

    private fun initLoadMore() {
        adapter.setEndlessScrollListener(object : FlexibleAdapter.EndlessScrollListener {
            override fun onLoadMore(currentPage: Int, lastPage: Int) {
                presenter.onLoadMore()
            }
            override fun noMoreLoad(currentPage: Int) {}
        }, ProgressItem())
        // With a threshold of 1, the next page is requested when one item remains before the end
        // of the list.
        adapter.setEndlessScrollThreshold(1)
    }

    override fun showLoadMore() {
        // Starting a new page load dismisses any visible or queued error snackbar, including a
        // retry prompt.
        val isShown = snackBar.isShownOrQueued
        if (isShown)
            snackBar.dismiss()
    }
}

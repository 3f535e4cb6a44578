/*
 * Hosts four order-status tabs, each rooted in an OrderFragment managed by a FragNavController,
 * and reflects presenter data in tab titles and list refreshes. The presenter is attached as the
 * view in onCreate and detached in onDestroy. Loads are requested through
 * presenter.loadOrderHeaders with a tab ordinal, and the presenter answers through the OrderView
 * methods. The selected tab's name is read from settings under "key_current_tab" on create and
 * restart and applied through restoreTab, while notificationService.saveCurrentTab runs on stop
 * and destroy. Count changes reported by showOrderStatusCounts flag the existing order lists for
 * reload.
 */
package net.tornerel.merchant.app.presentation.order

import android.os.Bundle
import android.os.PersistableBundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavLogger
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy
import javax.inject.Inject
import app.dialog.callback.RequestCallback
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment
import net.tornerel.merchant.app.presentation.orderdetails.AcknowledgeAndDeclineContract
import net.tornerel.merchant.databinding.OrderActivityBinding
import app.build.info.AppBuildInfo
import net.tornerel.merchant.toolbox.mvp.MerchantActivity
import app.config.TabPreferences
import app.format.ViewVisibility
import app.order.*

class OrderActivity : MerchantActivity(),
    OrderView,
    FragNavController.RootFragmentListener,
    OrderTabListener {
    // Gets this activity as its view in onCreate and holds the counts that showOrderStatusCounts
    // compares with the cached copies below.
    @Inject lateinit var presenter: OrderPresenter
    @Inject lateinit var sessionStore: RequestCallback
    // Supplies the settings holding the saved tab name and the pending-notification flag, and
    // saves the current tab.
    @Inject lateinit var notificationService: TabPreferences
    val binding by lazy { OrderActivityBinding.inflate(layoutInflater) }
    /**
     * Must equal the number of OrderStatus entries, because getRootFragment throws for any index outside the
     * four ordinals.
     */
    val tabCount = 4
    @Inject lateinit var eventTracker: AppBuildInfo
    // Last counts seen from the presenter; they start at 0, so any first nonzero presenter count
    // triggers a refresh.
    var pendingCount = 0
    var acceptedCount = 0
    var deliveredCount = 0
    var declinedCount = 0
    lateinit var snackbar: Snackbar

    // Built with the activity's fragment manager at construction, but configured and initialized
    // only in showSelectedTab; R.id.flContainer holds the tab fragments.
    val fragNavController = FragNavController(
        supportFragmentManager,
        R.id.flContainer
    )

    // Sets all four titles, then copies only the first differing count, checked as pending,
    // accepted, declined, delivered; the rest wait for a later call. Example: cached 0/0 with
    // presenter 3 pending and 2 accepted: this call stores 3 and refreshes, and the next call
    // stores 2 and refreshes again.
    override fun showOrderStatusCounts(pending: OrderStatusCount.Pending, accepted: OrderStatusCount.Accepted, delivered: OrderStatusCount.Delivered, declined: OrderStatusCount.Declined) {
        updateTabTitle(pending)
        updateTabTitle(accepted)
        updateTabTitle(declined)
        updateTabTitle(delivered)

        if (pendingCount != presenter.pendingCount) {
            pendingCount = presenter.pendingCount
            refreshFragments()
        } else if (acceptedCount != presenter.acceptedCount) {
            acceptedCount = presenter.acceptedCount
            refreshFragments()
        } else if (declinedCount != presenter.declinedCount) {
            declinedCount = presenter.declinedCount
            refreshFragments()
        } else if (deliveredCount != presenter.deliveredCount) {
            deliveredCount = presenter.deliveredCount
            refreshFragments()
        }
    }

    // Loads and selects FOR_PICK_UP; onCreate calls this when the intent reports
    // ACKNOWLEDGESUCCESS.
    override fun hideLoading() {
        presenter.loadOrderHeaders(OrderStatus.FOR_PICK_UP.ordinal)
        binding.tabLayout.run {
            selectTab(getTabAt(OrderStatus.FOR_PICK_UP.ordinal), true)
        }
    }

    // Tells the controller how many roots to request from getRootFragment.
    override val numberOfRootFragments: Int
        get() {
            return tabCount
        }

    // Reconfigures the controller on every call but initializes it only while no fragment is
    // current, then switches to tab; a null or unknown tab matches no branch, so no switch
    // follows.
    override fun showSelectedTab(tab: Int?) {
        ViewVisibility.show(binding.flContainer)
        fragNavController.rootFragmentListener = this
        fragNavController.createEager = false
        // Any navigation error shows a toast and calls finishAffinity, closing this activity and
        // those below it with the same affinity.
        fragNavController.fragNavLogger = object : FragNavLogger {
            override fun error(message: String, throwable: Throwable) {
                Toast.makeText(this@OrderActivity, "Let's pretend that never happened :)", Toast.LENGTH_SHORT).show()
                finishAffinity()
            }
        }
        // Fragments are detached when navigating within a tab and hidden when switching between
        // tabs.
        fragNavController.fragmentHideStrategy = FragNavController.DETACH_ON_NAVIGATE_HIDE_ON_SWITCH
        // Tab history kept by the navigation controller
        fragNavController.navigationStrategy = UniqueTabHistoryStrategy(object : FragNavSwitchController {
            // Tab switches requested by the history strategy reach this empty callback and change
            // nothing.
            override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {}
        })
        // The controller is initialized on the first call only, on the asked tab (ORDERS if none).
        if (fragNavController.currentFrag == null) {
            fragNavController.initialize(tab ?: OrderStatus.ORDERS.ordinal)
        }

        when (tab) {
            OrderStatus.ORDERS.ordinal -> fragNavController.switchTab(OrderStatus.ORDERS.ordinal)
            OrderStatus.FOR_PICK_UP.ordinal -> fragNavController.switchTab(OrderStatus.FOR_PICK_UP.ordinal)
            OrderStatus.DELIVERED.ordinal -> fragNavController.switchTab(OrderStatus.DELIVERED.ordinal)
            OrderStatus.DECLINED.ordinal -> fragNavController.switchTab(OrderStatus.DECLINED.ordinal)
        }
    }

    // Builds a new OrderFragment for the status whose ordinal equals index; for example, index 2
    // yields a DELIVERED list.
    override fun getRootFragment(index: Int): Fragment {
        return when (index) {
            OrderStatus.ORDERS.ordinal -> OrderFragment.create(OrderFragmentArgument(OrderStatus.ORDERS))
            OrderStatus.FOR_PICK_UP.ordinal -> OrderFragment.create(OrderFragmentArgument(OrderStatus.FOR_PICK_UP))
            OrderStatus.DELIVERED.ordinal -> OrderFragment.create(OrderFragmentArgument(OrderStatus.DELIVERED))
            OrderStatus.DECLINED.ordinal -> OrderFragment.create(OrderFragmentArgument(OrderStatus.DECLINED))
            else -> throw TornerelException("Illegal index")
        }
    }

    // An empty result makes the presenter refresh the tab counts instead of showing an empty state
    // here.
    override fun showEmpty() {
        presenter.showOrderStatusTabCount()
    }

    // Replaces the stored snackbar each time. Retryable errors stay until dismissed and offer
    // Retry, which reloads whichever tab is selected at tap time; others use showSnackbar's
    // default length.
    override fun showError(shouldRetry: Boolean, message: String) {
        if (shouldRetry) {
            snackbar = showSnackbar(binding.root, message, shouldRetry, Snackbar.LENGTH_INDEFINITE)
                .apply {
                    setAction("Retry") {
                        presenter.loadOrderHeaders(binding.tabLayout.selectedTabPosition)
                    }
                }
            snackbar.show()
        } else {
            snackbar = showSnackbar(binding.root, message, shouldRetry)
            snackbar.show()
        }
    }

    override fun showContent() {
        // Loads and selects DECLINED; onCreate calls this when the intent reports DECLINESUCCESS.
        presenter.loadOrderHeaders(OrderStatus.DECLINED.ordinal)
        binding.tabLayout.run {
            selectTab(getTabAt(OrderStatus.DECLINED.ordinal), true)
        }
    }

    // The content view is set before binding is used, and presenter.view is assigned before the
    // first load. The intent result runs after tab restoration, so it takes precedence. The tab
    // listener is added last, so selections made here are not passed to it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The empty default means no tab was saved, which leads to the ORDERS load below.
        val currentTab = notificationService.settings.getString("key_current_tab", "")
        presenter.view = this

        if (currentTab.isNullOrEmpty()) {
            presenter.loadOrderHeaders(OrderStatus.ORDERS.ordinal)
        } else {
            restoreTab(currentTab)
        }

        // Assigns the lateinit snackbar early so it is initialized before showError replaces it.
        snackbar = showSnackbar(binding.root, "", false)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val extras = intent.extras
        if (extras != null) {
            val key_result = extras.get("key_result")
            // Any other or missing result leaves the restored tab unchanged.
            if (key_result == AcknowledgeAndDeclineContract.Result.DECLINESUCCESS) {
                showContent()
            } else if (key_result == AcknowledgeAndDeclineContract.Result.ACKNOWLEDGESUCCESS) {
                hideLoading()
            }
        }

        binding.tabLayout.addOnTabSelectedListener(OrderTabSelectedListener(this))

    }

    // Saves the current tab, then detaches this activity from the presenter.
    override fun onDestroy() {
        super.onDestroy()
        notificationService.saveCurrentTab()
        presenter.view = null
    }

    // Runs when returning from stopped; onStop saved the tab, so it is read again here.
    override fun onRestart() {
        super.onRestart()
        val currentTab = notificationService.settings.getString("key_current_tab", "")

        // The flag defaults to true, so when it was never stored and the saved tab is ORDERS it is
        // written as false.
        if (
            notificationService.settings.getBoolean("key_receive_pending_notif", true) &&
            currentTab == OrderStatus.ORDERS.name) {

            notificationService.settings.putBoolean("key_receive_pending_notif", false)

        }

        // Unlike onCreate, the empty case here also selects the ORDERS tab explicitly.
        if (currentTab.isNullOrEmpty()) {
            presenter.loadOrderHeaders(OrderStatus.ORDERS.ordinal)
            binding.tabLayout.run {
                selectTab(getTabAt(OrderStatus.ORDERS.ordinal), true)
            }
        } else {
            restoreTab(currentTab)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Stores the controller's tab state in outState alongside the activity's own state.
        fragNavController.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        notificationService.saveCurrentTab()
    }

    // Maps a saved enum name to its tab, loading headers for that ordinal and selecting it; a name
    // matching no OrderStatus entry does nothing. Example: "DELIVERED" loads and selects index 2.
    fun restoreTab(currentTab: String) {
        if (currentTab.isNotEmpty()) {
            when {
                currentTab == OrderStatus.ORDERS.name -> {
                    presenter.loadOrderHeaders(OrderStatus.ORDERS.ordinal)
                    binding.tabLayout.run {
                        selectTab(getTabAt(OrderStatus.ORDERS.ordinal), true)
                    }
                }
                currentTab == OrderStatus.FOR_PICK_UP.name -> {
                    presenter.loadOrderHeaders(OrderStatus.FOR_PICK_UP.ordinal)
                    binding.tabLayout.run {
                        selectTab(getTabAt(OrderStatus.FOR_PICK_UP.ordinal), true)
                    }
                }
                currentTab == OrderStatus.DELIVERED.name-> {
                    presenter.loadOrderHeaders(OrderStatus.DELIVERED.ordinal)
                    binding.tabLayout.run {
                        selectTab(getTabAt(OrderStatus.DELIVERED.ordinal), true)
                    }
                }
                currentTab == OrderStatus.DECLINED.name-> {
                    presenter.loadOrderHeaders(OrderStatus.DECLINED.ordinal)
                    binding.tabLayout.run {
                        selectTab(getTabAt(OrderStatus.DECLINED.ordinal), true)
                    }
                }
            }
        }
    }

    // Marks every order list as needing a reload
    fun refreshFragments() {
        // Only fragments the activity's fragment manager currently holds are flagged; roots
        // created later are new instances.
        supportFragmentManager.fragments.forEach {
            if (it is OrderFragment) {
                it.pendingRefresh = true
            }
        }
    }

    // Each subtype supplies its tab index through status plus a label, and the count is appended
    // only when hasCount accepts it. Example: Pending with count 5 gives "ORDERS (5)"; a rejected
    // count gives just "ORDERS".
    fun updateTabTitle(order: OrderStatusCount) {
        val (index, title) = when (order) {
            is OrderStatusCount.Pending -> {
                val pendingTitle = "ORDERS (${order.count})"
                order.status to (pendingTitle.takeIf { OrderStatusCount.hasCount(order.count) } ?: "ORDERS")
            }

            is OrderStatusCount.Accepted -> {
                val acceptedTitle = "FOR PICK UP (${order.count})"
                order.status to (acceptedTitle.takeIf { OrderStatusCount.hasCount(order.count) } ?: "FOR PICK UP")
            }

            is OrderStatusCount.Delivered -> {
                val deliveredTitle = "DELIVERED (${order.count})"
                order.status to (deliveredTitle.takeIf { OrderStatusCount.hasCount(order.count) } ?: "DELIVERED")
            }

            is OrderStatusCount.Declined -> {
                val declinedTitle = "DECLINED (${order.count})"
                order.status to (declinedTitle.takeIf { OrderStatusCount.hasCount(order.count) } ?: "DECLINED")
            }
        }
        // Throws if no tab exists at index, so the layout must already hold one tab per status.
        binding.tabLayout.getTabAt(index)!!.setText(title)
    }
}

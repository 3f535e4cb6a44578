/*
 * Shows the details of one order and serves as the view for an injected presenter. onCreate gives
 * the presenter the launch argument and this activity, then starts the load on the presenter's own
 * coroutine scope; the presenter answers through the show and hide methods to fill in the header,
 * order lines, remarks and totals. Which action controls are visible depends on the status string
 * in the launch argument, and it is checked again each time loading ends. The decline, confirm and
 * rider-request flows open dialogs whose listeners either pass the result to presenter callbacks
 * or reopen OrderActivity above HomeActivity with a result extra.
 */
package net.tornerel.merchant.app.presentation.orderdetails

import android.annotation.SuppressLint
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html

import androidx.core.content.ContextCompat

import com.google.firebase.FirebaseApp
import eu.davidea.flexibleadapter.FlexibleAdapter

import javax.inject.Inject

import kotlinx.coroutines.launch

import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.home.HomeActivity
import net.tornerel.merchant.app.presentation.order.OrderActivity
import net.tornerel.merchant.app.presentation.order.OrderStatus
import net.tornerel.merchant.databinding.OrderDetailsActivityBinding
import app.orderdetails.presenter.*
import app.ui.click.ActionClickListener
import app.ui.extensions.safeShow
import app.ui.extensions.setOnSingleClickListener
import net.tornerel.merchant.toolbox.mvp.MerchantActivity
import app.format.ViewVisibility
import net.tornerel.merchant.toolbox.ui.recycler.RecyclerSetup
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem
import net.pelrivio.hookr.Hookr
import net.pelrivio.hookr.Hookrs

class OrderDetailsActivity : MerchantActivity(), OrderDetailsView {

    /**
     * onCreate reads and writes this right after super.onCreate, so injection must be done by then
     * or the lateinit access throws.
     */
    @Inject
    lateinit var presenter: OrderDetailsState

    companion object

    /**
     * Read from the launching intent on every access, never cached. A missing extra throws
     * TornerelException instead of returning null, so any read of args fails hard when the activity
     * was started without it.
     */
    val args: OrderDetailsArgument
        get() = intent.getParcelableExtra<OrderDetailsArgument>("feature-order-details-args.details")
            ?: throw TornerelException("No arguments found when start this Activity. Please use OrderDetailsActivity.ARGS_ORDER_DETAILS" +
                    "as Key and pass the OrderDetailsArgument")

    /**
     * The binding is inflated on first use, which is setContentView in onCreate; every later view
     * lookup shares that same instance.
     */
    val binding by lazy {
        OrderDetailsActivityBinding.inflate(layoutInflater)
    }

    /**
     * The adapter starts empty and is attached in setupViews. showOrderLines replaces its whole
     * data set each time it runs.
     */
    val itemsAdapter by lazy {
        FlexibleAdapter<BindableItem>(emptyList()).apply {
            setAnimationOnForwardScrolling(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The presenter needs both the argument and the view before the load starts, because the
        // load reads the order id and reports back through the view.
        presenter.args = args
        presenter.view = this
        val orderId = presenter.args.id
        // The load runs on the presenter's scope rather than an activity-owned one, so onDestroy
        // does not stop it; onDestroy only detaches the view.
        presenter.scopeProvider.scope.launch {
            presenter.LoadOrderDetailsCoroutine(orderId)
        }
        FirebaseApp.initializeApp(applicationContext)
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter stops holding the destroyed activity. Callers that go through
        // presenter.view?, such as the pickup dialog's onCancel, then do nothing.
        presenter.view = null
    }

    override fun showLoadingIndicator() {
        with(ViewVisibility){
            // The content and the slide control are hidden while loading. hideLoading does not
            // show the slider again directly; updateActionsForStatus decides that.
            this.hide(binding.vShadow)
            this.hide(binding.nsvParent)
            this.hide(binding.preparingOrder)
            this.show(binding.progressbar)
        }
    }

    override fun hideLoading() {
        with(ViewVisibility){
            this.hide(binding.progressbar)
            this.show(binding.vShadow)
            this.show(binding.nsvParent)
        }

        // The status-based controls are applied again after loading, because showLoadingIndicator
        // hid preparingOrder whatever the status.
        this.updateActionsForStatus()
    }

    override fun showOrderLines(orderLines: List<DisplayableOrderLine>) {
        val items = ArrayList<BindableItem>()
        // For three order lines the list becomes line, separator, line, separator, line, which is
        // five items. A single line gives one item.
        orderLines.forEachIndexed { index, orderLine ->
            items.add(OrderLineFlexiItem(orderLine))
            // a separator goes between consecutive lines, not after the last one
            if (orderLines.size != 1 && index < orderLines.size - 1) {
                // Each separator is told whether the line just above it has modifier options.
                items.add(OrderDetailsHackedLineItem(orderLine.displayableModOption.isNotEmpty()))
            }
        }
        itemsAdapter.updateDataSet(items)
        itemsAdapter.notifyDataSetChanged()
    }

    override fun showCustomerInfo(label: String, fullAddress: String) {
        this.binding.orderDetailsAddressLabel.text = label
        this.binding.orderDetailsAddress.text = fullAddress
    }

    override fun showReferenceNumber(reference: String) {
        this.binding.orderDetailsRefNum.apply {
            setText(reference)
            ViewVisibility.show(this)
        }
    }
    override fun showItemCount(total: Int) {
        this.binding.orderDetailsLabel.apply {
            // The string resource is used as a format pattern, with the item count as its only
            // argument.
            setText(String.format(getString(R.string.orderDetailsLabel), total))
        }
    }
    override fun showCustomerName(fullName: String) {

        this.binding.orderDetailsCustomerName.text = fullName
    }

    /**
     * The total goes in the main amount view, and changeFor goes in the smaller details view below
     * it.
     */
    override fun showTotal(total: String, changeFor: String) {
        this.binding.orderDetailsAmount.apply {
            setText(total)
        }

        this.binding.orderDetailsAmountDetails.apply {
            setText(changeFor)
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("SetTextI18n")
    override fun showRemarks(remarks: String, cancelReason: String?) {

         // The placeholder is used only when there is no cancel reason and the remarks are either
         // blank or exactly the literal "No Remarks".
         if((remarks == "No Remarks" || remarks.isBlank()) && cancelReason.isNullOrEmpty()){
             this.binding.orderDetailsRemarks.apply {
                 setText(context.getString(R.string.orderDetailsRemarks))
                 val color = ContextCompat.getColor(
                     this@OrderDetailsActivity,
                     R.color.colorOnBackgroundAlpha32
                 )
                 // The placeholder text just set from the resource is wrapped in an italic tag and
                 // parsed, so it shows in italics.
                 val html = "<i>${text}</i>"
                 // The fromHtml overload that takes a flag exists only from API 24; older devices
                 // use the deprecated single-argument form, which is why the deprecation warning
                 // is suppressed.
                 text = if (Build.VERSION.SDK_INT >= 24) {
                     Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                 } else {
                     Html.fromHtml(html)
                 }
                 setTextColor(color)
                 requestLayout()
             }

        }else{
            // With a cancel reason, the remarks and the reason are joined by one space. For
            // example, "Late" and "Closed" become "Late Closed", and "No Remarks" with "Closed"
            // becomes "No Remarks Closed".
            if(cancelReason.isNullOrEmpty())
            this.binding.orderDetailsRemarks.apply {
                setText(remarks)
            }else{
                this.binding.orderDetailsRemarks.apply {
                    setText("$remarks $cancelReason")
                }
            }

            // The colour is set back to the normal text colour, so a faded placeholder colour from
            // an earlier call does not stay.
            this.binding.orderDetailsRemarks.apply {
                setTextColor(ContextCompat.getColor(this@OrderDetailsActivity, R.color.colorOnBackgroundFlat80))
                requestLayout()
            }
        }


    }


    /**
     * These are the same visibility changes as showDeclineDialog, plus showing
     * orderDetailsDecline. updateActionsForStatus uses this for the DECLINED status.
     */
    override fun showDeclineSuccess() {
        with(ViewVisibility){
            this.show(binding.orderDetailsDecline)
            this.show(binding.clBtnCall)
            this.hide(binding.clBtnTrack)
            this.hide(binding.ibtnDecline)
            this.hide(binding.tvLabelDecline)
            this.hide(binding.vShadow)
            this.hide(binding.preparingOrder)
        }
    }

    override fun showDeclineFailed() {
        // This builds a back stack with HomeActivity's parent chain and then OrderActivity, which
        // receives the DECLINESUCCESS result under "key_result".
        val intent = Intent(this, OrderActivity::class.java)
        TaskStackBuilder.create(this)
            .addParentStack(HomeActivity::class.java)
            .addNextIntent(
                intent.apply {
                    putExtra(
                        "key_result",
                        AcknowledgeAndDeclineContract.Result.DECLINESUCCESS
                    )
                }
            )
            .startActivities()
    }

    /**
     * The dialog gets the order id and reference number through its arguments. Because it cannot
     * be cancelled, it must be closed through its own controls. The listener is attached after
     * safeShow and only forwards the reason.
     */
    override fun declineOrder(orderId: Int, referenceNumber: String, onDeclineClicked: (reason: String) -> Unit) {
        val declineOrderDialog = DeclineOrderDialog()
        val bundle = Bundle().apply {
            putInt("key_order_id", orderId)
            putString("key_ref_num", referenceNumber)
        }
        declineOrderDialog.arguments = bundle
        declineOrderDialog.isCancelable = false
        declineOrderDialog.safeShow(
            this.supportFragmentManager,
            "dialog"
        )
        declineOrderDialog.onDeclineOrderDialogListener =
            DeclineListener(onDeclineClicked)
    }

    override fun confirmOrder(onConfirmClicked: (Int) -> Unit) {
        val pickupTimeDialog = PickupTimeDialog()
        pickupTimeDialog.isCancelable = false
        pickupTimeDialog.safeShow(
            this.supportFragmentManager,
            "dialog"
        )

        // The chosen pickup time goes straight to the presenter's callback. Cancelling resets the
        // slide control so the merchant can slide again.
        pickupTimeDialog.onPickupTimeDialogListener = object : PickupTimeDialog.
        OnPickupTimeDialogListener {

            override fun onPickupTimeSelected(pickupTime: Int) {
                onConfirmClicked.invoke(pickupTime)
            }

            override fun onCancel() {
                presenter.view?.showOrderUnavailable()
            }
        }
    }

    override fun showOrderUnavailable() {
        binding.preparingOrder.resetSlider()
    }

    override fun showLoginRequired() {
        // This returns to HomeActivity and finishes this screen, so the order details are not left
        // on the back stack.
        val intent = Intent(this@OrderDetailsActivity, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun showError(message: String) {
        showSnackbar(binding.root, message, false).show()
    }

    override fun showOrderStatus(referenceNumber: String, time: Int) {
        // The rider dialog shows the reference number and the ETA passed in. Confirming reopens
        // OrderActivity above HomeActivity with the ACKNOWLEDGESUCCESS result.
        val riderRequestDialog = RiderRequestDialog()
        val bundle = Bundle()
        bundle.putString("key_ref_num", referenceNumber)
        bundle.putInt("key_eta_time", time)
        riderRequestDialog.arguments = bundle
        riderRequestDialog.isCancelable = false
        riderRequestDialog.safeShow(
            this.supportFragmentManager,
            "dialog"
        )
        riderRequestDialog.onRiderRequestDialogListener = object : RiderRequestDialog.OnRiderRequestDialogListener {
            override fun onConfirm() {
                val intent = Intent(this@OrderDetailsActivity, OrderActivity::class.java)
                TaskStackBuilder.create(this@OrderDetailsActivity)
                    .addParentStack(HomeActivity::class.java)
                    .addNextIntent(
                        intent.apply {
                            putExtra(
                                "key_result",
                                AcknowledgeAndDeclineContract.Result.ACKNOWLEDGESUCCESS
                            )
                        }
                    )
                    .startActivities()
            }
        }
    }

    /**
     * Hookr builds the phone-call intent for the number. If intentFor returns null, no activity is
     * started. ActivityNotFoundException is caught so that a missing dialer app does not crash the
     * screen.
     */
    override fun callCustomer(mobileNumber: String) {
        val hookr = Hookr(this)
        val onError: (String) -> Unit = {
            this.showError("Could not make a phone call at the moment")
        }
        val hookrs = Hookrs.PHONE_CALL
        try {
            val intent = hookr.intentFor(hookrs, null, mobileNumber, onError)
            if (intent != null) {
                hookr.activity.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            onError("Please Install " + hookrs.appName)
        }
    }

    /**
     * This visibility set is used for every status other than ORDERS and DECLINED: only the call
     * button remains, and the decline, track and slide controls are hidden.
     */
    override fun showDeclineDialog() {
        with(ViewVisibility){
            this.show(binding.clBtnCall)
            this.hide(binding.clBtnTrack)
            this.hide(binding.ibtnDecline)
            this.hide(binding.tvLabelDecline)
            this.hide(binding.vShadow)
            this.hide(binding.preparingOrder)
        }
    }


    /**
     * This only reports that there is no mobile number; the call button's visibility is left
     * unchanged.
     */
    override fun hideCallButton() {
        this.showError("Mobile number is not available to call")
    }

    private fun setupViews() {
        // The status-based controls are applied before any data arrives. Each listener below
        // receives this activity so it can act on the screen.
        updateActionsForStatus()
        binding.rvOrderedItems.adapter = itemsAdapter
        RecyclerSetup.setup(this, binding.rvOrderedItems, nestedScrollingEnabled = false)
        binding.ibtnClose.setOnClickListener(
            CloseClickListener(this)
        )

        binding.ibtnDecline.setOnClickListener(
            ActionClickListener(OpenDeclineDialogAction(this))
        )
        binding.btnCall.setOnSingleClickListener(
            CallCustomerAction(this)
        )
        binding.preparingOrder.onSlideCompleteListener =
            SlideConfirmListener(this)

    }


    /**
     * The status string is compared with enum names. "ORDERS" shows the decline and slide
     * controls, "DECLINED" shows the declined state, and any other value shows the call-only
     * layout. Because args is read on every call, this throws if the launch extra is missing.
     */
    fun updateActionsForStatus() {
        val orderStatus = args.orderStatus
        if (OrderStatus.ORDERS.name == orderStatus) {
            with(ViewVisibility){
                this.hide(binding.clBtnCall)
                this.hide(binding.clBtnTrack)
                this.show(binding.ibtnDecline)
                this.show(binding.tvLabelDecline)
                this.show(binding.vShadow)
                this.show(binding.preparingOrder)
            }
        }else if(OrderStatus.DECLINED.name == orderStatus){
            showDeclineSuccess()
        }else{
            showDeclineDialog()
        }
    }

    /**
     * This adapts the decline dialog's callback to the presenter's lambda. The order id is
     * dropped, since the presenter already has it.
     */
    class DeclineListener(
        private val onDeclineClicked: (reason: String) -> Unit
    ) : DeclineOrderDialog.OnDeclineOrderDialogListener {

        override fun onDeclineConfirmed(orderId: Int, reason: String) {
            onDeclineClicked.invoke(reason)
        }
    }

}

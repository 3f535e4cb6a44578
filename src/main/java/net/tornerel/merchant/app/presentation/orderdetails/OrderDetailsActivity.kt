package net.tornerel.merchant.app.presentation.orderdetails

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat

import b.j.a.f

import javax.inject.Inject

import kotlinx.coroutines.launch

import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.merchant.R
import net.tornerel.merchant.app.presentation.home.HomeActivity
import net.tornerel.merchant.app.presentation.order.OrderActivity
import net.tornerel.merchant.app.presentation.order.OrderStatus
import net.tornerel.merchant.databinding.OrderDetailsActivityBinding
import net.tornerel.merchant.toolbox.click.DelayedClickListener
import net.tornerel.merchant.toolbox.mvp.MerchantActivity
import app.format.ViewVisibility
import net.tornerel.merchant.toolbox.ui.recycler.RecyclerSetup
import net.tornerel.merchant.toolbox.ui.recycler.item.BindableItem
import net.pelrivio.hookr.Hookrs

import p.h.k.t_2

class OrderDetailsActivity : MerchantActivity(), OrderDetailsView {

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

    val binding by lazy {
        OrderDetailsActivityBinding.inflate(layoutInflater)
    }

    val itemsAdapter by lazy {
        r.a.b.c<BindableItem>(emptyList()).apply {
            F = true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both args and view must be set before the load starts, because loadOrderDetails may call
        // back into the view.
        presenter.args = args
        presenter.view = this
        val orderId = presenter.args.id
        presenter.scopeProvider.scope.launch {
            presenter.loadOrderDetails(orderId)
        }
        b.g.c.c.e(applicationContext)
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the view means presenter work that finishes after destroy reaches a null view.
        // Calls made through presenter.view?. then do nothing.
        presenter.view = null
    }

    override fun showLoadingIndicator() {
        with(ViewVisibility){
            this.gone(binding.vShadow)
            this.gone(binding.nsvParent)
            this.gone(binding.preparingOrder)
            this.visible(binding.progressbar)
        }
    }

    override fun hideLoading() {
        with(ViewVisibility){
            this.gone(binding.progressbar)
            this.visible(binding.vShadow)
            this.visible(binding.nsvParent)
        }

        // showLoadingIndicator hid preparingOrder and this method does not show it again.
        // Re-running the status rules decides whether it comes back.
        this.updateActionsForStatus()
    }

    override fun showOrderLines(orderLines: List<DisplayableOrderLine>) {
        val items = ArrayList<BindableItem>()
        // With 3 lines this builds 5 items, line/divider/line/divider/line. Each divider is told
        // whether the line above it has options.
        orderLines.forEachIndexed { index, orderLine ->
            items.add(OrderLineFlexiItem(orderLine))
            // a separator goes between consecutive lines, not after the last one
            if (orderLines.size != 1 && index < orderLines.size - 1) {
                items.add(OrderLineDividerItem(orderLine.options.isNotEmpty()))
            }
        }
        itemsAdapter.y0(items)
        itemsAdapter.d0()
    }

    override fun showCustomerInfo(label: String?, fullAddress: String) {
        this.binding.orderDetailsAddressLabel.text = label
        this.binding.orderDetailsAddress.text = fullAddress
    }

    override fun showReferenceNumber(reference: String) {
        this.binding.orderDetailsRefNum.apply {
            setText(reference)
            ViewVisibility.visible(this)
        }
    }
    override fun showItemCount(total: Int) {
        this.binding.orderDetailsLabel.apply {
            setText(String.format(getString(R.string.orderDetailsLabel), total))
        }
    }
    override fun showCustomerName(fullName: String) {

        this.binding.orderDetailsCustomerName.text = fullName
    }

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

         // The placeholder is used only when there is no real remark and no cancel reason. A
         // remark of "No Remarks" counts as no remark.
         if((remarks == "No Remarks" || remarks.isBlank()) && cancelReason.isNullOrEmpty()){
             this.binding.orderDetailsRemarks.apply {
                 setText(context.getString(R.string.orderDetailsRemarks))
                 val color = ContextCompat.getColor(
                     this@OrderDetailsActivity,
                     R.color.colorOnBackgroundAlpha32
                 )
                 // The placeholder text is wrapped in <i> and re-parsed, so it shows in italics.
                 val html = "<i>${text}</i>"
                 // The two-argument fromHtml exists only from API 24. Older devices fall back to
                 // the deprecated one-argument form.
                 text = if (Build.VERSION.SDK_INT >= 24) {
                     Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                 } else {
                     Html.fromHtml(html)
                 }
                 setTextColor(color)
                 requestLayout()
             }

        }else{
            if(cancelReason.isNullOrEmpty())
            this.binding.orderDetailsRemarks.apply {
                setText(remarks)
            }else{
                this.binding.orderDetailsRemarks.apply {
                    // The cancel reason follows the remark after one space. For example, "No
                    // Remarks" with reason "Out of stock" shows "No Remarks Out of stock".
                    setText("$remarks $cancelReason")
                }
            }

            // The colour is reset here because an earlier call may have left the faded placeholder
            // colour on this view.
            this.binding.orderDetailsRemarks.apply {
                setTextColor(ContextCompat.getColor(this@OrderDetailsActivity, R.color.colorOnBackgroundFlat80))
                requestLayout()
            }
        }


    }


    override fun showDeclineSuccess() {
        with(ViewVisibility){
            this.visible(binding.orderDetailsDecline)
            this.visible(binding.clBtnCall)
            this.gone(binding.clBtnTrack)
            this.gone(binding.ibtnDecline)
            this.gone(binding.tvLabelDecline)
            this.gone(binding.vShadow)
            this.gone(binding.preparingOrder)
        }
    }

    override fun showDeclineFailed() {
        val intent = Intent(this, OrderActivity::class.java)
        // The back stack is rebuilt from HomeActivity's declared parent chain with OrderActivity
        // on top, so back from OrderActivity does not return here.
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

    override fun declineOrder(orderId: Int, referenceNumber: String, onDeclineClicked: (reason: String) -> Unit) {
        val declineOrderDialog = DeclineOrderDialog()
        val bundle = Bundle().apply {
            putInt("key_order_id", orderId)
            putString("key_ref_num", referenceNumber)
        }
        declineOrderDialog.arguments = bundle
        // The dialog cannot be dismissed by back or an outside tap, so a choice is forced.
        declineOrderDialog.isCancelable = false
        t_2.V(
            declineOrderDialog,
            this.supportFragmentManager,
            "dialog"
        )
        declineOrderDialog.onDeclineOrderDialogListener =
            DeclineListener(onDeclineClicked)
    }

    override fun confirmOrder(onConfirmClicked: (Int) -> Unit) {
        val pickupTimeDialog = PickupTimeDialog()
        pickupTimeDialog.isCancelable = false
        t_2.V(
            pickupTimeDialog,
            this.supportFragmentManager,
            "dialog"
        )

        pickupTimeDialog.onPickupTimeDialogListener = object : PickupTimeDialog.
        OnPickupTimeDialogListener {

            override fun onPickupTimeSelected(pickupTime: Int) {
                onConfirmClicked.invoke(pickupTime)
            }

            // Cancelling pickup-time selection plays the slider's revert animation. This goes
            // through presenter.view, so it does nothing once the activity is destroyed.
            override fun onCancel() {
                presenter.view?.showOrderUnavailable()
            }
        }
    }

    override fun showOrderUnavailable() {
        binding.preparingOrder.apply {
            // The flag is checked and cleared before animating, so further calls do nothing until
            // it is set again.
            if (!this.E0) return

            this.E0 = false

            val set = AnimatorSet()

            val outX = ValueAnimator.ofInt(this.q0, this.O / 2)
            outX.addUpdateListener(unnamed.c(0, this))
            val outBgColor = ValueAnimator.ofInt(this.P, 0)
            outBgColor.addUpdateListener(unnamed.c(1, this))
            val outTxtAlpha = ValueAnimator.ofInt(this.g0, 0)
            outTxtAlpha.addUpdateListener(unnamed.c(2, this))

            val restoreX = ValueAnimator.ofInt(this.R, this.S)
            restoreX.addUpdateListener(unnamed.c(3, this))
            restoreX.interpolator = AnticipateOvershootInterpolator(2f)

            val restoreBgColor = ValueAnimator.ofInt(this.o0, this.n0)
            restoreBgColor.addUpdateListener(unnamed.c(4, this))
            restoreX.interpolator = OvershootInterpolator(2f)

            // When the flag is false, only the text fade runs.
            if (this.I0) {
                set.playSequentially(outX, outBgColor, outTxtAlpha, restoreX, restoreBgColor)
            } else {
                set.playSequentially(outTxtAlpha)
            }
            // AnimatorSet.setDuration applies to each child, not to the whole set. Played in
            // sequence, five animators at 300 each take 1500 ms in total.
            set.duration = this.b0.toLong()
            set.addListener(f(this))

            set.start()
        }
    }

    override fun showLoginRequired() {
        val intent = Intent(this@OrderDetailsActivity, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun showError(message: String) {
        t_2.X(this@OrderDetailsActivity, binding.root, message, false).m()
    }

    override fun showOrderStatus(referenceNumber: String, time: Int) {
        val riderRequestDialog = RiderRequestDialog()
        val bundle = Bundle()
        bundle.putString("key_ref_num", referenceNumber)
        bundle.putInt("key_eta_time", time)
        riderRequestDialog.arguments = bundle
        riderRequestDialog.isCancelable = false
        t_2.V(
            riderRequestDialog,
            this.supportFragmentManager,
            "dialog"
        )
        // On confirm, OrderActivity opens over a rebuilt stack and receives the acknowledge result
        // under "key_result".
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

    override fun callCustomer(mobileNumber: String) {
        val hookr = g.c.a.b_2(this)
        val onError: (String) -> Unit = {
            this.showError("Could not make a phone call at the moment")
        }
        val hookrs = Hookrs.PHONE_CALL
        try {
            // A null intent means no call is started. Failures reported through onError show a
            // generic message.
            val intent = hookr.a(hookrs, null, mobileNumber, onError)
            if (intent != null) {
                hookr.d.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            onError("Please Install " + hookrs.appName)
        }
    }

    override fun showDeclineDialog() {
        with(ViewVisibility){
            this.visible(binding.clBtnCall)
            this.gone(binding.clBtnTrack)
            this.gone(binding.ibtnDecline)
            this.gone(binding.tvLabelDecline)
            this.gone(binding.vShadow)
            this.gone(binding.preparingOrder)
        }
    }


    override fun hideCallButton() {
        this.showError("Mobile number is not available to call")
    }

    private fun setupViews() {
        // This runs before any data arrives and again from hideLoading. Both calls read the
        // launch-time status from args, not a refreshed one.
        updateActionsForStatus()
        binding.rvOrderedItems.adapter = itemsAdapter
        RecyclerSetup.activateDefaultSettings(this, binding.rvOrderedItems, nestedScrollingEnabled = false)
        binding.ibtnClose.setOnClickListener(
            CloseClickListener(this)
        )

        binding.ibtnDecline.setOnClickListener(
            DelayedClickListener(ReloadOrderAction(this))
        )
        t_2.S(
            binding.btnCall,
            CallCustomerAction(this)
        )
        binding.preparingOrder.setOnSlideCompleteListener(
            SlideConfirmListener(this)
        )

    }


    fun updateActionsForStatus() {
        val orderStatus = args.orderStatus
        // The status is matched by enum name string. Any value other than ORDERS or DECLINED,
        // including null, gets the call-only layout.
        if (OrderStatus.ORDERS.name == orderStatus) {
            with(ViewVisibility){
                this.gone(binding.clBtnCall)
                this.gone(binding.clBtnTrack)
                this.visible(binding.ibtnDecline)
                this.visible(binding.tvLabelDecline)
                this.visible(binding.vShadow)
                this.visible(binding.preparingOrder)
            }
        }else if(OrderStatus.DECLINED.name == orderStatus){
            showDeclineSuccess()
        }else{
            showDeclineDialog()
        }
    }

    /**
     * Only the reason is forwarded. The orderId the dialog reports is dropped, so the caller must
     * already know which order it is.
     */
    class DeclineListener(
        private val onDeclineClicked: (reason: String) -> Unit
    ) : DeclineOrderDialog.OnDeclineOrderDialogListener {

        override fun onDeclineConfirmed(orderId: Int, reason: String) {
            onDeclineClicked.invoke(reason)
        }
    }

}

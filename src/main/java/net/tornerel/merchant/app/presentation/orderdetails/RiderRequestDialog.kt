/*
 * Shows a rider request confirmation dialog that cannot be cancelled, built from an inflated
 * layout that must contain every listed view. The order reference number and an ETA in minutes
 * come in as fragment arguments under the companion keys. The ETA is shortened and shown as a
 * duration plus a clock time. The single button notifies the listener and then dismisses the
 * dialog, so the listener has to be assigned before the button is pressed.
 */
package net.tornerel.merchant.app.presentation.orderdetails

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.tornerel.merchant.R
import net.tornerel.merchant.toolbox.mvp.MerchantBaseDialogFragment
import app.ui.extensions.setOnSingleClickListener

class RiderRequestDialog : MerchantBaseDialogFragment() {

    companion object {
        const val KEY_REF_NUM = "key_ref_num"
        const val KEY_ETA_TIME = "key_eta_time"
    }

    lateinit var onRiderRequestDialogListener: OnRiderRequestDialogListener
    /**
     * Captured when the fragment instance is created; onCreateDialog moves it forward by the
     * adjusted ETA, so the shown clock time is that instant plus the minutes.
     */
    private var currentTime = Calendar.getInstance()
    /**
     * This is a 12-hour clock with an AM/PM marker in the device locale, for example 02:45 PM.
     */
    private val timeFormat: DateFormat = SimpleDateFormat("hh:mm aaa", Locale.getDefault())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = requireActivity().layoutInflater.inflate(R.layout.order_details_rider_request_dialog, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val btnPositive = root.findViewById<AppCompatButton>(R.id.btnPositive) ?: missingView(R.id.btnPositive)
        // These views are looked up only to check that the layout contains them; the results are
        // not kept.
        root.findViewById<ImageView>(R.id.ivOrderIcon) ?: missingView(R.id.ivOrderIcon)
        root.findViewById<ImageView>(R.id.ivTimeIcon) ?: missingView(R.id.ivTimeIcon)
        val tvEta = root.findViewById<TextView>(R.id.tvEta) ?: missingView(R.id.tvEta)
        root.findViewById<AppCompatTextView>(R.id.tvMessage) ?: missingView(R.id.tvMessage)
        val tvOrderRefNum = root.findViewById<TextView>(R.id.tvOrderRefNum) ?: missingView(R.id.tvOrderRefNum)
        root.findViewById<AppCompatTextView>(R.id.tvTitle) ?: missingView(R.id.tvTitle)
        root.findViewById<View>(R.id.view) ?: missingView(R.id.view)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = root as ConstraintLayout

        // The reference number argument is mandatory, and a missing or null value throws here; a
        // missing ETA reads as 0.
        val refNum = requireArguments().getString(KEY_REF_NUM)!!
        var etaTime = requireArguments().getInt(KEY_ETA_TIME)
        // Five minutes are taken off the given ETA before it is shown, so 30 becomes 25.
        etaTime -= 5

        val builder = AlertDialog.Builder(requireActivity(), R.style.TornerelAppTheme_AlertDialog).apply {
            setView(layout)
            setCancelable(false)
        }

        currentTime.add(Calendar.MINUTE, etaTime)
        // Under an hour the minutes go straight into the minute format; an ETA of 30 shows 25
        // minutes and the time 25 minutes from now.
        if (etaTime < 60) {
            tvEta.text = String.format(
                getString(R.string.riderRequestEtaMinFormat),
                etaTime,
                timeFormat.format(currentTime.time)
            )
        } else {
            // From 60 up, the minutes are split into whole hours and the remainder, so an ETA of
            // 95 becomes 90 and shows as "1 hr 30 min".
            val hour = etaTime / 60
            val min = etaTime % 60
            val duration = "$hour hr $min min"
            tvEta.text = String.format(
                getString(R.string.riderRequestEtaHourFormat),
                duration,
                timeFormat.format(currentTime.time)
            )
        }

        tvOrderRefNum.text = refNum

        btnPositive.setOnSingleClickListener {
            onRiderRequestDialogListener.onConfirm()
            dismiss()
        }

        return builder.create()
    }

    interface OnRiderRequestDialogListener {
        fun onConfirm()
    }
}

/*
 * Builds its dialog from its own layout and reports to onPickupTimeDialogListener: a parsed number
 * of minutes on Confirm, or onCancel on Cancel, before closing.
 */
package net.tornerel.merchant.app.presentation.orderdetails

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import net.tornerel.merchant.R
import net.tornerel.merchant.toolbox.mvp.MerchantBaseDialogFragment

/**
 * Asks for the minutes until the order is ready for pickup.
 */
class PickupTimeDialog : MerchantBaseDialogFragment() {

    /**
     * Must be set before either button is tapped; reading it unset throws.
     */
    lateinit var onPickupTimeDialogListener: OnPickupTimeDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = requireActivity().layoutInflater.inflate(R.layout.order_details_pickup_time_dialog, null, false)
        val etPickupTime = root.findViewById<AppCompatEditText>(R.id.etPickupTime)

        root.findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {
            // Nothing happens until a number of minutes is typed.
            etPickupTime.text.toString().toIntOrNull()?.let { minutes ->
                onPickupTimeDialogListener.onPickupTimeSelected(minutes)
                // Reached only for an integer. For example, "15" gives 15 and "-5" is passed on as
                // -5, while "" or "abc" parse to null and leave the dialog open.
                dismiss()
            }
        }
        root.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            // The listener hears of the cancel before the dialog closes.
            onPickupTimeDialogListener.onCancel()
            dismiss()
        }

        return AlertDialog.Builder(requireActivity(), R.style.TornerelAppTheme_AlertDialog)
            .setView(root)
            .create()
    }

    interface OnPickupTimeDialogListener {
        fun onPickupTimeSelected(pickupTime: Int)
        fun onCancel()
    }
}

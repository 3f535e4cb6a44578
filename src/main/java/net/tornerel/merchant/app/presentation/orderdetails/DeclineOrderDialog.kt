/*
 * Builds its dialog from a layout inflated with no parent and shows the reference number from the
 * arguments. On Confirm it passes the typed reason with the order id to
 * onDeclineOrderDialogListener. The listener must be set before Confirm is tapped, since reading
 * an unset lateinit property throws.
 */
package net.tornerel.merchant.app.presentation.orderdetails

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import net.tornerel.merchant.R
import net.tornerel.merchant.toolbox.mvp.MerchantBaseDialogFragment

/**
 * Asks for the reason to decline the order given by "key_order_id" and "key_ref_num".
 */
class DeclineOrderDialog : MerchantBaseDialogFragment() {

    /**
     * Not kept in the arguments, so a recreated fragment needs it set again by its host.
     */
    lateinit var onDeclineOrderDialogListener: OnDeclineOrderDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = requireActivity().layoutInflater.inflate(R.layout.order_details_decline_dialog, null, false)
        // Bundle.getInt gives 0 when key_order_id is missing.
        val orderId = requireArguments().getInt("key_order_id")
        root.findViewById<TextView>(R.id.tvOrderRefNum).text = requireArguments().getString("key_ref_num")
        val etReason = root.findViewById<AppCompatEditText>(R.id.etReason)

        root.findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {
            // The reason is sent as typed, even when it is empty; the dialog closes only after the
            // listener returns.
            onDeclineOrderDialogListener.onDeclineConfirmed(orderId, etReason.text.toString())
            dismiss()
        }
        root.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        return AlertDialog.Builder(requireActivity(), R.style.TornerelAppTheme_AlertDialog)
            .setView(root)
            .create()
    }

    interface OnDeclineOrderDialogListener {
        fun onDeclineConfirmed(orderId: Int, reason: String)
    }
}

/*
 * Builds an alert dialog with a title, a message and one or two buttons from values set through
 * chained calls. The with* calls only store text and click handlers. onCreateDialog reads them,
 * picks the single-button or dual-button layout by singleButton, fills the TextViews and wraps the
 * view in an AlertDialog. Each button dismisses the dialog and then runs its stored handler.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import net.tornerel.merchant.R

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Builder-style dialog: every with* call returns this for chaining. The fields are read only when
 * onCreateDialog builds the dialog, so set them before it is shown.
 */
class MessageDialog : DialogFragment() {

    /**
     * These are public, so handlers can also be set directly. Each handler is read when the button
     * is clicked, not when the dialog is built.
     */
    var onConfirmClick: ((View) -> Unit)? = null
    var onCancelClick: ((View) -> Unit)? = null

    @Suppress("PropertyName")
    private var title: String = ""

    @Suppress("PropertyName")
    private var message: String = ""

    @Suppress("PropertyName")
    private var confirmText: String = ""

    @Suppress("PropertyName")
    private var cancelText: String = ""

    /**
     * Starts true, and only withCancelButton sets it to false. It decides the layout and whether
     * the cancel button is wired.
     */
    @Suppress("PropertyName")
    var singleButton = true

    fun withTitle(title: String): MessageDialog {
        this.title = title
        return this
    }

    /**
     * Sets the fragment flag for dialogs created later, and the null-safe call also updates a
     * dialog that already exists.
     */
    fun withCancelable(isCancelable: Boolean): MessageDialog {

        this.isCancelable = isCancelable
        // If it is already created, update it
        dialog?.setCancelable(isCancelable)

        return this
    }

    fun withMessage(message: String): MessageDialog {
        this.message = message
        return this
    }

    fun withConfirmButton(text: String, onClick: ((View) -> Unit)): MessageDialog {
        this.confirmText = text
        this.onConfirmClick = onClick
        return this
    }

    fun withCancelButton(text: String, onClick: ((View) -> Unit)): MessageDialog {
        this.cancelText = text
        this.onCancelClick = onClick
        this.singleButton = false
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the fragment's current view, which is null on first creation, so the content
        // comes only from onCreateDialog.
        return view
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Non-null assertion: building before the fragment is attached to an activity throws.
        val inflater = activity!!.layoutInflater
        val view = if (singleButton)
            inflater.inflate(R.layout.tornerel_messagedialog_layout_singlebutton, null)
        else
            inflater.inflate(R.layout.tornerel_messagedialog_layout_dualbutton, null)

        view.findViewById<TextView>(R.id.tvTitle).apply {
            text = title
        }

        view.findViewById<TextView>(R.id.tvMessage).apply {
            text = message
        }

        view.findViewById<TextView>(R.id.btnConfirm).apply {
            text = confirmText
            // dismiss runs first. With no callback set, a click only dismisses.
            setOnClickListener { v ->
                dismiss()
                onConfirmClick?.invoke(v)
            }
        }

        // btnCancel is looked up only when the dual-button layout was inflated.
        if (!singleButton)
            view.findViewById<TextView>(R.id.btnCancel).apply {
                text = cancelText
                setOnClickListener { v ->
                    dismiss()
                    onCancelClick?.invoke(v)
                }
            }


        // The themed builder only hosts the inflated view. The title, message and buttons all come
        // from that view.
        return AlertDialog.Builder(activity!!, R.style.TornerelAppTheme_AlertDialog)
            .apply {
                setView(view)
            }.create()


    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}

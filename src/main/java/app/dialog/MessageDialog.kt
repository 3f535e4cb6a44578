package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import net.tornerel.merchant.R

import p.b.b.g_2
import p.k.b.k

/**
 * Builder-style dialog: every with* call returns this for chaining. The fields are read only when
 * n2 builds the dialog, so set them before it is shown.
 */
class MessageDialog : k() {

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
     * Starts true. Only withCancelButton clears it, which selects the two-button layout.
     */
    @Suppress("PropertyName")
    var singleButton = true

    fun withTitle(title: String): MessageDialog {
        this.title = title
        return this
    }

    fun withCancelable(isCancelable: Boolean): MessageDialog {

        M0 = isCancelable
        // If it is already created, update it
        R0?.setCancelable(isCancelable)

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

    /**
     * Also switches to the two-button layout. Calling it after the dialog is built leaves the
     * shown layout unchanged.
     */
    fun withCancelButton(text: String, onClick: ((View) -> Unit)): MessageDialog {
        this.cancelText = text
        this.onCancelClick = onClick
        this.singleButton = false
        return this
    }

    override fun v1(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return q0
    }

    @SuppressLint("InflateParams")
    override fun n2(savedInstanceState: Bundle?): Dialog {
        // Non-null assertion: building before U() returns a value throws.
        val inflater = U()!!.layoutInflater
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
            // l2 runs first. With no callback set, a click only runs l2.
            setOnClickListener { v ->
                l2(false, false)
                onConfirmClick?.invoke(v)
            }
        }

        // btnCancel is looked up only in the dual layout, so the single layout need not contain
        // it.
        if (!singleButton)
            view.findViewById<TextView>(R.id.btnCancel).apply {
                text = cancelText
                setOnClickListener { v ->
                    l2(false, false)
                    onCancelClick?.invoke(v)
                }
            }


        return g_2.a(U()!!, R.style.TornerelAppTheme_AlertDialog)
            .apply {
                a_6.o = view
                a_6.k = false
            }.a()


    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}

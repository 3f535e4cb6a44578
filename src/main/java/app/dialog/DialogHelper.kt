package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import net.tornerel.merchant.R

/**
 * Loading dialog with a title and a message, taken from the arguments key_dialog_title and
 * key_dialog_message. MerchantActivity.showLoadingMessage shows it and later changes its texts.
 */
class DialogHelper : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TornerelAppTheme_AlertDialog_Wrap)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tornerel_dialog_loading_message, container, false)
        // A null title keeps the layout's "Please wait".
        requireArguments().getString("key_dialog_title")?.let {
            view.findViewById<AppCompatTextView>(R.id.tvProgressTitle).text = it
        }
        view.findViewById<AppCompatTextView>(R.id.tvProgressMessage).text = requireArguments().getString("key_dialog_message")
        return view
    }
}

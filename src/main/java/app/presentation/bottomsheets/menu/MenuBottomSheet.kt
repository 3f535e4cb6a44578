/*
 * Bottom sheet menu that shows the user's name and email and offers settings and logout buttons.
 * Each button calls the host listener and then dismisses the sheet. The host must set
 * onMenuBottomSheetListener and supply key_name, key_email and key_app_version arguments before
 * the view is created, or onViewCreated throws. Locking the sheet expanded is left to
 * MenuBottomSheetShowListener.
 */
package app.presentation.bottomsheets.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.tornerel.merchant.databinding.MenuBottomsheetBinding

class MenuBottomSheet: BottomSheetDialogFragment() {
    interface OnMenuBottomSheetListener {
        fun onSettingsClick()
        fun onLogoutClick()
        fun onProfileImageBound(targetView: AppCompatImageView)
    }

    companion object {

    }

    /**
     * lateinit: reading it before the host assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var onMenuBottomSheetListener: OnMenuBottomSheetListener

    private val binding: MenuBottomsheetBinding by lazy {
        MenuBottomsheetBinding.inflate(layoutInflater)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = dialog!!
        // Registered here, before the dialog is shown in onStart, so the listener runs on the
        // first show.
        dialog.setOnShowListener(MenuBottomSheetShowListener(this))

        // Each argument is required; a missing key throws through !!.
        val name = requireArguments().getString("key_name")!!
        val email = requireArguments().getString("key_email")!!
        val appVersion = requireArguments().getString("key_app_version")!!
        binding.menuEmail.text = email
        binding.menuUsername.text = name
        // The host loads the profile picture into the image view
        onMenuBottomSheetListener.onProfileImageBound(binding.ivProfile)

        binding.btnLogout.setOnClickListener {
            onMenuBottomSheetListener.onLogoutClick()
            dismiss()
        }
        binding.btnSettings.setOnClickListener {
            onMenuBottomSheetListener.onSettingsClick()
            dismiss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}

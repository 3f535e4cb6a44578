package app.dialog.base

import android.os.Bundle

import dagger.android.support.DaggerFragment

open class SoftInputModeDialog : DaggerFragment() {

    private var savedSoftInputMode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured at creation so onDestroy can restore it. It stays null when there is no window.
        savedSoftInputMode = activity?.window?.attributes?.softInputMode

    }

    override fun onDestroy() {
        savedSoftInputMode?.let {
            activity?.window?.run {
                setSoftInputMode(it)
            }
        }
        super.onDestroy()
    }
}

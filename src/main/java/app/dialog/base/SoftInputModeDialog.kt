package app.dialog.base

import android.os.Bundle

import q.a.c.d

open class SoftInputModeDialog : d() {

    private var savedSoftInputMode: Int? = null

    override fun r1(savedInstanceState: Bundle?) {
        super.r1(savedInstanceState)
        // Captured at creation so w1 can restore it. It stays null when there is no window.
        savedSoftInputMode = U()?.window?.attributes?.softInputMode

    }

    override fun w1() {
        savedSoftInputMode?.let {
            U()?.window?.run {
                setSoftInputMode(it)
            }
        }
        o0 = true
    }
}

// Stand-in for Hookr (net.pelrivio.hookr), which no registry serves: builds the Intent that opens
// another app's feature for a value. Only the phone call the app uses.
package net.pelrivio.hookr

import android.app.Activity
import android.content.Intent
import android.net.Uri

class Hookr(val activity: Activity) {

    /**
     * The Intent for hookrs with value, limited to packageName when one is given; onError is for
     * failures the caller reports.
     */
    fun intentFor(hookrs: Hookrs, packageName: String?, value: String, onError: (String) -> Unit): Intent? {
        return Intent(hookrs.action, Uri.parse(hookrs.scheme + value)).apply {
            packageName?.let { setPackage(it) }
        }
    }
}

enum class Hookrs(val appName: String, val action: String, val scheme: String) {
    PHONE_CALL("Phone", Intent.ACTION_DIAL, "tel:")
}

/*
 * Wraps KryptoPrefs for the current-tab key, and saveCurrentTab always stores an empty string
 * under that key.
 */
package app.config

import app.krypto.KryptoPrefs
import javax.inject.Inject

class TabPreferences @Inject constructor(
    val settings: KryptoPrefs
) {

    companion object {

        const val KEY_CURRENT_TAB = "key_current_tab"
    }

    fun saveCurrentTab() {
        settings.putString(key = KEY_CURRENT_TAB, value = "")
    }
}

/*
 * Process-wide preferences store that forwards each read and write to a SharedPreferences-backed
 * store picked by a KryptoType. init must run before getInstance. The first init fixes the
 * preference file, and later calls change nothing.
 */
package app.krypto

import android.content.Context
import lib.prefs.store.PrefsStore
import lib.prefs.store.SharedPrefsStore
import net.tornerel.androidtoolbox.settings.KryptoType

class KryptoPrefs(private val kryptoPrefs: PrefsStore) : PrefsStore {
    companion object {
        val defaultType = KryptoType.DEFAULT

        /**
         * Set together with instance by init and refers to the same wrapped store.
         */
        var defaultPrefs: PrefsStore? = null

        /**
         * JvmField exposes instance to Java callers as a plain static field.
         */
        @JvmField
        var instance: KryptoPrefs? = null

        /**
         * Opens the app's prefs once; later calls keep the first instance.
         */
        fun init(context: Context, type: KryptoType) {
            if (instance == null) {
                // The file name is the prefix plus the lowercased type name, so KryptoType.DEFAULT
                // opens "krypto_prefs_default" in private mode.
                defaultPrefs = SharedPrefsStore(context.getSharedPreferences("krypto_prefs_" + type.name.lowercase(), Context.MODE_PRIVATE))
                instance = KryptoPrefs(defaultPrefs!!)
            }
        }

        /**
         * Throws NullPointerException if init has not run yet.
         */
        fun getInstance(): KryptoPrefs = instance!!
    }

    override fun putString(key: String, value: String?): PrefsStore {
        return kryptoPrefs.putString(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kryptoPrefs.getBoolean(key, defaultValue)
    }

    override fun remove(key: String): PrefsStore {
        return kryptoPrefs.remove(key)
    }

    override fun clear() {
        kryptoPrefs.clear()
    }

    override fun getString(key: String, defaultValue: String?): String {
        return kryptoPrefs.getString(key, defaultValue)
    }

    override fun contains(key: String): Boolean {
        return kryptoPrefs.contains(key)
    }

    override fun putBoolean(key: String, value: Boolean?): PrefsStore {
        return kryptoPrefs.putBoolean(key, value)
    }
}

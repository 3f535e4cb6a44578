/*
 * Stand-in for lib.prefs.store.PrefsStore, an outside library that no registry serves: only the
 * members the app calls, written from its callers, kept in SharedPreferences.
 */
package lib.prefs.store

import android.content.SharedPreferences

interface PrefsStore {
    fun putString(key: String, value: String?): PrefsStore

    fun getString(key: String, defaultValue: String?): String

    fun putBoolean(key: String, value: Boolean?): PrefsStore

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun remove(key: String): PrefsStore

    fun clear()

    fun contains(key: String): Boolean
}

/** A PrefsStore kept in the given SharedPreferences; a null value removes the key. */
class SharedPrefsStore(private val prefs: SharedPreferences) : PrefsStore {

    override fun putString(key: String, value: String?): PrefsStore {
        prefs.edit().putString(key, value).apply()
        return this
    }

    override fun getString(key: String, defaultValue: String?): String =
        prefs.getString(key, defaultValue) ?: ""

    override fun putBoolean(key: String, value: Boolean?): PrefsStore {
        if (value == null) return remove(key)
        prefs.edit().putBoolean(key, value).apply()
        return this
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    override fun remove(key: String): PrefsStore {
        prefs.edit().remove(key).apply()
        return this
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    override fun contains(key: String): Boolean = prefs.contains(key)
}

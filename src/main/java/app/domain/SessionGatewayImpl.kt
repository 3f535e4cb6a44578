package app.domain

import android.content.Context
import app.krypto.KryptoPrefs

/**
 * The local session: the app context (for the database) and the session prefs.
 */
class SessionGatewayImpl(val context: Context, val sessionStore: KryptoPrefs)

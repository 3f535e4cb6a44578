/*
 * Injectable holder of an Android Context and KryptoPrefs settings, tagged with the ServiceMarker
 * interface.
 */
package app.categories.module

import android.content.Context
import app.common.tag.ServiceMarker
import app.krypto.KryptoPrefs
import javax.inject.Inject

class CategoryDataSource @Inject constructor(
    val context: Context,
    val settings: KryptoPrefs
) : ServiceMarker

/*
 * Subclassing TypeToken keeps the List<RemoteTalleTra> type argument available at runtime for Gson
 * lookups.
 */
package app.talletra.data.types

import app.talletra.data.remote.RemoteTalleTra
import com.google.gson.reflect.TypeToken

class TalleTraListTypeToken : TypeToken<List<RemoteTalleTra>>()

/*
 * Subclass keeps the List<Fee> element type for Gson despite erasure.
 */
package remote.typetokens

import com.google.gson.reflect.TypeToken
import remote.models.RemoteDetailedOrder

class FeeListTypeToken : TypeToken<List<RemoteDetailedOrder.Fee>>()

/*
 * Subclass keeps the List<OrderLine> element type for Gson despite erasure.
 */
package remote.typetokens

import com.google.gson.reflect.TypeToken
import remote.models.RemoteDetailedOrder

class OrderLineListTypeToken : TypeToken<List<RemoteDetailedOrder.OrderLine>>()

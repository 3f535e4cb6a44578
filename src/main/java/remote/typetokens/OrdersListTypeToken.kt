/*
 * Subclass keeps the List<RemoteOrders> element type for Gson despite erasure.
 */
package remote.typetokens

import com.google.gson.reflect.TypeToken
import remote.models.RemoteOrders

class OrdersListTypeToken : TypeToken<List<RemoteOrders>>()

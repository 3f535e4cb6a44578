/*
 * Gson type token for reading JSON into a detailed order's Address.
 */
package remote.typetokens

import com.google.gson.reflect.TypeToken
import remote.models.RemoteDetailedOrder

class AddressTypeToken : TypeToken<RemoteDetailedOrder.Address>()

/*
 * Type token that gives Gson the RemoteCustomer type to deserialize into.
 */
package remote.typetokens

import com.google.gson.reflect.TypeToken
import remote.models.RemoteCustomer

class CustomerTypeToken : TypeToken<RemoteCustomer>()

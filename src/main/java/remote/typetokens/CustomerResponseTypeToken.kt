/*
 * Gson type token that deserializes JSON into a single RemoteCustomer.
 */
package remote.typetokens

import com.google.gson.reflect.TypeToken
import remote.models.RemoteCustomer

class CustomerResponseTypeToken : TypeToken<RemoteCustomer>()

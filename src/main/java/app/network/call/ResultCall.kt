/*
 * Binds CallDelegate so a Call of T is exposed to service interfaces as a Call of Result of T.
 */
package app.network.call

import retrofit2.Call

class ResultCall<T : Any>(proxy: Call<T>) : CallDelegate<T, Result<T>>(proxy)

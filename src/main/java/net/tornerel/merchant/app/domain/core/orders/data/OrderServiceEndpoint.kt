package net.tornerel.merchant.app.domain.core.orders.data

import app.network.call.NetworkResult
import remote.models.RemoteDetailedOrder
import net.tornerel.merchant.app.domain.core.orders.data.remote.models.RemoteOrderCount
import remote.models.RemoteOrders
import remote.models.RemotePendingOrderResult
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * These paths are relative and resolve against the client's base URL.
 */
interface OrderServiceEndpoint {
    /**
     * Both values go in the query string, and this PATCH sends no body.
     */
    @PATCH("api/merchant/v1/orders/decline")
    suspend fun declineOrder(
        @Query("order_id") orderId: Int,
        @Query("merchant_remarks") merchantRemarks: String
    ): NetworkResult<RemotePendingOrderResult>

    @GET("api/merchant/v1/orders")
    suspend fun fetchOrders(@QueryMap params: Map<String, String?>): NetworkResult<List<RemoteOrders>>

    @GET("api/merchant/v1/orders/{id}")
    suspend fun fetchOrderDetails(@Path("id") id: Int): NetworkResult<RemoteDetailedOrder>

    @GET("api/merchant/v1/orders/count")
    suspend fun fetchOrdersCount(@QueryMap params: Map<String, String?>): NetworkResult<RemoteOrderCount>

    @PATCH("api/merchant/v1/orders/acknowledge")
    suspend fun acknowledgeOrder(
        @Query("order_id") orderId: Int,
        @Query("pickup_time") pickupTime: Int
    ): NetworkResult<RemotePendingOrderResult>
}

package net.tornerel.merchant.app.domain.core.orders.data

import app.network.call.Result
import remote.models.RemoteDetailedOrder
import remote.models.RemoteCount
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
    ): Result<RemotePendingOrderResult>

    @GET("api/merchant/v1/orders")
    suspend fun fetchOrders(@QueryMap params: Map<String, String?>): Result<List<RemoteOrders>>

    @GET("api/merchant/v1/orders/{id}")
    suspend fun fetchOrderDetails(@Path("id") id: Int): Result<RemoteDetailedOrder>

    @GET("api/merchant/v1/orders/count")
    suspend fun fetchOrdersCount(@QueryMap params: Map<String, String?>): Result<RemoteCount>

    @PATCH("api/merchant/v1/orders/acknowledge")
    suspend fun acknowledgeOrder(
        @Query("order_id") orderId: Int,
        @Query("pickup_time") pickupTime: Int
    ): Result<RemotePendingOrderResult>
}

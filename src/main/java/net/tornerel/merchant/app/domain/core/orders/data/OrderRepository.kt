package net.tornerel.merchant.app.domain.core.orders.data

import app.core.constants.Customer
import app.core.constants.DetailedOrder
import app.core.constants.Order
import app.core.constants.PendingOrderResult
import app.network.call.RequestTags
import app.network.call.ResultCallAdapterFactory
import app.network.call.unwrap
import app.network.config.ClientBuilder
import app.network.config.ServiceOption
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import net.tornerel.merchant.app.domain.core.orders.data.converter.DetailedOrderDeserializer
import net.tornerel.merchant.app.domain.core.orders.data.converter.OrdersDeserializer
import remote.models.RemoteDetailedOrder
import remote.models.RemoteOrders
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

/**
 * One instance per injector. Each endpoint's service is built on first use and cached in tags
 * under its own key, so the client and converter setup runs once per key.
 */
@Singleton
open class OrderRepository @Inject constructor(
    private val option: ServiceOption
): RequestTags(), app.orders.repository.OrderRepository {

    override suspend fun acceptOrder(
        orderId: Int,
        pickupTime: Int
    ): PendingOrderResult {
        // If the key is present but holds null, this throws instead of rebuilding. Only an absent
        // key leads to a new service.
        val service =
            if (tags.containsKey("acknowledge_order")) {
                if (tags["acknowledge_order"] == null) throw IllegalStateException("Oops, service is null")
                tags["acknowledge_order"] as OrderServiceEndpoint
            } else {
                ClientBuilder(option).apply {
                    addCallAdapterFactory(ResultCallAdapterFactory())
                    // This Gson has no custom deserializers. Each method keeps its own cache key
                    // because the services differ in how they parse responses.
                    addConverterFactory(GsonConverterFactory.create())
                }.createService(OrderServiceEndpoint::class.java).also {
                    tags["acknowledge_order"] = it
                }
            }

        val response = service.acknowledgeOrder(orderId, pickupTime).unwrap()

        return PendingOrderResult(response.message.orEmpty())
    }

    override suspend fun declineOrder(
        orderId: Int,
        remarks: String
    ): PendingOrderResult {
        val service =
            if (tags.containsKey("decline_order")) {
                if (tags["decline_order"] == null) throw IllegalStateException("Oops, service is null")
                tags["decline_order"] as OrderServiceEndpoint
            } else {
                ClientBuilder(option).apply {
                    addCallAdapterFactory(ResultCallAdapterFactory())
                    addConverterFactory(GsonConverterFactory.create())
                }.createService(OrderServiceEndpoint::class.java).also {
                    tags["decline_order"] = it
                }
            }

        val response = service.declineOrder(orderId, remarks).unwrap()

        return PendingOrderResult(response.message.orEmpty())
    }

    override suspend fun countOrders(params: Map<String, String>): Int {
        val service =
            if (tags.containsKey("fetch_orders_count")) {
                if (tags["fetch_orders_count"] == null) throw IllegalStateException("Oops, service is null")
                tags["fetch_orders_count"] as OrderServiceEndpoint
            } else {
                ClientBuilder(option).apply {
                    addCallAdapterFactory(ResultCallAdapterFactory())
                    addConverterFactory(GsonConverterFactory.create(Gson()))
                }.createService(OrderServiceEndpoint::class.java).also {
                    tags["fetch_orders_count"] = it
                }
            }

        return service.fetchOrdersCount(params).unwrap().count
    }

    override suspend fun fetchDetailedOrderById(orderId: Int): DetailedOrder {
        val service =
            if (tags.containsKey("fetch_order_details")) {
                if (tags["fetch_order_details"] == null) throw IllegalStateException("Oops, service is null")
                tags["fetch_order_details"] as OrderServiceEndpoint
            } else {
                // Only RemoteDetailedOrder gets the custom deserializer. Any other type this Gson
                // reads falls back to default reflection.
                val gson = GsonBuilder().apply {
                    registerTypeAdapter(RemoteDetailedOrder::class.java, DetailedOrderDeserializer())
                }.create()
                ClientBuilder(option).apply {
                    addCallAdapterFactory(ResultCallAdapterFactory())
                    addConverterFactory(GsonConverterFactory.create(gson))
                }.createService(OrderServiceEndpoint::class.java).also {
                    tags["fetch_order_details"] = it
                }
            }

        val response = service.fetchOrderDetails(orderId).unwrap()

        return DetailedOrder(
            id = response.id,
            reference = response.reference,
            createdAt = response.createdAt,
            subtotal = response.subtotal,
            total = response.total,
            changeFor = response.changeFor,
            totalQuantity = response.totalQuantity,
            remark = response.remark,
            orderType = response.orderType,
            cancelReason = response.cancelReason,
            customer = response.customer.let {
                Customer(it.id, it.name.orEmpty())
            },
            supportNumber = response.supportNumber,
            deliveryAddress = response.deliveryAddress.let {
                DetailedOrder.Address(it.id,it.name.orEmpty(),it.building.orEmpty(), it.street.orEmpty(), it.landmark.orEmpty(), it.barangayName.orEmpty(), it.cityName.orEmpty(), it.provinceName.orEmpty())
            },
            orderLines = response.orderLines.map { rawLine ->
                DetailedOrder.OrderLine(
                    id = rawLine.id,
                    price = rawLine.subtotal,
                    name = rawLine.name.orEmpty(),
                    sku = rawLine.sku.orEmpty(),
                    quantity = rawLine.quantity,
                    options = rawLine.mods?.map {mod ->
                        DetailedOrder.LineOption(
                            id = mod.id,
                            name = mod.name.orEmpty(),
                            values = mod.options.orEmpty().map {
                                DetailedOrder.LineOptionValue(id = it.id, it.name.orEmpty(), it.price) }
                        )
                    }
                )
            },
            fees= response.fees.map { fee ->
                DetailedOrder.Fee(
                    id = fee.id,
                    feeType = fee.feeType.orEmpty(),
                    amount = fee.amount,
                    label = fee.remark
                )
            },
        )
    }

    override suspend fun fetchOrders(params: Map<String,String>): List<Order> {
        val service =
            if (tags.containsKey("fetch_order_list")) {
                if (tags["fetch_order_list"] == null) throw IllegalStateException("Oops, service is null")
                tags["fetch_order_list"] as OrderServiceEndpoint
            } else {
                val gson = GsonBuilder().apply {
                    // Gson matches this adapter by the exact generic type. It applies to
                    // List<RemoteOrders> as a whole, not to a lone RemoteOrders.
                    registerTypeAdapter(object : TypeToken<List<@JvmSuppressWildcards RemoteOrders>>() {}.type, OrdersDeserializer())
                }.create()
                ClientBuilder(option).apply {
                    addCallAdapterFactory(ResultCallAdapterFactory())
                    addConverterFactory(GsonConverterFactory.create(gson))
                }.createService(OrderServiceEndpoint::class.java).also {
                    tags["fetch_order_list"] = it
                }
            }

        return service.fetchOrders(params).unwrap().ifEmpty { throw TornerelDataNotAvailableException("No orders found") }.map {
            // The quoted 'Z' is a literal, not a zone pattern, so the zone comes only from the
            // timeZone set below. A new formatter for each order means no SimpleDateFormat
            // instance is shared between calls.
            with(SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault()
            )) {
                // Without this, "T08:30:00.000Z" would be read as 08:30 in device-local time
                // instead of 08:30 UTC.
                timeZone = TimeZone.getTimeZone("UTC")
                Order(
                    id = it.id,
                    reference = it.reference,
                    createdAt = parse(it.createdAt)!!,
                    total = it.total,
                    totalQuantity = it.totalQuantity,
                    customer = it.customer.let { raw -> Customer(raw.id, raw.name.orEmpty()) },
                    version = it.version,
                    supportNumber = it.supportNumber
                )
            }
        }
    }
}

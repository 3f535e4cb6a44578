/*
 * Four order tabs; ordinals index tabs and names are saved tab keys.
 */
package net.tornerel.merchant.app.presentation.order

enum class OrderStatus {
    ORDERS,
    FOR_PICK_UP,
    DELIVERED,
    DECLINED
}

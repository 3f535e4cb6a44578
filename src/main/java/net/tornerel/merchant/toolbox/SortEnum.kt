/*
 * Three sort orders, each paired with a fixed integer code from 1 to 3.
 */
package net.tornerel.merchant.toolbox

enum class SortEnum(val value: Int) {
    ASCENDING(1),
    DESCENDING(2),
    RECENTLY_ADDED(3)
}

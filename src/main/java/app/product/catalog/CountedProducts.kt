/*
 * Bundles a product list with a separate available/unavailable tally.
 */
package app.product.catalog

data class CountedProducts(
    val products: List<Product>,
    val count: ProductCount
)

/*
 * Provides a product layer over three use cases: filtered listing, listing by availability, and
 * availability updates. Each method packs its arguments into the matching use case's Param,
 * suspends on execute, and returns a single field of the result. No state is kept between calls,
 * so the methods can be called in any order.
 */
package app.domain.services.impl

import app.contracts.Closeable
import app.product.catalog.CountedProducts
import javax.inject.Inject
import net.tornerel.merchant.app.domain.core.products.domain.FetchFilteredProductsUseCase
import net.tornerel.merchant.app.domain.core.products.domain.FetchProductsByAvailabilityUseCase
import net.tornerel.merchant.app.domain.core.products.domain.UpdateProductAvailabilityUseCase

class ProductService @Inject constructor(
    private val fetchFilteredProductsUseCase: FetchFilteredProductsUseCase,
    val updateProductAvailabilityUseCase: UpdateProductAvailabilityUseCase,
    private val fetchProductsByAvailabilityUseCase: FetchProductsByAvailabilityUseCase
) : Closeable {

    suspend fun fetchFilteredProducts(page: Int, pageSize: Int, keyword: String?, category: Int) : CountedProducts {
        // The four arguments go to Param by position, so their order must match the Param
        // constructor's parameter order.
        return fetchFilteredProductsUseCase.execute(
            FetchFilteredProductsUseCase.Param(
                page,
                pageSize,
                keyword,
                category
            )
        ).countedProducts
    }


    suspend fun fetchProductsByAvailability(
        page: Int,
        keyword: String?,
        availability: Boolean,
        category: Int
    ) : CountedProducts {
        // Unlike the filtered fetch, no page size is passed here; only page, keyword, availability
        // and category reach the Param.
        return fetchProductsByAvailabilityUseCase.execute(
            FetchProductsByAvailabilityUseCase.Param(
                page,
                keyword,
                availability,
                category
            )
        ).countedProducts
    }

    /**
     * The return type is inferred from the result's message field.
     */
    suspend fun updateProductAvailability(id: Int, outOfStock: Boolean) =
        updateProductAvailabilityUseCase.execute(UpdateProductAvailabilityUseCase.Param(id, outOfStock)).message
}

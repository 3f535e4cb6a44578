/*
 * Fetches a page of products filtered by availability through the ConfigSource gateway, always
 * sorted by name in ascending order. Param is checked when it is built. doWork sets the fixed sort
 * key, the availability flag and the page, then the optional keyword and category keys, before its
 * single gateway call.
 */
package net.tornerel.merchant.app.domain.core.products.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.product.catalog.CountedProducts
import app.remoteconfig.source.ConfigSource
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import javax.inject.Inject

class FetchProductsByAvailabilityUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: ConfigSource
): Interactor<FetchProductsByAvailabilityUseCase.Response, FetchProductsByAvailabilityUseCase.Param>(interactorHandler) {

    /**
     * Page numbers start at 1 and categoryId 0 means all categories. Lower values throw
     * TornerelException at construction.
     */
    data class Param(
        val page: Int,
        val keyword: String?,
        val availability: Boolean,
        val categoryId: Int
    ) {
        init {
            if (page < 1) throw TornerelException("Invalid page : $page")
            if (categoryId < 0) throw TornerelException("Invalid categoryId : $categoryId")
        }
    }

    override suspend fun doWork(params: Param): Response {

        val requestParams = RequestParameterHelper()
        requestParams["sort_by_name"] = "asc"
        // The flag is sent in its string form, "true" or "false".
        requestParams["availability"] = params.availability.toString()
        requestParams.setPage(params.page)

        if (!params.keyword.isNullOrEmpty()) {
            requestParams["keyword"] = params.keyword
        }

        // Category id 1 stands for the non-sellable products
        if (params.categoryId == 1) {
            requestParams["sellable"] = "false"
        } else if (params.categoryId > 0) {
            requestParams["category_id"] = "${params.categoryId}"
        }

        val countedProducts = gateway.fetchProducts(requestParams.parameters)

        return Response(countedProducts)

    }

    data class Response(
        val countedProducts: CountedProducts)
}

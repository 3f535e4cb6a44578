/*
 * Builds the query for a paged, filtered product listing and fetches it through the ConfigSource
 * gateway, wrapping the counted result in a Response. Param checks its values when it is built.
 * doWork then maps page, keyword, category and sort onto request keys. The gateway is called once,
 * after all keys are set.
 */
package net.tornerel.merchant.app.domain.core.products.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.product.catalog.CountedProducts
import app.remoteconfig.source.ConfigSource
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.merchant.toolbox.SortEnum
import javax.inject.Inject

class FetchFilteredProductsUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: ConfigSource
): Interactor<FetchFilteredProductsUseCase.Response, FetchFilteredProductsUseCase.Param>(interactorHandler) {

    /**
     * Page numbers start at 1, categoryId 0 means no category filter, and sort must be at least 1.
     * Other values throw TornerelException at construction.
     */
    data class Param(
        val page: Int,
        val sort: Int,
        val keyword: String?,
        val categoryId: Int
    ) {
        init {
            if (page < 1) throw TornerelException("Invalid page : $page")
            if (categoryId < 0) throw TornerelException("Invalid categoryId : $categoryId")
            if (sort < 1) throw TornerelException("Invalid sort : $sort")
        }
    }

    override suspend fun doWork(params: Param): Response {

        val requestParams = RequestParameterHelper()
        requestParams.setPage(params.page)

        // Null and empty keywords are both left out, so neither sends a keyword key.
        if (!params.keyword.isNullOrEmpty()) {
            requestParams["keyword"] = params.keyword
        }

        // Category id 1 stands for the non-sellable products
        if (params.categoryId > 0) {
            // Id 1 becomes sellable=false rather than a category filter. For example, categoryId 7
            // gives category_id=7, and 0 adds no key at all.
            if (params.categoryId == 1) {
                requestParams["sellable"] = "false"
            } else {
                requestParams["category_id"] = "${params.categoryId}"
            }
        }

        // A sort value of 1 or more that matches none of these three SortEnum values passes the
        // init check but adds no sort key.
        if (params.sort == SortEnum.ASCENDING.value) {
            requestParams["sort_by_name"] = "asc"
        } else if (params.sort == SortEnum.DESCENDING.value) {
            requestParams["sort_by_name"] = "desc"
        } else if (params.sort == SortEnum.RECENTLY_ADDED.value) {
            requestParams["sort_by_created_at"] = "desc"
        }

        // The gateway gets the helper's collected parameters, not the helper itself, so keys must
        // be set before this line.
        val countedProducts = gateway.fetchProducts(requestParams.parameters)

        return Response(countedProducts)

    }

    data class Response(
        val countedProducts: CountedProducts)
}

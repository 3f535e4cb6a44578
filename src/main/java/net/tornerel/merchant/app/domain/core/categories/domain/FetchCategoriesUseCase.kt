/*
 * Interactor with no parameters whose doWork asks the CategoryFetcher for categories and wraps the
 * returned list in a Response.
 */
package net.tornerel.merchant.app.domain.core.categories.domain

import app.categories.domain.CategoryFetcher
import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.model.category.Category
import javax.inject.Inject

class FetchCategoriesUseCase @Inject constructor(interactorHandler: InteractorHandler,
                                                 private val gateway: CategoryFetcher)
    : Interactor<FetchCategoriesUseCase.Response, Unit>(interactorHandler) {

    /**
     * Errors from the fetcher are not caught here and pass on to the caller.
     */
    override suspend fun doWork(params: Unit): Response {
        val categories = gateway.fetchCategories()
        return Response(categories)
    }

    data class Response(
        val categories: List<Category>
    )
}

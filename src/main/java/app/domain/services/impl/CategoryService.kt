/*
 * Loads categories by running the injected fetch use case with Unit and returning only its
 * categories list; no result is kept between calls.
 */
package app.domain.services.impl

import app.contracts.Cacheable
import app.model.category.Category
import javax.inject.Inject
import net.tornerel.merchant.app.domain.core.categories.domain.FetchCategoriesUseCase

class CategoryService @Inject constructor(
    private val fetchCategoriesUseCase: FetchCategoriesUseCase
): Cacheable {
    override suspend fun fetchCategories(): List<Category> {
        return fetchCategoriesUseCase.execute(
            Unit
        ).categories
    }
}

/*
 * Domain contract for loading categories as mapped Category objects, implemented by
 * CategoryRepository.
 */
package app.categories.domain

import app.model.category.Category

interface CategoryFetcher {
    suspend fun fetchCategories() : List<Category>
}

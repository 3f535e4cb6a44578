/*
 * Contract for a component that returns the category list through a suspending call.
 */
package app.contracts

import app.model.category.Category

interface Cacheable {
    suspend fun fetchCategories(): List<Category>
}

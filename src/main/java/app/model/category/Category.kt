/*
 * Category record with id, name, code and optional description.
 */
package app.model.category

data class Category(val id: Int,
                      val name: String,
                      val code: String,
                      val description: String?)

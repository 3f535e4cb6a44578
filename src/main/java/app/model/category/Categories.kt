package app.model.category

/**
 * description is the only nullable field.
 */
data class Categories(val id: Int,
                      val name: String,
                      val code: String,
                      val description: String?)

/*
 * Gson type token that captures the generic type List<RemoteCategories> at runtime.
 */
package app.categories.data.dto

import app.categories.data.remote.RemoteCategories
import com.google.gson.reflect.TypeToken

class CategoryListTypeToken : TypeToken<List<RemoteCategories>>()

/*
 * Gson type token that captures List<RemoteCategories>, used to register the categories
 * deserializer.
 */
package app.categories.data

import app.categories.data.remote.RemoteCategories
import com.google.gson.reflect.TypeToken

class CategoryListType : TypeToken<List<@JvmSuppressWildcards RemoteCategories>>()

/*
 * Stand-in for net.tornerel.androidtoolbox.queryko.RequestParameterHelper, an outside library that
 * no registry serves: only the members the app calls, written from its callers.
 */
package net.tornerel.androidtoolbox.queryko

/**
 * Collects query parameters; a name set again keeps the last value. The page goes under "page",
 * 1-based, as the server reads it.
 */
class RequestParameterHelper {

    val parameters: MutableMap<String, String> = LinkedHashMap()

    val params: Map<String, String> get() = parameters

    val requestParams: Map<String, String> get() = parameters

    operator fun set(name: String, value: String) {
        parameters[name] = value
    }

    fun add(name: String, value: String) = set(name, value)

    fun addParam(name: String, value: String) = set(name, value)

    fun setPage(page: Int) = set("page", page.toString())
}

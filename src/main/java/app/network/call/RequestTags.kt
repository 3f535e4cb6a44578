package app.network.call

/**
 * Use this class for providing tag to a specific request.
 */
open class RequestTags {

    @Volatile
    protected var tags: HashMap<String, Any> = HashMap()

    /**
     * Setting null removes the entry, so a later get returns null.
     */
    fun <T> set(name: String, value: T?) {
        if (value == null) {
            tags.remove(name)
        } else {
            tags[name] = value as Any
        }
    }

    /**
     * Returns null for a name never set or since removed.
     */
    fun <T> get(name: String): T? {
        @Suppress("UNCHECKED_CAST")
        return tags[name] as? T
    }
}

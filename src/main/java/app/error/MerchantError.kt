/*
 * Error code and message pair, where matchesErrorCode compares only the code against one fixed
 * value.
 */
package app.error

data class MerchantError(
    val code: String,
    val message: String
) {

    fun matchesErrorCode(): Boolean {
        return code.contentEquals("M97")
    }
}

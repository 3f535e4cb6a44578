/*
 * Feeds ErrorMapper HTTP failures built from a status and a raw body, and checks the MerchantError
 * each one becomes.
 */
package app.network

import app.error.MerchantError
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ErrorMapperTest {

    /**
     * The URL is fixed, so only the status and the body vary between cases.
     */
    private fun map(status: Int, body: String) =
        ErrorMapper().toErrorResult(TornerelHttpRequestException(status, body, "http://127.0.0.1/api/merchant/v1/orders"))

    @Test
    fun aJsonErrorBodyGivesItsCodeAndMessageAndOnlyM97AsksForLogin() {
        val expired = map(401, """{"error_code":"M97","message":"Session is invalid or has expired, please log in again"}""")
        assertEquals(MerchantError("M97", "Session is invalid or has expired, please log in again"), expired)
        assertTrue(expired.matchesErrorCode())
        // A well-formed body with another code still maps to its code, but matchesErrorCode is
        // false: of these cases only M97 answers true.
        assertFalse(map(422, """{"error_code":"M06","message":"Order DS-01028 is accepted, not pending"}""").matchesErrorCode())
    }

    @Test
    fun aBodyWithoutAnErrorCodeMapsByTheStatus() {
        // A non-JSON 502 and a 503 whose JSON has no error_code both give code 500, and the body's
        // message is ignored. A plain-text 404 falls back to code 0, with the exception's class
        // name as the message.
        assertEquals(MerchantError("500", "Internal server error"), map(502, "<html><body>Bad Gateway</body></html>"))
        assertEquals(MerchantError("500", "Internal server error"), map(503, """{"message":"down"}"""))
        assertEquals(MerchantError("0", "TornerelHttpRequestException"), map(404, "Not Found"))
    }
}

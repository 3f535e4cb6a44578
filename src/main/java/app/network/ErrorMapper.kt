/*
 * Turns a TornerelHttpRequestException into a MerchantError. A message that is a JSON object with
 * error_code and message fields supplies both values, and a status of 500 or more becomes a
 * generic server error. Anything else keeps code 0 with the exception's class name as the message.
 */
package app.network

import app.error.MerchantError
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import java.io.StringReader

/**
 * Responsible for maping network related exceptions to better presentation of error to users
 */
class ErrorMapper {

    fun toErrorResult(exception: TornerelHttpRequestException): MerchantError {
        val value = exception.message
        // A null message, a message that isn't a JSON object, or one missing either key leaves
        // this false instead of throwing.
        val isErrorBody = value?.let {
            runCatching {
                val jsonObject = parseJsonObject(it)
                jsonObject.asJsonObject.has("error_code")
                        && jsonObject.asJsonObject.has("message")
            }.getOrDefault(false)
        } ?: false

        val error = if (isErrorBody) {
            var code = "0"
            var message = value!!
            val isJsonMessage = try {
                Gson()
                    .getAdapter(JsonElement::class.java)
                    .read(JsonReader(StringReader(value)))
                true
            } catch (error: Exception) {
                false
            }

            if (isJsonMessage) {
                // If either field can't be read as a string, the failure is swallowed, keeping
                // code 0 and the raw text; for example, {"error_code":"E12","message":"Bad"} gives
                // code E12 and message Bad.
                runCatching {
                    val json = parseJsonObject(value)

                    message = json["message"].asString
                    code = json["error_code"].asString
                }
            }

            MerchantError(code = code, message = message)
        } else {
            // For example, a status of 503 gives code 500.
            if (exception.statusCode >= 500) {
                MerchantError(
                    code = "500",
                    message = "Internal server error"
                )
            } else {
                MerchantError(
                    code = "0",
                    message = exception.javaClass.simpleName
                )
            }
        }
        return error
    }

    private fun parseJsonObject(json: String): JsonObject {
        return Gson().fromJson(json, JsonObject::class.java)
    }
}

/*
 * Runs a Retrofit suspend call through ResultCallAdapterFactory against a local HTTP server that
 * answers 204 with no body, and expects a Result.Failed.
 */
package app.network.call

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.PATCH

class ResultCallbackTest {

    private interface Products {
        @PATCH("api/merchant/v1/products/101")
        suspend fun update(): Result<JsonObject>
    }

    @Test
    fun aSuccessWithNoBodyIsAFailedResultInsteadOfNoAnswer() {
        // Port 0 lets the OS pick a free port, which is read back later from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A length of -1 sends headers only, so Gson has no body to convert.
            createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        try {
            val products = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
                .addCallAdapterFactory(ResultCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Products::class.java)
            // withTimeout turns a call that never resumes into a failed test after ten seconds,
            // instead of a hang.
            assertTrue(runBlocking { withTimeout(10_000) { products.update() } } is Result.Failed)
        } finally {
            server.stop(0)
        }
    }
}

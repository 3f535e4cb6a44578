/*
 * Supplies the parsed base URL that ClientBuilder sets on each Retrofit builder it creates.
 */
package app.network.config

import okhttp3.HttpUrl

interface BaseUrlProvider {
    fun get(): HttpUrl
}

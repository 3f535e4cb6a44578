/*
 * Fetches the minimum app version from remote settings and turns it into a domain
 * VersionState.Version. On the first call it builds a Retrofit service with a Result call adapter
 * and a Gson converter that reads RemoteMinimumAppVersion through MinimumAppVersionDeserializer.
 * It then stores that service in the inherited tags map under a fixed key, so later calls on this
 * singleton reuse it instead of building another client.
 */
package app.inject.factory.g

import app.network.call.RequestTags
import app.network.call.ResultCallAdapterFactory
import app.network.config.ClientBuilder
import app.network.config.ServiceOption
import app.remoteconfig.data.mapper.MinimumAppVersionMapper
import app.remoteconfig.data.model.RemoteMinimumAppVersion
import app.remoteconfig.domain.MinimumAppVersionRepository
import app.network.call.unwrap
import app.version.VersionState
import com.google.gson.GsonBuilder
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.merchant.app.domain.core.remoteconfig.data.converter.MinimumAppVersionDeserializer
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfigurationRepository @Inject constructor(
        private val options: ServiceOption
): RequestTags(), MinimumAppVersionRepository {


    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun fetchMinimumAppVersion(): VersionState.Version {

        val service : RemoteConfigurationEndpoint

        // A missing key means this is the first call, so the client is built here and cached under
        // that key.
        if (!tags.containsKey("fetch_minimum_app_version")) {
            val clientBuilder = ClientBuilder(options)
            clientBuilder.addCallAdapterFactory(ResultCallAdapterFactory())
            val gsonConverterBuilder = GsonBuilder()
            gsonConverterBuilder.registerTypeAdapter(RemoteMinimumAppVersion::class.java, MinimumAppVersionDeserializer())
            clientBuilder.addConverterFactory(GsonConverterFactory.create(gsonConverterBuilder.create()))

            service = clientBuilder.createService(RemoteConfigurationEndpoint::class.java)
            tags.put("fetch_minimum_app_version", service)
        } else {
            // A null entry under the key ends in IllegalStateException rather than a request.
            service = tags["fetch_minimum_app_version"] as RemoteConfigurationEndpoint?
                    ?: throw IllegalStateException("Oops, service is null")
        }


        val remoteMinimumAppVersion = service.findSettings().unwrap()

        // A null, empty or blank value such as "  " throws here, so the mapper never sees it and
        // never yields an empty Version.
        if (remoteMinimumAppVersion.minimumAppVersion.isNullOrBlank())
            throw TornerelDataNotAvailableException("No data available")


        return with(MinimumAppVersionMapper) { remoteMinimumAppVersion.toDomain() }
    }

}

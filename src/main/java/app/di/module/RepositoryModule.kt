/*
 * Binds repository and source interfaces to their implementations for Dagger, and supplies the
 * local user DAO from the merchant database. Each @Binds entry needs no body: Dagger injects the
 * parameter type and hands it out under the return type, so every parameter class must itself be
 * constructible by the graph. The DAO comes from MerchantDatabase.getInstance, the same entry
 * point AuthInterceptor uses directly to read the stored token.
 */
package app.di.module

import android.content.Context
import app.categories.module.CategoryDataSource
import app.categories.data.CategoryRepository
import app.categories.domain.CategoryFetcher
import app.common.tag.ServiceMarker
import app.devicetoken.data.DeviceTokenRepository
import app.device.source.DeviceTokenSource
import net.tornerel.merchant.app.domain.core.orders.data.OrderRepository as OrderRepositoryImpl
import app.orders.repository.OrderRepository
import app.inject.factory.f.ProductRepository
import app.remoteconfig.source.ConfigSource
import app.inject.factory.e.TalleTraRepositoryImpl
import app.talletra.domain.TalleTraRepository
import app.inject.factory.g.RemoteConfigurationRepository
import app.remoteconfig.domain.MinimumAppVersionRepository
import app.inject.factory.i.SubscriptionRepositoryImpl
import app.remote.port.RemoteCheckRepository
import app.data.user.LocalUserDao
import app.data.user.LoginRepository
import app.remote.service.UserRemoteService
import dagger.Binds
import dagger.Module
import dagger.Provides
import net.tornerel.merchant.app.domain.core.MerchantDatabase

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun bindUserRemoteService(source: LoginRepository): UserRemoteService

    @Binds
    abstract fun bindCategoryFetcher(source: CategoryRepository): CategoryFetcher

    @Binds
    abstract fun bindDeviceTokenSource(source: DeviceTokenRepository): DeviceTokenSource

    @Binds
    abstract fun bindServiceMarker(source: CategoryDataSource): ServiceMarker

    /**
     * OrderRepositoryImpl is an import alias for the core orders class, needed because the
     * interface it binds to is also named OrderRepository.
     */
    @Binds
    abstract fun bindOrderRepository(source: OrderRepositoryImpl): OrderRepository

    @Binds
    abstract fun bindConfigSource(source: ProductRepository): ConfigSource

    @Binds
    abstract fun bindTalleTraRepository(source: TalleTraRepositoryImpl): TalleTraRepository

    @Binds
    abstract fun bindMinimumAppVersionRepository(source: RemoteConfigurationRepository): MinimumAppVersionRepository

    @Binds
    abstract fun bindRemoteCheckRepository(source: SubscriptionRepositoryImpl): RemoteCheckRepository

    @Module
    companion object DatabaseProviders {

        @Provides
        fun provideMerchantDatabase(context: Context): MerchantDatabase {
            // The Context here is the application context from provideApplicationContext.
            return MerchantDatabase.getInstance(context)
        }

        @Provides
        fun provideMerchantDao(
            database: MerchantDatabase
        ): LocalUserDao {
            // Unscoped, so each injection asks the database for its DAO again.
            return database.dao()
        }
    }
}

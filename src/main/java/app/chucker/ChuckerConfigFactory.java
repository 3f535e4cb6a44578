/*
 * Assembles a new ChuckerConfig from a KryptoPrefs and an AppBuildInfo, fetching both from their
 * providers on every get() call so each result reflects the current bindings.
 */
package app.chucker;

import javax.inject.Provider;

import app.build.info.AppBuildInfo;
import app.krypto.KryptoPrefs;

public final class ChuckerConfigFactory implements Provider {
    /**
     * Despite its name, this yields the KryptoPrefs that is passed first to ChuckerConfig.
     */
    public final Provider<KryptoPrefs> apiProvider;

    /**
     * Despite its name, this yields the AppBuildInfo that is passed second.
     */
    public final Provider<AppBuildInfo> cacheProvider;

    public ChuckerConfigFactory(
            Provider<KryptoPrefs> apiProvider,
            Provider<AppBuildInfo> cacheProvider
    ) {
        this.apiProvider = apiProvider;

        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        KryptoPrefs api = apiProvider.get();
        AppBuildInfo cache = cacheProvider.get();
        return new ChuckerConfig(api, cache);
    }
}

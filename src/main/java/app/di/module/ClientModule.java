/*
 * Builds a ServiceOption from four inputs: a Context, a ChuckerConfig, an AppBuildInfo and an
 * HttpLoggerSetting. Each is fetched from its own provider on every get() call and passed to
 * AppModule.AppProviders.provideServiceOption in that order. A null result is rejected with a
 * NullPointerException, so dependents never receive null.
 */
package app.di.module;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.build.info.AppBuildInfo;
import app.chucker.ChuckerConfig;
import app.network.config.HttpLoggerSetting;
import app.network.config.ServiceOption;

public final class ClientModule implements Provider {
  public final Provider<Context> contextProvider;

  /**
   * Despite its name, this supplies the ChuckerConfig passed second to provideServiceOption.
   */
  public final Provider<ChuckerConfig> settingsProvider;

  /**
   * Despite its name, this supplies the AppBuildInfo passed third.
   */
  public final Provider<AppBuildInfo> storeProvider;

  /**
   * Despite its name, this supplies the HttpLoggerSetting passed last.
   */
  public final Provider<HttpLoggerSetting> authProvider;

  public ClientModule(Provider<Context> contextProvider,Provider<ChuckerConfig> settingsProvider,Provider<AppBuildInfo> storeProvider, Provider<HttpLoggerSetting> authProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;

    this.authProvider = authProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    ChuckerConfig settings = settingsProvider.get();
    AppBuildInfo store = storeProvider.get();
    HttpLoggerSetting auth = authProvider.get();
    ServiceOption option = AppModule.AppProviders.provideServiceOption(
            context,
            settings,
            store,
            auth
    );
    // A null option becomes an immediate NullPointerException carrying this message.
    Objects.requireNonNull(option, "Cannot return null from a non-@Nullable @Provides method");
    return option;
  }
}

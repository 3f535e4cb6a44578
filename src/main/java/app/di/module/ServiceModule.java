/*
 * Builds a RequestCallback from a Context and a ChuckerConfig, both fetched from providers on each
 * get() call, via AppModule.AppProviders.provideRequestCallback. A null result is rejected with a
 * NullPointerException.
 */
package app.di.module;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.chucker.ChuckerConfig;
import app.dialog.callback.RequestCallback;

public final class ServiceModule implements Provider {
  public final Provider<Context> contextProvider;

  /**
   * Despite its name, this supplies the ChuckerConfig passed as the second argument to
   * provideRequestCallback.
   */
  public final Provider<ChuckerConfig> settingsProvider;

  public ServiceModule(Provider<Context> contextProvider, Provider<ChuckerConfig> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    ChuckerConfig settings = settingsProvider.get();
    RequestCallback callback = AppModule.AppProviders.provideRequestCallback(context, settings);
    Objects.requireNonNull(callback, "Cannot return null from a non-@Nullable @Provides method");
    return callback;
  }
}

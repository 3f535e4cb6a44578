/*
 * Produces KryptoPrefs from the Context supplied by its provider, via
 * AppModule.AppProviders.provideKryptoPrefs, and fails fast with a NullPointerException on null.
 */
package app.di.module;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.krypto.KryptoPrefs;

public final class SettingsModule implements Provider {
  public final Provider<Context> contextProvider;

  public SettingsModule(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    KryptoPrefs prefs = AppModule.AppProviders.provideKryptoPrefs(context);
    Objects.requireNonNull(prefs, "Cannot return null from a non-@Nullable @Provides method");
    return prefs;
  }
}

/*
 * Derives an AppBuildInfo from the Context its provider returns, using
 * AppModule.AppProviders.provideAppBuildInfo, and throws a NullPointerException if that call
 * yields null.
 */
package app.di.module;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.build.info.AppBuildInfo;

public final class ContextStoreModule implements Provider {
  public final Provider<Context> contextProvider;

  public ContextStoreModule(
    Provider<Context> contextProvider
  ) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    // A fresh Context is pulled on each call, so the result follows whatever that provider
    // currently returns.
    AppBuildInfo buildInfo = AppModule.AppProviders.provideAppBuildInfo(context);
    Objects.requireNonNull(buildInfo, "Cannot return null from a non-@Nullable @Provides method");
    return buildInfo;
  }
}

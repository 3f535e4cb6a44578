/*
 * Turns the Application from its provider into a Context through
 * AppModule.AppProviders.provideApplicationContext, and rejects a null result with a
 * NullPointerException rather than handing null on.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationContextModule implements Provider {
  public final Provider<Application> applicationProvider;

  public ApplicationContextModule(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Application application = applicationProvider.get();
    Context context = AppModule.AppProviders.provideApplicationContext(application);
    // The binding is non-nullable, so a null context fails here, at injection time, instead of
    // later where the context is used.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}

package app.inject.factory.e;

import app.network.config.ServiceOption;

import javax.inject.Provider;

/**
 * Each get() builds a new TalleTraRepositoryImpl and asks the provider for its
 * ServiceOption at that moment.
 */
public final class SessionStoreFactory implements Provider {
  public final Provider<ServiceOption> provider;

  public SessionStoreFactory(Provider<ServiceOption> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // The return type is Object, so callers must cast the result.
    return new TalleTraRepositoryImpl(provider.get());
  }
}

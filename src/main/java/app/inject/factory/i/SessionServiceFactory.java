/*
 * Each get() creates a new SubscriptionRepositoryImpl from a ServiceOption fetched from the
 * wrapped provider at that call; the result is typed as Object.
 */
package app.inject.factory.i;

import app.network.config.ServiceOption;

import javax.inject.Provider;

public final class SessionServiceFactory implements Provider {
  public final Provider<ServiceOption> provider;

  public SessionServiceFactory(Provider<ServiceOption> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new SubscriptionRepositoryImpl(provider.get());
  }
}

/*
 * Each get() builds a new ProductRepository around whatever ServiceOption the wrapped provider
 * returns at that call; no instance is kept.
 */
package app.inject.factory.f;

import app.network.config.ServiceOption;

import javax.inject.Provider;

public final class SessionCacheFactory implements Provider {
  public final Provider<ServiceOption> provider;

  public SessionCacheFactory(Provider<ServiceOption> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new ProductRepository(provider.get());
  }
}

/*
 * Each get() creates a new RemoteConfigurationRepository, asking the wrapped provider for a
 * ServiceOption at call time, so nothing is reused between calls.
 */
package app.inject.factory.g;

import app.network.config.ServiceOption;

import javax.inject.Provider;

public final class SessionHandleFactory implements Provider {
  public final Provider<ServiceOption> provider;

  public SessionHandleFactory(Provider<ServiceOption> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new RemoteConfigurationRepository(provider.get());
  }
}

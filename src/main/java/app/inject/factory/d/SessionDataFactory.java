/*
 * Supplies a new OrderRepository on each get(), pulling the current ServiceOption from the
 * injected provider at that moment; nothing is cached here.
 */
package app.inject.factory.d;

import app.network.config.ServiceOption;

import javax.inject.Provider;

import net.tornerel.merchant.app.domain.core.orders.data.OrderRepository;

public final class SessionDataFactory implements Provider {
  public final Provider<ServiceOption> provider;

  public SessionDataFactory(Provider<ServiceOption> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new OrderRepository(provider.get());
  }

}

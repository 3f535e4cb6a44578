/*
 * Creates a fresh EventBus on every get() call from the CoroutineScopeHolder that the injected
 * provider yields; no instance is cached here.
 */
package app.bus;

import javax.inject.Provider;

import app.scope.CoroutineScopeHolder;

public final class EventBusFactory implements Provider {
  public final Provider<CoroutineScopeHolder> provider;

  public EventBusFactory(Provider<CoroutineScopeHolder> holder) {
    this.provider = holder;
  }

  @Override
  public Object get() {
    CoroutineScopeHolder holder = this.provider.get();
    return new EventBus(holder);
  }
}

/*
 * Builds a new EventBusClient on each get() call, wrapping whatever EventBus the supplied provider
 * returns at that moment.
 */
package app.bus;

import javax.inject.Provider;

public final class EventBusClientFactory implements Provider {
  public final Provider<EventBus> provider;

  public EventBusClientFactory(Provider<EventBus> bus) {
    this.provider = bus;
  }

  @Override
  public Object get() {
    EventBus bus = this.provider.get();
    return new EventBusClient(bus);
  }
}

/*
 * Each get() call pulls an EventBus from the stored provider and wraps it in a new
 * EventBusProvider; nothing is cached between calls.
 */
package app.bus;

import javax.inject.Provider;

public final class EventBusProviderFactory implements Provider {
    public final Provider<EventBus> provider;

    public EventBusProviderFactory(Provider<EventBus> bus) {
        this.provider = bus;
    }

    @Override
    public Object get() {
        EventBus bus = this.provider.get();
        return new EventBusProvider(bus);
    }
}

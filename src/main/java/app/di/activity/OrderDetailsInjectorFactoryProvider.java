package app.di.activity;

import javax.inject.Provider;

public class OrderDetailsInjectorFactoryProvider implements Provider{

    public final AppComponent component;

    public OrderDetailsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }


    /**
     * Each call builds a new OrderDetailsInjectorFactory tied to this component; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new OrderDetailsInjectorFactory();
    }
}

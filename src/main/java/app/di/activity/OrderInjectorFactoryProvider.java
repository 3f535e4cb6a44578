package app.di.activity;

import javax.inject.Provider;

public class OrderInjectorFactoryProvider implements Provider{

    public final AppComponent component;

    public OrderInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }


    /**
     * Each call builds a new OrderInjectorFactory tied to this component; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new OrderInjectorFactory();
    }
}

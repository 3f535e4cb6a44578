package app.di.activity;

import javax.inject.Provider;

public class ProductAvailabilityInjectorFactoryProvider implements Provider{

    public final AppComponent component;

    public ProductAvailabilityInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }


    /**
     * Each call builds a new ProductAvailabilityInjectorFactory tied to this component; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new ProductAvailabilityInjectorFactory();
    }
}

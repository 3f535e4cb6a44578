package app.di.activity;

import javax.inject.Provider;

public class ProductInjectorFactoryProvider implements Provider{

    public final AppComponent component;

    public ProductInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }


    /**
     * Each call builds a new ProductInjectorFactory tied to this component; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new ProductInjectorFactory();
    }
}

package app.di.activity;

import javax.inject.Provider;

public class ProductDetailsInjectorFactoryProvider implements Provider{

    public final AppComponent component;

    public ProductDetailsInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }


    /**
     * Each call builds a new ProductDetailsInjectorFactory tied to this component; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new ProductDetailsInjectorFactory();
    }
}

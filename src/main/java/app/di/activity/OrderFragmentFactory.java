package app.di.activity;

import javax.inject.Provider;

public class OrderFragmentFactory implements Provider{

    public final AppComponent.OrderInjector generatorComponent;

    public OrderFragmentFactory(AppComponent.OrderInjector generatorComponent) {
        this.generatorComponent = generatorComponent;
    }


    /**
     * Each call builds a new OrderFragmentInjectorFactory inside the given OrderInjector, not the root
     * component.
     */
    @Override
    public Object get() {
        return generatorComponent.new OrderFragmentInjectorFactory();
    }
}

package app.di.activity;

import javax.inject.Provider;

public class PickupTimeDialogFactory implements Provider{

    public final AppComponent.OrderDetailsInjector outerComponent;

    public PickupTimeDialogFactory(AppComponent.OrderDetailsInjector outerComponent) {
        this.outerComponent = outerComponent;
    }


    /**
     * Each call builds a new dialog injector factory inside the given OrderDetailsInjector, not the root.
     */
    @Override
    public Object get() {
        return outerComponent.new PickupTimeDialogInjectorFactory();
    }
}

package app.di.activity;

import javax.inject.Provider;

public class RiderRequestDialogFactory implements Provider{

    public final AppComponent.OrderDetailsInjector outerComponent;

    public RiderRequestDialogFactory(AppComponent.OrderDetailsInjector outerComponent) {
        this.outerComponent = outerComponent;
    }


    /**
     * Each call builds a new dialog injector factory inside the given OrderDetailsInjector, not the root.
     */
    @Override
    public Object get() {
        return outerComponent.new RiderRequestDialogInjectorFactory();
    }
}

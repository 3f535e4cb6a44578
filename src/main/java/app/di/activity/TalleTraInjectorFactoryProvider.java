package app.di.activity;

import javax.inject.Provider;

public class TalleTraInjectorFactoryProvider implements Provider{

    public final AppComponent component;

    public TalleTraInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }


    /**
     * Each call builds a new TalleTraInjectorFactory tied to this component; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new TalleTraInjectorFactory();
    }
}

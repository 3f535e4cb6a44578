package app.di.activity;

import javax.inject.Provider;

public class MainFactory implements Provider{

    public final AppComponent component;

    public MainFactory(AppComponent component) {
        this.component = component;
    }


    /**
     * Each call builds a new HomeInjectorFactory tied to this component; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new HomeInjectorFactory();
    }
}

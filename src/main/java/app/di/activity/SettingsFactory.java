package app.di.activity;

import javax.inject.Provider;

public class SettingsFactory implements Provider{

    public final AppComponent component;

    public SettingsFactory(AppComponent component) {
        this.component = component;
    }


    /**
     * Each call builds a new SettingsInjectorFactory tied to this component; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new SettingsInjectorFactory();
    }
}

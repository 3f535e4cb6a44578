package app.di.activity;

import javax.inject.Provider;

public class LoginFactory implements Provider{

    public final AppComponent component;

    public LoginFactory(AppComponent component) {
        this.component = component;
    }


    /**
     * Each call builds a new LoginInjectorFactory tied to this component; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new LoginInjectorFactory();
    }
}

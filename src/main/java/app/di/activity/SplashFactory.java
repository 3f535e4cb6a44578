/*
 * Each get() call creates a new SplashComponent as an inner instance of the held AppComponent;
 * nothing is cached.
 */
package app.di.activity;

import javax.inject.Provider;

public class SplashFactory implements Provider{

    public final AppComponent component;

    public SplashFactory(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        return component.new SplashComponent();
    }
}

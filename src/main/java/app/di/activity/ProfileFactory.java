/*
 * Each get() call creates a new ProfileComponent as an inner instance of the held AppComponent;
 * nothing is cached.
 */
package app.di.activity;

import javax.inject.Provider;

public class ProfileFactory implements Provider{

    public final AppComponent component;

    public ProfileFactory(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        return component.new ProfileComponent();
    }
}

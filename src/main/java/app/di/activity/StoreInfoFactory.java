/*
 * Each get() call creates a fresh StoreInfoComponent as an inner instance of the held
 * AppComponent; nothing is cached.
 */
package app.di.activity;

import javax.inject.Provider;

public class StoreInfoFactory implements Provider{

    public final AppComponent component;

    public StoreInfoFactory(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        return component.new StoreInfoComponent();
    }
}

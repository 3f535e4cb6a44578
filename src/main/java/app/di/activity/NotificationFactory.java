/*
 * Each get() call creates a fresh NotificationComponent as an inner instance of the held
 * AppComponent; nothing is cached.
 */
package app.di.activity;

import javax.inject.Provider;

public class NotificationFactory implements Provider{

    public final AppComponent component;

    public NotificationFactory(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        return component.new NotificationComponent();
    }
}

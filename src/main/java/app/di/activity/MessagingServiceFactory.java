/*
 * Returns a new MessagingServiceComponent bound to the held AppComponent on every get() call, so
 * no two callers share one instance.
 */
package app.di.activity;

import javax.inject.Provider;

public class MessagingServiceFactory implements Provider{

    public final AppComponent component;

    public MessagingServiceFactory(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        return component.new MessagingServiceComponent();
    }
}

/*
 * Each get() call creates a new HistoryComponent as an inner instance of the held AppComponent;
 * nothing is cached.
 */
package app.di.activity;

import javax.inject.Provider;

public class HistoryFactory implements Provider{

    public final AppComponent component;

    public HistoryFactory(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        return component.new HistoryComponent();
    }
}

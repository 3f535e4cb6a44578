/*
 * Returns a brand-new ActivityTracker on every get() call, while Holder keeps one shared instance
 * of this stateless factory.
 */
package app.network;

import javax.inject.Provider;

public final class StoreFactory implements Provider {
    public StoreFactory() {
    }

    @Override
    public Object get() {
        return new ActivityTracker();
    }

    public static final class Holder {
        public static final StoreFactory INSTANCE = new StoreFactory();

        private Holder() {}
    }
}

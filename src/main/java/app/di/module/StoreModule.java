/*
 * Supplies the CoroutineScopeHolder from AppModule.AppProviders.provideCoroutineScope. get()
 * delegates to the static provideStore, so the value is also reachable without an instance.
 * EventBusFactory takes this type as its input.
 */
package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import app.scope.CoroutineScopeHolder;

public final class StoreModule implements Provider {
    public StoreModule() {
    }

    @Override
    public Object get() {
        return provideStore();
    }

    public static CoroutineScopeHolder provideStore() {
        CoroutineScopeHolder holder = AppModule.AppProviders.provideCoroutineScope();
        Objects.requireNonNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }

    /**
     * A single shared instance of this stateless module, created lazily on first access to Holder.
     */
    public static final class Holder {
        public static final StoreModule INSTANCE = new StoreModule();

        private Holder() {}
    }
}

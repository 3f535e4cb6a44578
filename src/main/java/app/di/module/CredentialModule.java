/*
 * Supplies the HttpLoggerSetting from AppModule.AppProviders.provideHttpLoggerSetting; it needs no
 * inputs and rejects null with a NullPointerException.
 */
package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import app.network.config.HttpLoggerSetting;

public final class CredentialModule implements Provider {
    public CredentialModule() {
    }

    @Override
    public Object get() {
        HttpLoggerSetting setting = AppModule.AppProviders.provideHttpLoggerSetting();
        Objects.requireNonNull(setting, "Cannot return null from a non-@Nullable @Provides method");
        return setting;
    }

    /**
     * Holds one shared instance, created when Holder is first used, because the module carries no
     * state.
     */
    public static final class Holder {
        public static final CredentialModule INSTANCE = new CredentialModule();

        private Holder() {}
    }
}

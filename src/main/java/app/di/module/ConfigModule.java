/*
 * Supplies an ErrorMapper from AppModule.AppProviders.provideErrorMapper. get() simply delegates
 * to the static provideConfig, which callers can also use without an instance.
 */
package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import app.network.ErrorMapper;

public final class ConfigModule implements Provider {
    public ConfigModule() {
    }

    @Override
    public Object get() {
        return provideConfig();
    }

    public static ErrorMapper provideConfig() {
        ErrorMapper mapper = AppModule.AppProviders.provideErrorMapper();
        // Null is rejected here with a NullPointerException.
        Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }

}

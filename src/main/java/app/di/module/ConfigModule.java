package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import app.network.ErrorMapper;

public final class ConfigModule implements Provider {
    public ConfigModule() {
    }

    @Override
    public Object get() {
        return provideStore();
    }

    /**
     * Returns the ErrorMapper from AppModule. A null result throws NullPointerException here.
     */
    public static ErrorMapper provideStore() {
        ErrorMapper mapper = AppModule.companion.provideErrorMapper();
        Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }

}

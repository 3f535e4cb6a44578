/*
 * Supplies a new CategoryRepository on each get() call, built from whatever ServiceOption
 * sessionProvider returns at that moment.
 */
package app.categories.data;

import app.network.config.ServiceOption;

import javax.inject.Provider;

public final class AccountFactory implements Provider {
    public final Provider<ServiceOption> sessionProvider;

    public AccountFactory(Provider<ServiceOption> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        return new CategoryRepository(sessionProvider.get());
    }
}

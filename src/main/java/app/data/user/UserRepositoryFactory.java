/*
 * Builds a new LoginRepository on every get() call, passing the LocalUserDao and ServiceOption the
 * two providers return at that moment, DAO first.
 */
package app.data.user;

import app.network.config.ServiceOption;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Provider {
    public final Provider<LocalUserDao> daoProvider;

    public final Provider<ServiceOption> sessionProvider;

    public UserRepositoryFactory(Provider<LocalUserDao> daoProvider, Provider<ServiceOption> sessionProvider) {
        this.daoProvider = daoProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        return new LoginRepository(daoProvider.get(), sessionProvider.get());
    }

}
